/*
 * Replaces GLES20.glDrawArrays with a recorder, so paintStarCluster_GL2 runs without a GL context
 * and its draw ranges can be checked.
 */
package lanrito.nebula.musicvisualizer.musicvisualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ColorVisualizerCosmosTest.RecordingGLES20.class)
public class ColorVisualizerCosmosTest {

    /** Records the first point and count of each point draw. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 {
        /**
         * Static, so entries pile up across calls and tests; the test clears it before drawing.
         */
        static final List<int[]> draws = new ArrayList<>();

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            draws.add(new int[]{first, count});
        }
    }

    @Test
    public void bandRunsDrawEveryPointAndNoneBeyondTheBuffer() {
        RecordingGLES20.draws.clear();
        // 103 is the point count that the recorded draws are checked against.
        new ColorVisualizerCosmos(new Random(1), 170, 5).paintStarCluster_GL2(1f, 103, 0, 0, false, 0);
        int drawn = 0;
        for (int[] d : RecordingGLES20.draws) {
            // Each run must end within the 103 points, and together the run counts must add up to
            // 103.
            assertTrue(d[0] + d[1] <= 103);
            drawn += d[1];
        }
        assertEquals(103, drawn);
    }
}
