// Stand-in for Google Play services' games client (a sign-in service, not rebuilt; no server,
// no network). connect answers on the main looper: connected when the device's AccountManager
// holds a "com.google" account, else a SIGN_IN_REQUIRED failure whose resolution is the system's
// account chooser. Leaderboard screens are plain Intents; submitted scores stay in memory.
package com.google.android.gms.games;

import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
	public static final String ACTION_ALL_LEADERBOARDS = "com.google.android.gms.games.ALL_LEADERBOARDS";
	public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	// Each board's best score, as the games service keeps it.
	private static final Map<String, Long> bestScores = new HashMap<>();

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable answer = this::answer;
	private boolean connected = false;
	private boolean connecting = false;

	public GamesClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		handler.post(answer);
	}

	private void answer() {
		connecting = false;
		if (AccountManager.get(context).getAccountsByType("com.google").length > 0) {
			connected = true;
			callbacks.onConnected(null);
			return;
		}
		Intent chooser = AccountManager.newChooseAccountIntent(null, null, new String[] {"com.google"},
				null, null, null, null);
		failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
				PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_IMMUTABLE)));
	}

	public void disconnect() {
		handler.removeCallbacks(answer);
		connecting = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_ALL_LEADERBOARDS);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	/** The board's best score, or null when none was submitted. */
	public static Long getBestScore(String leaderboardId) {
		return bestScores.get(leaderboardId);
	}
}
