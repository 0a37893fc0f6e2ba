// SHELL (issue 12)
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.Context;
import android.view.View;

/** Click on the picture of a comment. */
final class CommentImageClickListener implements View.OnClickListener {
	CommentImageClickListener(CommentItemBuilder builder, Context context, String pic) {
	}

	@Override
	public final void onClick(View view) {
	}
}
