/*
 * Robolectric tests for the static Play Games calls of NativeUtils, run against the Games and
 * GoogleApiClient stubs, whose static fields record what was sent. launch clears that state and
 * the signInRequired flag before building the activity, because statics outlive each test's
 * activity. The activity is built only after the flag is cleared, so its sign-in at launch
 * connects without the sign-in screen. The tests then check the stub maps, the intents started for
 * a result, and the latest alert or toast.
 */
package com.talvatec.geometrydash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {
    private AppActivity activity;

    @Before
    public void launch() {
        // This has to be cleared before the activity is built, since the stub's connect reads it
        // during launch.
        GoogleApiClient.signInRequired = false;
        // Scores and achievements live in static collections, so an earlier test's entries would
        // otherwise still be there.
        Games.Leaderboards.scores.clear();
        Games.Achievements.unlocked.clear();
        Games.Achievements.steps.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Pops the oldest intent started with startActivityForResult, along with its request code.
     */
    private IntentForResult nextForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Takes a string resource ID and checks the newest dialog's message and that its neutral
     * button is labelled with the platform OK string.
     */
    private void assertAlert(int message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(android.R.string.ok),
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void signOutAndSignInAgain() {
        NativeUtils.gameServicesSignOut();
        assertFalse(NativeUtils.isSignedIn());
        // Since signInRequired is false, signing in again connects at once.
        NativeUtils.gameServicesSignIn();
        assertTrue(NativeUtils.isSignedIn());
    }

    @Test
    public void signInNeedingTheUserOpensTheSignInScreenAndConnectsOnItsResult() {
        NativeUtils.gameServicesSignOut();
        GoogleApiClient.signInRequired = true;
        // With the flag set, the stub's connect reports SIGN_IN_REQUIRED with a PendingIntent. The
        // activity is expected to start that PendingIntent as an intent sender under RC_SIGN_IN.
        NativeUtils.gameServicesSignIn();
        assertEquals(NativeUtils.RC_SIGN_IN, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // Clear the flag before delivering the result; otherwise the reconnect would fail the same
        // way again.
        GoogleApiClient.signInRequired = false;
        activity.onActivityResult(NativeUtils.RC_SIGN_IN, Activity.RESULT_OK, null);
        assertTrue(NativeUtils.isSignedIn());
    }

    @Test
    public void suspendedConnectionReconnectsAndFailedOneShowsToast() {
        // Disconnect first so that the following isSignedIn check proves the suspension callback
        // reconnected.
        activity.getApiClient().disconnect();
        activity.onConnectionSuspended(1);
        assertTrue(NativeUtils.isSignedIn());

        // This result has no PendingIntent, so the stub's hasResolution is false and the expected
        // outcome is the sign-in-failed toast rather than a sign-in screen.
        activity.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null));
        assertEquals(activity.getString(R.string.gamehelper_sign_in_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitScoreGoesToTheModesLeaderboard() {
        // Mode 3 maps to the leaderboard_level_3 resource, and the score is stored as a long.
        NativeUtils.submitScore(3, 1200);
        assertEquals(Long.valueOf(1200), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_level_3)));
    }

    @Test
    public void leaderIdMapsOneToTenAndDefaultsOutside() {
        assertEquals(activity.getString(R.string.leaderboard_level_1), NativeUtils.getLeaderId(1));
        assertEquals(activity.getString(R.string.leaderboard_level_10), NativeUtils.getLeaderId(10));
        // Only 1 to 10 map to resources; 0, 11 and -1 all fall back to the literal default ID.
        assertEquals("YOUR_DEFAULT_LEADERBOARD_ID", NativeUtils.getLeaderId(0));
        assertEquals("YOUR_DEFAULT_LEADERBOARD_ID", NativeUtils.getLeaderId(11));
        // A mode outside the range is still submitted, under the default ID.
        NativeUtils.submitScore(-1, 5);
        assertEquals(Long.valueOf(5), Games.Leaderboards.scores.get("YOUR_DEFAULT_LEADERBOARD_ID"));
    }

    @Test
    public void achievementsReachTheGamesService() {
        NativeUtils.unlockAchievement("first_jump");
        // The stub adds steps for each ID, so a single call with 3 steps leaves 3.
        NativeUtils.incrementAchievement("hundred_jumps", 3);
        assertTrue(Games.Achievements.unlocked.contains("first_jump"));
        assertEquals(Integer.valueOf(3), Games.Achievements.steps.get("hundred_jumps"));
    }

    @Test
    public void gamesScreensStartForResultWithRcUnused() {
        NativeUtils.showAchievements();
        IntentForResult achievements = nextForResult();
        // All three screens use RC_UNUSED, so their results can never be taken for a sign-in
        // result.
        assertEquals(NativeUtils.RC_UNUSED, achievements.requestCode);
        assertEquals("games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());

        NativeUtils.showAllLeaderboards();
        IntentForResult all = nextForResult();
        assertEquals(NativeUtils.RC_UNUSED, all.requestCode);
        assertEquals("games.SHOW_LEADERBOARDS", all.intent.getAction());

        NativeUtils.showLeaderboard(2);
        IntentForResult one = nextForResult();
        assertEquals(NativeUtils.RC_UNUSED, one.requestCode);
        // The stub puts the leaderboard ID in the "leaderboardId" extra, so this checks that mode
        // 2 asks for that mode's board.
        assertEquals(NativeUtils.getLeaderId(2), one.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void signedOutSendsNothingAndScreensShowAlerts() {
        // Once signed out, no score or achievement may reach the service.
        NativeUtils.gameServicesSignOut();
        NativeUtils.submitScore(3, 1200);
        NativeUtils.unlockAchievement("first_jump");
        NativeUtils.incrementAchievement("hundred_jumps", 3);
        assertTrue(Games.Leaderboards.scores.isEmpty());
        assertTrue(Games.Achievements.unlocked.isEmpty());
        assertTrue(Games.Achievements.steps.isEmpty());

        // Each check reads the latest dialog, so it must run straight after the call that shows
        // it.
        NativeUtils.showAchievements();
        assertAlert(R.string.fail_show_achievements);
        NativeUtils.showAllLeaderboards();
        assertAlert(R.string.fail_show_leaderboards);
        NativeUtils.showLeaderboard(2);
        assertAlert(R.string.fail_show_leaderboard);
    }
}
