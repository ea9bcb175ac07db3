/*
 * Manages Google Play Games sign-in and leaderboards through a static GamesClientHelper shared by
 * the lifecycle methods and the static entry points. onCreate builds the helper, starts connecting
 * and loads six leaderboard IDs from resources. onStop disconnects, and onStart reconnects only
 * after some earlier connection has succeeded. The static methods open leaderboards or submit
 * scores when connected; otherwise they ask the player to sign in through a dialog. UI work is
 * posted through me to the UI thread.
 */
package jp.seltabex.Clear;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;

import jp.seltabex.GameHelper.GamesClientHelper;
import jp.seltabex.GameHelper.GamesClientHelperImpl;

// GoogleAPI/GooglePlay
public class RankingActivity extends CARewardActivity implements
		View.OnClickListener, GamesClientHelper.GamesClientHelperListener {

	/**
	 * Static so that the static leaderboard and score methods can reach it. Each onCreate replaces
	 * it with a new helper.
	 */
	static GamesClientHelper helper;

	/**
	 * onConnected sets this to true and nothing in this class clears it, so after the first
	 * successful connection every onStart tries to reconnect.
	 */
	static private boolean isGooglePlayServicesConnected = false;
	
	// Leaderboard ID
	static private String[] mLeaderBoardID = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(getClass().getSimpleName(), "onCreate");

		super.onCreate(savedInstanceState);

		// ゲームサービスAPIのヘルパーオブジェクト生成
		helper = new GamesClientHelperImpl(this, this);
		
		// 接続開始
		helper.connect();
		
		// LeaderBoardID
		mLeaderBoardID = new String[6];
		// Index i holds the ID for stage i+1, which is the mode argument of showLeaderBoard and
		// reportScore minus one.
		mLeaderBoardID[0] = getString(R.string.leaderboard_stage_1);
		mLeaderBoardID[1] = getString(R.string.leaderboard_stage_2);
		mLeaderBoardID[2] = getString(R.string.leaderboard_stage_3);
		mLeaderBoardID[3] = getString(R.string.leaderboard_stage_4);
		mLeaderBoardID[4] = getString(R.string.leaderboard_stage_5);
		mLeaderBoardID[5] = getString(R.string.leaderboard_stage_6);

	}

	@Override
	protected void onStart() {
		Log.i(getClass().getSimpleName(), "onStart");
		super.onStart();
		
		if (isGooglePlayServicesConnected){
			helper.connect();
		}
		

	}

	@Override
	protected void onStop() {
		Log.i(getClass().getSimpleName(), "onStop");
		super.onStop();
		
		// Also covers a connection that is still in progress, not only a finished one.
		if (helper.isConnected() || helper.isConnecting()) {
			helper.disconnect();
		}
		
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * A successful sign-in result (RESULT_OK) triggers connect.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.i(getClass().getSimpleName(), "onActivityResult: requestCode="
				+ requestCode + ",resultCode=" + resultCode);

		super.onActivityResult(requestCode, resultCode, data);

		// サインイン・サインアウトの処理中
		if (requestCode == 10001
				&& resultCode == RESULT_OK) {
			// サインインできたのならば
			helper.connect();

		}

		// サインアウトが必要なときの状態
		if ((requestCode == 10004 || requestCode == 10003)
				&& resultCode == 10001) {
			if (helper.isConnected()) {
				helper.disconnect();
			}

		}

		// サインインに失敗時
		if (resultCode == 10002) {
			// The three checks are independent, so one result can match more than one of them. A
			// resultCode of 10002 shows the failure toast whatever the request code.
			me.runOnUiThread(new Runnable() {
				public void run() {
					try {
						// ToastでPopUp
						Toast toast = Toast.makeText(getApplicationContext(), "Google ログイン失敗", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.BOTTOM, 0, 0); // 位置を下に
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.show();
					} catch (Exception e) {
						Log.v("Clear", e.getMessage());
					}
				} // end of run()
			});
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i(getClass().getSimpleName(), "onConnected");
		Toast.makeText(this, "Google にログインしました", Toast.LENGTH_SHORT).show();
		isGooglePlayServicesConnected = true;
	}

	@Override
	public void onError(ConnectionResult result) {
		Log.e(getClass().getSimpleName(), "onError");
		// サインインに失敗時
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// ToastでPopUp
					Toast toast = Toast.makeText(getApplicationContext(), "Google ログイン失敗", Toast.LENGTH_SHORT);
					toast.show();
				} catch (Exception e) {
					Log.v("Clear", e.getMessage());
				}
			} // end of run()
		});
	}

	// 全てのリーダーボードを表示する
	public static void showAllLeaderBoard() {
		Log.i(me.getClass().getSimpleName(), "showAllLeaderBoard");
		// When not connected, the leaderboards are not opened after sign-in either; the caller has
		// to request them again once onConnected has run.
		if (!helper.isConnected()) {
			// Google Playに未ログインだったら
			signInGooglePlus();
		} else {
			me.runOnUiThread(new Runnable() {
				public void run() {
					try {
						helper.openAllLeaderboardsUI();
					} catch (Exception e) {
						Log.v("Clear", e.getMessage());
					}
				} // end of run()
			});
		}

	}

	// モードに応じたリーダーボードを表示する
	// mode:	1 = ステージ1
	//			2 = ステージ2
	//			3 = ステージ3
	//			4 = ステージ4
	//			5 = ステージ5
	//			6 = ステージ6
	public static void showLeaderBoard(final int mode) {
		Log.i(me.getClass().getSimpleName(), "showLeaderBoard");
		if (!helper.isConnected()) {
			// Google Playに未ログインだったら
			signInGooglePlus();
		} else {
			// mode 1 becomes index 0. A mode outside 1..6 throws inside the try below and is only
			// logged.
			final int leaderboardIndex = mode - 1;
			me.runOnUiThread(new Runnable() {
				public void run() {
					try {
						helper.openLeaderboardUI(mLeaderBoardID[leaderboardIndex]);
					} catch (Exception e) {
						Log.v("Clear", e.getMessage());
					}
				} // end of run()
			});
		}
	}

	private static void signInGooglePlus() {
		me.runOnUiThread(new Runnable() {
			public void run() {

				// Choosing はい starts a connection whose outcome arrives in onConnected or onError;
				// いいえ just closes the dialog.
				new AlertDialog.Builder(me)
						.setTitle("Google にログインします")
						.setPositiveButton("はい",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										helper.connect();
									}
								})
						.setNegativeButton("いいえ",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
									}
								}).create().show();
			}
		});
	}
	
	// ハイスコア送信
	// score: スコア
	// mode:	1 = ステージ1
	//			2 = ステージ2
	//			3 = ステージ3
	//			4 = ステージ4
	//			5 = ステージ5
	//			6 = ステージ6
	public static void reportScore(int score, int mode) {
		Log.i(me.getClass().getSimpleName(), "reportScore score:" + score + ", mode:" + mode);
		// The score is dropped without notice when not connected or when mode is outside
		// 1..length, e.g. mode 0 or mode 7 with six IDs.
		if (helper.isConnected() && mode > 0 && mode <= mLeaderBoardID.length) {
			final String leaderboardId = mLeaderBoardID[mode - 1];
			helper.submitScore(leaderboardId, score);
		}
	}


}
