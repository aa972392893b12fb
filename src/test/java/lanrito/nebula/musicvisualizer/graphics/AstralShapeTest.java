/*
 * Checks that AstralShape's two- and three-colour fills each write a full alpha of 255, at index 3
 * of the colours array for the first fill and at index 7 for the later one.
 */
package lanrito.nebula.musicvisualizer.graphics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AstralShapeTest {

    @Test
    public void twoColorFillsAreOpaqueAndLeaveLaterFillsOpaque() {
        AstralShape s = new AstralShape();
        s.colors = new float[12];
        float[] red = {1, 0, 0}, blue = {0, 0, 1};
        s.createColors_2(red, blue, 0, 1, 3);
        assertEquals(255, s.colors[3], 0);
        s.createColors_3jk(red, blue, red, 1, 3);
        assertEquals(255, s.colors[7], 0);
    }
}
