/*
 * Builds the Android activity under Robolectric and checks three things: its window, the view
 * holding the game, and the share chooser that execute starts. Native library loading and the GL
 * ES 2.0 check are bypassed, so the activity can be created on the JVM.
 */
package com.prilelio.bubblebomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The Android start: window, game view and share chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherTest.ShadowAndroidGraphics.class)
public class LauncherTest {
	/** Answers the GL ES 2.0 check, which asks the device's EGL. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	private AndroidLauncher launcher;

	@Before
	public void start() {
		// Must be set before the activity is built.
		GdxNativesLoader.disableNativesLoading = true;
		// setup() takes the activity through create, start and resume.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	@Test
	public void windowIsFullScreenWithoutTitleAndHostsGameView() {
		Window window = launcher.getWindow();
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		// The content view's first child is the launcher's layout, and the libGDX view must be its
		// first child.
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
	}

	@Test
	public void executeOpensShareChooserWithShareText() {
		launcher.execute();
		// Robolectric records started activities instead of running them, so the chooser can be
		// read back.
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Bubble Bomb"));
	}
}
