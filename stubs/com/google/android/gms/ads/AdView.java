// Stand-in for Google Mobile Ads, which no registry here serves: called members only. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain empty view of the banner's size: no ad is fetched or drawn. */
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.getWidth() * density),
                adSize == null ? 0 : Math.round(adSize.getHeight() * density));
    }
}
