/*
 * Dialog with a message and one confirm button; a tap calls DialogOneButton on the registered
 * DialogCallback. The views are looked up in onCreate, which runs when the dialog is first shown
 * or created. The text setters therefore need that to have happened, because before it the view
 * fields are null.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

public final class TimesDialog extends Dialog implements
		android.view.View.OnClickListener {

	private TextView messageView;
	private TextView sureButton;
	DialogCallback listener;
	Context context;

	private Context activityContext;
	private Resources resources;

	public TimesDialog(Context context) {
		super(context, R.style.dialog_lottery);
		this.context = context;
		activityContext = context;
		resources = activityContext.getResources();
	}

	/**
	 * Cancels the dialog, which also runs any cancel listener set on it.
	 */
	public final void DialgCancel() {
		cancel();
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.times_sure:
			// Without a callback the tap does nothing, and the dialog does not dismiss itself.
			if (listener != null)
				listener.DialogOneButton();
			break;

		default:
			break;
		}

	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.roulette_base_times_base_dialog);
		messageView = (TextView) findViewById(R.id.times_message);
		sureButton = (TextView) findViewById(R.id.times_sure);
		sureButton.setOnClickListener(this);

	}

	public final void setDialogBtClickinterfaceListen(DialogCallback listener) {
		this.listener = listener;
	}

	/**
	 * Takes a string resource id, not literal text.
	 */
	public final void setDialogTimesSumitButText(int id) {
		sureButton.setText(id);

	}

	public final void setTimesDialogMessage(int id) {
		messageView.setText(id);
	}

	public final void setTimesDialogMessage(String message) {
		messageView.setText(message);
	}
}
