/*
 * Hosts the visualizer's settings screen in a LinearLayout with a generated id, picking one of
 * four preference XML sets by whether MainMenuActivity.type is 3 and whether the app is paid or
 * the adMC unlock is set. For unpaid users it also creates an InappHandler and loads a rewarded
 * ad. When PrefsFragment reports that its preferences exist, postPreferenceCreation wires the
 * purchase and watch-ad items. Watching the ad to its reward sets adMC and recreates the activity,
 * which then loads the full XML set. While resumed, preference changes go to
 * SettingsHandlerNebula.onChangeFT, and onResume and onPause resume or pause radio playback
 * through MyService unless the radio plays in the background or the user left with back.
 */
package lanrito.nebula.musicvisualizer.contexts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class LiveWallpaperSettings extends InAppActivity implements
		  SharedPreferences.OnSharedPreferenceChangeListener,
		  PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
		  PrefsFragment.OnPreferenceCreated {

	private int m_fragmentID;
	private SettingsHandlerNebula settingshandler;
	/**
	 * Static, so it outlives this activity; onCreate sets it only for unpaid users, and
	 * onBackPressed clears it when the settings stack is left.
	 */
	static boolean settingsStarted;
	/**
	 * True once the user leaves with back, so onPause leaves playback running; onResume resets it.
	 */
	private boolean backChosen = false;
	/**
	 * Null until a load succeeds, after a failed load and right after an ad is shown, so a tap at
	 * those times only shows a toast.
	 */
	private RewardedAd mRewardedAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String ftuestate = MainMenuActivity.currentFtueState;
		SettingsHandlerNebula.currentActivity = 6;

		// With a null FTUE state the flag is set; otherwise it is set only for the SETTINGS or
		// PAID states, and any other state leaves it as it was.
		if (!MainMenuActivity.paid) {
			if (ftuestate != null) {
				if (ftuestate.equals(MainMenuActivity.FTUEStates.SETTINGS.name()) || ftuestate.equals(MainMenuActivity.FTUEStates.PAID.name())) {
					settingsStarted = true;
				}
			} else
				settingsStarted = true;
		}

        // Type 3 or casting gives portrait; every other case gives landscape.
        if (MainMenuActivity.type == 3 || SettingsHandlerNebula.cast)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


		// The handler loads its values before the fragment is attached, so preference callbacks
		// find it ready.
		settingshandler = new SettingsHandlerNebula(this, false);
		settingshandler.valuesOnCreate();

		if (!MainMenuActivity.paid) {
			inappHandler = new InappHandler(this);
			inappHandler.SetPurchaseListener(this);
		}

		LinearLayout preferenceLayout = new LinearLayout(this);
		preferenceLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The same generated id is the container for the root fragment and for every nested screen
		// that onPreferenceStartScreen swaps in.
		preferenceLayout.setId((m_fragmentID = View.generateViewId()));
		setContentView(preferenceLayout);
		// Paid users and those holding the adMC unlock get the full XML set; the rest get the grey
		// set, in one variant for type 3 and another for all other types.
		if (MainMenuActivity.type == 3) {
			if (MainMenuActivity.paid || MainMenuActivity.adMC)
				getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Nebula Music Visualizer", R.xml.setmagicconstellationslw)).commit();
			else
				getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Nebula Music Visualizer", R.xml.setmagicconstellations_greylw)).commit();
		} else {
			if (MainMenuActivity.paid || MainMenuActivity.adMC)
				getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Nebula Music Visualizer", R.xml.setmagicconstellations)).commit();
			else
				getSupportFragmentManager().beginTransaction().replace(m_fragmentID, PrefsFragment.newInstance("Settings -> Nebula Music Visualizer", R.xml.setmagicconstellations_grey)).commit();

		}

		setTitle("Settings -> Nebula Music Visualizer");

		if (!MainMenuActivity.paid)
			loadVideoAds();
	}

	private void loadVideoAds() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// The load result arrives later through the callback; until then mRewardedAd stays null.
		RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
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
	public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller,
	                                       PreferenceScreen
			                                       pref) {
		Log.i("LISTENER", "Preference Start screen");
		// Each nested screen gets a new PrefsFragment rooted at that screen's key and goes on the
		// back stack, so back returns to the parent screen.
		PrefsFragment fragment = new PrefsFragment();
		Bundle args = new Bundle();
		args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT,
				pref.getKey());
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(m_fragmentID,
				   fragment, pref.getKey()).addToBackStack(null).commit();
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
			Preference purchase = prefereneManager.findPreference("purchaseApp");
			if (purchase != null)
				purchase.setOnPreferenceClickListener(preference -> {
					if (!MainMenuActivity.paid) {
						if (inappHandler != null){
							inappHandler.purchaseRequest(LiveWallpaperSettings.this);
						}
					}
					return true;
				});
		}

		// The watch-ad item is wired unless the user is both paid and holds adMC.
		if (!MainMenuActivity.paid || !MainMenuActivity.adMC) {
			Preference watchAd = prefereneManager.findPreference("watchAd");
			if (watchAd != null)
				watchAd.setOnPreferenceClickListener(preference -> {
					if (mRewardedAd != null) {
						mRewardedAd.show(LiveWallpaperSettings.this, new OnUserEarnedRewardListener() {
							@Override
							public void onUserEarnedReward(RewardItem rewardItem) {
								// recreate runs onCreate again, which now sees adMC true and loads
								// the full XML set.
								MainMenuActivity.adMC = true;
								LiveWallpaperSettings.this.recreate();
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

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Every changed key is handed to the settings handler with the whole preference set.
		settingshandler.onChangeFT(prefs);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the listener keeps the handler from calling back into a destroyed activity.
		if (inappHandler != null & !MainMenuActivity.paid)
			inappHandler.SetPurchaseListener(null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences prefs =
				   PreferenceManager.getDefaultSharedPreferences(this);
		// The listener is registered here and removed in onPause, so it is active only while the
		// screen is in the foreground.
		prefs.registerOnSharedPreferenceChangeListener(this);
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
			// Leaving with back skips the pause, so playback keeps going into the next screen.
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
		// A nested preference screen goes back to its parent screen.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
			return;
		}
		// Only the top-level screen gets here: it flags the activity change, clears
		// settingsStarted and sets backChosen before finish, so the later onPause sees it.
		MyService.activityChanging = true;
		settingsStarted = false;
		backChosen = true;
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Billing results are forwarded only while the in-app handler exists for an unpaid user.
		if (!MainMenuActivity.paid && inappHandler != null) {
			inappHandler.onActivityResult(requestCode, resultCode, data);
		}
	}
}
