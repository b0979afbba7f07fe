// Stand-in for Google Mobile Ads, which no registry here serves: called members only. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain empty view: no ad is fetched or drawn. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
    }
}
