// Stand-in for the nend SDK's ad view (ad service, not rebuilt; no server, no network): a solid
// green 320x50 dp placeholder whose load is answered on the main looper through its listener;
// every ad is received unless a test sets fail.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class NendAdView extends View {
	/** Makes every load a network failure; only a test sets it. */
	public static boolean fail = false;

	private NendAdListener listener;

	/**
	 * spotId, apiKey and adjust are ignored here, while the real view requests its ad with the key
	 * and spot.
	 */
	public NendAdView(Context context, int spotId, String apiKey, boolean adjust) {
		super(context);
		setBackgroundColor(0xFF2E7D32);
		float density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
	}

	public void setListener(NendAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (fail) {
				listener.onFailedToReceiveAd(this);
			} else {
				listener.onReceiveAd(this);
			}
		});
	}

	// The placeholder never rotates, so there is nothing to stop.
	public void pause() {
	}
}
