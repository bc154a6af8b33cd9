/*
 * Supplies a ViewPager with 326 full-screen TouchImageView pages, each decoded from a PNG asset
 * named "s5-" plus a zero-padded three-digit number. instantiateItem builds each page through reId
 * and the activity's AssetManager, adds it to the pager and returns the view itself as the page
 * key. isViewFromObject matches that key by identity, and destroyItem removes the same view. The
 * held Activity serves as both the view context and the asset source.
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
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class M2p5Adapter extends PagerAdapter{
	Activity activity;
	
	public M2p5Adapter(Activity act) {
		this.activity = act;
	}
	
	@Override
	public int getCount() {
	    // Positions 0 to 325 map through reId to asset numbers 001 to 326.
	    return 326;
	    }

	//zero-padded three-digit page number, starting at 001
	public String reId(int position){
		String x = "";
		// Positions are 0-based and asset numbers 1-based: position 0 gives "001", 41 gives "042"
		// and 325 gives "326".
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
	
	/**
	 * Returns null when the asset cannot be opened, and decodeStream may also return null for data
	 * it cannot decode.
	 */
	public Bitmap getBitmapFromAssets(String fname){
	AssetManager am  = activity.getAssets();
	InputStream is = null;
	Bitmap imagem = null;
	try {
		is = am.open(fname);
		imagem = BitmapFactory.decodeStream(is);
		is.close();

	} catch (IOException e) {
		e.printStackTrace();
	}
		return imagem;
	}
	
	@SuppressLint("NewApi") @Override
	public Object instantiateItem(View collection, int position) {
		 
	
		TouchImageView img = new TouchImageView(activity);
	    img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    img.setScaleType(ImageView.ScaleType.FIT_XY);

	    InputStream is = null;
	    Bitmap imagem;
	    AssetManager am  = activity.getAssets();
	    try 
		{
			// Position 9 gives "s5-010.png". If opening fails, the page is still added and
			// returned, just without an image.
			String fileName = "s5-"+reId(position)+".png";
			is = am.open(fileName);
			imagem = BitmapFactory.decodeStream(is);
			img.setImageBitmap(imagem);
			is.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		
		((ViewPager)collection).addView(img, 0);

		
		
		
		img.setOnDragListener(new View.OnDragListener(){
	         public boolean onDrag(View v, DragEvent ev){
	        	 
	        	 
	             return false;
	         }
	     });
	    img.setOnTouchListener(new View.OnTouchListener() {
          float downY;
          @SuppressLint("NewApi")
		public boolean onTouch(View v, MotionEvent event) {
              float distance;
              switch (event.getAction()) {
        
              case MotionEvent.ACTION_DOWN:
                  // downY holds the Y of the last ACTION_DOWN, and MOVE events measure their
                  // distance from it.
                  downY = (int) event.getY();
                  break;
        
              case MotionEvent.ACTION_MOVE:
            
            	  // Computes the absolute vertical offset from the last press. For example, a
            	  // press at y=200 followed by a move to y=150 gives 50; the value is only logged.
            	  if(event.getY()-downY < 0){
            		  distance = (event.getY()-downY) * -1;
            	  } else {
            		  distance = event.getY()-downY;
            	  }
                  
            	  
            	  Log.e("ASD", distance + " .");
        
                  break;
        
              case MotionEvent.ACTION_UP:
        
     
        
                     
        
                  break;
        
              case MotionEvent.ACTION_CANCEL:
                  break;
              }
        
             
              // Always returns false, so this listener never reports a touch as consumed.
              return false;
          }
      });
		
		
		
		 
	    return img;

	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
	   ((ViewPager) collection).removeView((View) view);
	 
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	    // The identity check works because instantiateItem returns the page view itself as its
	    // key.
	    return view == object;
	    }

	@Override
	public Parcelable saveState() {
	    return null;
	    }

}
