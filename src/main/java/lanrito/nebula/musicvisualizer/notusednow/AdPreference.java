/*
 * A settings Preference that adds a banner ad to its own row: each time the row view is created, a
 * banner-sized AdView is appended to it and starts loading an ad request.
 */
package lanrito.nebula.musicvisualizer.notusednow;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdPreference extends Preference {

    final String AD_ID="YOUR_AD_UNIT_ID";  // replace with your actual ad key

    public AdPreference(Context context) {
        super(context);
    }

    public AdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // Runs on every view creation, so each new row view gets its own banner.
        initBanner(view);
        return view;
    }

    private void initBanner(View view) {
        // The preference's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();

        // create adView
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_ID);
        adView.setAdSize(AdSize.BANNER);

        // add adView to layout
        final LinearLayout layout = (LinearLayout) view;
        layout.addView(adView);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
}
