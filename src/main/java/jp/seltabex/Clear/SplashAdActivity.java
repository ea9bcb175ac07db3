/*
 * Registers and starts an iMobile full-screen spot and preloads a nend interstitial at creation,
 * then offers static calls that show one of them on the UI thread. showAdSplash and
 * showAdSplashEnding draw a random index below type and show their ad only on index 0. onDestroy
 * notifies the iMobile SDK, and key handling swallows everything except volume keys.
 */
package jp.seltabex.Clear;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import net.nend.android.NendAdInterstitial;

public class SplashAdActivity extends BannerAdActivity {
	private static final String TAG = "SplashAdActivity";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// iMobile splash ad
		ImobileSdkAd.registerSpotFullScreen(me, "YOUR_IMOBILE_PUBLISHER_ID", "YOUR_IMOBILE_MEDIA_ID", "YOUR_IMOBILE_SPOT_ID");
		ImobileSdkAd.start("YOUR_IMOBILE_SPOT_ID");
		// Nend start ad
		NendAdInterstitial.loadAd(getApplicationContext(), "YOUR_NEND_API_KEY", 0);
	}

    @Override
	protected void onResume() {
		super.onResume();
	}
    @Override
	protected void onPause() {
		super.onPause();
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
		ImobileSdkAd.activityDestory();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // super runs for every key, but its result is kept only for volume keys so they still
	    // change volume; all other keys, Back included, report handled.
	    boolean superRet = super.onKeyDown(keyCode, event);

	    boolean ret = true;
	    
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				ret = superRet;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 終了広告表示
			showExitAd();
		}
		
		return ret;
	}

	public static void showAdSplash(int type) {
		int rand = 0;
		if (type > 1) {
			// For type 3, Math.random()*3 truncates to 0, 1 or 2, so the ad shows about one call
			// in three; a type of 1 or less leaves rand at 0 and always shows it.
			rand = (int) (Math.random() * type);
		}
		Log.d(TAG, "showAdSplash:" + type + ", " + rand);
		
		switch(rand) {
		case 0:
			showIMobileAd();
			break;
		}
	}
	
	// これは何もしない
	public static void showExitAd() {
		Log.d(TAG, "showExitAd");
	}

	public static void showAdSplashEnding(int type) {
		Log.d(TAG, "showAdSplashEnding");
		int rand = 0;
		if (type > 1) {
			rand = (int) (Math.random() * type);
		}
		Log.d(TAG, "showAdSplashEnding:" + type + ", " + rand);
		switch(rand) {
		case 0:
			showNendAd();
			break;
		}
	}
	
	public static void showIMobileAd() {
		Log.d(TAG, "showIMobileAd");
    	me.runOnUiThread(new Runnable() {
        	@Override
        	public void run() {
        		// SDK failures are logged rather than thrown on the UI thread.
        		try {
        			ImobileSdkAd.showAd(me, "YOUR_IMOBILE_SPOT_ID");
        		} catch (Exception e) {
        			Log.v(TAG, e.getMessage());
        		}
        	}
    	});
	}

	public static void showNendAd() {
		Log.d(TAG, "showNendAd");
    	me.runOnUiThread(new Runnable() {
        	@Override
        	public void run() {
        		try {
        			NendAdInterstitial.showAd(me);
        		} catch (Exception e) {
        			Log.v(TAG, e.getMessage());
        		}
        	}
    	});
	}
}
