/*
 * Builds one comment row view from a CommentVO, showing the comment text, an optional tappable
 * thumbnail, the creation date, the address and the commenting member's surname. Each call
 * inflates a new view, so nothing is reused or cached between rows.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quamerio.base.utilities.DensityUtils;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.chengdoukewaifudao.R;

public final class CommentItemBuilder {
	public final View getView(Context context, CommentVO vo) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_home_page_base_lynxiniormation_comment_listview, null);

		TextView comment = (TextView) view
				.findViewById(R.id.sq_level1_layout1_textview_comment_comment);
		comment.setText(vo.getComment());

		AppsFitnessImageView imageView = (AppsFitnessImageView) view
				.findViewById(R.id.comment_cell_image);
		if (!TextUtils.isEmpty(vo.getPic())) {
			imageView.setVisibility(View.VISIBLE);
			String pic = vo.getPic();
			// thumbnail suffix inserted before the file extension
			String sizeSuffix = String.format("_r%dx%d", 114, 114);
			// Splices the size suffix in front of the last dot, so a picture at dir/photo.jpg is
			// loaded as dir/photo_r114x114.jpg. The click listener still gets the unmodified path.
			String path = pic.substring(0, pic.lastIndexOf(".")) + sizeSuffix
					+ pic.substring(pic.lastIndexOf("."), pic.length());
			
			// The thumbnail is requested at 57dp square, converted to pixels for the current
			// screen density.
			imageView.startLoadImage(
					path,
					0,
					true,
					new int[]{DensityUtils.dip2px(context, 57.0F), DensityUtils.dip2px(context, 57.0F)});
			imageView.setOnClickListener(new CommentImageClickListener(this, context, pic));
		} else {
			imageView.setBackgroundDrawable(null);
			// The row collapses when there is no picture.
			imageView.setVisibility(View.GONE);
		}

		TextView createDate = (TextView) view
				.findViewById(R.id.sq_level1_layout1_textview_comment_date);
		createDate.setText(vo.getCreateDate());
		TextView local = (TextView) view
				.findViewById(R.id.sq_level1_layout1_textview_comment_local);

		TextView address = (TextView) view
				.findViewById(R.id.sq_level1_layout1_textview_comment_address);
		if (!TextUtils.isEmpty(vo.getAddress())) {
			vo.getAddress().equals(
					context.getResources().getString(R.string.unknow));
		}
		address.setText(vo.getAddress());
		// Without a member object the name label keeps the layout's own text; with one it shows
		// the surname followed by a colon.
		if (vo.getmMemberVo() != null) {
			local.setText(vo.getmMemberVo().getSurname() + ":");
		}
		return view;

	}
}
