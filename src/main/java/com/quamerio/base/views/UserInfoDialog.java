/*
 * Dialog that collects a name and a phone number, with ok and cancel buttons, and reports back-key
 * presses to a DialogCallback. Its views are bound in onCreate, so the getters, isValid and the
 * text setters need the dialog to have been created first. Tapping a button only hides the
 * keyboard and notifies the callback. Running isValid, reading the fields and closing with
 * DialgCancel are left to the caller.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.chengdoukewaifudao.R;

public final class UserInfoDialog extends Dialog implements
		android.view.View.OnClickListener {

	private TextView messageView;
	private TextView titleView;
	private EditText nameEditText;
	private EditText phoneEditText;
	private TextView okButton;
	private TextView cancelButton;
	DialogCallback listener;
	Context context;

	private Context activityContext;
	private Resources resources;

	public UserInfoDialog(Context context) {
		super(context, R.style.dialog_lottery);
		this.context = context;
		activityContext = context;
		resources = activityContext.getResources();
	}

	public final void DialgCancel() {
		cancel();
	}

	public final String getPhoneNumber() {
		return phoneEditText.getText().toString();
	}

	public final String getUserName() {
		return nameEditText.getText().toString();
	}

	/**
	 * Checks one rule at a time and shows a toast for the first one that fails.
	 */
	public final boolean isValid() {
		boolean valid = false;
		String phone = phoneEditText.getText().toString();
		String name = nameEditText.getText().toString();
		// Order of checks: name empty, phone empty, phone not 11 characters by getCharCount, name
		// over 10 by getWordCount.
		if (TextUtils.isEmpty(name))
			Toast.makeText(activityContext,
					resources.getString(R.string.lottty_sname_is_empty), Toast.LENGTH_SHORT)
					.show();
		else if (TextUtils.isEmpty(phone))
			Toast.makeText(activityContext,
					resources.getString(R.string.phone_number_is_empty), 500)
					.show();
		else if (AppUtils2.getCharCount(phone) != 11)
			Toast.makeText(activityContext,
					resources.getString(R.string.phone_length_is_invail), 500)
					.show();
		else if (AppUtils2.getWordCount(name) > 10)
			Toast.makeText(
					activityContext,
					(new StringBuilder()).append(
							activityContext.getResources().getString(
									R.string.ssname)).append(
							resources.getString(R.string.not_exceed)).append(10)
							.append(resources.getString(R.string.ge_zifu))
							.toString(), Toast.LENGTH_SHORT).show();
		else
			valid = true;
		// true only when every check passes. For example, a name "Li" with phone "12345" fails at
		// the 11-character check and returns false.
		return valid;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
 		// Ok maps to DialogLeftBTOnClick and cancel to DialogRigtBTOnClick.
 		case R.id.roulette_dialog_butOk:
			// The keyboard is hidden using the name field's window token before the callback runs.
			AppUtils2.hideKeyboard(activityContext, nameEditText.getWindowToken());
			if (listener != null)
				listener.DialogLeftBTOnClick();
			break;

		case R.id.roulette_dialog_butCancel:
			AppUtils2.hideKeyboard(activityContext, nameEditText.getWindowToken());
			if (listener != null)
				listener.DialogRigtBTOnClick();
			break;
		}

	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.roulette_base_dialog);
		titleView = (TextView) findViewById(R.id.roulette_txt_dialog_title);
		messageView = (TextView) findViewById(R.id.roulette_txt_dialog_message);
		nameEditText = (EditText) findViewById(R.id.roulette_test);
		phoneEditText = (EditText) findViewById(R.id.roulette_phone);
		okButton = (TextView) findViewById(R.id.roulette_dialog_butOk);
		cancelButton = (TextView) findViewById(R.id.roulette_dialog_butCancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	/**
	 * On the back key callBack runs before the default back handling.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && listener != null)
			listener.callBack();
		// The event still goes to Dialog's own handling, so the callback does not stop the usual
		// back behavior.
		return super.onKeyDown(keyCode, event);
	}

	public final void setDialogBtClickinterfaceListen(DialogCallback listener) {
		this.listener = listener;
	}

	/**
	 * Takes a string resource id; onCreate must already have run.
	 */
	public final void setDialogLeftButText(int id) {
		okButton.setText(id);

	}

	public final void setDialogMessage(String message) {
		messageView.setText(message);
	}

	public final void setDialogRightButText(int id) {
		cancelButton.setText(id);
	}

	public final void setDialogTitle(String title) {
		titleView.setText(title);
	}
}
