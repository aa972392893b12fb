// Stand-in for the ad SDK's banner view: an empty view, since there is no ad server to load from.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Shows nothing: no ad is ever loaded.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
