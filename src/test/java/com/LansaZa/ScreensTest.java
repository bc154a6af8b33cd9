/*
 * Checks the two menu screens by clicking their buttons under Robolectric and reading which
 * activity each click started. The first test also checks that the manifest's launch intent
 * resolves to Main1 and starts Main1 from it. assertOpens compares the started component's class
 * name with the expected screen.
 */
package com.LansaZa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static void assertOpens(Activity screen, int buttonId, Class<?> opened) {
		screen.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the oldest unchecked started intent off the shadow's queue,
		// so each call here sees the click just made.
		assertEquals(opened.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLauncherIsMain1WhichOpensTheNovelAndTheSections() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.LansaZa");
		assertEquals(Main1.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(Main1.class, launch).setup().get();
		assertOpens(home, R.id.buttonM1p1, M1p1.class);
		assertOpens(home, R.id.buttonMain2, Main2.class);
	}

	@Test
	public void main2OpensEachSectionReader() {
		Activity sections = Robolectric.buildActivity(Main2.class).setup().get();
		assertOpens(sections, R.id.buttonM2p1, M2p1.class);
		assertOpens(sections, R.id.buttonM2p5, M2p5.class);
		assertOpens(sections, R.id.buttonM2p6, M2p6.class);
		assertOpens(sections, R.id.buttonM2p7, M2p7.class);
	}
}
