/*
 * Adds a bottom-centred banner frame to the screen and fills it through a chain of ad networks. An
 * AMoAd view is tried first. An empty AMoAd response hides that view and loads a nend banner
 * instead. An AMoAd error, or a later nend failure, hands the same frame to i-mobile. All three
 * networks draw into the shared static bannerAdLayout, so a fallback view is added beside the
 * earlier one in one FrameLayout rather than replacing it. The activity itself is the nend
 * listener, which is why the nend callbacks appear as overrides here.
 */
package jp.seltabex.Clear;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.AMoAdView;
import com.amoad.AdCallback;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

// バナー広告Activityクラス
public class BannerAdActivity extends RankingActivity implements NendAdListener {
	
	// ログ出力用のタグ
	private static final String TAG = "BannerAdActivity";
	// AMoAd
	private AMoAdView amoadView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass setup runs first so that the inherited me and the activity's content view
		// exist before the banner frame is attached to them.
		super.onCreate(savedInstanceState);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// Stored in the static field so that the i-mobile and nend fallbacks, which run later from
		// callbacks, can add their views to this same frame.
		bannerAdLayout = new FrameLayout(me);
		me.addContentView(bannerAdLayout, params);

		// AMoAdView
		this.amoadView = new AMoAdView(this);
		amoadView.setSid(AMOAD_SID);
		this.amoadView.setRotateTransition(AMoAdView.RotateTransition.ALPHA);
		this.amoadView.setClickTransition(AMoAdView.ClickTransition.JUMP);

		bannerAdLayout.addView(this.amoadView);
		this.amoadView.setCallback(new AdCallback() {
			@Override
			public void didReceiveAd() {
				Log.d(TAG, "AMoAd didReceiveAd");
			}

			@Override
			public void didFailToReceiveAdWithError() {
				Log.d(TAG, "AMoAd didFailToReceiveAdWithError");
				// Hiding the view leaves it in the frame but takes it out of layout, so the
				// i-mobile ad shown next gets the space.
				BannerAdActivity.this.amoadView.setVisibility(View.GONE);
				showIMobileBanner();
			}
			
			@Override
			public void didReceiveEmptyAd() {
				Log.d(TAG, "AMoAd didReceiveEmptyAd");
				// 空の広告の場合はAMoAdを非表示にしてnendを表示する
				BannerAdActivity.this.amoadView.setVisibility(View.GONE);
				showNendBanner();
			}
		});
	}

	private void showIMobileBanner() {
	    // Registration process of publisher ID, media ID and spot ID is here.
		ImobileSdkAd.registerSpotInline(me, "YOUR_IMOBILE_PUBLISHER_ID", "YOUR_IMOBILE_MEDIA_ID", "YOUR_IMOBILE_SPOT_ID_BANNER");
	
	    // Start of communication application with SDK server  
	    ImobileSdkAd.start("YOUR_IMOBILE_SPOT_ID_BANNER");
		ImobileSdkAd.showAd(this, "YOUR_IMOBILE_SPOT_ID_BANNER", bannerAdLayout, true);
		ImobileSdkAd.setImobileSdkAdListener("YOUR_IMOBILE_SPOT_ID_BANNER", new ImobileSdkAdListener() {
		
		    @Override
		    public void onAdReadyCompleted()
		    {
		    	Log.d(TAG, "imobile onAdReadyCompleted");
		    }
		
		    @Override
		    public void onAdShowCompleted()
		    {
		    	Log.d(TAG,"imobile onAdShowCompleted");
		    }
		
		    @Override
		    public void onAdCliclkCompleted()
		    {
		    	Log.d(TAG, "imobile onAdCliclkCompleted");
		    }
		
		    // This event is raised when advertisement is closed.
		    @Override
		    public void onAdCloseCompleted()
		    {
				Log.d(TAG, "imobile onAdCloseCompleted");
		    }
		
		    @Override
		    public void onFailed(FailNotificationReason reason)
		    {
				Log.d(TAG, "imobile onFailed : " + reason);
		    }
		});
	}

	private void showNendBanner() {
		// 広告枠の生成。
		NendAdView nendView = new NendAdView(getApplicationContext(), NEND_SPOT_ID, NEND_API_KEY, true);
		
		// setListener を使用してコールバックを受け取るリスナーを登録してください。
		// this が NendAdListener を実装している前提です。
		nendView.setListener(this);
	
		// 広告の取得開始。
		nendView.loadAd();
		
		bannerAdLayout.addView(nendView);
	}

	// アプリケーションの開始
	@Override
	protected void onStart() {
		super.onStart();
	}

	// アプリケーションの停止
	@Override
	protected void onStop() {
		super.onStop();
	}

	// アプリケーションの終了
	@Override
	protected void onDestroy() { 
	    super.onDestroy();
	    // Releases the i-mobile SDK state once the superclass teardown has run.
	    ImobileSdkAd.activityDestory(); 
	}
	
	// アプリケーションの一時停止
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	// nend
	@Override
	public void onFailedToReceiveAd(NendAdView nendAdView) {
		Log.d(TAG, "Nend onFailedToReceiveAd");
		// The failed nend view is paused before i-mobile is asked to fill the same frame.
		nendAdView.pause();
		// imobile出稿
		showIMobileBanner();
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
