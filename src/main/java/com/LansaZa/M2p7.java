/*
 * Drives one reader screen: a ViewPager backed by M2p7Adapter, positioned at the "lastPage" index
 * from the default shared preferences and saving its current index there whenever the activity
 * pauses. Menu items step pages back and forth and open a dialog for jumping to a typed page
 * number. Others open a contact dialog leading to an email chooser, and a sharing dialog that
 * sends a text or the app's APK through Bluetooth. Home goes to Main1 and Back to Main2, finishing
 * this activity either way. M2p6 uses the same "lastPage" key.
 */
package com.LansaZa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

@SuppressLint("NewApi")
public class M2p7 extends Activity{
	ViewPager myPager;
	private SharedPreferences prefs; 
	/**
	 * Created once in onCreate; every onPause reuses it to commit the page index.
	 */
	SharedPreferences.Editor editor;
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
			getMenuInflater().inflate(R.menu.main,   menu);
			return true;
		}
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {

	 switch (item.getItemId()) 
	 {
	 	case R.id.itemHome:
	 		startActivity(new Intent(this,Main1.class));
	 		finish();
	 		break;
	 		
	 	case R.id.itemPrev:
	 		// ViewPager keeps the target inside 0..getCount()-1, so stepping before the first page
	 		// or past the last one changes nothing.
	 		myPager.setCurrentItem(myPager.getCurrentItem() -1);
	 		break;
	 		
	 	case R.id.itemNext:
	 		myPager.setCurrentItem(myPager.getCurrentItem() + 1);
	 		break;
	 		
	 	case R.id.itemGo:
	 		final Dialog alertDialog1 = new Dialog(this);
	 		alertDialog1.setTitle("الذهاب الى صفحة");
	 		alertDialog1.setContentView(R.layout.dialog_go);
	 		alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	 		alertDialog1.show();
	 		final EditText input = (EditText) alertDialog1.findViewById(R.id.editText1);
	 		Button goTo = (Button) alertDialog1.findViewById(R.id.button1);
	 		goTo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String val = input.getText().toString();
					try {
						int page = Integer.parseInt(val);
						// Input is a 1-based page number, so typing 3 selects position 2. Zero is
						// ignored, and out-of-range numbers such as -7 or 9999 are clamped by
						// ViewPager to the first or last page.
						if(page!=0){
							myPager.setCurrentItem(page-1);	
						}
					} catch (NumberFormatException e) {
						// input is not a page number; leave the current page
					}
					// Reached on every click, so the dialog closes even when the input was not a
					// number.
					alertDialog1.dismiss();					
				}
			});
	 		break;
	 		
	 	case R.id.itemInfo1:
	 		final Dialog alertDialog = new Dialog(this);
	 		alertDialog.setTitle("مراسلة المؤلف");
	 		alertDialog.setContentView(R.layout.dialog1);
	 		alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	 		alertDialog.show();
	 		final TextView t1 = (TextView) alertDialog.findViewById(R.id.email1);
	 		final Button b1 = (Button) alertDialog.findViewById(R.id.button1);
	 		final ImageView img1 = (ImageView) alertDialog.findViewById(R.id.imageView3);
	 		t1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String[] to={"author@mail.example"};
					String[] cc={""};
					// Both the email text and the image open one email chooser, each through its
					// own identical sendEmail.
					sendEmail(to, cc, "رواية صرخة في الظلام","");
				}
				
				private void sendEmail(String[] to, String[] cc, String subject, String emailtext) {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
					emailIntent.putExtra(Intent.EXTRA_CC, cc);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, emailtext);
					// Intent.setType clears the data from setData, so the intent carries no
					// mailto: URI and is resolved by the message/rfc822 type only.
					emailIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(emailIntent, "Email"));

				}
			});
	 		//Button Event
	 		b1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					// cancel dismisses the dialog and would trigger a cancel listener, though none
					// is set here.
					alertDialog.cancel();

				}
			});
	 		img1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String[] to={"author@mail.example"};
					String[] cc={""};
					sendEmail(to, cc, "رواية صرخة في الظلام","");
				}
				
				private void sendEmail(String[] to, String[] cc, String subject, String emailtext) {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
					emailIntent.putExtra(Intent.EXTRA_CC, cc);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, emailtext);
					emailIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(emailIntent, "Email"));
		            
				}
			});
	 		
	 		break;
	 		
	 	case R.id.itemShare:
	 		final Dialog dialogShare = new Dialog(this);
	 		dialogShare.setTitle("مشاركة التطبيق");
	 		dialogShare.setContentView(R.layout.dialogshare);
	 		dialogShare.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	 		dialogShare.show();
	 		final ImageButton shareTextButton = (ImageButton) dialogShare.findViewById(R.id.imageButton1);
	 		final ImageButton bluetoothButton = (ImageButton) dialogShare.findViewById(R.id.imageButton2);
	 		shareTextButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent1 = new Intent(Intent.ACTION_SEND);
					intent1.setType("text/plain");
					String shareText = getResources().getString(R.string.shareApp);
					intent1.putExtra(Intent.EXTRA_TEXT, shareText);
					startActivity(Intent.createChooser(intent1, "مشاركة التطبيق"));
				}
			});
	 		bluetoothButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					ApplicationInfo app = getApplicationContext().getApplicationInfo();
					// sourceDir points at the installed APK file. setPackage restricts the send to
					// the Bluetooth app, so only its targets can be chosen.
					String filePath = app.sourceDir;
					Intent intent2 = new Intent(Intent.ACTION_SEND);
					intent2.setType("application/vnd.android.package-archive");
					intent2.setPackage("com.android.bluetooth");
					intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
					startActivity(Intent.createChooser(intent2, "Share app"));

				}
			});
	 		break;
	 		
	 	default:
	 		// Returning false hands unknown items to the framework; the handled cases all reach
	 		// return true.
	 		return false;

	 }
	 return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
		// Must run before setContentView; requesting a window feature after the content is set
		// makes the framework throw.
		getWindow().requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar));
		getActionBar().setIcon(R.drawable.ic_launcher);
		getActionBar().setTitle("رواية صرخة في الظلام");
		setContentView(R.layout.m2p7);
		M2p7Adapter adapter = new M2p7Adapter(this);
		myPager = (ViewPager)findViewById(R.id.myfivepanelpager);
		myPager.setAdapter(adapter);
		// Uses 0 when no index is stored. An index beyond this adapter's range is clamped by
		// ViewPager to the last page.
		myPager.setCurrentItem(prefs.getInt("lastPage", 0));
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Stores the current page, where onCreate opens the next reader.
		editor.putInt("lastPage", myPager.getCurrentItem());
		// commit is synchronous, so the index is saved before the paused process can be killed.
		editor.commit();
	}

	@Override
	public void onBackPressed(){
		// Overrides the default back behavior, always routing through backButtonHandler to Main2.
		backButtonHandler();
	}
		
	public void backButtonHandler(){
		startActivity(new Intent(this,Main2.class));
		// This call affects the startActivity directly above it, so the two calls need to stay
		// adjacent.
		overridePendingTransition(R.anim.activity_scale, R.anim.activity_right);
		finish();
	}
}
