/*
 * Covers the settings screen reached from the menu, for a paid and for a free user, and holds
 * helpers that the other screen tests import. startApp and press take the app through its real
 * launch and button clicks. choose works a list preference through its dialog, so a change passes
 * through the preference's own listeners to the static settings the scene reads.
 */
package lanrito.nebula.musicvisualizer.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;
import lanrito.nebula.musicvisualizer.wallpaper.GLThread;

/** The menu's Settings screen: the scene settings, and the ad unlock of the free version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Starts the app as a user past the tutorial. */
    static MainMenuActivity startApp(boolean paid) {
        // Only these three keys are written; other stored keys keep their values.
        RuntimeEnvironment.getApplication().getSharedPreferences("nebula362fd2a", 0).edit().putString("sdfse3d", "END_TUTORIAL")
                .putBoolean("PREFERENCE_PAID", paid).putString("radio_link", "http://127.0.0.1:9/stream").commit();
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Presses a button and brings up the screen it starts. */
    static <T extends Activity> ActivityController<T> press(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Drops any other activity the click started, so later checks on from see only later
        // starts.
        shadowOf(from).clearNextStartedActivities();
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Opens a list preference's dialog and picks the entry of the given value. */
    static void choose(PreferenceFragmentCompat screen, String key, String value) {
        ListPreference list = screen.findPreference(key);
        list.performClick();
        // The dialog is shown through the looper, so the looper is idled before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, list.findIndexOfValue(value), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesOnTheSettingsScreenChangeTheScene() {
        press(startApp(true), R.id.menuSettings, LiveWallpaperSettings.class);
        PreferenceFragmentCompat screen = PrefsFragment.m_currentInstance;
        // Paid users have no purchase entry.
        assertNull(screen.findPreference("purchaseApp"));
        choose(screen, "speed", "6");
        // Speed 6 gives GLThread a sleep time of 30.
        assertEquals(30, GLThread.sleepTime);
        choose(screen, "numberOfStars", "600");
        assertEquals(600, SettingsHandlerNebula.numberOfStars);
    }

    @Test
    public void freeUserGetsTheGreyScreenAndNoAdUnlocksNothing() {
        press(startApp(false), R.id.menuSettings, LiveWallpaperSettings.class);
        PreferenceFragmentCompat screen = PrefsFragment.m_currentInstance;
        assertTrue(screen.findPreference("speed").isEnabled());
        // A free user can change the speed, but the star count is disabled.
        assertFalse(screen.findPreference("numberOfStars").isEnabled());
        screen.findPreference("watchAd").performClick();
        // Without an ad, the watch-ad entry shows the claggc string as a toast and unlocks
        // nothing.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.claggc), ShadowToast.getTextOfLatestToast());
        assertFalse(MainMenuActivity.adMC);
    }
}
