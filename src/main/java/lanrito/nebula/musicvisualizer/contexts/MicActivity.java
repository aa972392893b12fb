/*
 * Hosts the microphone settings, choosing the full mic XML when the app is paid or the adMic
 * unlock is set, and otherwise a video-ad variant in free countries or a plain free variant.
 * Rewarded ads are loaded only for unpaid users in free countries. postPreferenceCreation, called
 * once PrefsFragment has built its preferences, creates the InappHandler, wires the purchase and
 * watch-ad items, and attaches a listener that drives the mic switch by hand. The switch writes
 * SettingsHandlerNebula.mic and the mic_in_the_hood preference, and correctState on each resume
 * brings the switch back in line with that flag. StatisticsHandler records events for purchases,
 * ads, switch toggles and preference changes. Playback is paused and resumed through MyService as
 * the activity pauses and resumes.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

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

public class MicActivity extends InAppActivity implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated {

    private SettingsHandlerNebula settingshandler;
    private SwitchPreference switchPreference;
    private boolean backChosen = false;
    private int m_fragmentID;
    private RewardedAd mRewardedAd;
    /**
     * Set true as soon as an ad is shown, before any reward, and never reset here.
     */
    public static boolean adMicChanged;
    /**
     * Created in onCreate, before any preference callback can log through it.
     */
    private StatisticsHandler statisticsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingshandler = new SettingsHandlerNebula(this, false);
        settingshandler.valuesOnCreate();
        // The settings handler loads its values before the fragment is attached.
        SettingsHandlerNebula.currentActivity = 11;
        statisticsHandler = new StatisticsHandler(this);
            LinearLayout preferenceLayout = new LinearLayout(this);
            preferenceLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The generated id is the container for the root fragment and for each nested screen.
            preferenceLayout.setId((m_fragmentID = View.generateViewId()));
            setContentView(preferenceLayout);
            // Full settings for paid or adMic users; otherwise free countries get the layout with
            // the video-ad offer and all others get the plain free layout.
            if (MainMenuActivity.paid || MainMenuActivity.adMic)
                getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance(R.xml.micsettings)).commit();
            else {
                if (MainMenuActivity.freeCountry) {
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance(R.xml.micfreevideo)).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance(R.xml.micsettingsfree)).commit();
                }
            }
        // The same freeCountry and unpaid test guards the watch-ad wiring below, so an ad is
        // loaded only where a tap can show it.
        if (MainMenuActivity.freeCountry & !MainMenuActivity.paid)
            loadVideoAds();

    }

    private void loadVideoAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives later through the callback; a tap before then finds mRewardedAd null
        // and shows a toast.
        RewardedAd.load( this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        // Each nested screen gets a new PrefsFragment rooted at its key and goes on the back
        // stack, so back returns to the parent screen.
        PrefsFragment fragment = new PrefsFragment();
        Bundle args = new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, fragment, pref.getKey()).addToBackStack(null).commit();
        return true;
    }

    @Override
    public void postPreferenceCreation() {
        // m_currentInstance is a static shared with PrefsFragment; with no current fragment there
        // is nothing to wire.
        if (PrefsFragment.m_currentInstance == null)
            return;
        PreferenceManager prefereneManager = PrefsFragment.m_currentInstance.getPreferenceManager();

        if (prefereneManager == null)
            return;

        if (!MainMenuActivity.paid) {
            // A new handler is created on each call, so each newly built fragment replaces the
            // earlier handler and its listener.
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);
            Preference purchase = prefereneManager.findPreference("purchaseApp");
            if (purchase != null)
                purchase.setOnPreferenceClickListener(preference -> {
                    // A tap starts the purchase flow and logs a purchase event for this screen.
                    if (inappHandler != null) {
                        inappHandler.purchaseRequest(MicActivity.this);
                        if (statisticsHandler != null)
                            statisticsHandler.statistics("$$$ from Mic");
                    }
                    return true;
                });

            if (MainMenuActivity.freeCountry) {
                if (!MainMenuActivity.paid && !MainMenuActivity.adMic) {
                    Preference watchAd = prefereneManager.findPreference("watchAd");
                    if (watchAd != null)
                        watchAd.setOnPreferenceClickListener(preference -> {
                            if (mRewardedAd != null) {
                                // The flag and the loaded event are recorded when the ad is shown,
                                // whether or not the reward follows.
                                adMicChanged = true;
                                if (statisticsHandler != null)
                                    statisticsHandler.statistics("Free mic from video ads -loaded");
                                mRewardedAd.show(MicActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        // recreate runs onCreate again, which now sees adMic true
                                        // and loads the full mic settings.
                                        MainMenuActivity.adMic = true;
                                        if (statisticsHandler != null)
                                            statisticsHandler.statistics("Free mic from video ads onrewarded");
                                        MicActivity.this.recreate();
                                    }
                                });
                                // A shown ad is used up; the next tap needs a new one.
                                mRewardedAd = null;
                                loadVideoAds();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.claggc,
                                        Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        });
                }
            }

        }

        // The switch may not be on the current screen; every step below that uses it checks for
        // null.
        switchPreference = PrefsFragment.m_currentInstance.findPreference("switch_preference_m1");
        // One editor is made here and captured by the listener, so each toggle reuses it and
        // applies at once.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if(switchPreference != null){

            // The state is toggled by hand, so the listener always rejects the change
            switchPreference.setOnPreferenceChangeListener(( preference, newValue) -> {
                if (preference != null) {
                    SwitchPreference switchPref = (SwitchPreference) preference;
                    // The branch reads the state before the tap: an unchecked switch means the
                    // user is turning the mic on. For example, with the mic off a tap sets mic
                    // true, stores true, shows the mic3 and mic4 texts and checks the switch.
                    if (!switchPref.isChecked()) {
                        SettingsHandlerNebula.mic = true;
                        editor.putBoolean("mic_in_the_hood", true);
                        editor.apply();
                        preference.setTitle(R.string.mic3);
                        preference.setSummary(R.string.mic4);
                        switchPref.setChecked(true);
                        if (statisticsHandler != null)
                            statisticsHandler.statistics("Turning on mic");
                    } else {
                        SettingsHandlerNebula.mic = false;
                        editor.putBoolean("mic_in_the_hood", false);
                        editor.apply();
                        preference.setTitle(R.string.mic1);
                        preference.setSummary(R.string.mic2);
                        switchPref.setChecked(false);
                        if (statisticsHandler != null)
                            statisticsHandler.statistics("Turning off mic");
                    }
                }
                // Returning false stops the framework from applying newValue on top of the state
                // already set by hand.
                return false;
            });
        }

    }

    /**
     * Runs on every resume to bring the switch back in line with SettingsHandlerNebula.mic, which
     * may have changed elsewhere. When the mic is off, the summary is reset only where the full
     * mic settings are shown, so the free layouts keep their own summary.
     */
    private void correctState(){
        // With the mic on, the switch shows the mic3 title, the mic4 summary and is checked; with
        // it off it shows the mic1 title and is unchecked.
        if(SettingsHandlerNebula.mic){
            if (switchPreference != null) {
                switchPreference.setTitle(R.string.mic3);
                switchPreference.setSummary(R.string.mic4);
                switchPreference.setChecked(true);
            }
        }else {
            if (switchPreference != null) {
                switchPreference.setTitle(R.string.mic1);
                if (MainMenuActivity.paid || MainMenuActivity.adMic)
                    switchPreference.setSummary(R.string.mic2);
                switchPreference.setChecked(false);
            }
        }

    }

    private void showToast() {
        Toast.makeText(this, "Couldn't load ads, check your internet connection.", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key change reloads the handler's values and logs a sensitivity event, including the
        // mic_in_the_hood writes from the switch, since they go to the same preferences.
        settingshandler.valuesOnChange(prefs);
        if (statisticsHandler != null)
            statisticsHandler.statistics("Mic sensitivity");
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // correctState runs after registering, so the switch reflects any change to
        // SettingsHandlerNebula.mic made while this screen was hidden.
        correctState();

        if (!(RadioFragmentActivity.radioBackground)) {
            // If playback is paused it is resumed; otherwise only the activityChanging flag is
            // cleared. A failed resume marks the radio state as ERROR.
            if (MainMenuActivity.musicHandlerRadio != null && !GLActivity.pressedPause) {
                // 6: playback paused, 8: error
                if (MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
                    if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                        try {
                            MyService.instance.ResumeExoplayer();
                        } catch (IllegalStateException ex) {
                            MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
                        }
                    }
                } else
                    MyService.activityChanging = false;
            }
            backChosen = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        if (!(RadioFragmentActivity.radioBackground)) {
            // Leaving with back skips the pause so playback continues into the next screen; a
            // failed pause marks the radio state as ERROR.
            if (!backChosen) {
                if (MainMenuActivity.musicHandlerRadio != null && !GLActivity.pressedPause) {
                    // 5: playing, 8: error
                    if (MusicHandlerRadio.state == MusicHandlerRadio.PLAYING) {
                        if (ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null) {
                            try {
                                MyService.instance.PauseExoplayer();
                            } catch (IllegalStateException ex) {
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
        // The change is flagged before super handles back; backChosen is set right after, and the
        // pause that follows finishing runs later, so onPause still sees it.
        MyService.activityChanging = true;
        super.onBackPressed();
        backChosen = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the purchase listener keeps the handler from calling into a destroyed activity.
        if (inappHandler != null & !MainMenuActivity.paid)
            inappHandler.SetPurchaseListener(null);
    }
}
