/*
 * setPicker stores the three option lists and fills the wheels. setSelectOptions refills each
 * wheel from the choice on the wheel before it, so it can only be called after setPicker. Turning
 * the first or second wheel calls it again, which resets the wheels after it to their first item.
 */
package com.quamerio.base.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Three linked wheels: the second lists the items of the first's choice, the third those of the
 * second's (e.g. province, city, district). OK tells the listener the three indexes.
 */
public class OptionsPickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {
	/**
	 * Field initialisers run after the BasePickerView constructor, so the wheel row already exists
	 * when addWheel is called here.
	 */
	private final NumberPicker[] wheels = { addWheel(), addWheel(), addWheel() };
	private final OptionsSelectListener listener;
	private List<String> options1;
	private List<List<String>> options2;
	private List<List<List<String>>> options3;

	public OptionsPickerView(Context context, OptionsSelectListener listener) {
		super(context);
		this.listener = listener;
		for (NumberPicker wheel : wheels) {
			wheel.setOnValueChangedListener(this);
		}
	}

	public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
		this.options1 = options1;
		this.options2 = options2;
		this.options3 = options3;
		setSelectOptions(0, 0, 0);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		fill(wheels[0], options1, option1);
		// Reads the value the first wheel actually holds after fill, which setValue may have
		// adjusted, so the city list always belongs to the province shown.
		fill(wheels[1], options2.get(wheels[0].getValue()), option2);
		fill(wheels[2], options3.get(wheels[0].getValue()).get(wheels[1].getValue()), option3);
	}

	private static void fill(NumberPicker wheel, List<String> items, int selected) {
		// The old labels go first, as they may be fewer than the new range.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		// NumberPicker needs a maximum of 0 or more, so an empty list gets one blank slot.
		wheel.setMaxValue(Math.max(items.size(), 1) - 1);
		wheel.setDisplayedValues(items.isEmpty() ? new String[] { "" } : items.toArray(new String[0]));
		wheel.setValue(selected);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		// Nothing depends on the third wheel, so turning it refills nothing.
		if (picker == wheels[0]) {
			setSelectOptions(newValue, 0, 0);
		} else if (picker == wheels[1]) {
			setSelectOptions(wheels[0].getValue(), newValue, 0);
		}
	}

	@Override
	protected void onSubmit(View v) {
		listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
	}

	@Override
	protected void onCancelClick() {
		listener.onOptionsCancel();
	}
}
