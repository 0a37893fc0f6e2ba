/*
 * Shows a two-choice dialog from base_items_dialog with a title and two tappable text items, and
 * forwards taps to an ActionSheetListener. onCreate looks up the three text views and wires both
 * items to onClick. The text setters use those views, so they need onCreate to have run, for
 * example through show(). The back key calls the listener's callBack before the default dialog
 * handling.
 */
package com.quamerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quamerio.chengdoukewaifudao.R;

public final class ItemsDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * While it is null, taps do nothing and the back key gets only the default handling.
     */
    ActionSheetListener itemsListener;
    TextView items1Text;
    TextView items2Text;
    TextView titleText;

    /**
     * Only stores the context; the content view is set in onCreate.
     */
    public ItemsDialog(Context context) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
    }

    public final void DialgCancel() {
        cancel();
    }

    @Override
    public final void onClick(View v) {
        // items1 goes to DialogItems1OnClick and items2 to DialogItems2OnClick; the title view is
        // not wired to this listener.
        switch(v.getId()) {
            case R.id.items1:
                if(itemsListener!=null)
                    itemsListener.DialogItems1OnClick();
                break;
            case R.id.items2:
                if(itemsListener!=null)
                    itemsListener.DialogItems2OnClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_items_dialog);
        items1Text = ((TextView) this.findViewById(R.id.items1));
        items2Text = ((TextView) this.findViewById(R.id.items2));
        titleText = ((TextView) this.findViewById(R.id.title));
        items1Text.setOnClickListener(this);
        items2Text.setOnClickListener(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key callBack runs first, then the default handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && itemsListener != null) {
            itemsListener.callBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置回调
     */
    public final void setDialogItemsBtClickinterfaceListen(ActionSheetListener listener) {
        this.itemsListener=listener;
    }
    /***
     * 设置点击外部是否可以取消
     * @param cancel
     */
    public void setCancellable(boolean cancel){
        // Sets a Dialog flag rather than a view, so it works before or after onCreate.
        this.setCanceledOnTouchOutside(cancel);
    }
    /**
     * 更新item1
     */
    public final void setDialogItems1Message(int resId) {
        this.items1Text.setText(resId);
    }

    /**
     * 更新item1
     */
    public final void setDialogItems1Message(String text) {
        this.items1Text.setText(text);
    }
    /**
     * 更新item2
     */
    public final void setDialogItems2Message(int resId) {
        this.items2Text.setText(resId);
    }

    /**
     * 更新item2
     */
    public final void setDialogItems2Message(String text) {
        this.items2Text.setText(text);
    }

    /**
     * 标题
     */
    public final void setDialogTitle(String text) {
        // Only a String overload exists here; titleText is assigned in onCreate, so calling this
        // earlier throws NullPointerException.
        this.titleText.setText(text);
    }

}
