/*
 * Loads an app-open ad and shows it each time the whole process comes back to the foreground. The
 * constructor registers for per-activity callbacks, which track the activity to show on, and for
 * process lifecycle events. ON_START calls showAdIfAvailable, which either shows a held ad that is
 * still fresh or starts a load. fetchAd stores a loaded ad together with its load time, and
 * isAdAvailable treats an ad older than four hours as absent. After an ad is dismissed or fails to
 * show, the reference is cleared and a new load starts, so one is usually ready for the next
 * foreground.
 */
package com.tordarix.mpsi.appopenadpkg;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.activity.MyApplication;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * This flag is static, so all instances share it. It is set when the ad actually appears and
     * cleared on dismissal, which stops a second show while one ad is on screen.
     */
    private static boolean isShowingAd = false;

    /**
     * This is null until a load succeeds, and again once an ad has been dismissed or has failed to
     * show.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication myApplication;
    /**
     * This is the activity an ad is shown on. It is set on start and resume, and cleared when any
     * activity is destroyed, until the next start or resume sets it again.
     */
    private Activity currentActivity;

    /**
     * Constructor.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * This holds epoch milliseconds from the last successful load. It stays 0 until then, but
     * isAdAvailable checks appOpenAd first.
     */
    private long loadTime = 0;

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded 5 hours ago gives 18,000,000 ms, which is not below 3,600,000 × 4
        // = 14,400,000, so the method returns false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // Have unused ad, no need to fetch another.

        if (isAdAvailable()) {
            // A stale ad fails isAdAvailable, so execution falls through here and the stale ad is
            // replaced by a fresh load.
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        // The outer-class qualifier is needed because these fields belong to the
                        // manager, not to the anonymous callback.
                        AppOpenManager.this.appOpenAd = ad;
                        // Recording the time here starts the four-hour freshness window.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Nothing is stored on failure, so the next foreground or dismissal will
                        // try the load again.
                        Log.d(LOG_TAG, "failed to load");
                    }
                };
        AdRequest request = getAdRequest();
        // The load is asynchronous. The ad unit ID comes from a string resource, and the result
        // arrives only through loadCallback.
        AppOpenAd.load(
                myApplication, myApplication.getResources().getString(R.string.AppOpenUnitID), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this.loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the app as a whole enters the foreground, not
        // for each activity switch.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            // Clearing appOpenAd before fetchAd matters, because fetchAd returns
                            // early while an available ad is still held.
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppOpenManager.this.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd is set here, and not before show(), so a show that fails
                            // never leaves the flag stuck at true.
                            isShowingAd = true;
                        }
                    };

            // The callback is attached before show() so that every show, dismiss and failure event
            // reaches it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // While an ad is on screen it is still held and fresh, so this fetchAd returns without
            // loading a second one.
            fetchAd();
        }
    }
}
