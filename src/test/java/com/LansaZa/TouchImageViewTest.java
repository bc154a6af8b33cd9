/*
 * Checks TouchImageView inside a real reader, M1p1, by sending synthetic touch events to the
 * pager. Sending them to the pager rather than the page lets both the pager's interception and the
 * page's scale detector act, as on a device. page is the child at left offset 0, the first page.
 * shownWidth measures how wide the drawable is drawn through the current image matrix, which shows
 * whether a pinch has zoomed it.
 */
package com.LansaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

	private ViewPager pager;
	private TouchImageView page;
	private long downTime;

	@Before
	public void openTheNovel() {
		pager = (ViewPager) Robolectric.buildActivity(M1p1.class).setup().get()
				.findViewById(R.id.myfivepanelpager);
		// The child at left 0 is position 0, which is the page shown when the reader opens.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == 0)
				page = (TouchImageView) pager.getChildAt(i);
		// All events of one gesture must share this down time.
		downTime = SystemClock.uptimeMillis();
	}

	/** Sends the pager a touch with the fingers at the given x, all on one line across the page. */
	private void touch(int action, float... xs) {
		PointerProperties[] properties = new PointerProperties[xs.length];
		PointerCoords[] coords = new PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		// Sleeping advances the clock, so each event carries a later time than the one before.
		SystemClock.sleep(20);
		pager.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private float shownWidth() {
		RectF shown = new RectF(0, 0, page.getDrawable().getIntrinsicWidth(), page.getDrawable().getIntrinsicHeight());
		page.getImageMatrix().mapRect(shown);
		return shown.width();
	}

	@Test
	public void aPinchOutwardsShowsThePageLarger() {
		touch(MotionEvent.ACTION_DOWN, 140);
		// The pointer index, 1, is packed into the action above ACTION_POINTER_INDEX_SHIFT; the
		// second finger lands at 180, 40 from the first.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 180);
		touch(MotionEvent.ACTION_MOVE, 60, 260);
		// The fingers move from 40 apart to 200 and then 320 apart, so the detector reports a
		// growing span.
		touch(MotionEvent.ACTION_MOVE, 0, 320);
		assertEquals(ImageView.ScaleType.MATRIX, page.getScaleType());
		// More than 1.5 times the view width means the page is drawn zoomed, not fitted.
		assertTrue(shownWidth() > 1.5f * page.getWidth());

		// Pinching in further than it grew stops at the fitted page.
		touch(MotionEvent.ACTION_MOVE, 70, 250);
		assertEquals(ImageView.ScaleType.FIT_XY, page.getScaleType());
	}

	@Test
	public void oneFingerSwipesToTheNextPageAndLeavesItFitted() {
		// One finger keeps the pointer count at 1, so the pager may take the drag as a swipe.
		touch(MotionEvent.ACTION_DOWN, 300);
		touch(MotionEvent.ACTION_MOVE, 200);
		touch(MotionEvent.ACTION_MOVE, 100);
		touch(MotionEvent.ACTION_UP, 20);
		assertEquals(1, pager.getCurrentItem());
		// Without a second finger onScale never runs, and the first page keeps its fitted FIT_XY
		// mode after the swipe.
		assertEquals(ImageView.ScaleType.FIT_XY, page.getScaleType());
	}
}
