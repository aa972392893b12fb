/*
 * Walks the cast flow under Robolectric: the menu's chooser lists one device, and picking it
 * starts the cast screen. The presentation service then shows the scene on the added external
 * display, a button on the cast screen changes the render delay, and back ends the session and
 * returns to the menu. The static media router is reset before the flow, and the shared player is
 * released after it.
 */
package lanrito.nebula.musicvisualizer.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.audio.ExoPlayerHandler;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MyService;
import lanrito.nebula.musicvisualizer.wallpaper.GLThread;

@RunWith(RobolectricTestRunner.class)
public class CastRemoteDisplayActivityTest {

    @Test
    public void pickingTheCastDeviceShowsTheSceneOnItsDisplayTheButtonsSteerItAndBackEndsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("nebula362fd2a", 0).edit().clear().putString("sdfse3d", "END_TUTORIAL")
                .putString("radio_link", "http://127.0.0.1:9/stream").commit();
        // The presentation must appear on this display, so its id is kept to compare later.
        int tv = ShadowDisplayManager.addDisplay("w960dp-h540dp", Display.TYPE_EXTERNAL);
        // The router is static and would keep an earlier test's application.
        ReflectionHelpers.setStaticField(MediaRouter.class, "sGlobal", null);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Starts the service the menu asked for, as the app's start does.
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The user opens the cast button's chooser and picks the device.
        menu.findViewById(R.id.menuCast).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView devices = ShadowDialog.getLatestDialog().findViewById(androidx.mediarouter.R.id.mr_chooser_list);
        // Exactly one route is listed, so index 0 below is that device.
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent cast = shadowOf(menu).getNextStartedActivity();
        ActivityController<CastRemoteDisplayActivity> controller = Robolectric.buildActivity(CastRemoteDisplayActivity.class, cast).setup();
        Robolectric.buildService(PresentationService.class, shadowOf(app).getNextStartedService()).create(); // the system starts it
        Dialog scene = ShadowDialog.getLatestDialog();
        // The latest dialog must be the presentation the service showed.
        assertTrue(scene instanceof FirstScreenPresentation);
        assertTrue(scene.isShowing());
        assertEquals(tv, ((FirstScreenPresentation) scene).getDisplay().getDisplayId());
        // The running remote display service must be the app's own PresentationService.
        assertSame(PresentationService.class, CastRemoteDisplayLocalService.getInstance().getClass());

        // A known delay is set first so the effect of Faster can be checked: 60 becomes 40.
        GLThread.sleepTime = 60;
        // Found by walking the content tree for a Button labelled Faster.
        button(controller.get().findViewById(android.R.id.content), "Faster").performClick();
        assertEquals(40, GLThread.sleepTime);

        controller.get().onBackPressed();
        // Back finishes the cast screen and starts the menu again.
        assertTrue(controller.get().isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // Once the screen is destroyed, no remote display service instance remains and the
        // presentation is no longer showing.
        assertNull(CastRemoteDisplayLocalService.getInstance());
        assertFalse(scene.isShowing());
        // Releases the process-wide player so later tests start without it.
        ExoPlayerHandler.GetExoplayerhandler().ReleaseExoplayer();
    }

    /**
     * Depth-first search that returns the first Button whose text equals text, or null when none
     * matches.
     */
    private static View button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
