package lanrito.nebula.musicvisualizer.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.opengl.GLES20;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.graphics.ShapeCreaterNeb;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NebulaWallpaperServiceTest.RecordingGLES20.class, NebulaWallpaperServiceTest.AttachedEngine.class})
public class NebulaWallpaperServiceTest {

    /** Records what reaches GL: Nebula sets the clear colour per new surface and the viewport per size change and per frame, and draws points. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 {
        static volatile boolean clearColorSet;
        static final List<long[]> viewports = new CopyOnWriteArrayList<>();
        static final List<Integer> points = new CopyOnWriteArrayList<>();
        static final List<Float> uniforms = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void glClearColor(float red, float green, float blue, float alpha) {
            clearColorSet = true;
        }

        @Implementation
        protected static void glViewport(int x, int y, int width, int height) {
            viewports.add(new long[]{System.nanoTime() / 1000000, width, height});
        }

        @Implementation
        protected static void glUniform1f(int location, float x) {
            uniforms.add(x);
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            if (mode == GLES20.GL_POINTS)
                points.add(count);
        }
    }

    /** What the system's attach sets, which this android-all can't run (its WallpaperManager doesn't load). */
    @Implements(WallpaperService.Engine.class)
    public static class AttachedEngine {
        @Implementation
        protected boolean isPreview() {
            return false;
        }
    }

    /** The gaps in ms between the count frames after frames[first] and the frame before each, smallest first. */
    private static long[] sortedSpacings(List<long[]> frames, int first, int count) {
        long[] spacing = new long[count];
        for (int i = 0; i < count; i++)
            spacing[i] = frames.get(first + i + 1)[0] - frames.get(first + i)[0];
        Arrays.sort(spacing);
        return spacing;
    }

    @Test
    public void theWallpaperDrawsNebulaOnItsSurfaceAtTheChosenSpeedUntilTheSurfaceGoes() throws Exception {
        RecordingGLES20.clearColorSet = false;
        RecordingGLES20.viewports.clear();
        RecordingGLES20.points.clear();
        RecordingGLES20.uniforms.clear();
        MainMenuActivity.typeForLWScale = 0; // the visualizer never ran in this process
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("nebula362fd2a", 0).edit().clear().putString("sdfse3d", "END_TUTORIAL")
                .putString("radio_link", "http://127.0.0.1:9/stream").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("speed", "7").commit();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menuWallpaper).performClick();
        ComponentName picked = shadowOf(menu).getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(NebulaWallpaperService.class.getName(), picked.getClassName());

        // The system's part: make the engine, give it a surface while hidden, then show it.
        WallpaperService.Engine engine = Robolectric.buildService(NebulaWallpaperService.class).create().get().onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        assertEquals(20, GLThread.sleepTime);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 1, 640, 360);
        for (int i = 0; i < 200 && !RecordingGLES20.clearColorSet; i++)
            Thread.sleep(50);
        Thread.sleep(100);
        assertTrue(RecordingGLES20.clearColorSet);
        assertTrue("hidden: no frames", RecordingGLES20.viewports.isEmpty());

        engine.onVisibilityChanged(true);
        List<long[]> frames = RecordingGLES20.viewports;
        for (int i = 0; i < 200 && frames.size() < 12; i++)
            Thread.sleep(20);
        // Entry 0 is the size change, 1 the first frame: Nebula pads a frame to 20 ms, and the thread adds no more.
        long[] spacing = sortedSpacings(frames, 1, 10);
        // The median leaves out a frame that a busy machine held up; 40 or more if the thread waited sleepTime on top.
        assertTrue(Arrays.toString(spacing), spacing[5] < 35);

        GLThread.sleepTime = 100; // as a speed button would; Nebula's own pacing stays 20 ms
        int before = frames.size();
        for (int i = 0; i < 200 && frames.size() < before + 6; i++)
            Thread.sleep(50);
        assertTrue(frames.size() >= before + 6);
        for (int i = 0; i < frames.size(); i++) {
            assertEquals(640, frames.get(i)[1]);
            assertEquals(360, frames.get(i)[2]);
        }
        // GLThread times the frame in whole ms from before onDrawFrame, the stamps come from inside it: allow that noise.
        long[] slow = sortedSpacings(frames, before, 5);
        assertTrue(Arrays.toString(slow), slow[2] >= GLThread.sleepTime - 5); // ~20 if the thread ignored sleepTime
        // The wallpaper's own scale: the default particle size 525 gives a base star size of 525 x 25 and cores of a tenth of it.
        assertTrue(RecordingGLES20.uniforms.contains(1312.5f));
        // The near star clusters are drawn as points, as many as their Cluster holds.
        ShapeCreaterNeb s = ShapeCreaterNeb.getCreator();
        List<Integer> clusterSizes = Stream.of(s.sp2, s.sp3, s.sp4, s.sp5, s.sp6, s.sp7, s.sp8, s.sp9, s.sp12, s.sp13, s.sp16, s.sp18, s.sp19)
                .map(c -> c.getVertices().length / 3).collect(Collectors.toList());
        assertTrue(RecordingGLES20.points.stream().anyMatch(n -> n > 0 && clusterSizes.contains(n)));

        engine.onSurfaceDestroyed(holder);
        int drawn = frames.size();
        Thread.sleep(100);
        assertEquals(drawn, frames.size());
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("GLThread")));
    }
}
