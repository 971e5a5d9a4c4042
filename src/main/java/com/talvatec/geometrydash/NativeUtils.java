/*
 * Static bridge that turns game-side calls into Play Games actions on the AppActivity passed to
 * configure. Every action posts a Runnable to the activity's UI thread and checks isSignedIn
 * there. It then submits a score, unlocks or increments an achievement, or opens an achievements
 * or leaderboard screen with request code RC_UNUSED. When the user is not signed in, the
 * screen-opening calls show an alert and the others do nothing. getLeaderId turns a mode index
 * into a leaderboard ID.
 */
package com.talvatec.geometrydash;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.games.Games;

public class NativeUtils {

	/**
	 * AppActivity starts and checks its sign-in screen with RC_SIGN_IN, and RC_UNUSED tags the
	 * achievement and leaderboard screens.
	 */
	public static final int RC_UNUSED = 5001;
	public static final int RC_SIGN_IN = 9001;
	public static final int RC_RESOLVE = 5000;

	private static final String TAG = "ANDROID_TAG";
	/**
	 * Both are set only by configure and hold the same object. Every other method reads them, so
	 * configure must run first or those methods throw NullPointerException.
	 */
	private static Context context = null;
	private static AppActivity app = null;


	private static NativeUtils instance = null;
	public static NativeUtils sharedInstance()
	{
		if (instance == null)
			instance = new NativeUtils();

		return instance;
	}
	
	public static void configure(Context ctx)
	{
		context = ctx;
		// Throws ClassCastException if ctx is not an AppActivity.
		app = (AppActivity)context;

	}

	public static void displayAlert (String errMsg)
	{
		// Must run on the UI thread, and the callers here invoke it from their posted Runnables.
		// The null listener makes OK only dismiss the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder (context);
		builder.setMessage(errMsg);
		builder.setNeutralButton(context.getResources().getString(android.R.string.ok), null);
		builder.create().show();
	}

	public static boolean isSignedIn() {
		return app.isSignedIn();
	}

	public static void gameServicesSignIn() {
		//run in cocos2d-x thread, access mGoogleApiClient, so wrap it
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isSignedIn())
					app.signInGooglePlay();
			}
		});
	}

	public static void gameServicesSignOut() {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedIn())
					app.signOutGooglePlay();
			}
		});
	}

	/**
	 * leaderid goes through getLeaderId, so a value outside 1 to 10 submits to the default
	 * leaderboard ID.
	 */
	public static void submitScore (final int leaderid, final int score)
	{
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When the user is signed out, the score is dropped without any message.
				if (isSignedIn()) {
					Games.Leaderboards.submitScore(app.getApiClient(), getLeaderId(leaderid), score);
				}

			}
		});
	}



	public static void unlockAchievement(String achievementID){
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedIn()) {
					// Logs only when signed in, so a skipped unlock leaves no log line.
					Log.d(TAG, "Try to unlock achievement " + achievementID);
					Games.Achievements.unlock(app.getApiClient(), achievementID);
				}
			}
		});
	}

	public static void incrementAchievement(final String achievementID, final int numSteps){
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedIn()) {
					// numSteps is passed to Games unchanged, with no range check here.
					Games.Achievements.increment(app.getApiClient(), achievementID, numSteps);
				}
			}
		});
	}

	public static void showAchievements(){
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedIn()) {
					// RC_UNUSED marks these launches; onActivityResult only passes their results up.
					app.startActivityForResult(
							Games.Achievements.getAchievementsIntent(app.getApiClient()),
							RC_UNUSED);
				} else {
					displayAlert(context.getResources().getString(R.string.fail_show_achievements));
				}

			}
		});
	}

	public static void showAllLeaderboards(){
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedIn()) {
					app.startActivityForResult(
							Games.Leaderboards.getAllLeaderboardsIntent(app.getApiClient()),
							RC_UNUSED);
				} else {
					displayAlert(context.getResources().getString(R.string.fail_show_leaderboards));
				}

			}
		});
	}

	public static void showLeaderboard(final int modeindex) {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSignedIn()) {
					app.startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(app.getApiClient(), getLeaderId(modeindex)),
							RC_UNUSED);
				} else {
					displayAlert(context.getResources().getString(R.string.fail_show_leaderboard));
				}

			}
		});
	}


	/**
	 * Maps 1 to 10 to the matching leaderboard_level_N string resource. Any other value, such as 0
	 * or 11, returns the default literal. For example, 3 returns leaderboard_level_3.
	 */
	public static String getLeaderId(int modeindex) {
		String leaderboardID = "YOUR_DEFAULT_LEADERBOARD_ID";//default

		switch (modeindex) {
			case 1:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_1);
				break;
			case 2:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_2);
				break;
			case 3:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_3);
				break;
			case 4:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_4);
				break;
			case 5:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_5);
				break;
			case 6:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_6);
				break;
			case 7:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_7);
				break;
			case 8:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_8);
				break;
			case 9:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_9);
				break;
			case 10:
				leaderboardID = context.getResources().getString(R.string.leaderboard_level_10);
				break;
			default:
				break;
		}
		return leaderboardID;
	}

}
