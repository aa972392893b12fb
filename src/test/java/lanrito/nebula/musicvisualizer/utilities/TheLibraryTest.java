package lanrito.nebula.musicvisualizer.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import lanrito.nebula.musicvisualizer.graphics.DiffShape;
import lanrito.nebula.musicvisualizer.graphics.SphereSmooth;

public class TheLibraryTest {

    /** Every index lies in the mesh and every vertex is used by the first {@code count} indices. */
    private static void assertCovers(short[] indices, int count, int vertexCount) {
        assertEquals(0, indices.length % 3);
        boolean[] used = new boolean[vertexCount];
        for (int i = 0; i < indices.length; i++) {
            assertTrue(indices[i] >= 0 && indices[i] < vertexCount);
            if (i < count) used[indices[i]] = true;
        }
        for (int v = 0; v < vertexCount; v++) assertTrue("vertex " + v, used[v]);
    }

    @Test
    public void sphereIndicesStayInTheBackgroundSphereAndCoverIt() {
        // As Nebula.createSphereBackground builds it: verticesBg 6400, kmaxb 80, texturing 2.
        SphereSmooth sph = new SphereSmooth(6400, 80, 339625, 6);
        sph.createDetailedTexture(0, 2);
        short[] indices = TheLibrary.createIndices(6400, 80);
        assertCovers(indices, indices.length, sph.getVertices().length / 3);
    }

    @Test
    public void nebulaDrawsEveryVertexButNoTriangleAcrossTheFlatGrid() {
        // As Nebula.makeNeb builds it: verticesNeb 400, kmaxNeb 20, nebSize 74, flat shape 12.
        DiffShape ds = new DiffShape(400, 20, 74, 1, 1, false);
        ds.create(1, 12, 20, 20);
        float[] v = ds.getVertices();
        short[] indices = TheLibrary.createIndicesTunnel(400, 20);
        int drawn = indices.length * 95 / 100;
        assertCovers(indices, drawn, v.length / 3);
        // The cell diagonal, from vertex 0 to vertex 21, bounds every drawn triangle edge.
        double diagonal = Math.hypot(v[63] - v[0], v[64] - v[1]);
        for (int i = 0; i < drawn; i++) {
            int a = indices[i] * 3, b = indices[i % 3 == 2 ? i - 2 : i + 1] * 3;
            assertTrue("edge at " + i, Math.hypot(v[a] - v[b], v[a + 1] - v[b + 1]) <= diagonal + 1);
        }
    }
}
