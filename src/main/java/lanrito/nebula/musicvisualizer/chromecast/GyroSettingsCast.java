/*
 * Shows the cast gyro settings as preference fragments inside a plain full-screen LinearLayout. It
 * picks a locked or a full preference XML from the static paid and adGyro flags on
 * MainMenuActivity. Nested preference screens replace the fragment in the same container and go on
 * the back stack. While the screen is resumed, each shared-preference change is forwarded to
 * SettingsHandlerNebula. For the free variant, once the preferences exist, the purchase entry is
 * wired to an InappHandler, whose listener is cleared again on destroy.
 */
package lanrito.nebula.musicvisualizer.chromecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.billing.InappHandler;
import lanrito.nebula.musicvisualizer.contexts.IBaseActivity;
import lanrito.nebula.musicvisualizer.contexts.InAppActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;

public class GyroSettingsCast extends InAppActivity implements SharedPreferences.OnSharedPreferenceChangeListener, IBaseActivity, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated {

    private int m_fragmentID;
    private SettingsHandlerNebula settingshandler;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean backChosen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this activity as the app-wide base activity and sets the shared
        // currentActivity marker before the settings handler is built and reads its starting
        // values.
        MainMenuActivity.g_BaseActivity=this;
        SettingsHandlerNebula.currentActivity=4;
        settingshandler= new SettingsHandlerNebula(this,false);
        settingshandler.valuesOnCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LinearLayout l = new LinearLayout(this);
        l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The generated ID is kept in m_fragmentID so that onPreferenceStartScreen can later
        // replace the fragment in this same container.
        l.setId(m_fragmentID=View.generateViewId());
        setContentView(l);

        // With both flags false the free gyrosettingsfree XML is shown; paid or adGyro being true
        // selects the full gyrosettings XML.
        if (!MainMenuActivity.paid& !MainMenuActivity.adGyro) {
            getSupportFragmentManager()
            .beginTransaction()
                .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrosettingsfree))
                .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(m_fragmentID, PrefsFragment.newInstance(R.xml.gyrosettings))
                    .commit();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is only registered between onResume and onPause, so changes made while this
        // activity is in the background are not forwarded.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the handler created in postPreferenceCreation; when the app
        // is already paid, the listener is left in place.
        if(inappHandler!=null&!MainMenuActivity.paid){
            inappHandler.SetPurchaseListener(null);
        }

    }

    @Override
    public void onBackPressed() {
        Log.i("Check","GyroSettings back");

        // Set on every back press, including one that only pops a nested preference screen off the
        // back stack.
        MyService.activityChanging=true;

            super.onBackPressed();
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        Log.i("LISTENER", "Preference Start screen");
        PrefsFragment fragment = new PrefsFragment();
        Bundle args = new Bundle();
        // The new fragment is rooted at the tapped screen's key, and the same key tags the
        // transaction; the back stack entry lets Back return to the parent screen.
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
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Gyro");
        // The same params bundle is captured by the click listener below, which overwrites its
        // content type before logging its own event.
        if(mFirebaseAnalytics!=null)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        if(!MainMenuActivity.paid & !MainMenuActivity.adGyro) {
            inappHandler = new InappHandler(this);
            inappHandler.SetPurchaseListener(this);

            // requireNonNull throws if the shown preferences lack a purchaseApp entry, so the free
            // XML must keep that key.
            Preference openDlg = Objects.requireNonNull(PrefsFragment.m_currentInstance.getPreferenceManager().findPreference("purchaseApp"));
            openDlg.setOnPreferenceClickListener(clickedPreference -> {
                if(inappHandler!=null) {
                    inappHandler.purchaseRequest(this);
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "$$$ Gyrocast");
                    if(mFirebaseAnalytics!=null)
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                }
                return true;
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every change, whatever its key, hands the whole preferences object to valuesOnChange.
        settingshandler.valuesOnChange(sharedPreferences);
    }
}
