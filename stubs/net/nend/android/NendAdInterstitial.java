// Stand-in for the nend SDK's interstitial (ad service, not rebuilt; no server, no network):
// after loadAd, showAd shows a Dialog filled with nend's placeholder green.
package net.nend.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class NendAdInterstitial {
	private static boolean loaded = false;

	public static void loadAd(Context context, String apiKey, int spotId) {
		// The arguments are ignored and loading only sets a flag, while the real SDK fetches an
		// ad.
		loaded = true;
	}

	public static void showAd(Activity activity) {
		if (!loaded) {
			return;
		}
		View ad = new View(activity);
		ad.setBackgroundColor(0xFF2E7D32);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.show();
	}
}
