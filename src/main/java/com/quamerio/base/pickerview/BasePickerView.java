/*
 * Base for the option and time pickers. The constructor lays out the dialog and wires both buttons
 * to onClick. Subclasses add their wheels through addWheel and answer onSubmit and onCancelClick.
 */
package com.quamerio.base.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

/**
 * A picker dialog: a title between the cancel and OK buttons, and a row of wheels under them.
 * Either button closes it; the back key or a tap outside closes it without telling anyone.
 */
public abstract class BasePickerView extends Dialog implements View.OnClickListener {
	private final TextView titleView;
	private final LinearLayout wheelRow;

	public BasePickerView(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.pickerview_dialog);
		titleView = (TextView) findViewById(R.id.picker_title);
		wheelRow = (LinearLayout) findViewById(R.id.picker_wheels);
		findViewById(R.id.picker_cancel).setOnClickListener(this);
		findViewById(R.id.picker_submit).setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/** A new wheel at the right end of the row. */
	protected final NumberPicker addWheel() {
		NumberPicker wheel = new NumberPicker(getContext());
		// Blocks focus on the wheel's own text field, so no keyboard opens and values change only
		// by scrolling.
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Width 0 with weight 1 gives every wheel an equal share of the row, however many wheels
		// there are.
		wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.picker_submit) {
			onSubmit(v);
		} else {
			onCancelClick();
		}
	}

	protected abstract void onSubmit(View v);

	protected abstract void onCancelClick();
}
