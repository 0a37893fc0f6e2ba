/*
 * A WebView that adds a thin horizontal ProgressBar as a child placed at its top-left corner.
 * onScrollChanged moves the bar by the scroll offsets so it stays at the visible top edge. A
 * ProgressChromeClient is built with this view and set as the chrome client. The constructor also
 * hides both scrollbars and the zoom buttons.
 */
package com.quamerio.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.quamerio.chengdoukewaifudao.R;

import java.lang.reflect.Method;

public class ProgressWebView extends WebView {


    ProgressBar progressBar;

    @SuppressLint("NewApi")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // WebView lays out children as an AbsoluteLayout, so these params give a full-width bar 10
        // px high at x 0, y 0.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 10, 0, 0));
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.web_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient(this));
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setVerticalScrollBarEnabled(false); // 去除右边滚动条
        setHorizontalScrollBarEnabled(false); // 去除底边滚动条

        // From API 11, pinch zoom stays on while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 大于11的手机都不显示缩放控件
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);
        } else {
            // On older versions the zoom controller is reached by reflection, and any failure is
            // only printed.
            try {
                Method method = Class.forName("android.webkit.WebView")
                        .getMethod("getZoomButtonsController");
                method.invoke(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast relies on the AbsoluteLayout params set in the constructor.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        // Scrolling down 300 px places the bar at y 300, which is the top of the visible area.
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
