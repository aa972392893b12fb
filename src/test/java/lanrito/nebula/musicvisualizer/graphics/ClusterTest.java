/*
 * Checks the thirteen star clusters held by the shared ShapeCreaterNeb creator. Each must keep the
 * expected number of finite vertices within a fixed distance range, and no two may have the same
 * shape once scaled to the same size.
 */
package lanrito.nebula.musicvisualizer.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClusterTest {

    private static Cluster[] clusters() {
        ShapeCreaterNeb s = ShapeCreaterNeb.getCreator();
        return new Cluster[] {s.sp2, s.sp3, s.sp4, s.sp5, s.sp6, s.sp7, s.sp8, s.sp9, s.sp12, s.sp13, s.sp16, s.sp18, s.sp19};
    }

    /**
     * The largest absolute coordinate of any vertex, taken as the cluster's size.
     */
    private static float extent(float[] v) {
        float max = 0;
        for (float f : v) max = Math.max(max, Math.abs(f));
        return max;
    }

    @Test
    public void everyClusterKeepsTheMarkedStarsWithinReach() {
        for (Cluster c : clusters()) {
            float[] v = c.getVertices();
            // Of the default 2400 stars, those past 60 % (1441 to 2399) are kept.
            assertEquals(959 * 3, v.length);
            // Every coordinate must be finite: neither NaN nor infinite.
            for (float f : v) assertTrue(!Float.isNaN(f) && !Float.isInfinite(f));
            // Clusters sit at least about 55000 units off the camera path, so none may reach it.
            float e = extent(v);
            assertTrue("extent " + e, e > 1000 && e < 50000);
        }
    }

    @Test
    public void noTwoClustersShareAShape() {
        Cluster[] all = clusters();
        for (int i = 0; i < all.length; i++) {
            for (int j = i + 1; j < all.length; j++) {
                float[] a = all[i].getVertices(), b = all[j].getVertices();
                float ea = extent(a), eb = extent(b), diff = 0;
                // Each cluster is divided by its own extent, so a scaled copy of another cluster
                // would still fail the check.
                for (int k = 0; k < a.length; k++) diff = Math.max(diff, Math.abs(a[k] / ea - b[k] / eb));
                assertTrue("clusters " + i + " and " + j, diff > 0.1f);
            }
        }
    }
}
