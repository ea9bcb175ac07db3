// Stand-in for the i-mobile SDK (ad service, not rebuilt; no server, no network). An inline ad is
// a solid orange 320x50 dp placeholder added to its frame, a full-screen ad a Dialog filled with
// that colour, shown only for a spot that was registered and started. Answers go on the main
// looper to the spot's listener; every ad is received unless a test sets fail.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
	private static final int COLOR = 0xFFEF6C00;

	/** Makes every answer a network failure; only a test sets it. */
	public static boolean fail = false;

	private static final Set<String> registered = new HashSet<>();
	private static final Set<String> started = new HashSet<>();
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();

	/**
	 * Only the spot id is recorded here; the activity, publisher and media ids are ignored, while
	 * the real SDK registers the spot with them.
	 */
	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			started.add(spotId);
		}
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		listeners.put(spotId, listener);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup frame, boolean adjust) {
		answer(spotId, () -> {
			View ad = new View(activity);
			ad.setBackgroundColor(COLOR);
			ad.setTag(spotId);
			float density = activity.getResources().getDisplayMetrics().density;
			frame.addView(ad, new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
		});
	}

	public static void showAd(Activity activity, String spotId) {
		if (!started.contains(spotId)) {
			return;
		}
		answer(spotId, () -> {
			View ad = new View(activity);
			ad.setBackgroundColor(COLOR);
			Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.setContentView(ad);
			dialog.show();
		});
	}

	public static void activityDestory() {
		registered.clear();
		started.clear();
		listeners.clear();
	}

	private static void answer(String spotId, Runnable show) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ImobileSdkAdListener listener = listeners.get(spotId);
			if (fail) {
				if (listener != null) {
					listener.onFailed(FailNotificationReason.NETWORK);
				}
				return;
			}
			show.run();
			if (listener != null) {
				listener.onAdReadyCompleted();
				listener.onAdShowCompleted();
			}
		});
	}
}
