/*
 * Runs the same reader checks against every section reader through Robolectric, once per row of
 * readers(). Each row gives the reader activity, its adapter class, the asset prefix, the screen
 * Back opens and the Back transition's two animations. openReader builds a fresh, resumed reader
 * before each test. The helpers click menu items, type into the go-to dialog, read the colour of
 * the shown page and unwrap chooser intents. Tests tie a shown page to its asset by comparing the
 * pixel at (1, 1). They check saved pages by destroying the reader and building a new one, which
 * reads the stored value.
 */
package com.LansaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the five readers, which are separate copies, run against each of them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReadersTest {

	@Parameters(name = "{0}")
	public static Collection<Object[]> readers() {
		// Each row follows the constructor's order: reader, adapter, asset prefix, Back target,
		// enter animation, exit animation.
		return Arrays.asList(new Object[][] {
				{ M1p1.class, M1p1Adapter.class, "mo", Main1.class, R.anim.activity_up, R.anim.activity_down },
				{ M2p1.class, M2p1Adapter.class, "s1", Main2.class, R.anim.activity_scale, R.anim.activity_right },
				{ M2p5.class, M2p5Adapter.class, "s5", Main2.class, R.anim.activity_scale, R.anim.activity_right },
				{ M2p6.class, M2p6Adapter.class, "s6", Main2.class, R.anim.activity_scale, R.anim.activity_right },
				{ M2p7.class, M2p7Adapter.class, "s7", Main2.class, R.anim.activity_scale, R.anim.activity_right } });
	}

	private final Class<? extends Activity> readerClass;
	private final Class<?> adapterClass;
	private final String section;
	private final Class<?> backTo;
	private final int enterAnim;
	private final int exitAnim;

	private ActivityController<? extends Activity> controller;
	private Activity reader;
	private ViewPager pager;

	public ReadersTest(Class<? extends Activity> readerClass, Class<?> adapterClass, String section,
			Class<?> backTo, int enterAnim, int exitAnim) {
		this.readerClass = readerClass;
		this.adapterClass = adapterClass;
		this.section = section;
		this.backTo = backTo;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	@Before
	public void openReader() {
		// setup runs create, start and resume, so the pager is laid out and its first pages
		// already exist.
		controller = Robolectric.buildActivity(readerClass).setup();
		reader = controller.get();
		pager = (ViewPager) reader.findViewById(R.id.myfivepanelpager);
	}

	private void menu(int itemId) {
		shadowOf(reader).clickMenuItem(itemId);
		// Idling the main looper runs queued work such as showing a dialog or moving the pager.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Dialog goTo(String typed) {
		menu(R.id.itemGo);
		// The latest dialog is the go-to dialog that the menu click just built.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(typed);
		dialog.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** The colour of the page that the pager shows now. */
	private int shownPixel() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// ViewPager places page n at left offset n times its width, so with width 480 and item
			// 1 the shown page is the child at left 480.
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth())
				return ((BitmapDrawable) ((TouchImageView) page).getDrawable()).getBitmap().getPixel(1, 1);
		}
		throw new AssertionError("no page at " + pager.getCurrentItem());
	}

	private int assetPixel(String name) throws Exception {
		try (InputStream in = reader.getAssets().open(name)) {
			// Reading the same pixel straight from the asset file gives the value a correctly
			// shown page must match.
			return BitmapFactory.decodeStream(in).getPixel(1, 1);
		}
	}

	private Intent chosen() {
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		// Every send in the readers is wrapped in a chooser, so the intent the reader built sits
		// in the chooser's EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void showsItsSectionFromTheFirstPageAndTurns() throws Exception {
		assertEquals(adapterClass, pager.getAdapter().getClass());
		assertEquals(326, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(assetPixel(section + "-001.png"), shownPixel());
		menu(R.id.itemNext);
		assertEquals(assetPixel(section + "-002.png"), shownPixel());
	}

	@Test
	public void previousAndNextStopAtBothEnds() {
		menu(R.id.itemPrev);
		assertEquals(0, pager.getCurrentItem());
		menu(R.id.itemNext);
		assertEquals(1, pager.getCurrentItem());
		menu(R.id.itemPrev);
		assertEquals(0, pager.getCurrentItem());
		// Typing 326 lands on position 325, the last page, from which Next must not move.
		goTo("326");
		menu(R.id.itemNext);
		assertEquals(325, pager.getCurrentItem());
	}

	@Test
	public void goToPageJumpsToATypedNumberAndClosesEitherWay() {
		Dialog dialog = goTo("12");
		assertEquals(11, pager.getCurrentItem());
		assertFalse(dialog.isShowing());
		// An empty entry and "abc" fail to parse and "0" is ignored, so the page stays at 11 and
		// the dialog still closes.
		for (String typed : new String[] { "", "abc", "0" }) {
			dialog = goTo(typed);
			assertEquals(typed, 11, pager.getCurrentItem());
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void writeToTheAuthorByTextOrImage() {
		menu(R.id.itemInfo1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int id : new int[] { R.id.email1, R.id.imageView3 }) {
			dialog.findViewById(id).performClick();
			Intent email = chosen();
			assertEquals(Intent.ACTION_SEND, email.getAction());
			assertEquals("author@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
			// The expected subject is the same escaped string the readers pass to sendEmail.
			assertEquals("\u0631\u0648\u0627\u064A\u0629 \u0635\u0631\u062E\u0629 \u0641\u064A \u0627\u0644\u0638\u0644\u0627\u0645",
					email.getStringExtra(Intent.EXTRA_SUBJECT));
		}
		dialog.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareAsTextOrSendThePackageByBluetooth() {
		menu(R.id.itemShare);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.imageButton1).performClick();
		Intent text = chosen();
		assertEquals("text/plain", text.getType());
		assertEquals(reader.getString(R.string.shareApp), text.getStringExtra(Intent.EXTRA_TEXT));

		dialog.findViewById(R.id.imageButton2).performClick();
		Intent file = chosen();
		assertEquals("com.android.bluetooth", file.getPackage());
		assertEquals(Uri.fromFile(new File(reader.getApplicationInfo().sourceDir)),
				file.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void homeOpensMain1AndKeepsThePage() {
		goTo("40");
		menu(R.id.itemHome);
		assertEquals(Main1.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reader.isFinishing());
		// pause runs onPause, which stores page 39 from the typed 40; destroy ends this reader
		// before assertReopensAt builds a new one.
		controller.pause().stop().destroy();
		assertReopensAt(39);
	}

	@Test
	public void backOpensItsScreenWithItsTransitionAndKeepsThePage() {
		goTo("7");
		reader.onBackPressed();
		assertEquals(backTo.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertEquals(enterAnim, shadowOf(reader).getPendingTransitionEnterAnimationResourceId());
		assertEquals(exitAnim, shadowOf(reader).getPendingTransitionExitAnimationResourceId());
		assertTrue(reader.isFinishing());
		controller.pause().stop().destroy();
		assertReopensAt(6);
	}

	private void assertReopensAt(int page) {
		openReader();
		assertEquals(page, pager.getCurrentItem());
	}

	@Test
	public void adapterNumbersPagesAndLeavesAnUnreadableAssetBlank() throws Exception {
		PagerAdapter adapter = pager.getAdapter();
		Method reId = adapterClass.getMethod("reId", int.class);
		assertEquals("001", reId.invoke(adapter, 0));
		assertEquals("042", reId.invoke(adapter, 41));
		assertEquals("326", reId.invoke(adapter, 325));
		// Position 999 names an asset numbered 1000, for which the IOException path runs, so the
		// page is still made but has no drawable.
		assertNull(((TouchImageView) adapter.instantiateItem((View) pager, 999)).getDrawable());
		// M1p1Adapter, M2p5Adapter and M2p6Adapter also decode any asset by name.
		for (Method decode : adapterClass.getMethods())
			if (decode.getName().equals("getBitmapFromAssets")) {
				assertEquals(assetPixel(section + "-002.png"),
						((Bitmap) decode.invoke(adapter, section + "-002.png")).getPixel(1, 1));
				// An unknown asset name is expected to give null, not an exception.
				assertNull(decode.invoke(adapter, "none.png"));
			}
	}
}
