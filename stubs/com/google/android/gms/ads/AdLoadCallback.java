// Stand-in for Google Mobile Ads, which no registry here serves: called members only. See README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Posts the load's result to the main looper: an ad for a unit id, a failure for none. */
    public static <T> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
