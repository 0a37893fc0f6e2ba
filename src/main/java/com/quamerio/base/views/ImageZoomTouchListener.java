/*
 * Lets the user pan an ImageView with one finger and pinch-zoom it with two, by editing a Matrix
 * and applying it after every event. At the start of each gesture the current matrix is copied
 * into savedMatrix. Every move rebuilds matrix from that copy plus the total offset or scale since
 * the gesture began, so changes do not compound between events. mode chooses whether moves drag,
 * zoom, or do nothing (0).
 */
package com.quamerio.base.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener {

	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;

	Matrix matrix;
	Matrix savedMatrix;
	int mode;
	PointF startPoint;
	PointF midPoint;
	float oldDist;

	public ImageZoomTouchListener() {
		matrix = new Matrix();
		savedMatrix = new Matrix();
		mode = 0;
		startPoint = new PointF();
		midPoint = new PointF();
		oldDist = 1.0F;
	}

	/**
	 * 两指之间的距离
	 * **/
	@SuppressWarnings("deprecation")
	private static float spacing(MotionEvent motionevent) {
		float dx = motionevent.getX(0) - motionevent.getX(1);
		float dy = motionevent.getY(0) - motionevent.getY(1);
		// Straight-line distance between the first two pointers; the event must carry at least
		// two.
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		ImageView imageview = (ImageView) view;
		switch (motionevent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 滋生事件的时候 获取它的基本矩阵
			matrix.set(imageview.getImageMatrix());
			// 复制一份基本矩阵
			savedMatrix.set(matrix);
			startPoint.set(motionevent.getX(), motionevent.getY());
			// 拖拽
			mode = MODE_DRAG;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(motionevent);
			// 两指间距大于 10 时才进入缩放
			if (oldDist > 10F) {
				// The current matrix becomes the zoom base, so zooming continues from any earlier
				// drag.
				savedMatrix.set(matrix);
				// The zoom pivots on the fingers' midpoint at touch-down. For example, pointers at
				// (100,200) and (300,400) give a pivot of (200,300).
				midPoint.set((motionevent.getX(0) + motionevent.getX(1)) / 2.0F, (motionevent.getY(0) + motionevent.getY(1)) / 2.0F);
				mode = MODE_ZOOM;
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture. A finger left on the screen does not drag again
			// until a new down event.
			mode = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(motionevent.getX() - startPoint.x, motionevent.getY() - startPoint.y);
			} else if (mode == MODE_ZOOM) {
				float newDist = spacing(motionevent);
				// Spacings of 10 or less are skipped, which avoids tiny scale ratios when the
				// fingers nearly meet.
				if (newDist > 10F) {
					matrix.set(savedMatrix);
					// The scale is relative to the starting spacing: fingers going from 100 to 150
					// apart give 1.5.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}

		imageview.setImageMatrix(matrix);
		// Returning true consumes every event, so the view keeps delivering the move and up
		// events.
		return true;
	}
}
