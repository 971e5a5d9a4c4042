/*
 * Hosts the Cocos2d-x game activity and connects it to ads, store and share links, process exit
 * and Play Games sign-in. onCreate stores the activity in the static s_instance, hands it to
 * NativeUtils, starts the Mobile Ads and Unity Ads SDKs and builds the GoogleApiClient. The static
 * methods other than prontLog read s_instance, so they work only after onCreate. Each static entry
 * point posts its work with runOnUiThread, so it runs on the UI thread whichever thread calls it.
 * The client connects on every onStart and disconnects on onStop, and sign-in failures pass
 * through onConnectionFailed and the sign-in screen to onActivityResult, which calls connect
 * again.
 */
package com.talvatec.geometrydash;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static String appId    = "YOUR_ADMOB_APP_ID";
    public static String adKey = "YOUR_ADMOB_AD_UNIT_ID";


    /**
     * Set in onCreate and never cleared. Calling a static method that dereferences it before
     * onCreate throws NullPointerException.
     */
    private static AppActivity s_instance=null;

    private static final int UnityAdsSHowInter = 3;
    private static final int MaxAdRe = 3;


    private int neterrorcount;
    private int unityAdCount;

    /**
     * Built once in onCreate. onStart, onStop, sign-in, sign-out and NativeUtils (through
     * getApiClient) all share this one client.
     */
    private GoogleApiClient mGoogleApiClient;
    // The first failure after start-up or a sign-in tap opens the sign-in screen, so that a
    // declined or cancelled screen is not opened again on every onStart.
    private boolean mResolveSignIn = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prontLog("++++++++++++++++++++++++++");
        // Reads the public static appId, so any change to that field has to happen before onCreate
        // runs.
        MobileAds.initialize(this, appId);
        s_instance =this;
        // NativeUtils keeps this activity in its static fields, and its methods need it before
        // they run.
        initNativeUtil();
        initData();
        setupAds();
        initUnityAds();
        // Only builds the client. The first connect comes from onStart, which Android calls after
        // onCreate.
        initGoogleClient();
    }

    private void initUnityAds() {
        UnityAds.initialize(s_instance, "YOUR_UNITY_GAME_ID", new UnityAdsListener());
    }

    /**
     * Each callback only logs its event and changes no activity state.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String zoneId) {
            prontLog( "onUnityAdsReady: " + zoneId);
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            prontLog( "onUnityAdsStart: " + zoneId);
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            prontLog("onUnityAdsFinish: " + zoneId + " - " + result);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            prontLog("onUnityAdsError: " + error + " - " + message);
        }
    }

    /**
     * Writes every message at error level with the fixed tag "TAG".
     */
    public static void prontLog(String str)
    {
        Log.e("TAG", str);
    }

    private void initNativeUtil(){
        NativeUtils.configure(AppActivity.this);}

    private void initGoogleClient(){
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

    private void loadInterAd(){}

    private void setupAds(){}

    /**
     * Interstitial requests end in the Unity ad, so showAd and showUnityAds show the same ad.
     */
    private void showInterAd(){

        prontLog("showInterAd      ing==========");
        s_instance.showUnityAd();
    }


    /**
     * Shows an ad only when the SDK reports one ready. Otherwise it returns false and nothing
     * appears, and both static callers ignore the result.
     */
    private boolean showUnityAd()
    {
        if (UnityAds.isReady()) {
            UnityAds.show(this);
            return true;
        }
        return false;
    }


    public static void showUnityAds()
    {
        s_instance.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                s_instance.showUnityAd();

            }
        });
    }

    /**
     * Starts both counters at zero. onCreate calls it once, before any ad is shown.
     */
    private void initData()
    {
        this.neterrorcount=0;
        this.unityAdCount = 0;
    }

    public static void showAd(){
        s_instance.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                s_instance.showInterAd();

            }
        });
    }

    /**
     * Chooses the link by Game.martkettag. A value of 1 builds an intent with only its data set,
     * plus the new-task and clear-top flags. A value of 2 opens rating_url_ymx with ACTION_VIEW,
     * and any other value opens rating_url with ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app handles the intent.
     */
    public static void  goToStore(){
        s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it ;
                if(Game.martkettag==1) {
                    it = new Intent();
                    it.setData(Uri.parse(Game.rating_url_samsung));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if(Game.martkettag==2)
                {
                    it = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(Game.rating_url_ymx));
                }
                else
                {
                    it = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(Game.rating_url));
                }
                s_instance.startActivity(it);
            }
        });

    }


    /**
     * Builds a plain-text message from the app_name string and a store link made from the package
     * name, then lets the user pick the target app through a chooser.
     */
    public static void shareThisGame(){

        s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                final String str ="The app of "+ s_instance.getString(R.string.app_name)+ ".I highly recommend it to you, sincerely hope you will love it. "
                        + "https://play.google.com/store/apps/details?id=" + s_instance.getApplication().getPackageName() + " ";


                Intent i=new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Test");
                i.putExtra(Intent.EXTRA_TEXT, str);
                s_instance.startActivity(Intent.createChooser(i, "Select email application."));
            }
        });
    }
    public static void getMoreGame() {

        s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(Game.moregame_url));
                s_instance.startActivity(it);
            }
        });
    }
    public static void exitGame()
    {
        s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                s_instance.finish(); // 结束AppActivity
                // Stops the whole process right after finish, so no later lifecycle step can be
                // relied on.
                System.exit(0); // 结束Java虚拟机
            }
        });

    }

    //GPG call back

    @Override
    public void onConnected(Bundle bundle) {
        prontLog("onConnected(): connected to Google APIs");
        Games.Players.getCurrentPlayer(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects right away after a suspension. The result then arrives again through
        // onConnected or onConnectionFailed.
        prontLog("onConnectionSuspended(): attempting to connect");
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        prontLog("onConnectionFailed(): attempting to resolve");
        if (mResolveSignIn && connectionResult.hasResolution()) {
            mResolveSignIn = false;
            // If starting the sign-in screen throws, control leaves the catch and falls through to
            // the toast below.
            try {
                connectionResult.startResolutionForResult(this, NativeUtils.RC_SIGN_IN);
                return;
            } catch (IntentSender.SendIntentException e) {
                prontLog("onConnectionFailed(): " + e);
            }
        }
        // Otherwise the user only sees a toast and stays signed out.
        Toast.makeText(this, getString(R.string.gamehelper_sign_in_failed), Toast.LENGTH_LONG).show();
    }

    public boolean isSignedIn()
    {
        // True only when the client exists and is connected. NativeUtils checks this before each
        // Games call.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }
    public void signInGooglePlay()
    {
        // Sign-in goes through connect; a failure the user can fix opens the sign-in screen from
        // onConnectionFailed.
        AppActivity.prontLog("should not be called");
        // Resetting the flag lets the next connect failure open the sign-in screen again, even
        // after an earlier screen was declined.
        mResolveSignIn = true;
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }
    public void signOutGooglePlay()
    {
        AppActivity.prontLog("should not be called");
        // Signs out of Games while the client may still be connected, and only then drops the
        // connection.
        Games.signOut(mGoogleApiClient);
        if (mGoogleApiClient.isConnected())
        {
            mGoogleApiClient.disconnect();
        }
    }

    public GoogleApiClient getApiClient()
    {
        return mGoogleApiClient;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful sign-in result reconnects. A cancelled screen leaves the client
        // disconnected, and RC_UNUSED results only reach super.
        if (requestCode == NativeUtils.RC_SIGN_IN && resultCode == RESULT_OK) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        prontLog("onStart(): connect");
        // Connects on every start. If mResolveSignIn is already false, a failure here shows the
        // toast instead of the sign-in screen.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        prontLog("onStop(): disconnecting");
        // Disconnects only a connected client, which pairs with the connect in onStart.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
}
