/*
 * Robolectric tests of the Clear activity after setup: its view tree and volume stream, key
 * handling, the share intents built by RepActivity's static methods, and the locale and density
 * queries. The activity is built fresh for each test, because JUnit makes a new instance for each
 * test method.
 */
package jp.seltabex.Clear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The start, the keys, sharing and the device queries.
@RunWith(RobolectricTestRunner.class)
public class ClearTest {
	private final Clear clear = Robolectric.buildActivity(Clear.class).setup().get();

	@Test
	public void startShowsTheGameViewWithMusicVolume() {
		ViewGroup content = clear.findViewById(android.R.id.content);
		// The content's first child is the frame that Cocos2dxActivity sets as content, and the GL
		// view is that frame's first child.
		ViewGroup game = (ViewGroup) content.getChildAt(0);
		assertTrue(game.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(AudioManager.STREAM_MUSIC, clear.getVolumeControlStream());
		assertTrue(RepActivity.isPortrait);
	}

	@Test
	public void backIsHandledAndVolumeKeysPassOn() {
		// Back is consumed and returns true, while volume keys return false so that the default
		// handling still changes the volume.
		assertTrue(clear.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(clear.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void launchTwitterSendsText() {
		// The static share method starts its intent from the activity built above, whose shadow
		// records it.
		RepActivity.launchTwitter("hello");
		Intent sent = shadowOf(clear).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void launchTwitterWithImageCopiesAndSendsTheImage() throws Exception {
		File shot = File.createTempFile("shot", ".png");
		// Five known bytes let the copy be compared byte for byte.
		byte[] image = {1, 2, 3, 4, 5};
		Files.write(shot.toPath(), image);

		RepActivity.launchTwitterWithImage("best", shot.getPath());
		// The copy and the send happen in posted work, so the looper is drained first.
		shadowOf(clear.getMainLooper()).idle();

		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bestshot.jpeg");
		// The bytes arrive unchanged even though the copy is named .jpeg.
		assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
		Intent sent = shadowOf(clear).getNextStartedActivity();
		assertEquals("image/jpeg", sent.getType());
		assertEquals("best", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(saved), sent.getParcelableExtra(Intent.EXTRA_STREAM));

		shadowOf(clear).clearNextStartedActivities();
		// A source path that does not exist must start nothing.
		RepActivity.launchTwitterWithImage("best", shot.getPath() + ".missing");
		shadowOf(clear.getMainLooper()).idle();
		assertNull(shadowOf(clear).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void localeAndDpi() {
		Locale locale = Locale.getDefault();
		try {
			// Locale.JAPAN carries the country JP while Locale.JAPANESE has only the language, so
			// the check needs the country as well as the language.
			Locale.setDefault(Locale.JAPAN);
			assertTrue(RepActivity.isLocaleJPN());
			Locale.setDefault(Locale.JAPANESE);
			assertFalse(RepActivity.isLocaleJPN());
		} finally {
			// Restoring the default keeps later tests in the same JVM from running under the
			// changed locale.
			Locale.setDefault(locale);
		}
		// The xhdpi qualifier gives a density of 320 dpi.
		assertEquals(320, clear.getDpi());
	}
}
