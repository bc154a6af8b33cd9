/*
 * Shows a swipeable book reader whose pages come from M1p1Adapter inside a ViewPager, with an
 * action-bar menu for home, previous, next, jump-to-page, author contact and sharing. onCreate
 * builds the pager and opens the page saved under the "lastPage" preference, and onPause writes
 * the current page back under that same key, which M2p1 also reads and writes. Each menu handler
 * builds its dialog on demand and passes work to other apps through chooser intents. Back and Home
 * both start Main1 and finish this activity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

@SuppressLint("NewApi")
public class M1p1 extends Activity {
	/**
	 * Assigned in onCreate; every menu handler and onPause read it, so they rely on onCreate
	 * having run first.
	 */
	ViewPager myPager;
	/**
	 * One editor is made in onCreate and reused by every onPause save.
	 */
	SharedPreferences.Editor editor;

	private SharedPreferences prefs;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Each handled item returns true so processing stops here; ids not listed fall through to the
	 * default branch.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.itemHome:
			this.startActivity(new Intent(this, Main1.class));
			finish();
			return true;
		// At index 0 or the last page the pager clamps the out-of-range index, so Prev and Next do
		// nothing at the ends.
		case R.id.itemPrev:
			myPager.setCurrentItem(myPager.getCurrentItem() - 1);
			return true;
		case R.id.itemNext:
			myPager.setCurrentItem(myPager.getCurrentItem() + 1);
			return true;
		// A fresh jump dialog is built on every selection; the user types a page number counted
		// from 1.
		case R.id.itemGo: {
			final Dialog alertDialog1 = new Dialog(this);
			alertDialog1.setTitle("\u0627\u0644\u0630\u0647\u0627\u0628 \u0627\u0644\u0649 \u0635\u0641\u062d\u0629");
			alertDialog1.setContentView(R.layout.dialog_go);
			alertDialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			alertDialog1.show();

			final EditText input = (EditText) alertDialog1
					.findViewById(R.id.editText1);
			Button goTo = (Button) alertDialog1.findViewById(R.id.button1);
			goTo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String val = input.getText().toString();
					int page;
					try {
						// Typing "12" gives page 12 and selects index 11; empty or non-numeric
						// text throws and becomes 0.
						page = Integer.parseInt(val);
					} catch (NumberFormatException e) {
						page = 0;
					}
					// 0 marks input that was missing or invalid, so the pager stays put; numbers
					// past the last page are clamped by the pager.
					if (page != 0)
						myPager.setCurrentItem(page - 1);

					// The dialog closes in every case, so a bad entry simply dismisses it.
					alertDialog1.dismiss();
				}

			});
			return true;
		}
		// Contact dialog: tapping the address text and tapping the image both open the same email
		// chooser, and the button cancels the dialog.
		case R.id.itemInfo1: {
			final Dialog alertDialog = new Dialog(this);
			alertDialog.setTitle("\u0645\u0631\u0627\u0633\u0644\u0629 \u0627\u0644\u0645\u0624\u0644\u0641");
			alertDialog.setContentView(R.layout.dialog1);
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			alertDialog.show();
			final TextView t1 = (TextView) alertDialog
					.findViewById(R.id.email1);
			final Button b1 = (Button) alertDialog
					.findViewById(R.id.button1);
			final ImageView img1 = (ImageView) alertDialog
					.findViewById(R.id.imageView3);

			t1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] to = { "author@mail.example" };
					String[] cc = { "" };
					sendEmail(
							to,
							cc,
							"\u0631\u0648\u0627\u064A\u0629 \u0635\u0631\u062E\u0629 \u0641\u064A \u0627\u0644\u0638\u0644\u0627\u0645",
							"");
				}

				// Puts the recipient list, copy list, subject and body into a send intent typed as
				// an email message, then wraps it in a chooser so the user picks the mail app.
				private void sendEmail(String[] emailAddresses,
						String[] carbonCopies, String subject, String message) {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
					emailIntent.putExtra(Intent.EXTRA_CC, carbonCopies);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, message);
					emailIntent.setType("message/rfc822");

					startActivity(Intent.createChooser(emailIntent, "Email"));
				}
			});

			b1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});

			// Does the same as the address text; this anonymous listener carries its own copy of
			// sendEmail because the other one is private to its class.
			img1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] to = { "author@mail.example" };
					String[] cc = { "" };
					sendEmail(
							to,
							cc,
							"\u0631\u0648\u0627\u064A\u0629 \u0635\u0631\u062E\u0629 \u0641\u064A \u0627\u0644\u0638\u0644\u0627\u0645",
							"");
				}

				private void sendEmail(String[] emailAddresses,
						String[] carbonCopies, String subject, String message) {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setData(Uri.parse("mailto:"));
					emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
					emailIntent.putExtra(Intent.EXTRA_CC, carbonCopies);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, message);
					emailIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(emailIntent, "Email"));
				}
			});
			return true;
		}
		// Share dialog with two routes: plain text from the shareApp string resource, or the
		// installed package file over Bluetooth.
		case R.id.itemShare: {
			final Dialog dialogShare = new Dialog(this);
			dialogShare.setTitle("\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u062A\u0637\u0628\u064A\u0642");
			dialogShare.setContentView(R.layout.dialogshare);
			dialogShare.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialogShare.show();

			ImageButton shareTextButton = (ImageButton) dialogShare
					.findViewById(R.id.imageButton1);
			shareTextButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					String shareText = getResources().getString(
							R.string.shareApp);
					intent.putExtra(Intent.EXTRA_TEXT, shareText);
					startActivity(Intent
							.createChooser(
									intent,
									"\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u062A\u0637\u0628\u064A\u0642"));
				}

			});

			ImageButton bluetoothButton = (ImageButton) dialogShare
					.findViewById(R.id.imageButton2);
			bluetoothButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// sourceDir is the path of the installed APK, which is attached as the stream
					// to send.
					ApplicationInfo app = getApplicationContext()
							.getApplicationInfo();
					String filePath = app.sourceDir;
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("application/vnd.android.package-archive");
					// Setting the package to the Bluetooth app makes it the only target the
					// chooser can offer.
					intent.setPackage("com.android.bluetooth");
					intent.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(filePath)));
					startActivity(Intent.createChooser(intent, "Share app"));
				}
			});

			return true;
		}
		// false leaves unhandled items to the framework's normal menu processing.
		default:
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		getWindow().requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actionbar));
		getActionBar().setIcon(R.drawable.ic_launcher);
		getActionBar().setTitle(
				"\u0631\u0648\u0627\u064A\u0629 \u0635\u0631\u062E\u0629 \u0641\u064A \u0627\u0644\u0638\u0644\u0627\u0645");

		setContentView(R.layout.m1p1);
		// Getting the pager view

		M1p1Adapter adapter = new M1p1Adapter(this);

		myPager = (ViewPager) findViewById(R.id.myfivepanelpager);
		myPager.setAdapter(adapter);

		// Restores the stored index; when nothing has been saved yet the default 0 opens the first
		// page.
		myPager.setCurrentItem(prefs.getInt("lastPage", 0));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the current page, where onCreate opens the next reader.
		editor.putInt("lastPage", myPager.getCurrentItem());
		// commit writes synchronously, so the page is on disk by the time onPause returns.
		editor.commit();
	}

	/**
	 * Back is routed through backButtonHandler instead of the default finish, so it always leads
	 * to Main1.
	 */
	@Override
	public void onBackPressed() {
		backButtonHandler();
	}

	public void backButtonHandler() {
		this.startActivity(new Intent(this, Main1.class));
		// overridePendingTransition applies only when called right after startActivity or finish,
		// which is why it sits between them.
		overridePendingTransition(R.anim.activity_up, R.anim.activity_down);
		// Finishing keeps this reader from staying on the stack under Main1.
		finish();
	}

}
