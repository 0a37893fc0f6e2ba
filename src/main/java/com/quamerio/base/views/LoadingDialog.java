/*
 * Inflates dialog_loading once in the constructor and keeps its message TextView. show(message)
 * sets the text and then shows the dialog. The dialog registers itself as its own cancel listener
 * so that it can forward the cancellation.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

/**
 * A spinner with a message. Cancelling it with the back key tells the LoadingCancelListener (if
 * any), so the caller can stop waiting.
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {
	private final LoadingCancelListener cancelListener;
	private TextView messageView;

	public LoadingDialog(Context context, int theme, LoadingCancelListener listener) {
		super(context, theme);
		this.cancelListener = listener;
		setContentView(R.layout.dialog_loading);
		messageView = (TextView) findViewById(R.id.loading_message);
		// Taps outside do not cancel, so only the back key reaches onCancel; a plain dismiss does
		// not call it either.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (cancelListener != null) {
			cancelListener.onCancelLoadingDialog();
		}
	}
}
