/*
 * Supplies the section-one reader's ViewPager with 326 zoomable TouchImageView pages, each showing
 * a PNG decoded from the app's assets. The pager calls getCount for the page total,
 * instantiateItem to build and add a page, isViewFromObject to match it, and destroyItem to drop
 * it when it scrolls out of range. reId turns a position into the three-digit number in the asset
 * name. The only state is the activity, used to create views and reach the asset manager.
 */
package com.LansaZa;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pager adapter for section one. Each page is a full-size TouchImageView showing the asset
 * "s1-NNN.png" for that position.
 */
public class M2p1Adapter extends PagerAdapter{
	Activity activity;
	
	public M2p1Adapter(Activity act) {
		this.activity = act;
	}
	
	@Override
	public int getCount() {
	    // Positions 0..325 map through reId to the assets s1-001.png through s1-326.png.
	    return 326;
	    }

	//zero-padded three-digit page number, starting at 001
	public String reId(int position){
		String x = "";
		// Position 41 gives v = 42, which takes the middle branch and becomes "042". Position 325
		// gives "326", and from 1000 up no padding is added.
		int v = position +1;
		if(v<10){
			x="00"+v;
		} else if(v<100){
			x = "0"+v;
		} else {
			x=""+v;
		}
		return x;
	}
	
	@Override
	public Object instantiateItem(View collection, int position) {
		TouchImageView img = new TouchImageView(activity);
	    img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    // FIT_XY stretches the bitmap to fill the view whatever its aspect ratio; TouchImageView
	    // returns to this mode when a pinch shrinks the page back to fitted size.
	    img.setScaleType(ImageView.ScaleType.FIT_XY);

	    InputStream is = null;
	    Bitmap imagem;
	    AssetManager am  = activity.getAssets();
	    try 
		{
			String fileName = "s1-"+reId(position)+".png";
			is = am.open(fileName);
			imagem = BitmapFactory.decodeStream(is);
			img.setImageBitmap(imagem);
			is.close();
		}
		catch(IOException ex)
		{
			// If the asset cannot be read, the page is still added to the pager, just without an
			// image.
			ex.printStackTrace();
		}
		
		((ViewPager)collection).addView(img, 0);
	    return img;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
	   ((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    // Each page object is the view itself, because instantiateItem returns the view it added.
	    return view == object;
	    }
}
