/*
 * Adapts the Play Games client to GamesClientHelper for one activity. The constructor builds the
 * client with this object as both of its connection callbacks. Connect, disconnect and the two
 * queries forward to that client, and the leaderboard methods start the client's intents for a
 * result from the activity. A successful connection goes straight to the listener. A failed one
 * first tries its resolution, and reaches the listener's onError only when there is none or it
 * cannot start.
 */
package jp.seltabex.GameHelper;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

/**
 * Drives the Play Games client for one activity. The request codes are the ones that the
 * activity's onActivityResult answers: 10001 for the sign-in resolution, 10003 and 10004 for the
 * leaderboard screens.
 */
public class GamesClientHelperImpl implements GamesClientHelper,
		GamesClient.ConnectionCallbacks, GamesClient.OnConnectionFailedListener {
	private static final String TAG = "GamesClientHelperImpl";

	static final int RC_RESOLVE = 10001;
	static final int RC_ALL_LEADERBOARDS = 10003;
	static final int RC_LEADERBOARD = 10004;

	private final Activity activity;
	private final GamesClientHelperListener listener;
	private final GamesClient client;

	public GamesClientHelperImpl(Activity activity, GamesClientHelperListener listener) {
		this.activity = activity;
		this.listener = listener;
		// The fields the callbacks read are assigned above, so they are set before the client can
		// call back.
		this.client = new GamesClient(activity, this, this);
	}

	@Override
	public void connect() {
		client.connect();
	}

	@Override
	public void disconnect() {
		client.disconnect();
	}

	@Override
	public boolean isConnected() {
		return client.isConnected();
	}

	@Override
	public boolean isConnecting() {
		return client.isConnecting();
	}

	@Override
	public void openAllLeaderboardsUI() {
		activity.startActivityForResult(client.getAllLeaderboardsIntent(), RC_ALL_LEADERBOARDS);
	}

	@Override
	public void openLeaderboardUI(String leaderboardId) {
		activity.startActivityForResult(client.getLeaderboardIntent(leaderboardId), RC_LEADERBOARD);
	}

	@Override
	public void submitScore(String leaderboardId, long score) {
		client.submitScore(leaderboardId, score);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		listener.onConnected(connectionHint);
	}

	// 解決方法があればサインイン画面などを開き、なければリスナーにエラーを伝える
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			try {
				// Returning here keeps the listener from reporting an error while the resolution
				// screen is open; its outcome arrives later as an activity result.
				result.startResolutionForResult(activity, RC_RESOLVE);
				return;
			} catch (IntentSender.SendIntentException e) {
				Log.w(TAG, "resolution failed to start", e);
			}
		}
		// This is reached when there is no resolution or starting it threw, so every failure is
		// reported one way or the other.
		listener.onError(result);
	}
}
