/*
 * Builds a toast whose content is a custom inflated layout. The layout has a title text and a
 * prompt view whose background shows a success or error image. The two views are found once in the
 * constructor and kept in fields, so the setters change the same views set as the toast's content.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.chengdoukewaifudao.R;

public final class CustomToast extends Toast {

	private Context context;
	private View view;
	private TextView promptView;
	private TextView titleView;

	public CustomToast(Context context) {
		super(context);
		this.context = context;
		// With a null parent, the layout's root layout_ attributes are not applied.
		// setView replaces the default toast look.
		view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_order_view, null);
		titleView = (TextView) view.findViewById(R.id.show_toast_textview);
		promptView = (TextView) view.findViewById(R.id.show_toast_prompt);
		setView(view);
	}

	/**
	 * true selects the success background and false the error one.
	 */
	public final void setToastTextView(boolean flag) {
		if (flag)
			promptView.setBackgroundResource(R.drawable.success);
		else
			promptView.setBackgroundResource(R.drawable.erro);

	}

	public final void setToastTitle(String title) {
		titleView.setText(title);
	}
}
