/*
 * Shows a dialog built from base_dialog whose message and button labels are filled in after
 * creation, and passes every button click to a DialogCallback. The constructor only records the
 * button type. onCreate inflates the layout, wires all six buttons to onClick and detaches two of
 * the three button rows according to that type. onClick maps each button id onto one of three
 * callback methods, and the back key calls callBack before the normal dialog handling. The text
 * setters use views found in onCreate, so they work only once onCreate has run, for example after
 * show().
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

public final class ButtonDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Receives all button clicks and the back key; while it is null, clicks do nothing and the
     * back key gets only the default handling.
     */
    DialogCallback buttonListener;
    TextView messageText;
    TextView titleText;
    Button leftButton;
    Button rightButton;
    Button submitButton;
    LinearLayout oneButLayout;
    LinearLayout twoButLayout;
    LinearLayout threeButLayout;
    Button oneButton;
    Button twoButton;
    Button threeButton;
    /**
     * Read once in onCreate to decide which button row stays in the dialog.
     */
    int buttonType;

    /**
     * Views are not looked up here, so none of the button or message setters may be used yet.
     */
    public ButtonDialog(Context context,int type) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        buttonType=type;
    }

    /**
     * Uses Dialog.cancel(), so a registered cancel listener is told, which dismiss() alone would
     * not do.
     */
    public final void DialgCancel() {
        cancel();
    }

    @Override
    public final void onClick(View v) {
        // Two ids lead to each callback: dialog_butOk and dialog_one_but call DialogLeftBTOnClick,
        // dialog_butCancel and dialog_three_but call DialogRigtBTOnClick, and dialog_butSumit and
        // dialog_two_but call DialogOneButton.
        switch(v.getId()) {
            case R.id.dialog_butOk:
                if(buttonListener!=null)
                    buttonListener.DialogLeftBTOnClick();
                break;
            case R.id.dialog_butCancel:
                if(buttonListener!=null)
                    buttonListener.DialogRigtBTOnClick();
                break;
            case R.id.dialog_butSumit:
                if(buttonListener!=null)
                    buttonListener.DialogOneButton();
                break;
            case R.id.dialog_one_but:
                if(buttonListener!=null)
                    buttonListener.DialogLeftBTOnClick();
                break;
            case R.id.dialog_two_but:
                if(buttonListener!=null)
                    buttonListener.DialogOneButton();
                break;
            case R.id.dialog_three_but:
                if(buttonListener!=null)
                    buttonListener.DialogRigtBTOnClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog);
        LinearLayout dialogLayout = (LinearLayout) findViewById(R.id.dialog_bg);
        // Drawable alpha runs from 0 to 255, so 1 leaves the background almost fully transparent;
        // the layout must give dialog_bg a background or this line throws.
        dialogLayout.getBackground().setAlpha(1);
        messageText = ((TextView) this.findViewById(R.id.txt_dialog_message));
        // All six buttons are looked up and wired before any row is removed, so every button field
        // is set whichever type was chosen.
        leftButton = ((Button) this.findViewById(R.id.dialog_butOk));
        leftButton.setOnClickListener(this);
        rightButton = ((Button) this.findViewById(R.id.dialog_butCancel));
        rightButton.setOnClickListener(this);
        submitButton = ((Button) this.findViewById(R.id.dialog_butSumit));
        submitButton.setOnClickListener(this);
        oneButton=(Button) this.findViewById(R.id.dialog_one_but);
        twoButton=(Button) this.findViewById(R.id.dialog_two_but);
        threeButton=(Button) this.findViewById(R.id.dialog_three_but);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        oneButLayout=(LinearLayout) this.findViewById(R.id.linear_dialog_oneBut);
        twoButLayout=(LinearLayout) this.findViewById(R.id.linear_dialog_twoBut);
        threeButLayout=(LinearLayout) this.findViewById(R.id.linear_dialog_threeBut);
        // Two rows are detached in every branch: type 1 keeps oneButLayout, type 2 keeps
        // twoButLayout, and any other value, such as 0 or 3, falls to the else branch and keeps
        // threeButLayout.
        if(buttonType==1){
            dialogLayout.removeView(twoButLayout);
            dialogLayout.removeView(threeButLayout);
        }else if(buttonType==2){
            dialogLayout.removeView(oneButLayout);
            dialogLayout.removeView(threeButLayout);
        }else{
            dialogLayout.removeView(oneButLayout);
            dialogLayout.removeView(twoButLayout);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key callBack runs first, and the default key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && buttonListener != null) {
            buttonListener.callBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置回调
     */
    public final void setDialogBtClickinterfaceListen(DialogCallback listener) {
        // Replaces any earlier listener; it is read only at click or key time, so it may be set
        // before or after onCreate.
        this.buttonListener=listener;
    }

    /**
     * 左侧按钮
     */
    public final void setDialogLeftButText(int resId) {
        // leftButton is assigned in onCreate, so calling this or any other text setter earlier
        // throws NullPointerException.
        this.leftButton.setText(resId);
    }

    /**
     * 左侧按钮
     */
    public final void setDialogLeftButText(String text) {
        this.leftButton.setText(text);
    }

    /**
     * 内容
     */
    public final void setDialogMessage(int resId) {
        this.messageText.setText(resId);
    }

    /**
     * 内容
     */
    public final void setDialogMessage(String text) {
        this.messageText.setText(text);
    }

    /**
     * 设置按钮1
     */
    public final void setDialogOneButText(int resId) {
        // Label for dialog_one_but, whose click reports DialogLeftBTOnClick.
        this.oneButton.setText(resId);
    }

    public final void setDialogOneButText(String text) {
        this.oneButton.setText(text);
    }

    /**
     * 右侧按钮
     */
    public final void setDialogRightButText(int resId) {
        // Label for dialog_butCancel, whose click reports DialogRigtBTOnClick.
        this.rightButton.setText(resId);
    }

    /**
     * 右侧按钮
     */
    public final void setDialogRightButText(String text) {
        this.rightButton.setText(text);
    }

    /**
     * 设置按钮
     */
    public final void setDialogSumitButText(int resId) {
        // Label for dialog_butSumit, whose click reports DialogOneButton.
        this.submitButton.setText(resId);
    }

    /**
     * 设置按钮
     */
    public final void setDialogSumitButText(String text) {
        this.submitButton.setText(text);
    }

    /**
     * 设置按钮
     */
    public final void setDialogThreeButText(int resId) {
        // Label for dialog_three_but, whose click reports DialogRigtBTOnClick.
        this.threeButton.setText(resId);
    }

    /**
     * 设置按钮
     */
    public final void setDialogThreeButText(String text) {
        this.threeButton.setText(text);
    }

    /**
     * 标题
     */
    public final void setDialogTitle(int resId) {
        // Goes through Dialog.setTitle rather than a view from the layout, so unlike the other
        // setters it does not depend on onCreate.
        setTitle(resId);
    }

    /**
     * 设置按钮2
     */
    public final void setDialogTwoButText(int resId) {
        // Label for dialog_two_but, whose click reports DialogOneButton rather than a left or
        // right callback.
        this.twoButton.setText(resId);
    }

    /**
     * 设置按钮2
     */
    public final void setDialogTwoButText(String text) {
        this.twoButton.setText(text);
    }


}
