/*
 * Robolectric tests that start the Clear activity against the ad stubs and check which placeholder
 * views and dialogs appear. The stubs answer through main-looper posts, so the tests idle the
 * looper before asserting. The static answer flags that tests flip are reset after each test, so
 * one test's failure mode does not carry into the next.
 */
package jp.seltabex.Clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.AMoAdView;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import net.nend.android.NendAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The banner's fallbacks, the splash ads and the rect ads.
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@After
	public void answerAds() {
		AMoAdView.answer = AMoAdView.Answer.AD;
		NendAdView.fail = false;
	}

	private static Clear start() {
		// Each call builds and fully sets up a new activity, and the tests then read RepActivity's
		// static ad frames, so they see the frames of the latest start.
		return Robolectric.buildActivity(Clear.class).setup().get();
	}

	private static View last(FrameLayout frame) {
		// The newest child is the last fallback added to the frame.
		return frame.getChildAt(frame.getChildCount() - 1);
	}

	@Test
	public void amoadErrorFallsBackToImobile() {
		AMoAdView.answer = AMoAdView.Answer.ERROR;
		start();
		// The i-mobile stub tags its inline view with the spot id, so this tag shows that i-mobile
		// filled the banner after AMoAd errored.
		assertEquals("YOUR_IMOBILE_SPOT_ID_BANNER", last(RepActivity.bannerAdLayout).getTag());
	}

	@Test
	public void emptyAmoadFallsBackToNendThenImobile() {
		AMoAdView.answer = AMoAdView.Answer.EMPTY;
		start();
		FrameLayout banner = RepActivity.bannerAdLayout;
		// An empty AMoAd answer leaves the AMoAd view as the first child but hidden, with a nend
		// view appended after it.
		assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
		assertTrue(last(banner) instanceof NendAdView);

		// With nend failing as well, a fresh start should end with the i-mobile view appended
		// last.
		NendAdView.fail = true;
		start();
		assertEquals("YOUR_IMOBILE_SPOT_ID_BANNER", last(RepActivity.bannerAdLayout).getTag());
	}

	@Test
	public void splashAdsShowFullScreen() {
		start();
		SplashAdActivity.showAdSplash(1);
		// Running the posted answers makes the i-mobile full-screen dialog show.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog imobile = ShadowDialog.getLatestDialog();
		assertTrue(imobile.isShowing());

		SplashAdActivity.showAdSplashEnding(1);
		shadowOf(Looper.getMainLooper()).idle();
		// The ending ad must open a second, different dialog.
		assertNotSame(imobile, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showIconAdSwitchesTheRectFrames() {
		start();
		FrameLayout top = RepActivity.rectAdLayout;
		FrameLayout bottom = RepActivity.rectAdLayoutLoading;
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		assertTrue(top.getChildAt(0) instanceof NendAdView);
		assertTrue(bottom.getChildAt(0) instanceof NendAdView);

		// Each row holds the argument, then the expected top and bottom visibility: 2 shows only
		// the top frame, 3 only the bottom one, and 1 and 9 hide both.
		int[][] shown = {{2, View.VISIBLE, View.GONE}, {1, View.GONE, View.GONE},
				{3, View.GONE, View.VISIBLE}, {9, View.GONE, View.GONE}};
		for (int[] s : shown) {
			Clear.showIconAd(s[0]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(s[1], top.getVisibility());
			assertEquals(s[2], bottom.getVisibility());
		}
	}
}
