/*
 * Supplies the reader's pages to a ViewPager by turning each position into a TouchImageView filled
 * with a PNG decoded from the assets folder. reId converts the zero-based position into the
 * three-digit, one-based number used in the asset name. instantiateItem returns the view itself,
 * so isViewFromObject matches pages by identity and destroyItem removes that same view when the
 * pager drops the page.
 */
package com.LansaZa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class M1p1Adapter extends PagerAdapter {
	Activity activity;

	public M1p1Adapter(Activity act) {
		this.activity = act;

	}

	/**
	 * Fixed page count: positions run from 0 to 325, so assets mo-001.png through mo-326.png are
	 * expected.
	 */
	public int getCount() {
		return 326;
	}

	public Object instantiateItem(View collection, int position) {

		TouchImageView view = new TouchImageView(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		view.setScaleType(ImageView.ScaleType.FIT_XY);

		AssetManager assetManager = activity.getAssets();
		// A missing or unreadable asset prints its stack trace and leaves the page blank rather
		// than failing.
		try {
			InputStream istr = assetManager.open("mo-" + reId(position)
					+ ".png");
			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			view.setImageBitmap(bitmap);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		((ViewPager) collection).addView(view, 0);

		 // implement onDrag listener
       OnDragListener dropListener = new OnDragListener() {

           @Override
           public boolean onDrag(View v, DragEvent ev) {
               return false;
           }

       };
	    view.setOnDragListener(dropListener);
	    
	    // The listener only logs vertical drag distance and returns false, so the touch stays
	    // unconsumed and still reaches the image view and the pager.
	    view.setOnTouchListener( new OnTouchListener() {
	    	float downY;
	    	@SuppressLint("NewApi")
			@Override
	        public boolean onTouch(View view, MotionEvent event) {
	            switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	            	downY = (int) event.getY();
	            	break;
	            case MotionEvent.ACTION_MOVE:
	            	// Absolute vertical distance from the press point: pressed at 200 and now at
	            	// 120 gives 80.
	            	float distance= event.getY() - downY<0? -(event.getY() - downY):event.getY() - downY;
	            	Log.e("ASD",distance+" .");
	            
		break;
	            }
		return false;
	    }
	    });
		return view;
	}

	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	/**
	 * Identity works because instantiateItem hands back the added view as the key object.
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	/**
	 * Returning null means the adapter contributes no state when the pager is saved and restored.
	 */
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Zero-pads to three digits: position 0 gives "001", 9 gives "010", 99 gives "100", 325 gives
	 * "326".
	 */
	public String reId(int pageid) {
		int newId = pageid + 1;

		if (newId < 10)
			return "00" + newId;
		else if (newId < 100)
			return "0" + newId;
		else
			return newId + "";
	}

	/**
	 * Decodes any asset path into a bitmap, returning null when the asset cannot be opened.
	 */
	public Bitmap getBitmapFromAssets(String filePath) {
		AssetManager assetManager = activity.getAssets();

		Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}
