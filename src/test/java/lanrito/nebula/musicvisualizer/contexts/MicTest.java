/*
 * Drives sound from a fixed Robolectric AudioRecord source through GLActivity into the per-band
 * levels of the colour visualizer. MicActivity's settings fragment sets the sensitivity and
 * switches the mic on in static settings, and the paused visualizer picks this up when it resumes.
 * A second launch then checks how recorders are handed over when the mic is already on at start.
 * The static mic flags are set at the start and cleared at the end, because they outlive each
 * activity.
 */
package lanrito.nebula.musicvisualizer.contexts;

import static lanrito.nebula.musicvisualizer.contexts.SettingsTest.choose;
import static lanrito.nebula.musicvisualizer.contexts.SettingsTest.press;
import static lanrito.nebula.musicvisualizer.contexts.SettingsTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.animation.AstralRenderer;
import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.fragments.PrefsFragment;

/** The microphone: MicActivity turns it on, GLActivity records, the scene's colours follow the sound. */
@RunWith(RobolectricTestRunner.class)
public class MicTest {

    /**
     * Searches only the runtime class itself, so fields declared on a superclass are not found.
     */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void theRecordedToneLightsTheBandOfItsFrequency() throws Exception {
        SettingsHandlerNebula.mic = GLActivity.oldmic = false;  // as in a new process
        // A one-element array so the anonymous source can count the shorts it hands out.
        int[] shortsRead = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++)  // a tone at bin 21 of the 256-sample block
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 21 * i / 256));
                shortsRead[0] += size;
                return size;
            }
        });
        // Opens the visualizer, then MicActivity from its mic button; the visualizer is paused
        // while the settings screen is in front.
        ActivityController<GLActivity> gl = press(startApp(true), R.id.menuVisualizer, GLActivity.class);
        press(gl.get(), R.id.imageButton10, MicActivity.class);
        gl.pause();
        choose(PrefsFragment.m_currentInstance, "micsens", "1000");
        PrefsFragment.m_currentInstance.findPreference("switch_preference_m1").performClick();
        assertEquals(1000, SettingsHandlerNebula.micsens);
        assertTrue(SettingsHandlerNebula.mic);
        gl.resume();

        AstralRenderer renderer = (AstralRenderer) field(gl.get(), "renderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);
        // Drawing one frame reads exactly one block of blockSize shorts.
        assertEquals(GLActivity.blockSize, shortsRead[0]);
        // Walks from GLActivity's current visual down to the colour visualizer's per-band levels.
        float[] bands = (float[]) field(field(field(field(gl.get(), "currentTVisual"), "constellations"), "colorVisualizer"), "rms");
        for (int b = 0; b < bands.length; b++)  // band 12 holds bins 19 to 24
            assertTrue(b == 12 ? bands[b] > 10 : bands[b] < 1);
        gl.pause().stop().destroy();

        // Only oldmic is reset; the mic setting stays on from the first part, so the new activity
        // starts recording right away.
        GLActivity.oldmic = false;  // a new process that starts with the mic on: one recorder holds it
        MainMenuActivity menu = startApp(true);
        menu.findViewById(R.id.menuVisualizer).performClick();
        gl = Robolectric.buildActivity(GLActivity.class, shadowOf(menu).getNextStartedActivity()).create();
        // The recorder made during create is kept to check what start and resume do with it.
        AudioRecord first = (AudioRecord) field(gl.get(), "audioRecord");
        gl.start().resume();
        // After resume the first recorder is no longer initialized and a new one records, so just
        // one recorder holds the microphone.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, first.getState());
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, ((AudioRecord) field(gl.get(), "audioRecord")).getRecordingState());
        gl.pause().stop().destroy();
        // Switches the static mic setting off so later tests start without recording.
        SettingsHandlerNebula.mic = false;
    }
}
