/*
 * Robolectric tests that launch AppActivity before each test and check its ad calls, Play Games
 * sign-in and store, share and publisher links. They read two things: the messages logged under
 * the tag "TAG", and the intents the activity starts. Game.martkettag is static and outlives each
 * test's activity, so resetStore puts it back to 0 (Google Play) after every test. Without that, a
 * later test would open whichever store the goToStore test left selected.
 */
package com.talvatec.geometrydash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, post-create, resume and visible. By
        // the time a test runs, anything the activity does at launch has already happened.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void resetStore() {
        // The goToStore test leaves this at 2, and it would carry over to every later test in the
        // same run.
        Game.martkettag = 0;
    }

    /**
     * Returns the messages in the order they were logged; Robolectric resets ShadowLog between
     * tests, so the counts below only see the current test.
     */
    private List<String> logged() {
        return ShadowLog.getLogsForTag("TAG").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null if there is none, so
     * each call takes the intent from the call just before it.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchSetsUpAdsAndSignsInUntilStopped() {
        // The UnityAds stub reports the "video" zone ready inside initialize, so this line is only
        // present if the ads were initialized during launch.
        assertTrue(logged().contains("onUnityAdsReady: video"));
        assertTrue(activity.isSignedIn());
        assertTrue(NativeUtils.isSignedIn());
        // Running onPause and onStop must leave the API client disconnected.
        controller.pause().stop();
        assertFalse(activity.getApiClient().isConnected());
    }

    @Test
    public void showAdAndShowUnityAdsEachPlayTheUnityAd() {
        AppActivity.showAd();
        AppActivity.showUnityAds();
        List<String> lines = logged();
        // Two calls, each playing one ad. The stub plays an ad straight through, so both start and
        // finish lines are logged at once, giving a count of 2 for each.
        assertEquals(2, lines.stream().filter(l -> l.equals("onUnityAdsStart: video")).count());
        assertEquals(2, lines.stream().filter(l -> l.equals("onUnityAdsFinish: video - COMPLETED")).count());
    }

    @Test
    public void goToStoreOpensThePageThatMartkettagPicks() {
        AppActivity.goToStore();
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(Game.rating_url), play.getData());

        // Value 1 picks the Samsung store, whose intent has no action, only the data URI and the
        // new-task and clear-top flags.
        Game.martkettag = 1;
        AppActivity.goToStore();
        Intent samsung = nextStarted();
        assertNull(samsung.getAction());
        assertEquals(Uri.parse(Game.rating_url_samsung), samsung.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, samsung.getFlags());

        // Value 2 picks the Amazon store URI, opened with ACTION_VIEW like the Play page.
        Game.martkettag = 2;
        AppActivity.goToStore();
        Intent ymx = nextStarted();
        assertEquals(Intent.ACTION_VIEW, ymx.getAction());
        assertEquals(Uri.parse(Game.rating_url_ymx), ymx.getData());
    }

    @Test
    public void shareThisGameOffersTheStoreLinkAsText() {
        AppActivity.shareThisGame();
        Intent chooser = nextStarted();
        // The chooser intent carries the real send intent under EXTRA_INTENT and its title under
        // EXTRA_TITLE, so the asserts unwrap it first.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select email application.", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Test", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The text must hold both the app name from resources and the Play Store page address.
        assertTrue(text.contains(activity.getString(R.string.app_name)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.talvatec.geometrydash"));
    }

    @Test
    public void getMoreGameOpensThePublisherPage() {
        AppActivity.getMoreGame();
        Intent it = nextStarted();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals(Uri.parse(Game.moregame_url), it.getData());
    }
}
