package lanrito.nebula.musicvisualizer.utilities;

/**
 * Triangle indices for the grid meshes of SphereSmooth and DiffShape. Both lay out kmax rows of
 * vertices / kmax points, point k of row j at index j * (vertices / kmax) + k. Each grid cell
 * becomes two triangles, six indices, drawn with GL_TRIANGLES.
 */
public class TheLibrary {

    /**
     * Closed grid: rows and columns both wrap, because the sphere's rows run a full turn. For
     * 6400 vertices in 80 rows that is 80 * 80 * 6 = 38400 indices.
     */
    public static short[] createIndices(int vertices, int kmax) {
        int xmax = vertices / kmax;
        short[] indices = new short[kmax * xmax * 6];
        int i = 0;
        for (int j = 0; j < kmax; j++) {
            int row = j * xmax;
            int nextRow = (j + 1) % kmax * xmax;
            for (int k = 0; k < xmax; k++) {
                int nextK = (k + 1) % xmax;
                i = cell(indices, i, row, nextRow, k, nextK);
            }
        }
        return indices;
    }

    /**
     * Open-ended tube: columns wrap around, rows do not, giving (kmax - 1) * xmax * 6 indices. The
     * cells are written column by column, so the seam joining the last column to the first comes
     * last: with 20 columns it is the final 5 % that Nebula leaves undrawn on its flat nebula.
     */
    public static short[] createIndicesTunnel(int vertices, int kmax) {
        int xmax = vertices / kmax;
        short[] indices = new short[(kmax - 1) * xmax * 6];
        int i = 0;
        for (int k = 0; k < xmax; k++) {
            int nextK = (k + 1) % xmax;
            for (int j = 0; j < kmax - 1; j++) {
                int row = j * xmax;
                int nextRow = row + xmax;
                i = cell(indices, i, row, nextRow, k, nextK);
            }
        }
        return indices;
    }

    /** Writes the two triangles of the cell between columns k, nextK and rows row, nextRow. */
    private static int cell(short[] indices, int i, int row, int nextRow, int k, int nextK) {
        indices[i++] = (short) (row + k);
        indices[i++] = (short) (row + nextK);
        indices[i++] = (short) (nextRow + k);
        indices[i++] = (short) (row + nextK);
        indices[i++] = (short) (nextRow + nextK);
        indices[i++] = (short) (nextRow + k);
        return i;
    }
}
