/*
 * Makes a page zoomable with a pinch. onTouchEvent passes every event to a ScaleGestureDetector
 * and, while two or more fingers are down, stops the parent pager from intercepting. Each scale
 * step multiplies the running scale and the zoom matrix by the step's factor around the focus
 * point. It then shifts the zoom so the page still covers the view, and shows the fitted mapping
 * followed by that zoom. A step that would bring the total to 1 or less resets both fields and
 * returns the page to FIT_XY.
 */
package com.LansaZa;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page that zooms with a two-finger pinch around the fingers' focus point. It starts fitted as
 * its adapter sets it, and never shrinks below that.
 */
public class TouchImageView extends ImageView {
	ScaleGestureDetector detector;
	// The pinch's zoom on top of the fitted page, and its scale; 1 while the page is fitted.
	Matrix zoom = new Matrix();
	float scale = 1f;

	public TouchImageView(Context context) {
		super(context);
		detector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						if (getDrawable() == null)
							return false;
						float factor = d.getScaleFactor();
						// With scale 1.6 and a step factor of 0.5 the product is 0.8, so the page
						// snaps back to fitted and does not shrink.
						if (scale * factor <= 1f) {
							scale = 1f;
							zoom.reset();
							setScaleType(ScaleType.FIT_XY);
							return true;
						}
						scale *= factor;
						zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
						// Keeps the zoomed page covering the whole view.
						RectF shown = new RectF(0, 0, getWidth(), getHeight());
						zoom.mapRect(shown);
						// With a view 400 wide zoomed to span -50..350, the right gap is 50 and
						// the left edge is not inside, so the zoom moves 50 right to cover 0..400.
						zoom.postTranslate(Math.max(0, getWidth() - shown.right) - Math.max(0, shown.left),
								Math.max(0, getHeight() - shown.bottom) - Math.max(0, shown.top));

						Matrix page = new Matrix();
						// FILL maps the bitmap onto the whole view as FIT_XY does, so the zoom is
						// applied to the same fitted picture the user saw.
						page.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(),
								getDrawable().getIntrinsicHeight()), new RectF(0, 0, getWidth(),
								getHeight()), Matrix.ScaleToFit.FILL);
						page.postConcat(zoom);
						setScaleType(ScaleType.MATRIX);
						setImageMatrix(page);
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A second finger makes a pinch, which the pager must not take for a swipe.
		if (event.getPointerCount() > 1)
			getParent().requestDisallowInterceptTouchEvent(true);
		detector.onTouchEvent(event);
		// Returning true keeps this view receiving the rest of the gesture, including the second
		// finger.
		return true;
	}
}
