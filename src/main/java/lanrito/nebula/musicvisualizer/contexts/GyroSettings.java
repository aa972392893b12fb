/*
 * Shows the gyro settings as preference fragments and pauses or resumes radio playback as this
 * screen leaves or returns. onCreate picks one of three preference XMLs from MainMenuActivity's
 * paid, adGyro and freeCountry flags. For unpaid users in a free country it also starts loading a
 * rewarded ad. When the fragment reports its preferences, the purchase and watch-ad entries are
 * wired to an InappHandler and the ad, and an earned reward sets adGyro and recreates the screen.
 * onPause skips pausing the radio after a back press, tracked in backChosen. StatisticsHandler
 * records purchases, ad use and setting changes.
 */
package lanrito.nebula.musicvisualizer.contexts;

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
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.audio.MusicHandlerRadio;
import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.nebula.musicvisualizer.utilities.StatisticsHandler;

public class GyroSettings extends InAppActivity implements  PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated, SharedPreferences.OnSharedPreferenceChangeListener {

    private int m_fragmentID;
    private SettingsHandlerNebula settingshandler;
    /**
     * Set by onBackPressed so that the following onPause skips pausing the radio; cleared in
     * onResume when RadioFragmentActivity.radioBackground is false.
     */
    private boolean backChosen=false;
    private StatisticsHandler statisticsHandler;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingshandler= new SettingsHandlerNebula(this,false);
        settingshandler.valuesOnCreate();
        SettingsHandlerNebula.currentActivity=9;

        statisticsHandler= new StatisticsHandler(this);
        LinearLayout l = new LinearLayout(this);
        l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        l.setId(m_fragmentID= View.generateViewId());
        setContentView(l);
        // Example: unpaid with adGyro false and freeCountry true gives gyrofreevideo; the same
        // without freeCountry gives gyrosettingsfree; paid or adGyro true gives gyrosettings.
        if (!MainMenuActivity.paid& !MainMenuActivity.adGyro) {
            if (MainMenuActivity.freeCountry) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrofreevideo))
                        .commit();
            }else{
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrosettingsfree))
                        .commit();
            }
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrosettings))
                    .commit();
        }
        // Only free-country, unpaid users load an ad, the same users for whom
        // postPreferenceCreation can attach the watch-ad hook.
        if(MainMenuActivity.freeCountry & !MainMenuActivity.paid) {
            loadVideoAds();
        }

    }
    /**
     * Stores the loaded ad in mRewardedAd, or null on failure; the load is asynchronous, so a tap
     * before it finishes reaches the toast branch.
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
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        Log.i("LISTENER", "Preference Start screen");
        PrefsFragment fragment = new PrefsFragment();
        Bundle args = new Bundle();
        // Opens the tapped nested screen as a new PrefsFragment rooted at its key, with a back
        // stack entry so Back returns to the parent screen.
        args.putString(caller.ARG_PREFERENCE_ROOT, pref.getKey());
        fragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(m_fragmentID, fragment, pref.getKey())
                .addToBackStack(null)
                .commit();
        return true;
    }

    @Override
    public void postPreferenceCreation(){
        if(PrefsFragment.m_currentInstance==null)return;
        // Both guards return before any handler or listener is set up when the fragment or its
        // preference manager is missing.
        PreferenceManager preferenceManager=PrefsFragment.m_currentInstance.getPreferenceManager();
        if(preferenceManager==null)return;
        if(!MainMenuActivity.paid) {
            // A new handler is created on each call while the app is unpaid, replacing any earlier
            // one in the inherited field.
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);



            Preference openDlg = preferenceManager.findPreference("purchaseApp");
            if(openDlg!=null) {
                openDlg.setOnPreferenceClickListener(clickedPreference -> {
                    // The paid flag is read again at click time, so a purchase that completes
                    // while this screen is open stops both further requests and the "Buy from
                    // Gyro" statistic.
                    if (!MainMenuActivity.paid & inappHandler != null) {
                        inappHandler.purchaseRequest(this);
                        if(statisticsHandler!=null) {
                            statisticsHandler.statistics("Buy from Gyro");
                        }
                    }
                    return true;
                });
            }
            // The watch-ad hook needs the same three flag values that made onCreate choose
            // gyrofreevideo.
            if(MainMenuActivity.freeCountry & !MainMenuActivity.paid & !MainMenuActivity.adGyro) {
                Preference watchAdPreference = preferenceManager.findPreference("watchAd");
                if(watchAdPreference!=null){
                    watchAdPreference.setOnPreferenceClickListener(clickedPreference -> {

                        if(mRewardedAd!=null) {
                            if(statisticsHandler!=null) {
                                statisticsHandler.statistics("Free gyro from video ads -loaded");
                            }
                            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // With adGyro true, the recreated activity's onCreate falls
                                    // through to the full gyrosettings XML.
                                    MainMenuActivity.adGyro = true;
                                    if(statisticsHandler!=null) {
                                        statisticsHandler.statistics("Free gyro from video ads onrewarded");
                                    }
                                    recreate();

                                }
                            });
                            // A shown ad is used up; the next tap needs a new one.
                            mRewardedAd = null;
                            loadVideoAds();
                        }else{
                            // Shown when no ad has finished loading or the last load failed.
                            Toast.makeText(getApplicationContext(), R.string.claggc, Toast.LENGTH_SHORT).show();
                        }
                    return true;
                });
            }
            }
        }
    }

    /**
     * Shows a long toast with a fixed English message about ads failing to load.
     */
    private void showToast() {
        Context context = this;
        Toast toast = Toast.makeText(context, "Couldn't load ads, check your internet connection.", Toast.LENGTH_LONG);
        toast.show();
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change reloads all values and logs the same statistic, whichever setting
        // changed.
        settingshandler.valuesOnChange(sharedPreferences);
        if(statisticsHandler!=null) {
            statisticsHandler.statistics("Gyro turned on or off");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        // Playback is only touched when RadioFragmentActivity.radioBackground is false, a radio
        // music handler exists and GLActivity.pressedPause is false.
        if(!RadioFragmentActivity.radioBackground) {
            if (MainMenuActivity.musicHandlerRadio != null) {
                if (!GLActivity.pressedPause) {
                    // Example: state PAUSED with a live ExoPlayer resumes playback through
                    // MyService; any other state only clears MyService.activityChanging.
                    if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                        if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                            try {
                                MyService.instance.ResumeExoplayer();
                            } catch (IllegalStateException e) {
                                // A failed resume is recorded as the ERROR state instead of
                                // propagating.
                                MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                            }
                        }
                    } else {
                        MyService.activityChanging = false;
                    }
                }
            }
            backChosen = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);

        if(!RadioFragmentActivity.radioBackground) {
            // After a back press backChosen is already true here, because onPause runs after
            // onBackPressed has returned, so the pause is skipped.
            if (!backChosen) {
                if (MainMenuActivity.musicHandlerRadio != null) {
                    if (!GLActivity.pressedPause) {
                        if (MusicHandlerRadio.state == MusicHandlerRadio.PLAYING)
                            if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                                try {
                                    // Only a PLAYING state with a live ExoPlayer gets paused; an
                                    // IllegalStateException marks the state ERROR.
                                    MyService.instance.PauseExoplayer();
                                } catch (IllegalStateException e) {
                                    MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                                }
                            }
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        MyService.activityChanging=true;
        super.onBackPressed();
        backChosen=true;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the handler only while the app is still unpaid.
        if(inappHandler!=null&!MainMenuActivity.paid){
            inappHandler.SetPurchaseListener(null);
        }

    }
}
