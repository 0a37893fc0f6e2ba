/*
 * Keeps a Calendar holding the last date that was set. The wheels show its fields, and getDate
 * builds a Date from a copy of it with the wheel values written over. Wheels that type leaves out
 * stay null and every loop skips them. Each value change and OK both go through getDate.
 */
package com.quamerio.base.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for the parts of a date that the type asks for, in the order year, month, day, hour,
 * minute, second. Each turn tells the change listener; OK and cancel tell the listener.
 */
public class TimePickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {
	private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
			Calendar.MINUTE, Calendar.SECOND };
	/**
	 * Ranges in wheel order. The month wheel runs from 1 to 12 and is shifted by one against
	 * Calendar in setDate and getDate.
	 */
	private static final int[] MIN = { 1900, 1, 1, 0, 0, 0 };
	private static final int[] MAX = { 2100, 12, 31, 23, 59, 59 };
	/**
	 * Indexed like FIELDS; an entry stays null where type is false.
	 */
	private final NumberPicker[] wheels = new NumberPicker[6];
	private final Calendar calendar = Calendar.getInstance();
	private final TimeCancelListener listener;
	private final TimeSelectListener changeListener;

	/** type: which of year, month, day, hour, minute and second get a wheel */
	public TimePickerView(Context context, boolean[] type, TimeCancelListener listener, TimeSelectListener changeListener) {
		super(context);
		this.listener = listener;
		this.changeListener = changeListener;
		for (int i = 0; i < wheels.length; i++) {
			// type needs at least six entries, one per FIELDS index.
			if (type[i]) {
				wheels[i] = addWheel();
				wheels[i].setMinValue(MIN[i]);
				wheels[i].setMaxValue(MAX[i]);
				wheels[i].setOnValueChangedListener(this);
			}
		}
		// Starts at the current time; callers may call setDate afterwards to move it.
		setDate(calendar);
	}

	public void setDate(Calendar date) {
		calendar.setTime(date.getTime());
		for (int i = 0; i < wheels.length; i++) {
			if (wheels[i] != null) {
				// Calendar counts months from 0, the wheel from 1.
				wheels[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
			}
		}
	}

	/** The date on the wheels; parts without a wheel keep the set date's, a day past the month's end is its last. */
	private Date getDate() {
		Calendar date = (Calendar) calendar.clone();
		// Day 1 is set first so that setting the month cannot roll into the next month; otherwise
		// 31 January moved to February would become early March.
		date.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < wheels.length; i++) {
			if (wheels[i] != null && i != 2) {
				date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
			}
		}
		int day = wheels[2] != null ? wheels[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
		// For example, wheels reading 2023, 2 and 31 give 28 February 2023, since February 2023
		// has 28 days.
		date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return date.getTime();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		changeListener.onTimeSelectChanged(getDate());
	}

	@Override
	protected void onSubmit(View v) {
		listener.onTimeSelect(getDate(), v);
	}

	@Override
	protected void onCancelClick() {
		listener.onTimeCancel();
	}
}
