/*
 * Shows the cast settings screen as preference fragments in a generated full-screen container. It
 * chooses a grey or a full preference XML from MainMenuActivity's static paid and adMC flags.
 * Unpaid users get an InappHandler at creation and a rewarded video ad loaded in the background.
 * When the fragment reports its preferences, the purchase and watch-ad entries are wired up. A
 * purchase goes through the handler, and an earned reward sets adMC and recreates the activity so
 * that onCreate picks the full XML. Preference changes reach SettingsHandlerNebula only while the
 * screen is resumed.
 */
package lanrito.nebula.musicvisualizer.chromecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.contexts.IBaseActivity;
import lanrito.nebula.musicvisualizer.contexts.InAppActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;

public class SettingsActivityCast extends InAppActivity implements SharedPreferences.OnSharedPreferenceChangeListener, IBaseActivity, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated {

    private int m_fragmentID;
    private SettingsHandlerNebula settingshandler;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainMenuActivity.g_BaseActivity=this;
        SettingsHandlerNebula.currentActivity=8;
        settingshandler= new SettingsHandlerNebula(this,false);
        settingshandler.valuesOnCreate();
        // The handler is created here, before any preference exists, so the purchase click
        // listener attached later can use it.
        if(!MainMenuActivity.paid) {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
        }
        LinearLayout l = new LinearLayout(this);
        l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        l.setId(m_fragmentID=View.generateViewId());
        setContentView(l);

        // Example: unpaid with adMC false shows setmagicconstellations_grey; after an earned
        // reward sets adMC true, the recreated activity takes the else branch and shows
        // setmagicconstellations.
        if (!MainMenuActivity.paid & !MainMenuActivity.adMC) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Tunnel to the Astral plane", R.xml.setmagicconstellations_grey))
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Tunnel to the Astral plane", R.xml.setmagicconstellations))
                    .commit();
        }
        // Sets the activity title separately from the title string passed to newInstance.
        setTitle("Settings -> Nebula Music Visualizer" );
        if(!MainMenuActivity.paid) {
            loadVideoAds();
        }
    }
    /**
     * Loads one rewarded ad asynchronously; the callback stores it on success or sets the field to
     * null on failure, and a null field makes the watch-ad tap show a toast instead.
     */
    private void loadVideoAds(){
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }
                });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so preference changes are only handled while
        // this activity is in front.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        Log.i("LISTENER", "Preference Start screen");
        PrefsFragment fragment = new PrefsFragment();
        Bundle args = new Bundle();
        args.putString(caller.ARG_PREFERENCE_ROOT, pref.getKey());
        fragment.setArguments(args);
        // A nested screen opens as a new PrefsFragment rooted at the screen key in the same
        // container, with a back stack entry so Back returns to the parent screen.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(m_fragmentID, fragment, pref.getKey())
                .addToBackStack(null)
                .commit();
        return true;
    }

    @Override
    public void postPreferenceCreation(){
        // Both guards return before any listener is attached, so neither entry responds to taps if
        // the fragment or its manager is missing.
        if(PrefsFragment.m_currentInstance==null)return;
        if(PrefsFragment.m_currentInstance.getPreferenceManager()==null)return;
        if(!MainMenuActivity.paid) {
            Preference openDlg = PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("purchaseApp");
            if(openDlg!=null) {
                openDlg.setOnPreferenceClickListener(clickedPreference -> {
                    // The paid flag is read again at click time, so a purchase that finishes while
                    // this screen is open stops further requests.
                    if (!MainMenuActivity.paid & inappHandler != null) {
                        inappHandler.purchaseRequest(this);
                    }
                    return true;
                });
            }
        }
        // As written, the watch-ad hook is attached unless the app is both paid and ad-unlocked.
        if(!MainMenuActivity.paid | !MainMenuActivity.adMC) {
            Preference watchAdPreference = PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("watchAd");
            if(watchAdPreference!=null){
                watchAdPreference.setOnPreferenceClickListener(clickedPreference -> {

                    if(mRewardedAd!=null) {
                        mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // The recreate makes onCreate run again with adMC set, which swaps
                                // in the full preference XML.
                                MainMenuActivity.adMC = true;
                                recreate();
                            }
                        });
                        // A shown ad is used up; the next tap needs a new one.
                        mRewardedAd = null;
                        loadVideoAds();
                    }else{
                        // Reached when no ad has loaded yet or the last load failed.
                        Toast.makeText(getApplicationContext(), R.string.claggc, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                });
            }

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes here go to onChangeFT rather than valuesOnChange, with the whole preferences
        // object and no key filter.
        settingshandler.onChangeFT(sharedPreferences);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the handler only while the app is still unpaid.
        if (inappHandler != null & !MainMenuActivity.paid) {
            inappHandler.SetPurchaseListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Set on every back press, including one that only pops a nested preference screen.
        MyService.activityChanging = true;
        super.onBackPressed();
    }
}
