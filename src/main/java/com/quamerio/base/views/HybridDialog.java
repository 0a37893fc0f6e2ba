/*
 * Shows a dialog with a title, a message and up to four buttons whose labels and visibility come
 * from a JSON array. Callers store the texts, labels and listeners through setters. onCreate
 * copies the stored texts into the views when the dialog is created, so setTitle and
 * setDialogContents must be called before that to have an effect. Each button gets a small click
 * class that reads the matching listener field at click time, so listeners can be set or replaced
 * at any point.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

import org.json.JSONArray;
import org.json.JSONException;

public final class HybridDialog extends Dialog {
	NoButtonListener noListener;
	YesButtonListener yesListener;
	ThreeButtonListener threeListener;
	FourButtonListener fourListener;
	private String title;
	private String message;
	private String yesText;
	private String noText;
	private Button yesButton;
	private Button noButton;
	private Button threeButton;
	private Button fourButton;
	private TextView titleView;
	private TextView messageView;

	private JSONArray buttonLabels;

	public HybridDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hybird_dialog_layout);
		setCanceledOnTouchOutside(true);
		yesButton = (Button) findViewById(R.id.yes);
		noButton = (Button) findViewById(R.id.no);
		threeButton = (Button) findViewById(R.id.three);
		fourButton = (Button) findViewById(R.id.four);

		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		// getString can throw JSONException. Because of the catch, a bad label is only logged and
		// the dialog still finishes setting up.
		try {
			if (title != null) {
				titleView.setText(title);
			}
			if (message != null) {

				messageView.setText(message);
			}
			if (yesText != null) {

				yesButton.setText(yesText);
			}
			if (noText != null) {

				noButton.setText(noText);
			}
			// The array length picks the buttons, and labels map in the order no, yes, three,
			// four. For example, ["Cancel","OK"] shows no="Cancel" and yes="OK" and hides three
			// and four. Any other length, including zero, keeps the layout's own texts and
			// visibility.
			if (buttonLabels != null) {
				if (buttonLabels.length() == 1) {
					noButton.setText(buttonLabels.getString(0));
					noButton.setVisibility(View.VISIBLE);
					yesButton.setVisibility(View.GONE);
					threeButton.setVisibility(View.GONE);
					fourButton.setVisibility(View.GONE);
				} else if (buttonLabels.length() == 2) {
					noButton.setText(buttonLabels.getString(0));
					yesButton.setText(buttonLabels.getString(1));
					noButton.setVisibility(View.VISIBLE);
					yesButton.setVisibility(View.VISIBLE);
					threeButton.setVisibility(View.GONE);
					fourButton.setVisibility(View.GONE);
				} else if (buttonLabels.length() == 3) {
					noButton.setText(buttonLabels.getString(0));
					yesButton.setText(buttonLabels.getString(1));
					threeButton.setText(buttonLabels.getString(2));
					noButton.setVisibility(View.VISIBLE);
					yesButton.setVisibility(View.VISIBLE);
					threeButton.setVisibility(View.VISIBLE);
					fourButton.setVisibility(View.GONE);
				} else if (buttonLabels.length() == 4) {
					noButton.setText(buttonLabels.getString(0));
					yesButton.setText(buttonLabels.getString(1));
					threeButton.setText(buttonLabels.getString(2));
					fourButton.setText(buttonLabels.getString(3));
					noButton.setVisibility(View.VISIBLE);
					yesButton.setVisibility(View.VISIBLE);
					threeButton.setVisibility(View.VISIBLE);
					fourButton.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The listeners are attached after the try, so they are set even when a label fails to
		// load.
		yesButton.setOnClickListener(new YesClickListener(this));
		noButton.setOnClickListener(new NoClickListener(this));
		threeButton.setOnClickListener(new ThreeClickListener(this));
		fourButton.setOnClickListener(new FourClickListener(this));

	}

	/**
	 * Only stores the values; they reach the views in onCreate. A null buttonLabels leaves the
	 * buttons as the layout defines them.
	 */
	public final void setDialogContents(String message, JSONArray buttonLabels) {
		this.message = message;
		this.buttonLabels = buttonLabels;
	}

	public final void setFourOnclickListener(
			FourButtonListener listener) {
		fourListener = listener;
	}

	public final void setNoOnclickListener(NoButtonListener listener) {
		noListener = listener;
	}

	public final void setThreeOnclickListener(
			ThreeButtonListener listener) {
		threeListener = listener;
	}

	/**
	 * Stores the text for the title view filled in onCreate. A String argument selects this
	 * overload instead of Dialog's setTitle, so the window title is not changed.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setYesOnclickListener(YesButtonListener listener) {
		yesListener = listener;
	}

}
