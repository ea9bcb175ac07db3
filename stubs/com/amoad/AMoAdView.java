// Stand-in for the AMoAd SDK's banner view (ad service, not rebuilt; no server, no network):
// a solid blue 320x50 dp placeholder. Setting the sid loads the ad, answered on the main looper
// through the AdCallback; every ad is received unless a test sets answer.
package com.amoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AMoAdView extends View {
	public enum RotateTransition { ALPHA }

	public enum ClickTransition { JUMP }

	public enum Answer { AD, EMPTY, ERROR }

	/** What the next loads answer; only a test changes it. */
	public static Answer answer = Answer.AD;

	private AdCallback callback;

	public AMoAdView(Context context) {
		super(context);
		setBackgroundColor(0xFF1565C0);
		float density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
	}

	public void setSid(String sid) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback == null) {
				return;
			}
			if (answer == Answer.ERROR) {
				callback.didFailToReceiveAdWithError();
			} else if (answer == Answer.EMPTY) {
				callback.didReceiveEmptyAd();
			} else {
				callback.didReceiveAd();
			}
		});
	}

	// No rotation or click animation is drawn by the placeholder.
	public void setRotateTransition(RotateTransition transition) {
	}

	public void setClickTransition(ClickTransition transition) {
	}

	public void setCallback(AdCallback callback) {
		this.callback = callback;
	}
}
