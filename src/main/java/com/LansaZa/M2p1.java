/*
 * Runs the second reader: a ViewPager fed by M2p1Adapter, plus an action-bar menu for home,
 * stepping, page jump, author contact and app sharing. onCreate opens the page stored under the
 * "lastPage" preference and onPause writes the current page back; M1p1 uses the same key, so the
 * two readers share one stored value. Home starts Main1, while Back starts Main2 with its own
 * transition, and both finish this activity.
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
public class M2p1 extends Activity {
	/**
	 * Set in onCreate and read by the menu handlers and onPause.
	 */
	ViewPager myPager;
	/**
	 * Created once from prefs in onCreate; onPause reuses it for every save.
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
	 * Returns true for each item handled here, so the framework does no further processing for it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.itemHome:
			this.startActivity(new Intent(this, Main1.class));
			finish();
			return true;
		// Steps back one page; at index 0 the pager clamps and nothing changes.
		case R.id.itemPrev:
			myPager.setCurrentItem(myPager.getCurrentItem() - 1);
			return true;
		// Steps forward one page; past the last page the pager clamps to the end.
		case R.id.itemNext:
			myPager.setCurrentItem(myPager.getCurrentItem() + 1);
			return true;
		// The jump dialog is inflated anew on every selection, and its input is a page number
		// counted from 1.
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
						// "1" gives page 1 and index 0; blank or non-digit input throws and is
						// turned into 0.
						page = Integer.parseInt(val);
					} catch (NumberFormatException e) {
						page = 0;
					}

					// Only a non-zero parsed number moves the pager, with one subtracted to get
					// the zero-based index.
					if (page != 0)
						myPager.setCurrentItem(page - 1);

					// The dialog closes whether or not the pager moved.
					alertDialog1.dismiss();
				}

			});
			return true;
		}
		// Author contact dialog: text and image taps run one email action, and the button cancels
		// the dialog.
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
				public void onClick(View v) {
					String[] to = { "author@mail.example" };
					String[] cc = { "" };
					sendEmail(
							to,
							cc,
							"\u0631\u0648\u0627\u064A\u0629 \u0635\u0631\u062E\u0629 \u0641\u064A \u0627\u0644\u0638\u0644\u0627\u0645",
							"");
				}

				// Builds an ACTION_SEND email with the given recipients, copies, subject and body,
				// and shows it through a chooser titled "Email".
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
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});

			// Repeats the address-text action for the image; each anonymous class needs its own
			// private sendEmail.
			img1.setOnClickListener(new OnClickListener() {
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
		// Share dialog: the first button shares a text message, and the second sends the APK over
		// Bluetooth.
		case R.id.itemShare: {
			final Dialog dialogShare = new Dialog(this);
			dialogShare.setTitle("\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u062A\u0637\u0628\u064A\u0642");
			dialogShare.setContentView(R.layout.dialogshare);
			dialogShare.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

			dialogShare.show();
			ImageButton shareTextButton = (ImageButton) dialogShare
					.findViewById(R.id.imageButton1);
			shareTextButton.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					// The shared message is the shareApp string resource, sent as plain text.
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
				public void onClick(View arg0) {
					ApplicationInfo app = getApplicationContext()
							.getApplicationInfo();
					// Path of the installed APK, read from this app's own ApplicationInfo.
					String filePath = app.sourceDir;

					Intent intent = new Intent(Intent.ACTION_SEND);

					intent.setType("application/vnd.android.package-archive");

					// Send the installed APK file over Bluetooth
					File originalApk = new File(filePath);

					// Limits the send to the Bluetooth package, so no other app is offered.
					intent.setPackage("com.android.bluetooth");
					intent.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(originalApk));

					startActivity(Intent.createChooser(intent, "Share app"));
				}
			});

			return true;
		}
		// Unknown ids return false and are left to the default handling.
		default:
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		getWindow().requestFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actionbar));
		getActionBar().setIcon(R.drawable.ic_launcher);
		getActionBar().setTitle(
				"\u0631\u0648\u0627\u064A\u0629 \u0635\u0631\u062E\u0629 \u0641\u064A \u0627\u0644\u0638\u0644\u0627\u0645");

		setContentView(R.layout.m2p1);
		// Getting the pager view

		M2p1Adapter adapter = new M2p1Adapter(this);

		myPager = (ViewPager) findViewById(R.id.myfivepanelpager);
		myPager.setAdapter(adapter);

		// Opens at the stored index, or at the first page when nothing has been stored.
		myPager.setCurrentItem(prefs.getInt("lastPage", 0));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the current page, where onCreate opens the next reader.
		editor.putInt("lastPage", myPager.getCurrentItem());
		// commit is synchronous, so the saved page is written before this activity is paused.
		editor.commit();
	}

	/**
	 * Back is routed through backButtonHandler rather than finishing straight away.
	 */
	@Override
	public void onBackPressed() {
		backButtonHandler();
	}

	public void backButtonHandler() {
		// Unlike Home, which opens Main1, Back leads to Main2.
		this.startActivity(new Intent(this, Main2.class));
		// Placed straight after startActivity so that this pair of animations applies to the
		// switch.
		overridePendingTransition(R.anim.activity_scale, R.anim.activity_right);
		// Finishing removes this reader, so it does not stay on the stack behind Main2.
		finish();
	}

}
