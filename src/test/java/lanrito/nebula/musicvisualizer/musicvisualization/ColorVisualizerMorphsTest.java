/*
 * Feeds a ColorVisualizerMorphs the same loud spectrum frame after frame and reads its private
 * changeColors flag by reflection. After 101 frames the flag is set. Once the flag is cleared by
 * hand, as a palette change would clear it, one more loud frame must not set it again.
 */
package lanrito.nebula.musicvisualizer.musicvisualization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

public class ColorVisualizerMorphsTest {

    @Test
    public void loudMusicWithoutTunnelsChangesColorsAtMostOncePer100Frames() throws Exception {
        ColorVisualizerMorphs m = new ColorVisualizerMorphs(new Random(1), 170, 6, 99, false);
        Field changeColors = ColorVisualizerMorphs.class.getDeclaredField("changeColors");
        changeColors.setAccessible(true);
        byte[] loud = new byte[970];
        Arrays.fill(loud, (byte) 100);
        for (int i = 0; i < 101; i++)
            m.renderBaseMidTreble(new FFTData(loud));
        assertTrue(changeColors.getBoolean(m));
        changeColors.setBoolean(m, false);  // the palette was changed
        m.renderBaseMidTreble(new FFTData(loud));
        assertFalse(changeColors.getBoolean(m));
    }
}
