/*
 * Robolectric tests of sign-in and leaderboards through RankingActivity's static helper, with the
 * GamesClient stub answering for the service. The stub connects only when AccountManager holds a
 * com.google account. Each test therefore decides whether sign-in succeeds by adding such an
 * account to the shadow AccountManager before the connect is answered. Connect answers are
 * main-looper posts, so the tests idle the looper before checking results.
 */
package jp.seltabex.Clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

import jp.seltabex.GameHelper.GamesClientHelperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Play Games sign-in, activity results, leaderboards and scores.
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	private static void addAccount() {
		// Only the com.google account type matters to the stub's connect answer.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("player@example.com", "com.google"));
	}

	private static Clear start(boolean account) {
		if (account) {
			addAccount();
		}
		Clear clear = Robolectric.buildActivity(Clear.class).setup().get();
		// Drops the activities started during setup, such as the account chooser opened when no
		// account exists, so a test sees only what it triggers.
		shadowOf(clear).clearNextStartedActivities();
		return clear;
	}

	private static void idle() {
		// Runs the main looper's posted work, including the stub's connect answer.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signInAtStart() {
		Clear clear = Robolectric.buildActivity(Clear.class).setup().get();
		// With no account the stub fails with SIGN_IN_REQUIRED. The helper then starts the
		// resolution with request code 10001, and the chooser it wraps is recorded as the next
		// started activity.
		ShadowActivity.IntentSenderRequest chooser = shadowOf(clear).getLastIntentSenderRequest();
		assertEquals(10001, chooser.requestCode);
		assertEquals("android.accounts.ChooseTypeAndAccountActivity",
				shadowOf(clear).getNextStartedActivity().getComponent().getClassName());
		assertFalse(RankingActivity.helper.isConnected());

		addAccount();
		// With an account added, setup of a new activity connects and the success toast shows.
		ActivityController<Clear> controller = Robolectric.buildActivity(Clear.class).setup();
		assertEquals("Google にログインしました", ShadowToast.getTextOfLatestToast());
		assertTrue(RankingActivity.helper.isConnected());

		// Going through stop and restart must leave the helper connected once the looper has run.
		controller.pause().stop().restart().start();
		idle();
		assertTrue(RankingActivity.helper.isConnected());
	}

	@Test
	public void failuresThatCannotBeResolvedShowTheFailureToast() {
		Clear clear = start(false);
		// helper is static, so after start it holds this activity's GamesClientHelperImpl, and its
		// failure callback can be called directly.
		GamesClientHelperImpl impl = (GamesClientHelperImpl) RankingActivity.helper;
		// NETWORK_ERROR comes with no resolution, so onError is reached and the failure toast
		// shows.
		impl.onConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR));
		idle();
		assertEquals("Google ログイン失敗", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Making the intent sender throw sends a resolvable failure down the same onError path.
		shadowOf(clear).setThrowIntentSenderException(true);
		impl.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
				PendingIntent.getActivity(clear, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
		idle();
		assertEquals("Google ログイン失敗", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activityResults() {
		Clear clear = start(false);
		addAccount();
		// Now that an account exists, an OK result for the sign-in request code reconnects.
		clear.onActivityResult(10001, Activity.RESULT_OK, null);
		idle();
		assertTrue(RankingActivity.helper.isConnected());

		// Result code 10001 from the all-leaderboards screen leaves the helper disconnected; this
		// holds without idling.
		clear.onActivityResult(10003, 10001, null);
		assertFalse(RankingActivity.helper.isConnected());

		// Result code 10002 from the single-leaderboard screen ends in the failure toast.
		clear.onActivityResult(10004, 10002, null);
		idle();
		assertEquals("Google ログイン失敗", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showAllLeaderBoard() {
		start(false);
		RankingActivity.showAllLeaderBoard();
		idle();
		// While disconnected, asking for the boards shows a dialog offering sign-in instead of a
		// screen.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Google にログインします", shadowOf(dialog).getTitle());
		assertEquals("はい", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		addAccount();
		// Clicking yes with an account present connects.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(RankingActivity.helper.isConnected());

		RankingActivity.showAllLeaderBoard();
		idle();
		// Once connected, the screen is started from RepActivity.me with request code 10003.
		ShadowActivity.IntentForResult screen = shadowOf(RepActivity.me).getNextStartedActivityForResult();
		assertEquals(GamesClient.ACTION_ALL_LEADERBOARDS, screen.intent.getAction());
		assertEquals(10003, screen.requestCode);
	}

	@Test
	public void showLeaderBoardOpensTheStagesBoard() {
		Clear clear = start(true);
		RankingActivity.showLeaderBoard(3);
		idle();
		ShadowActivity.IntentForResult screen = shadowOf(clear).getNextStartedActivityForResult();
		// Stage 3 maps to the leaderboard_stage_3 string resource.
		assertEquals(clear.getString(R.string.leaderboard_stage_3),
				screen.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		assertEquals(10004, screen.requestCode);

		RankingActivity.showLeaderBoard(7);
		idle();
		// No board screen is started for stage 7.
		assertNull(shadowOf(clear).getNextStartedActivityForResult());
	}

	@Test
	public void reportScoreReachesTheStagesBoard() {
		Clear clear = start(true);
		RankingActivity.reportScore(1200, 2);
		// The stub keeps the best score per board, so the stage 2 board now holds 1200.
		assertEquals(Long.valueOf(1200), GamesClient.getBestScore(clear.getString(R.string.leaderboard_stage_2)));

		RankingActivity.reportScore(900, 0);
		// After disconnecting, a stage 1 score never reaches the board, so the stub still has none
		// for it.
		RankingActivity.helper.disconnect();
		RankingActivity.reportScore(1500, 1);
		assertNull(GamesClient.getBestScore(clear.getString(R.string.leaderboard_stage_1)));
	}
}
