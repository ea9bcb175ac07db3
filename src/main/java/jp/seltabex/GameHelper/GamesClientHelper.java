/*
 * Interface through which callers connect to Play Games, open the leaderboard screens and submit
 * scores; connection outcomes come back through GamesClientHelperListener.
 */
package jp.seltabex.GameHelper;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

// Play Games (ゲームサービス) への接続とリーダーボードのヘルパー
public interface GamesClientHelper {

	// 接続の結果を受け取るリスナー
	interface GamesClientHelperListener {
		void onConnected(Bundle connectionHint);

		void onError(ConnectionResult result);
	}

	void connect();

	void disconnect();

	boolean isConnected();

	boolean isConnecting();

	void openAllLeaderboardsUI();

	void openLeaderboardUI(String leaderboardId);

	void submitScore(String leaderboardId, long score);
}
