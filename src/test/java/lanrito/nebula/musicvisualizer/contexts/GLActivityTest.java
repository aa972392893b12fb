/*
 * Drives GLActivity under Robolectric the way a user reaches it: the test clicks the visualizer
 * entry of MainMenuActivity and builds the activity from the intent that click started. Each
 * launch first writes the paid flag, the radio link and sometimes the tutorial step into the
 * shared preferences file. The gl controller set by open is torn down after every test, so each
 * test must open the activity. Timed behaviour is stepped by advancing the main looper clock. The
 * renderer is driven by hand with null GL arguments and a 480 by 800 surface. The tests cover the
 * overlay's show and hide cycle, the first-run tutorial's stored steps and gyroscope rotation.
 */
package lanrito.nebula.musicvisualizer.contexts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.AstralRenderer;
import lanrito.nebula.musicvisualizer.animation.ConstellationsVisualizer;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;
import lanrito.nebula.musicvisualizer.radio.RadioFragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class GLActivityTest {
    /**
     * Every overlay control that a tap is expected to bring on screen.
     */
    private static final int[] BUTTONS = {R.id.imgBtnPlay, R.id.imgBtnNext, R.id.imgBtnPrev, R.id.imgBtnPlist, R.id.imageButtonPlus,
            R.id.imageButtonMinus, R.id.imgBtnSettings, R.id.imageButton, R.id.imageButton10, R.id.imageButtonRadio, R.id.imgBtnBack};
    /**
     * The app's named preferences file, where the tests write the paid flag, the radio link and
     * the tutorial step under key sdfse3d.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("nebula362fd2a", 0);
    /**
     * Set only by open and used by close, so a test that skips open has nothing to tear down.
     */
    private ActivityController<GLActivity> gl;

    private GLActivity open(boolean paid) {
        // commit, not apply, so the values are on disk before the menu reads them.
        prefs.edit().putBoolean("PREFERENCE_PAID", paid).putString("radio_link", "http://127.0.0.1:9/stream").commit();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menuVisualizer).performClick();
        gl = Robolectric.buildActivity(GLActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        return gl.get();
    }

    @After
    public void close() {
        gl.pause().stop().destroy();
    }

    /**
     * Looks the field up on c rather than on the runtime class, which reaches private fields
     * declared on a superclass.
     */
    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Advances the paused main looper's clock by ms and runs each task that falls due, which is
     * how delayed hides and tutorial timers are stepped.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View overlay(GLActivity a) {
        // The overlay is the content view's second child; the first is the GL surface that tap
        // touches.
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1);
    }

    private static void tap(GLActivity a) {
        View surface = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Only an ACTION_DOWN at (10, 10) is sent; the tests rely on that alone counting as a tap.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void visualizerDrawsTheNebulaAndTheOverlayShowsOnATapAndHidesAfterFiveSeconds() throws Exception {
        // Marks the tutorial as finished so no tutorial step keeps the overlay open.
        prefs.edit().putString("sdfse3d", "END_TUTORIAL").commit();
        GLActivity a = open(true);
        AstralRenderer renderer = (AstralRenderer) field(a, GLActivity.class, "renderer");
        assertTrue(renderer.currentVisual instanceof ConstellationsVisualizer);
        // Robolectric has no GL context, so the renderer callbacks get null and are called
        // directly to check that creating, sizing and drawing a frame completes.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);

        assertEquals(View.GONE, overlay(a).getVisibility());
        tap(a);
        for (int id : BUTTONS)
            assertTrue(a.findViewById(id).isShown());
        // Still up 4900 ms after the tap and gone 100 ms later, which pins the hide to that last
        // 100 ms before the five-second mark.
        idle(4900);
        assertEquals(View.VISIBLE, overlay(a).getVisibility());
        idle(100);
        assertEquals(View.GONE, overlay(a).getVisibility());
    }

    @Test
    public void aNewUnpaidUsersTapMovesTheTutorialOnThroughTheRadioAndTimedStepsToItsEnd() throws Exception {
        // With no stored step this launch is a first run, so the tutorial starts from its
        // beginning.
        prefs.edit().remove("sdfse3d").commit();
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        // Records each analytics event's content type; the interceptor may run off the test
        // thread, hence the synchronized list.
        AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication()).setEventInterceptor(
                (origin, name, params, time) -> logged.add(params.getString(FirebaseAnalytics.Param.CONTENT_TYPE)));
        // Static, so it keeps its value across tests in one process and is reset here.
        LiveWallpaperSettings.settingsStarted = false;
        GLActivity a = open(false);
        assertEquals(View.VISIBLE, overlay(a).getVisibility());
        assertTrue(a.findViewById(R.id.touchtutorialView).isShown());
        assertFalse(a.findViewById(R.id.imageButtonRadio).isShown());

        // The tap moves the stored step to RADIO_TUTORIAL; play is shown but stays disabled until
        // the tutorial ends.
        tap(a);
        assertEquals("RADIO_TUTORIAL", prefs.getString("sdfse3d", null));
        assertTrue(a.findViewById(R.id.radioTut).isShown());
        assertTrue(a.findViewById(R.id.imgBtnPlay).isShown());
        assertFalse(a.findViewById(R.id.imgBtnPlay).isEnabled());

        a.findViewById(R.id.imageButtonRadio).performClick();
        assertEquals("RADIO_ACTIVITY", prefs.getString("sdfse3d", null));
        // The visualizer is paused and stopped as it would be behind the radio screen; leaving
        // that screen with back moves the step to FILE_PLAYING.
        gl.pause().stop();
        ActivityController<RadioFragmentActivity> radio = Robolectric.buildActivity(RadioFragmentActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        radio.get().onBackPressed();
        radio.pause().stop().destroy();
        assertEquals("FILE_PLAYING", prefs.getString("sdfse3d", null));

        gl.restart().resume();
        assertTrue(a.findViewById(R.id.filetutor).isShown());
        // Each wait counts from the previous step, so the steps land at 4500, 8500, 17500, 22500
        // and 28000 ms of looper time after the resume.
        String[] steps = {"SPEED", "EXTERNAL", "SETTINGS", "PAID", "END_TUTORIAL"};
        int[] waits = {4500, 4000, 9000, 5000, 5500}; // the end step also logs "Completed tutorial" to Firebase
        for (int i = 0; i < steps.length; i++) {
            idle(waits[i]);
            assertEquals(steps[i], prefs.getString("sdfse3d", null));
            // A full pause, stop, restart and resume after the first step must neither reset nor
            // stall the sequence.
            if (i == 0) gl.pause().stop().restart().resume();  // as on a return from the settings
        }
        // Waits in real time, at most 150 polls of 100 ms, stopping as soon as the completion
        // event arrives.
        for (int i = 0; i < 150 && !logged.contains("Completed tutorial"); i++) Thread.sleep(100); // Analytics' own thread
        assertTrue(logged.contains("Completed tutorial"));
        // Analytics records the events through its own service, which the manifest must declare.
        assertFalse(a.getPackageManager().queryIntentServices(new Intent(a, AppMeasurementService.class), 0).isEmpty());
        assertEquals(View.GONE, overlay(a).getVisibility());
        // Once the tutorial has ended, a tap shows an enabled play button and the usual 5000 ms
        // hide applies.
        tap(a);
        assertTrue(a.findViewById(R.id.imgBtnPlay).isEnabled());
        assertTrue(a.findViewById(R.id.imgBtnPlay).isShown());
        idle(5000);
        assertEquals(View.GONE, overlay(a).getVisibility());
    }

    /**
     * Two gyroscope readings of (3, 2, 1) stamped 0.5 s and 1 s in nanoseconds, so the pair spans
     * a 0.5 s interval.
     */
    private static void rotate(SensorManager sensors, Sensor gyroscope) {
        for (long t = 1; t <= 2; t++)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setValues(new float[]{3, 2, 1}).setTimestamp(t * 500_000_000L).build());
    }

    private float[] drawnModel(AstralRenderer renderer) throws Exception {
        renderer.onDrawFrame(null);
        Object nebula = field(renderer.currentVisual, ConstellationsVisualizer.class, "constellations");
        // The model matrix is declared on the constellations object's superclass; cloning keeps
        // the snapshot fixed while later frames change the array.
        return ((float[]) field(nebula, nebula.getClass().getSuperclass(), "mModelMatrix")).clone();
    }

    @Test
    public void aRotationTurnsTheVisualWhileTheStoredGyroscopeIsOnAndNotOnceItsSwitchTurnsItOff() throws Exception {
        prefs.edit().putString("sdfse3d", "END_TUTORIAL").commit();
        Context app = RuntimeEnvironment.getApplication();
        // Default preferences switch the gyroscope on with movecount 2, and the device gets the
        // gyroscope feature and a sensor to report it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("gyroscope", true).putString("movecount", "2").commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyroscope);
        GLActivity a = open(true);
        AstralRenderer renderer = (AstralRenderer) field(a, GLActivity.class, "renderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
        float[] still = drawnModel(renderer);
        rotate(sensors, gyroscope);
        assertFalse(Arrays.equals(still, drawnModel(renderer)));

        // This button opens GyroSettings; clicking the first row of its preference list turns the
        // gyroscope switch off before the visualizer resumes.
        a.findViewById(R.id.imageButton).performClick();
        gl.pause();
        ActivityController<GyroSettings> settings = Robolectric.buildActivity(GyroSettings.class, shadowOf(a).getNextStartedActivity()).setup();
        PrefsFragment.m_currentInstance.getListView().getChildAt(0).performClick();
        settings.pause().stop().destroy();
        gl.resume();
        assertFalse(GLActivity.enableGyroscope);
        rotate(sensors, gyroscope);
        // With the switch off, the same rotation leaves the drawn matrix equal to the unrotated
        // snapshot within 1e-3.
        assertArrayEquals(still, drawnModel(renderer), 1e-3f);
    }
}
