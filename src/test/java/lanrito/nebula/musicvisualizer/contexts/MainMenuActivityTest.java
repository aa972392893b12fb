/*
 * Checks what MainMenuActivity does on launch: the static state it publishes for the other
 * screens, the permissions it asks for, the player service it starts and the screen each menu
 * entry opens. launch clears the app's preferences file and writes a given paid flag and tutorial
 * step before each start, so stored values never pass from one test to the next. Static fields on
 * MainMenuActivity do carry over, which is why each test asserts on them right after its own
 * launch.
 */
package lanrito.nebula.musicvisualizer.contexts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;
import lanrito.nebula.musicvisualizer.wallpaper.NebulaWallpaperService;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private MainMenuActivity launch(boolean paid, String ftueState) {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first leaves only the paid flag, the tutorial step and the radio link set.
        app.getSharedPreferences("nebula362fd2a", 0).edit().clear()
                .putBoolean("PREFERENCE_PAID", paid).putString("sdfse3d", ftueState)
                .putString("radio_link", "http://127.0.0.1:9/stream").commit();
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * Clicks a menu entry and returns the intent it started, or null when it started none.
     */
    private Intent click(MainMenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startSetsTheSharedStateStartsThePlayerAndLeadsToEveryMode() {
        MainMenuActivity menu = launch(false, "TOUCHSCREEN_TUTORIAL");
        Application app = RuntimeEnvironment.getApplication();

        assertSame(menu, MainMenuActivity.g_BaseActivity);
        assertFalse(MainMenuActivity.paid);
        assertTrue(MainMenuActivity.freeCountry);
        // Starting at the first tutorial step, the queue holds every FTUE state.
        assertEquals(MainMenuActivity.FTUEStates.values().length, MainMenuActivity.statesQueue.size());
        assertNotNull(MainMenuActivity.audiomanager);
        assertNotNull(MainMenuActivity.musicHandlerRadio);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);

        // The menu only starts MyService; the test runs it itself and idles the looper, after
        // which the shared player handler holds a player.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance());

        assertEquals(GLActivity.class.getName(), click(menu, R.id.menuVisualizer).getComponent().getClassName());
        // type records the mode chosen: 1 after the visualizer entry, 3 after the wallpaper entry.
        assertEquals(1, MainMenuActivity.type);
        assertEquals(RadioFragmentActivity.class.getName(), click(menu, R.id.menuRadio).getComponent().getClassName());
        assertEquals(LiveWallpaperSettings.class.getName(), click(menu, R.id.menuSettings).getComponent().getClassName());
        // Opens the system live wallpaper picker, preset to the app's wallpaper service.
        Intent wallpaper = click(menu, R.id.menuWallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        assertEquals(new ComponentName(menu, NebulaWallpaperService.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(3, MainMenuActivity.type);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menuPurchase).getVisibility());
        // Releases the player held by the shared handler so it does not outlive this test.
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
    }

    @Test
    public void aPaidUserIsLoadedFromThePreferencesAndTheTutorialGoesOnFromItsStoredStep() {
        MainMenuActivity menu = launch(true, "SETTINGS");

        assertTrue(MainMenuActivity.paid);
        // The stored step is loaded as is and the queue starts there; with SETTINGS stored it
        // holds 3 states.
        assertEquals("SETTINGS", MainMenuActivity.currentFtueState);
        assertEquals(MainMenuActivity.FTUEStates.SETTINGS, MainMenuActivity.statesQueue.peek());
        assertEquals(3, MainMenuActivity.statesQueue.size());
        // A paid user gets no purchase entry.
        assertEquals(View.GONE, menu.findViewById(R.id.menuPurchase).getVisibility());
    }
}
