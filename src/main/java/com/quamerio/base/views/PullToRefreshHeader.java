/*
 * Header view for pull-to-refresh lists that shows a state label, an arrow, a progress spinner and
 * the last refresh time. Callers move it through states with pullToRefresh, releaseToRefresh,
 * refreshing and reset. The arrow flips up or back with 150 ms rotations, refreshing swaps the
 * arrow for the spinner, and reset swaps back. Labels are held in fields and applied on the next
 * state change, so the label setters do not change text already shown.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamerio.base.utilities.DateUtils;
import com.quamerio.chengdoukewaifudao.R;

import java.util.Date;

/***
 * 下拉刷新布局.
 */
public final class PullToRefreshHeader extends FrameLayout {
    /** 向下旋转的动画. */
    private final Animation rotateDownAnimation;
    /** 向上旋转的动画. */
    private final Animation rotateUpAnimation;
    /** 箭头控件. */
    private final ImageView arrowImage;
    /** 进度条控件. */
    private final ProgressBar progressBar;
    /** 时间控件. */
    private final TextView timeText;
    /** 标题控件. */
    private final TextView titleText;
    /** 释放刷新的字符串. */
    private String releaseLabel;
    /** 下拉刷新的字符串. */
    private String pullLabel;
    /** 正在刷新的字符串. */
    private String refreshingLabel;

    /***
     * 构造方法.
     * 
     * @param context
     *            上下文信息.
     */
    public PullToRefreshHeader(Context context, int headerStyle, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflating with this view as parent attaches the layout and returns this FrameLayout, so
        // the lookups search its new children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_pull_to_refresh_header, this);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        timeText = (TextView) header.findViewById(R.id.xlistview_header_time);
        LinearInterpolator linear = new LinearInterpolator();
        // Turns the arrow from 0 to -180 degrees about its center. fillAfter keeps the final angle
        // after the animation ends.
        rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(linear);
        rotateUpAnimation.setDuration(150);
        rotateUpAnimation.setFillAfter(true);
        // The reverse turn from -180 back to 0, played by pullToRefresh.
        rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(linear);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // Style 2 and every other value set the same pull-down arrow image.
        switch (headerStyle) {
        default:
            arrowImage.setImageResource(R.drawable.apps_refresh_view_pull_down);
            break;
        case 2:
            arrowImage.setImageResource(R.drawable.apps_refresh_view_pull_down);
            break;
        }
    }

    /***
     * 下拉刷新动画.
     */
    public final void pullToRefresh() {
        titleText.setText(pullLabel);
        // clearAnimation stops any turn still running before the new one starts.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateDownAnimation);
    }

    /***
     * 正在刷新动画.
     */
    public final void refreshing() {
        // The time text is updated to now before the arrow is swapped for the spinner.
        setRefreshTime();
        titleText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space, so the label does not shift.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /***
     * 释放刷新动画.
     */
    public final void releaseToRefresh() {
        titleText.setText(releaseLabel);
        setRefreshTime();
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
    }

    /***
     * 恢复默认状态.
     */
    public final void reset() {
        titleText.setText(pullLabel);
        // Undoes refreshing by showing the arrow again and removing the spinner from the layout.
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        setRefreshTime();
    }

    /***
     * 设置下拉刷新字符串.
     * 
     * @param pullLabel
     *            要设置的字符串.
     */
    public final void setPullLabel(String pullLabel) {
        // Shown from the next pullToRefresh or reset call; the label on screen is not changed.
        this.pullLabel = pullLabel;
    }

    /***
     * 设置刷新时间.
     */
    public final void setRefreshTime() {
        // Called from refreshing, releaseToRefresh and reset, so the time shows when the header
        // last entered one of those states.
        setRefreshTime(DateUtils.getStringFromDate(new Date()));
    }

    /***
     * 设置刷新时间.
     * 
     * @param time
     *            要设置的时间.
     */
    public final void setRefreshTime(String time) {
        timeText.setText(time);
    }

    /***
     * 设置正在刷新字符串.
     * 
     * @param refreshingLabel
     *            要设置的字符串.
     */
    public final void setRefreshingLabel(String refreshingLabel) {
        // Shown from the next refreshing call.
        this.refreshingLabel = refreshingLabel;
    }

    /***
     * 设置释放刷新字符串.
     * 
     * @param releaseLabel
     *            要设置的字符串.
     */
    public final void setReleaseLabel(String releaseLabel) {
        // Shown from the next releaseToRefresh call.
        this.releaseLabel = releaseLabel;
    }

    /***
     * 设置文本颜色.
     * 
     * @param color
     *            颜色值.
     */
    public final void setTextColor(final int color) {
        // Only the state label takes the color; the time text keeps its own.
        titleText.setTextColor(color);
    }
}
