/*
 * Creates two hidden rectangle ad frames over the game view and fills each with its own nend ad:
 * one near the top, and one near the bottom for rotation while loading. The frames start as GONE
 * and are shown or hidden elsewhere through the static rectAdLayout and rectAdLayoutLoading
 * fields. Only the top nend view uses this activity as its listener. A nend failure whose view
 * sits in the banner frame is passed to the superclass handler instead of being handled here.
 */
package jp.seltabex.Clear;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class RectAdActivity extends SplashAdActivity implements NendAdListener {
	// ログ出力用のタグ
	private static final String TAG = "RectAdActivity";
	
	// FrameLayout.LayoutParams の定数
	private static final int WC = FrameLayout.LayoutParams.WRAP_CONTENT;
	private static final int MP = FrameLayout.LayoutParams.MATCH_PARENT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The frames must be built before initRectAdNend, which adds the nend views to them.
		// super.onCreate runs first so that the inherited me, used to attach the frames, is
		// available.
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");

	    // FrameLayout のサブクラス生成
	    initFrameLayouts();
	    
	    // Rect広告のSDK初期化処理
	    initRectAdNend();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The i-mobile SDK state is released before the superclass teardown.
		ImobileSdkAd.activityDestory();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    private void initFrameLayouts() {
    	DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        // 矩形広告の配置 (top center)
        FrameLayout.LayoutParams paramsRectAd = new FrameLayout.LayoutParams(WC, WC);
        paramsRectAd.gravity = Gravity.CENTER_HORIZONTAL;
        // The top margin is 100dp converted to pixels, e.g. density 2.0 gives 200px below the top
        // edge.
        paramsRectAd.setMargins(0, (int)(100 * dm.density), 0, 0);
        rectAdLayout = new FrameLayout(me);
        me.addContentView(rectAdLayout, paramsRectAd);
        // Both frames start hidden; Clear.showIconAd later toggles their visibility.
        rectAdLayout.setVisibility(View.GONE);
        
        // ローテ用の広告の配置 (bottom center)
        FrameLayout.LayoutParams paramsLoadingAd = new FrameLayout.LayoutParams(WC, WC);
        paramsLoadingAd.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // The bottom margin is 75dp, e.g. 112px at density 1.5, because the cast truncates 112.5.
        paramsLoadingAd.setMargins(0, 0, 0, (int)(75 * dm.density));
        rectAdLayoutLoading = new FrameLayout(me);
        me.addContentView(rectAdLayoutLoading, paramsLoadingAd);
        rectAdLayoutLoading.setVisibility(View.GONE);

    }
    
    /// 矩形広告の設定
    private void initRectAdImobile() {
    	// ローテ用の広告の設定
        String[] rectRotAdSpotIDs = {IMOBILE_SPOT_ID_RECTANGLE, IMOBILE_SPOT_ID_RECT_LOADING};   
    	for (String spotId : rectRotAdSpotIDs) {
        	ImobileSdkAd.registerSpotInline(me, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, spotId);
        	ImobileSdkAd.start(spotId);
    	}
    	
    	ImobileSdkAd.setImobileSdkAdListener(IMOBILE_SPOT_ID_RECTANGLE, new ImobileSdkAdListener() {
            @Override
            public void onAdReadyCompleted() {
            	Log.d(TAG, "IMobile onAdReadyCompleted.");

            }

            @Override
            public void onFailed(FailNotificationReason reason) {
            	Log.d(TAG, "IMobile onFailed: " + reason);
            }
    	});   
    	ImobileSdkAd.showAd(this, IMOBILE_SPOT_ID_RECTANGLE, rectAdLayout, true);   

    	// ローテ用の広告の実行
    	ImobileSdkAd.showAd(this, IMOBILE_SPOT_ID_RECT_LOADING, rectAdLayoutLoading, true);   
    }

    /// 矩形広告の設定
    private void initRectAdNend() {
    	// 広告枠の生成。
		NendAdView normalAdView = new NendAdView(getApplicationContext(), NEND_RECT_SPOT_ID, NEND_RECT_API_KEY, true);
		
		// setListener を使用してコールバックを受け取るリスナーを登録してください。
		// this が NendAdListener を実装している前提です。
		normalAdView.setListener(this);
	
		// 広告の取得開始。
		normalAdView.loadAd();
		
		rectAdLayout.addView(normalAdView);
		
		// 広告枠の生成。
		NendAdView loadingAdView = new NendAdView(getApplicationContext(), NEND_RECT_LOADING_SPOT_ID, NEND_RECT_LOADING_API_KEY, true);
	
		// 広告の取得開始。
		loadingAdView.loadAd();
		
		// No listener is set on this loading view, so its load results never reach the overrides
		// below.
		rectAdLayoutLoading.addView(loadingAdView);
    }
    
	// nend
	@Override
	public void onFailedToReceiveAd(NendAdView nendAdView) {
		// The banner's nend view shares this listener; its failure takes the banner's fallback.
		if (nendAdView.getParent() == bannerAdLayout) {
			super.onFailedToReceiveAd(nendAdView);
			return;
		}
		// A failure of the top rectangle view is only logged; nothing replaces the view.
		Log.d(TAG, "Nend onFailedToReceiveAd");
	}

	@Override
	public void onReceiveAd(NendAdView nendAdView) {
		Log.d(TAG, "Nend onReceiveAd");
	}

	@Override
	public void onClick(NendAdView nendAdView) {
		Log.d(TAG, "Nend onClick");
	}

	@Override
	public void onDismissScreen(NendAdView nendAdView) {
		Log.d(TAG, "Nend onDismissScreen");
	}	
}
