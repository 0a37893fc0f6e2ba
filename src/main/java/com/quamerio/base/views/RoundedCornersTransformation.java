/*
 * Glide bitmap transformation that redraws each image into a same-size bitmap with rounded
 * corners. The radius is given in dp and converted to pixels once, using the system display
 * density. getId includes the rounded pixel radius, so Glide can tell transformations with
 * different radii apart in its cache.
 */
package com.quamerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

	/**
	 * Each instance keeps its own radius, which is also part of its getId value.
	 */
	private float radius = 0.0F;

	public RoundedCornersTransformation(Context context) {
		// The default radius is 4 dp, for example 12 px at density 3.0.
		this(context, 4);
	}

	public RoundedCornersTransformation(Context context, int radiusDp) {
		super(context);
		radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
	}

	protected final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int width, int height) {

		Bitmap result;
		if (bitmap == null) {
			result = null;
		} else {
			// Tries to reuse a pooled ARGB_8888 bitmap of the source's size and creates one only
			// if the pool has none. The requested width and height are not used.
			result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			if (result == null)
				result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			// CLAMP on both axes, with a rect equal to the bitmap, paints the source unscaled
			// inside the rounded shape.
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			RectF rectf = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
			canvas.drawRoundRect(rectf, radius, radius, paint);
		}
		return result;
	}

	public final String getId() {
		// For example, 4 dp at density 2.0 gives 8 px, so the id is the class name followed by 8.
		return (new StringBuilder()).append(getClass().getName()).append(Math.round(radius)).toString();
	}
}
