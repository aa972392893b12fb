/*
 * Builds per-vertex texture-coordinate and color arrays for a grid-shaped mesh whose vertex count
 * is held in N. Most texel methods fill the shared texels array at two floats per vertex,
 * repeating a fixed block of (u, v) pairs once per group of rows; createTexelsForSingleBig
 * computes its values instead, and createTexelsSmoothest also allocates the array. The
 * createColors methods write four floats per vertex (R, G, B from the given arrays, then the
 * current alfa) into the shared colors field, choosing colors by column index and often by row
 * parity. The createcolorsV methods apply the same kinds of patterns to a fresh array of N * 4
 * floats and return it, leaving the field alone. Several color methods overwrite alfa before
 * writing and every later call reads what is left, so the order of calls decides the alpha
 * written, and the getters hand out the stored arrays themselves.
 */
package lanrito.nebula.musicvisualizer.graphics;

/**
 * Callers must size texels and colors to match N before using the fill methods that write into
 * existing arrays; those methods index straight into the arrays, so an array that is too short
 * ends the call with ArrayIndexOutOfBoundsException after part of it has already been written.
 */
public class AstralShape {

    /**
     * This is written into every alpha slot as a float, so the default stores 255.0f.
     * createcolorsV_0 sets it to 0 and createcolorsV_1 sets it to 1, and the new value stays for
     * every later call on this instance.
     */
    int alfa = 255;
    /**
     * Vertex count of the mesh. Texel loops scan N * 2 floats (one u, v pair per vertex) and the
     * createcolorsV methods allocate N * 4 floats (R, G, B, alpha per vertex). At its default of 0
     * the N-bounded texel loops run no passes, and a createcolorsV call with any cell to write
     * fails because its array has length 0.
     */
    int N;
    /**
     * Read only by getVertices; nothing in this class writes it, so it holds whatever package code
     * assigned, or null.
     */
    float[] vertices;
    /**
     * Two floats, u then v, per vertex. Every texel method except createTexelsSmoothest writes
     * into the array already held here, so it must be assigned first; createTexelsSmoothest
     * replaces it with a new zero-filled array, and a reference obtained earlier from getTexels
     * keeps pointing at the old one.
     */
    float[] texels;
    /**
     * Four floats per vertex in R, G, B, alpha order, written from index 0 by the createColors
     * methods; cells past rows * columns keep their previous values. The createcolorsV methods
     * declare a local array with the same name and never touch this field.
     */
    float[] colors;

    /**
     * Package-private and empty: N stays 0 and the arrays stay null until package code sets them.
     * Texel loops bounded by N then run no passes, while a createColors fill over a non-empty grid
     * throws NullPointerException on its first write.
     */
    AstralShape(){
    }

    // Writes texture coordinates in blocks of 80 floats: the first half alternates (0,0)/(1,0),
    // the second half alternates (0,1)/(1,1).
    void createTexels20() {
        // limit counts floats, not vertices: N vertices take N * 2 floats. For N = 160, limit is
        // 320 and the loop below starts passes at 0, 80, 160 and 240, each covering 40 vertices.
        int limit = N * 2;
        // Each pass writes indices i through i + 79, but the bound tests only i, so texels must
        // reach i + 80 on the last pass. When limit is a multiple of 80 and texels has exactly N *
        // 2 floats, the last pass ends on the final element.
        for (int i = 0; i < limit; i = i + 80) {
            texels[i] = 0f;
            texels[i + 1] = 0f;
            texels[i + 2] = 1f;
            texels[i + 3] = 0f;
            texels[i + 4] = 0f;
            texels[i + 5] = 0f;
            texels[i + 6] = 1f;
            texels[i + 7] = 0f;
            texels[i + 8] = 0f;
            texels[i + 9] = 0f;
            texels[i + 10] = 1f;
            texels[i + 11] = 0f;
            texels[i + 12] = 0f;
            texels[i + 13] = 0f;
            texels[i + 14] = 1f;
            texels[i + 15] = 0f;
            texels[i + 16] = 0f;
            texels[i + 17] = 0f;
            texels[i + 18] = 1f;
            texels[i + 19] = 0f;
            texels[i + 20] = 0f;
            texels[i + 21] = 0f;
            texels[i + 22] = 1f;
            texels[i + 23] = 0f;
            texels[i + 24] = 0f;
            texels[i + 25] = 0f;
            texels[i + 26] = 1f;
            texels[i + 27] = 0f;
            texels[i + 28] = 0f;
            texels[i + 29] = 0f;
            texels[i + 30] = 1f;
            texels[i + 31] = 0f;
            texels[i + 32] = 0f;
            texels[i + 33] = 0f;
            texels[i + 34] = 1f;
            texels[i + 35] = 0f;
            texels[i + 36] = 0f;
            texels[i + 37] = 0f;
            texels[i + 38] = 1f;
            texels[i + 39] = 0f;
            // Offset 40 is vertex 20 of the block: from here v is 1 while u keeps alternating 0,
            // 1, so vertex 20 + k has the same u as vertex k.
            texels[i + 40] = 0f;
            texels[i + 41] = 1f;
            texels[i + 42] = 1f;
            texels[i + 43] = 1f;
            texels[i + 44] = 0f;
            texels[i + 45] = 1f;
            texels[i + 46] = 1f;
            texels[i + 47] = 1f;
            texels[i + 48] = 0f;
            texels[i + 49] = 1f;
            texels[i + 50] = 1f;
            texels[i + 51] = 1f;
            texels[i + 52] = 0f;
            texels[i + 53] = 1f;
            texels[i + 54] = 1f;
            texels[i + 55] = 1f;
            texels[i + 56] = 0f;
            texels[i + 57] = 1f;
            texels[i + 58] = 1f;
            texels[i + 59] = 1f;
            texels[i + 60] = 0f;
            texels[i + 61] = 1f;
            texels[i + 62] = 1f;
            texels[i + 63] = 1f;
            texels[i + 64] = 0f;
            texels[i + 65] = 1f;
            texels[i + 66] = 1f;
            texels[i + 67] = 1f;
            texels[i + 68] = 0f;
            texels[i + 69] = 1f;
            texels[i + 70] = 1f;
            texels[i + 71] = 1f;
            texels[i + 72] = 0f;
            texels[i + 73] = 1f;
            texels[i + 74] = 1f;
            texels[i + 75] = 1f;
            texels[i + 76] = 0f;
            texels[i + 77] = 1f;
            texels[i + 78] = 1f;
            texels[i + 79] = 1f;
        }
    }

    // Same pattern as createTexels20, in blocks of 160 floats.
    public void createTexels40() {
        // limit is again a float count. With a 160-float step each pass covers 80 vertices, twice
        // the block of createTexels20, so 40 vertices sit at v = 0 before 40 at v = 1.
        int limit = N * 2;
        // For N = 400, limit is 800 and passes start at 0, 160, 320, 480 and 640. Each pass writes
        // i through i + 159, so a limit that is not a multiple of 160 needs room past N * 2 in
        // texels.
        for (int i = 0; i < limit; i = i + 160) {
            texels[i + 0] = 0f;
            texels[i + 1] = 0f;
            texels[i + 2] = 1f;
            texels[i + 3] = 0f;
            texels[i + 4] = 0f;
            texels[i + 5] = 0f;
            texels[i + 6] = 1f;
            texels[i + 7] = 0f;
            texels[i + 8] = 0f;
            texels[i + 9] = 0f;
            texels[i + 10] = 1f;
            texels[i + 11] = 0f;
            texels[i + 12] = 0f;
            texels[i + 13] = 0f;
            texels[i + 14] = 1f;
            texels[i + 15] = 0f;
            texels[i + 16] = 0f;
            texels[i + 17] = 0f;
            texels[i + 18] = 1f;
            texels[i + 19] = 0f;
            texels[i + 20] = 0f;
            texels[i + 21] = 0f;
            texels[i + 22] = 1f;
            texels[i + 23] = 0f;
            texels[i + 24] = 0f;
            texels[i + 25] = 0f;
            texels[i + 26] = 1f;
            texels[i + 27] = 0f;
            texels[i + 28] = 0f;
            texels[i + 29] = 0f;
            texels[i + 30] = 1f;
            texels[i + 31] = 0f;
            texels[i + 32] = 0f;
            texels[i + 33] = 0f;
            texels[i + 34] = 1f;
            texels[i + 35] = 0f;
            texels[i + 36] = 0f;
            texels[i + 37] = 0f;
            texels[i + 38] = 1f;
            texels[i + 39] = 0f;
            texels[i + 40] = 0f;
            texels[i + 41] = 0f;
            texels[i + 42] = 1f;
            texels[i + 43] = 0f;
            texels[i + 44] = 0f;
            texels[i + 45] = 0f;
            texels[i + 46] = 1f;
            texels[i + 47] = 0f;
            texels[i + 48] = 0f;
            texels[i + 49] = 0f;
            texels[i + 50] = 1f;
            texels[i + 51] = 0f;
            texels[i + 52] = 0f;
            texels[i + 53] = 0f;
            texels[i + 54] = 1f;
            texels[i + 55] = 0f;
            texels[i + 56] = 0f;
            texels[i + 57] = 0f;
            texels[i + 58] = 1f;
            texels[i + 59] = 0f;
            texels[i + 60] = 0f;
            texels[i + 61] = 0f;
            texels[i + 62] = 1f;
            texels[i + 63] = 0f;
            texels[i + 64] = 0f;
            texels[i + 65] = 0f;
            texels[i + 66] = 1f;
            texels[i + 67] = 0f;
            texels[i + 68] = 0f;
            texels[i + 69] = 0f;
            texels[i + 70] = 1f;
            texels[i + 71] = 0f;
            texels[i + 72] = 0f;
            texels[i + 73] = 0f;
            texels[i + 74] = 1f;
            texels[i + 75] = 0f;
            texels[i + 76] = 0f;
            texels[i + 77] = 0f;
            texels[i + 78] = 1f;
            texels[i + 79] = 0f;
            // Offset 80 is vertex 40 of the block, where v becomes 1; vertices 0 to 39 all sit on
            // v = 0.
            texels[i + 80] = 0f;
            texels[i + 81] = 1f;
            texels[i + 82] = 1f;
            texels[i + 83] = 1f;
            texels[i + 84] = 0f;
            texels[i + 85] = 1f;
            texels[i + 86] = 1f;
            texels[i + 87] = 1f;
            texels[i + 88] = 0f;
            texels[i + 89] = 1f;
            texels[i + 90] = 1f;
            texels[i + 91] = 1f;
            texels[i + 92] = 0f;
            texels[i + 93] = 1f;
            texels[i + 94] = 1f;
            texels[i + 95] = 1f;
            texels[i + 96] = 0f;
            texels[i + 97] = 1f;
            texels[i + 98] = 1f;
            texels[i + 99] = 1f;
            texels[i + 100] = 0f;
            texels[i + 101] = 1f;
            texels[i + 102] = 1f;
            texels[i + 103] = 1f;
            texels[i + 104] = 0f;
            texels[i + 105] = 1f;
            texels[i + 106] = 1f;
            texels[i + 107] = 1f;
            texels[i + 108] = 0f;
            texels[i + 109] = 1f;
            texels[i + 110] = 1f;
            texels[i + 111] = 1f;
            texels[i + 112] = 0f;
            texels[i + 113] = 1f;
            texels[i + 114] = 1f;
            texels[i + 115] = 1f;
            texels[i + 116] = 0f;
            texels[i + 117] = 1f;
            texels[i + 118] = 1f;
            texels[i + 119] = 1f;
            texels[i + 120] = 0f;
            texels[i + 121] = 1f;
            texels[i + 122] = 1f;
            texels[i + 123] = 1f;
            texels[i + 124] = 0f;
            texels[i + 125] = 1f;
            texels[i + 126] = 1f;
            texels[i + 127] = 1f;
            texels[i + 128] = 0f;
            texels[i + 129] = 1f;
            texels[i + 130] = 1f;
            texels[i + 131] = 1f;
            texels[i + 132] = 0f;
            texels[i + 133] = 1f;
            texels[i + 134] = 1f;
            texels[i + 135] = 1f;
            texels[i + 136] = 0f;
            texels[i + 137] = 1f;
            texels[i + 138] = 1f;
            texels[i + 139] = 1f;
            texels[i + 140] = 0f;
            texels[i + 141] = 1f;
            texels[i + 142] = 1f;
            texels[i + 143] = 1f;
            texels[i + 144] = 0f;
            texels[i + 145] = 1f;
            texels[i + 146] = 1f;
            texels[i + 147] = 1f;
            texels[i + 148] = 0f;
            texels[i + 149] = 1f;
            texels[i + 150] = 1f;
            texels[i + 151] = 1f;
            texels[i + 152] = 0f;
            texels[i + 153] = 1f;
            texels[i + 154] = 1f;
            texels[i + 155] = 1f;
            texels[i + 156] = 0f;
            texels[i + 157] = 1f;
            texels[i + 158] = 1f;
            texels[i + 159] = 1f;
        }
    }


    /**
     * Same alternating u of 0 and 1 as createTexels20 and createTexels40, with v = 0 for the first
     * 80 vertices of each 160-vertex block and v = 1 for the next 80. The step 20 * 4 * 4 is 320
     * floats, and each pass writes boxInd through boxInd + 319, so texels must hold that many
     * floats past the last boxInd that is still below N * 2.
     */
    public void createTexels80() {
        // set up texture coordinates for the blocky box
        // coordinates go from 0 to 1 -- the whole texture
        for (int boxInd = 0; boxInd < N * 2; boxInd += 20 * 4 * 4) {
            // Each group of four floats is two vertices, (0, 0) then (1, 0); the group repeats 40
            // times up to offset 159, giving 80 vertices on v = 0.
            texels[boxInd + 0] = 0.0f;
            texels[boxInd + 1] = 0.0f;
            texels[boxInd + 2] = 1.0f;
            texels[boxInd + 3] = 0.0f;

            texels[boxInd + 4] = 0.0f;
            texels[boxInd + 5] = 0.0f;
            texels[boxInd + 6] = 1.0f;
            texels[boxInd + 7] = 0.0f;

            texels[boxInd + 8] = 0.0f;
            texels[boxInd + 9] = 0.0f;
            texels[boxInd + 10] = 1.0f;
            texels[boxInd + 11] = 0.0f;

            texels[boxInd + 12] = 0.0f;
            texels[boxInd + 13] = 0.0f;
            texels[boxInd + 14] = 1.0f;
            texels[boxInd + 15] = 0.0f;

            texels[boxInd + 16] = 0.0f;
            texels[boxInd + 17] = 0.0f;
            texels[boxInd + 18] = 1.0f;
            texels[boxInd + 19] = 0.0f;

            texels[boxInd + 20] = 0.0f;
            texels[boxInd + 21] = 0.0f;
            texels[boxInd + 22] = 1.0f;
            texels[boxInd + 23] = 0.0f;

            texels[boxInd + 24] = 0.0f;
            texels[boxInd + 25] = 0.0f;
            texels[boxInd + 26] = 1.0f;
            texels[boxInd + 27] = 0.0f;

            texels[boxInd + 28] = 0.0f;
            texels[boxInd + 29] = 0.0f;
            texels[boxInd + 30] = 1.0f;
            texels[boxInd + 31] = 0.0f;

            texels[boxInd + 32] = 0.0f;
            texels[boxInd + 33] = 0.0f;
            texels[boxInd + 34] = 1.0f;
            texels[boxInd + 35] = 0.0f;

            texels[boxInd + 36] = 0.0f;
            texels[boxInd + 37] = 0.0f;
            texels[boxInd + 38] = 1.0f;
            texels[boxInd + 39] = 0.0f;

            texels[boxInd + 40] = 0.0f;
            texels[boxInd + 41] = 0.0f;
            texels[boxInd + 42] = 1.0f;
            texels[boxInd + 43] = 0.0f;

            texels[boxInd + 44] = 0.0f;
            texels[boxInd + 45] = 0.0f;
            texels[boxInd + 46] = 1.0f;
            texels[boxInd + 47] = 0.0f;

            texels[boxInd + 48] = 0.0f;
            texels[boxInd + 49] = 0.0f;
            texels[boxInd + 50] = 1.0f;
            texels[boxInd + 51] = 0.0f;

            texels[boxInd + 52] = 0.0f;
            texels[boxInd + 53] = 0.0f;
            texels[boxInd + 54] = 1.0f;
            texels[boxInd + 55] = 0.0f;

            texels[boxInd + 56] = 0.0f;
            texels[boxInd + 57] = 0.0f;
            texels[boxInd + 58] = 1.0f;
            texels[boxInd + 59] = 0.0f;

            texels[boxInd + 60] = 0.0f;
            texels[boxInd + 61] = 0.0f;
            texels[boxInd + 62] = 1.0f;
            texels[boxInd + 63] = 0.0f;

            texels[boxInd + 64] = 0.0f;
            texels[boxInd + 65] = 0.0f;
            texels[boxInd + 66] = 1.0f;
            texels[boxInd + 67] = 0.0f;

            texels[boxInd + 68] = 0.0f;
            texels[boxInd + 69] = 0.0f;
            texels[boxInd + 70] = 1.0f;
            texels[boxInd + 71] = 0.0f;

            texels[boxInd + 72] = 0.0f;
            texels[boxInd + 73] = 0.0f;
            texels[boxInd + 74] = 1.0f;
            texels[boxInd + 75] = 0.0f;

            texels[boxInd + 76] = 0.0f;
            texels[boxInd + 77] = 0.0f;
            texels[boxInd + 78] = 1.0f;
            texels[boxInd + 79] = 0.0f;

            texels[boxInd + 80] = 0.0f;
            texels[boxInd + 81] = 0.0f;
            texels[boxInd + 82] = 1.0f;
            texels[boxInd + 83] = 0.0f;

            texels[boxInd + 84] = 0.0f;
            texels[boxInd + 85] = 0.0f;
            texels[boxInd + 86] = 1.0f;
            texels[boxInd + 87] = 0.0f;

            texels[boxInd + 88] = 0.0f;
            texels[boxInd + 89] = 0.0f;
            texels[boxInd + 90] = 1.0f;
            texels[boxInd + 91] = 0.0f;

            texels[boxInd + 92] = 0.0f;
            texels[boxInd + 93] = 0.0f;
            texels[boxInd + 94] = 1.0f;
            texels[boxInd + 95] = 0.0f;

            texels[boxInd + 96] = 0.0f;
            texels[boxInd + 97] = 0.0f;
            texels[boxInd + 98] = 1.0f;
            texels[boxInd + 99] = 0.0f;

            texels[boxInd + 100] = 0.0f;
            texels[boxInd + 101] = 0.0f;
            texels[boxInd + 102] = 1.0f;
            texels[boxInd + 103] = 0.0f;

            texels[boxInd + 104] = 0.0f;
            texels[boxInd + 105] = 0.0f;
            texels[boxInd + 106] = 1.0f;
            texels[boxInd + 107] = 0.0f;

            texels[boxInd + 108] = 0.0f;
            texels[boxInd + 109] = 0.0f;
            texels[boxInd + 110] = 1.0f;
            texels[boxInd + 111] = 0.0f;

            texels[boxInd + 112] = 0.0f;
            texels[boxInd + 113] = 0.0f;
            texels[boxInd + 114] = 1.0f;
            texels[boxInd + 115] = 0.0f;

            texels[boxInd + 116] = 0.0f;
            texels[boxInd + 117] = 0.0f;
            texels[boxInd + 118] = 1.0f;
            texels[boxInd + 119] = 0.0f;

            texels[boxInd + 120] = 0.0f;
            texels[boxInd + 121] = 0.0f;
            texels[boxInd + 122] = 1.0f;
            texels[boxInd + 123] = 0.0f;

            texels[boxInd + 124] = 0.0f;
            texels[boxInd + 125] = 0.0f;
            texels[boxInd + 126] = 1.0f;
            texels[boxInd + 127] = 0.0f;

            texels[boxInd + 128] = 0.0f;
            texels[boxInd + 129] = 0.0f;
            texels[boxInd + 130] = 1.0f;
            texels[boxInd + 131] = 0.0f;

            texels[boxInd + 132] = 0.0f;
            texels[boxInd + 133] = 0.0f;
            texels[boxInd + 134] = 1.0f;
            texels[boxInd + 135] = 0.0f;

            texels[boxInd + 136] = 0.0f;
            texels[boxInd + 137] = 0.0f;
            texels[boxInd + 138] = 1.0f;
            texels[boxInd + 139] = 0.0f;

            texels[boxInd + 140] = 0.0f;
            texels[boxInd + 141] = 0.0f;
            texels[boxInd + 142] = 1.0f;
            texels[boxInd + 143] = 0.0f;

            texels[boxInd + 144] = 0.0f;
            texels[boxInd + 145] = 0.0f;
            texels[boxInd + 146] = 1.0f;
            texels[boxInd + 147] = 0.0f;

            texels[boxInd + 148] = 0.0f;
            texels[boxInd + 149] = 0.0f;
            texels[boxInd + 150] = 1.0f;
            texels[boxInd + 151] = 0.0f;

            texels[boxInd + 152] = 0.0f;
            texels[boxInd + 153] = 0.0f;
            texels[boxInd + 154] = 1.0f;
            texels[boxInd + 155] = 0.0f;

            texels[boxInd + 156] = 0.0f;
            texels[boxInd + 157] = 0.0f;
            texels[boxInd + 158] = 1.0f;
            texels[boxInd + 159] = 0.0f;

            // Offset 160 is vertex 80, the start of the v = 1 half; the groups now read (0, 1)
            // then (1, 1) up to offset 319.
            texels[boxInd + 160] = 0.0f;
            texels[boxInd + 161] = 1.0f;
            texels[boxInd + 162] = 1.0f;
            texels[boxInd + 163] = 1.0f;

            texels[boxInd + 164] = 0.0f;
            texels[boxInd + 165] = 1.0f;
            texels[boxInd + 166] = 1.0f;
            texels[boxInd + 167] = 1.0f;

            texels[boxInd + 168] = 0.0f;
            texels[boxInd + 169] = 1.0f;
            texels[boxInd + 170] = 1.0f;
            texels[boxInd + 171] = 1.0f;

            texels[boxInd + 172] = 0.0f;
            texels[boxInd + 173] = 1.0f;
            texels[boxInd + 174] = 1.0f;
            texels[boxInd + 175] = 1.0f;

            texels[boxInd + 176] = 0.0f;
            texels[boxInd + 177] = 1.0f;
            texels[boxInd + 178] = 1.0f;
            texels[boxInd + 179] = 1.0f;

            texels[boxInd + 180] = 0.0f;
            texels[boxInd + 181] = 1.0f;
            texels[boxInd + 182] = 1.0f;
            texels[boxInd + 183] = 1.0f;

            texels[boxInd + 184] = 0.0f;
            texels[boxInd + 185] = 1.0f;
            texels[boxInd + 186] = 1.0f;
            texels[boxInd + 187] = 1.0f;

            texels[boxInd + 188] = 0.0f;
            texels[boxInd + 189] = 1.0f;
            texels[boxInd + 190] = 1.0f;
            texels[boxInd + 191] = 1.0f;

            texels[boxInd + 192] = 0.0f;
            texels[boxInd + 193] = 1.0f;
            texels[boxInd + 194] = 1.0f;
            texels[boxInd + 195] = 1.0f;

            texels[boxInd + 196] = 0.0f;
            texels[boxInd + 197] = 1.0f;
            texels[boxInd + 198] = 1.0f;
            texels[boxInd + 199] = 1.0f;

            texels[boxInd + 200] = 0.0f;
            texels[boxInd + 201] = 1.0f;
            texels[boxInd + 202] = 1.0f;
            texels[boxInd + 203] = 1.0f;

            texels[boxInd + 204] = 0.0f;
            texels[boxInd + 205] = 1.0f;
            texels[boxInd + 206] = 1.0f;
            texels[boxInd + 207] = 1.0f;

            texels[boxInd + 208] = 0.0f;
            texels[boxInd + 209] = 1.0f;
            texels[boxInd + 210] = 1.0f;
            texels[boxInd + 211] = 1.0f;

            texels[boxInd + 212] = 0.0f;
            texels[boxInd + 213] = 1.0f;
            texels[boxInd + 214] = 1.0f;
            texels[boxInd + 215] = 1.0f;

            texels[boxInd + 216] = 0.0f;
            texels[boxInd + 217] = 1.0f;
            texels[boxInd + 218] = 1.0f;
            texels[boxInd + 219] = 1.0f;

            texels[boxInd + 220] = 0.0f;
            texels[boxInd + 221] = 1.0f;
            texels[boxInd + 222] = 1.0f;
            texels[boxInd + 223] = 1.0f;

            texels[boxInd + 224] = 0.0f;
            texels[boxInd + 225] = 1.0f;
            texels[boxInd + 226] = 1.0f;
            texels[boxInd + 227] = 1.0f;

            texels[boxInd + 228] = 0.0f;
            texels[boxInd + 229] = 1.0f;
            texels[boxInd + 230] = 1.0f;
            texels[boxInd + 231] = 1.0f;

            texels[boxInd + 232] = 0.0f;
            texels[boxInd + 233] = 1.0f;
            texels[boxInd + 234] = 1.0f;
            texels[boxInd + 235] = 1.0f;

            texels[boxInd + 236] = 0.0f;
            texels[boxInd + 237] = 1.0f;
            texels[boxInd + 238] = 1.0f;
            texels[boxInd + 239] = 1.0f;

            texels[boxInd + 240] = 0.0f;
            texels[boxInd + 241] = 1.0f;
            texels[boxInd + 242] = 1.0f;
            texels[boxInd + 243] = 1.0f;

            texels[boxInd + 244] = 0.0f;
            texels[boxInd + 245] = 1.0f;
            texels[boxInd + 246] = 1.0f;
            texels[boxInd + 247] = 1.0f;

            texels[boxInd + 248] = 0.0f;
            texels[boxInd + 249] = 1.0f;
            texels[boxInd + 250] = 1.0f;
            texels[boxInd + 251] = 1.0f;

            texels[boxInd + 252] = 0.0f;
            texels[boxInd + 253] = 1.0f;
            texels[boxInd + 254] = 1.0f;
            texels[boxInd + 255] = 1.0f;

            texels[boxInd + 256] = 0.0f;
            texels[boxInd + 257] = 1.0f;
            texels[boxInd + 258] = 1.0f;
            texels[boxInd + 259] = 1.0f;

            texels[boxInd + 260] = 0.0f;
            texels[boxInd + 261] = 1.0f;
            texels[boxInd + 262] = 1.0f;
            texels[boxInd + 263] = 1.0f;

            texels[boxInd + 264] = 0.0f;
            texels[boxInd + 265] = 1.0f;
            texels[boxInd + 266] = 1.0f;
            texels[boxInd + 267] = 1.0f;

            texels[boxInd + 268] = 0.0f;
            texels[boxInd + 269] = 1.0f;
            texels[boxInd + 270] = 1.0f;
            texels[boxInd + 271] = 1.0f;

            texels[boxInd + 272] = 0.0f;
            texels[boxInd + 273] = 1.0f;
            texels[boxInd + 274] = 1.0f;
            texels[boxInd + 275] = 1.0f;

            texels[boxInd + 276] = 0.0f;
            texels[boxInd + 277] = 1.0f;
            texels[boxInd + 278] = 1.0f;
            texels[boxInd + 279] = 1.0f;

            texels[boxInd + 280] = 0.0f;
            texels[boxInd + 281] = 1.0f;
            texels[boxInd + 282] = 1.0f;
            texels[boxInd + 283] = 1.0f;

            texels[boxInd + 284] = 0.0f;
            texels[boxInd + 285] = 1.0f;
            texels[boxInd + 286] = 1.0f;
            texels[boxInd + 287] = 1.0f;

            texels[boxInd + 288] = 0.0f;
            texels[boxInd + 289] = 1.0f;
            texels[boxInd + 290] = 1.0f;
            texels[boxInd + 291] = 1.0f;

            texels[boxInd + 292] = 0.0f;
            texels[boxInd + 293] = 1.0f;
            texels[boxInd + 294] = 1.0f;
            texels[boxInd + 295] = 1.0f;

            texels[boxInd + 296] = 0.0f;
            texels[boxInd + 297] = 1.0f;
            texels[boxInd + 298] = 1.0f;
            texels[boxInd + 299] = 1.0f;

            texels[boxInd + 300] = 0.0f;
            texels[boxInd + 301] = 1.0f;
            texels[boxInd + 302] = 1.0f;
            texels[boxInd + 303] = 1.0f;

            texels[boxInd + 304] = 0.0f;
            texels[boxInd + 305] = 1.0f;
            texels[boxInd + 306] = 1.0f;
            texels[boxInd + 307] = 1.0f;

            texels[boxInd + 308] = 0.0f;
            texels[boxInd + 309] = 1.0f;
            texels[boxInd + 310] = 1.0f;
            texels[boxInd + 311] = 1.0f;

            texels[boxInd + 312] = 0.0f;
            texels[boxInd + 313] = 1.0f;
            texels[boxInd + 314] = 1.0f;
            texels[boxInd + 315] = 1.0f;

            texels[boxInd + 316] = 0.0f;
            texels[boxInd + 317] = 1.0f;
            texels[boxInd + 318] = 1.0f;
            texels[boxInd + 319] = 1.0f;

        }

    }

    /**
     * Blocks of 40 vertices (the step 20 * 4 is 80 floats): 20 at v = 0 followed by 20 at v = 1,
     * with u cycling 0, 0.5, 1, 0.5 five times per row. Adjacent vertices therefore differ by half
     * the texture in u rather than the full width used by createTexels20. Each pass writes boxInd
     * through boxInd + 79, so texels must reach that far on the last pass.
     */
    void createBigTexels20() {
        // set up texture coordinates for the blocky box
        // coordinates go from 0 to 1 -- the whole texture
        for (int boxInd = 0; boxInd < N * 2; boxInd += 20 * 4) {
            // One u cycle spans offsets 0 to 7: (0, 0), (0.5, 0), (1, 0), (0.5, 0); offset 8
            // starts the next cycle back at u = 0.
            texels[boxInd + 0] = 0.0f;
            texels[boxInd + 1] = 0.0f;
            texels[boxInd + 2] = 0.5f;
            texels[boxInd + 3] = 0.0f;

            texels[boxInd + 4] = 1.0f;
            texels[boxInd + 5] = 0.0f;
            texels[boxInd + 6] = 0.5f;
            texels[boxInd + 7] = 0.0f;

            texels[boxInd + 8] = 0.0f;
            texels[boxInd + 9] = 0.0f;
            texels[boxInd + 10] = 0.5f;
            texels[boxInd + 11] = 0.0f;

            texels[boxInd + 12] = 1.0f;
            texels[boxInd + 13] = 0.0f;
            texels[boxInd + 14] = 0.5f;
            texels[boxInd + 15] = 0.0f;

            texels[boxInd + 16] = 0.0f;
            texels[boxInd + 17] = 0.0f;
            texels[boxInd + 18] = 0.5f;
            texels[boxInd + 19] = 0.0f;

            texels[boxInd + 20] = 1.0f;
            texels[boxInd + 21] = 0.0f;
            texels[boxInd + 22] = 0.5f;
            texels[boxInd + 23] = 0.0f;

            texels[boxInd + 24] = 0.0f;
            texels[boxInd + 25] = 0.0f;
            texels[boxInd + 26] = 0.5f;
            texels[boxInd + 27] = 0.0f;

            texels[boxInd + 28] = 1.0f;
            texels[boxInd + 29] = 0.0f;
            texels[boxInd + 30] = 0.5f;
            texels[boxInd + 31] = 0.0f;

            texels[boxInd + 32] = 0.0f;
            texels[boxInd + 33] = 0.0f;
            texels[boxInd + 34] = 0.5f;
            texels[boxInd + 35] = 0.0f;

            texels[boxInd + 36] = 1.0f;
            texels[boxInd + 37] = 0.0f;
            texels[boxInd + 38] = 0.5f;
            texels[boxInd + 39] = 0.0f;

            // Offset 40 is vertex 20: the second row repeats the same u cycle with v = 1, so
            // vertex 20 + k has the same u as vertex k.
            texels[boxInd + 40] = 0.0f;
            texels[boxInd + 41] = 1.0f;
            texels[boxInd + 42] = 0.5f;
            texels[boxInd + 43] = 1.0f;

            texels[boxInd + 44] = 1.0f;
            texels[boxInd + 45] = 1.0f;
            texels[boxInd + 46] = 0.5f;
            texels[boxInd + 47] = 1.0f;

            texels[boxInd + 48] = 0.0f;
            texels[boxInd + 49] = 1.0f;
            texels[boxInd + 50] = 0.5f;
            texels[boxInd + 51] = 1.0f;

            texels[boxInd + 52] = 1.0f;
            texels[boxInd + 53] = 1.0f;
            texels[boxInd + 54] = 0.5f;
            texels[boxInd + 55] = 1.0f;

            texels[boxInd + 56] = 0.0f;
            texels[boxInd + 57] = 1.0f;
            texels[boxInd + 58] = 0.5f;
            texels[boxInd + 59] = 1.0f;

            texels[boxInd + 60] = 1.0f;
            texels[boxInd + 61] = 1.0f;
            texels[boxInd + 62] = 0.5f;
            texels[boxInd + 63] = 1.0f;

            texels[boxInd + 64] = 0.0f;
            texels[boxInd + 65] = 1.0f;
            texels[boxInd + 66] = 0.5f;
            texels[boxInd + 67] = 1.0f;

            texels[boxInd + 68] = 1.0f;
            texels[boxInd + 69] = 1.0f;
            texels[boxInd + 70] = 0.5f;
            texels[boxInd + 71] = 1.0f;

            texels[boxInd + 72] = 0.0f;
            texels[boxInd + 73] = 1.0f;
            texels[boxInd + 74] = 0.5f;
            texels[boxInd + 75] = 1.0f;

            texels[boxInd + 76] = 1.0f;
            texels[boxInd + 77] = 1.0f;
            texels[boxInd + 78] = 0.5f;
            texels[boxInd + 79] = 1.0f;

        }

    }


    /**
     * Three rows of 20 vertices per pass, at v = 0, 0.5 and 1, each with u cycling 0, 0.5, 1, 0.5
     * five times. The step 4 * 30 is 120 floats, that is 60 vertices, and the pass writes i
     * through i + 119, so texels must reach that far on the last pass.
     */
    void createTexels20_3() {
        // For N = 120 the bound is 240, so passes start at 0 and 120 and together cover all 120
        // vertices; for N = 100 the bound is 200 and the pass at 120 still runs, writing up to
        // index 239.
        for (int i = 0; i < N * 2; i+=4*30){
            // v = 0
            texels[i] = 0;
            texels[i+1] = 0;

            texels[i+2] = 0.5f;
            texels[i+3] = 0;

            texels[i+4] = 1;
            texels[i+5] = 0;

            texels[i+6] = 0.5f;
            texels[i+7] = 0;

            texels[i+8] = 0;
            texels[i+9] = 0;

            texels[i+10] = 0.5f;
            texels[i+11] = 0;

            texels[i+12] = 1;
            texels[i+13] = 0;

            texels[i+14] = 0.5f;
            texels[i+15] = 0;

            texels[i+16] = 0;
            texels[i+17] = 0;

            texels[i+18] = 0.5f;
            texels[i+19] = 0;

            texels[i+20] = 1;
            texels[i+21] = 0;

            texels[i+22] = 0.5f;
            texels[i+23] = 0;

            texels[i+24] = 0;
            texels[i+25] = 0;

            texels[i+26] = 0.5f;
            texels[i+27] = 0;

            texels[i+28] = 1;
            texels[i+29] = 0;

            texels[i+30] = 0.5f;
            texels[i+31] = 0;

            texels[i+32] = 0;
            texels[i+33] = 0;

            texels[i+34] = 0.5f;
            texels[i+35] = 0;

            texels[i+36] = 1;
            texels[i+37] = 0;

            texels[i+38] = 0.5f;
            texels[i+39] = 0;

            // v = 0.5
            texels[i+40] = 0;
            texels[i+41] = 0.5f;

            texels[i+42] = 0.5f;
            texels[i+43] = 0.5f;

            texels[i+44] = 1;
            texels[i+45] = 0.5f;

            texels[i+46] = 0.5f;
            texels[i+47] = 0.5f;

            texels[i+48] = 0;
            texels[i+49] = 0.5f;

            texels[i+50] = 0.5f;
            texels[i+51] = 0.5f;

            texels[i+52] = 1;
            texels[i+53] = 0.5f;

            texels[i+54] = 0.5f;
            texels[i+55] = 0.5f;

            texels[i+56] = 0;
            texels[i+57] = 0.5f;

            texels[i+58] = 0.5f;
            texels[i+59] = 0.5f;

            texels[i+60] = 1;
            texels[i+61] = 0.5f;

            texels[i+62] = 0.5f;
            texels[i+63] = 0.5f;

            texels[i+64] = 0;
            texels[i+65] = 0.5f;

            texels[i+66] = 0.5f;
            texels[i+67] = 0.5f;

            texels[i+68] = 1;
            texels[i+69] = 0.5f;

            texels[i+70] = 0.5f;
            texels[i+71] = 0.5f;

            texels[i+72] = 0;
            texels[i+73] = 0.5f;

            texels[i+74] = 0.5f;
            texels[i+75] = 0.5f;

            texels[i+76] = 1;
            texels[i+77] = 0.5f;

            texels[i+78] = 0.5f;
            texels[i+79] = 0.5f;

            // v = 1
            texels[i+80] = 0;
            texels[i+81] = 1;

            texels[i+82] = 0.5f;
            texels[i+83] = 1;

            texels[i+84] = 1;
            texels[i+85] = 1;

            texels[i+86] = 0.5f;
            texels[i+87] = 1;

            texels[i+88] = 0;
            texels[i+89] = 1;

            texels[i+90] = 0.5f;
            texels[i+91] = 1;

            texels[i+92] = 1;
            texels[i+93] = 1;

            texels[i+94] = 0.5f;
            texels[i+95] = 1;

            texels[i+96] = 0;
            texels[i+97] = 1;

            texels[i+98] = 0.5f;
            texels[i+99] = 1;

            texels[i+100] = 1;
            texels[i+101] = 1;

            texels[i+102] = 0.5f;
            texels[i+103] = 1;

            texels[i+104] = 0;
            texels[i+105] = 1;

            texels[i+106] = 0.5f;
            texels[i+107] = 1;

            texels[i+108] = 1;
            texels[i+109] = 1;

            texels[i+110] = 0.5f;
            texels[i+111] = 1;

            texels[i+112] = 0;
            texels[i+113] = 1;

            texels[i+114] = 0.5f;
            texels[i+115] = 1;

            texels[i+116] = 1;
            texels[i+117] = 1;

            texels[i+118] = 0.5f;
            texels[i+119] = 1;
        }
    }

    /**
     * Four rows of 20 vertices per pass, at v = 0, 0.33, 0.67 and 1, with u cycling 0, 0.5, 1, 0.5
     * in every row. The step 4 * 40 is 160 floats, that is 80 vertices, and a row of the block
     * starts every 40 floats.
     */
    public void createTexels20_4() {
        // Each pass writes i through i + 159; for N = 160 the passes start at 0 and 160, and the
        // second ends on index 319, the last element of a 320-float array.
        for (int i = 0; i < N * 2; i+=4*40){
            // v = 0
            texels[i] = 0;
            texels[i+1] = 0;

            texels[i+2] = 0.5f;
            texels[i+3] = 0;

            texels[i+4] = 1;
            texels[i+5] = 0;

            texels[i+6] = 0.5f;
            texels[i+7] = 0;

            texels[i+8] = 0;
            texels[i+9] = 0;

            texels[i+10] = 0.5f;
            texels[i+11] = 0;

            texels[i+12] = 1;
            texels[i+13] = 0;

            texels[i+14] = 0.5f;
            texels[i+15] = 0;

            texels[i+16] = 0;
            texels[i+17] = 0;

            texels[i+18] = 0.5f;
            texels[i+19] = 0;

            texels[i+20] = 1;
            texels[i+21] = 0;

            texels[i+22] = 0.5f;
            texels[i+23] = 0;

            texels[i+24] = 0;
            texels[i+25] = 0;

            texels[i+26] = 0.5f;
            texels[i+27] = 0;

            texels[i+28] = 1;
            texels[i+29] = 0;

            texels[i+30] = 0.5f;
            texels[i+31] = 0;

            texels[i+32] = 0;
            texels[i+33] = 0;

            texels[i+34] = 0.5f;
            texels[i+35] = 0;

            texels[i+36] = 1;
            texels[i+37] = 0;

            texels[i+38] = 0.5f;
            texels[i+39] = 0;

            // v = 0.33
            texels[i+40] = 0;
            // 0.33f and 0.67f are rounded literals, so rows two and three sit near, not exactly
            // on, one third and two thirds of the texture height, and the row spacing reads 0.33,
            // 0.34 and 0.33.
            texels[i+41] = 0.33f;

            texels[i+42] = 0.5f;
            texels[i+43] = 0.33f;

            texels[i+44] = 1;
            texels[i+45] = 0.33f;

            texels[i+46] = 0.5f;
            texels[i+47] = 0.33f;

            texels[i+48] = 0;
            texels[i+49] = 0.33f;

            texels[i+50] = 0.5f;
            texels[i+51] = 0.33f;

            texels[i+52] = 1;
            texels[i+53] = 0.33f;

            texels[i+54] = 0.5f;
            texels[i+55] = 0.33f;

            texels[i+56] = 0;
            texels[i+57] = 0.33f;

            texels[i+58] = 0.5f;
            texels[i+59] = 0.33f;

            texels[i+60] = 1;
            texels[i+61] = 0.33f;

            texels[i+62] = 0.5f;
            texels[i+63] = 0.33f;

            texels[i+64] = 0;
            texels[i+65] = 0.33f;

            texels[i+66] = 0.5f;
            texels[i+67] = 0.33f;

            texels[i+68] = 1;
            texels[i+69] = 0.33f;

            texels[i+70] = 0.5f;
            texels[i+71] = 0.33f;

            texels[i+72] = 0;
            texels[i+73] = 0.33f;

            texels[i+74] = 0.5f;
            texels[i+75] = 0.33f;

            texels[i+76] = 1;
            texels[i+77] = 0.33f;

            texels[i+78] = 0.5f;
            texels[i+79] = 0.33f;

            // v = 0.67
            texels[i+80] = 0;
            texels[i+81] = 0.67f;

            texels[i+82] = 0.5f;
            texels[i+83] = 0.67f;

            texels[i+84] = 1;
            texels[i+85] = 0.67f;

            texels[i+86] = 0.5f;
            texels[i+87] = 0.67f;

            texels[i+88] = 0;
            texels[i+89] = 0.67f;

            texels[i+90] = 0.5f;
            texels[i+91] = 0.67f;

            texels[i+92] = 1;
            texels[i+93] = 0.67f;

            texels[i+94] = 0.5f;
            texels[i+95] = 0.67f;

            texels[i+96] = 0;
            texels[i+97] = 0.67f;

            texels[i+98] = 0.5f;
            texels[i+99] = 0.67f;

            texels[i+100] = 1;
            texels[i+101] = 0.67f;

            texels[i+102] = 0.5f;
            texels[i+103] = 0.67f;

            texels[i+104] = 0;
            texels[i+105] = 0.67f;

            texels[i+106] = 0.5f;
            texels[i+107] = 0.67f;

            texels[i+108] = 1;
            texels[i+109] = 0.67f;

            texels[i+110] = 0.5f;
            texels[i+111] = 0.67f;

            texels[i+112] = 0;
            texels[i+113] = 0.67f;

            texels[i+114] = 0.5f;
            texels[i+115] = 0.67f;

            texels[i+116] = 1;
            texels[i+117] = 0.67f;

            texels[i+118] = 0.5f;
            texels[i+119] = 0.67f;

            // v = 1
            texels[i+120] = 0;
            texels[i+121] = 1f;

            texels[i+122] = 0.5f;
            texels[i+123] = 1f;

            texels[i+124] = 1;
            texels[i+125] = 1f;

            texels[i+126] = 0.5f;
            texels[i+127] = 1f;

            texels[i+128] = 0;
            texels[i+129] = 1f;

            texels[i+130] = 0.5f;
            texels[i+131] = 1f;

            texels[i+132] = 1;
            texels[i+133] = 1f;

            texels[i+134] = 0.5f;
            texels[i+135] = 1f;

            texels[i+136] = 0;
            texels[i+137] = 1f;

            texels[i+138] = 0.5f;
            texels[i+139] = 1f;

            texels[i+140] = 1;
            texels[i+141] = 1f;

            texels[i+142] = 0.5f;
            texels[i+143] = 1f;

            texels[i+144] = 0;
            texels[i+145] = 1f;

            texels[i+146] = 0.5f;
            texels[i+147] = 1f;

            texels[i+148] = 1;
            texels[i+149] = 1f;

            texels[i+150] = 0.5f;
            texels[i+151] = 1f;

            texels[i+152] = 0;
            texels[i+153] = 1f;

            texels[i+154] = 0.5f;
            texels[i+155] = 1f;

            texels[i+156] = 1;
            texels[i+157] = 1f;

            texels[i+158] = 0.5f;
            texels[i+159] = 1f;
        }
    }

    /**
     * Each pass fills 80 vertices as four rows of 20 at v = 0, 0.5, 1 and 0.5, so v climbs to 1
     * and steps back to 0.5 before the next pass restarts at 0. Along a row u climbs from 0 to 1
     * in steps of 0.2 and falls back to 0.2, and this ten-vertex run happens twice.
     */
    void createTexels20RowsWith4() {
        // The bound N * 2 - 80 skips a pass once 80 or fewer floats remain from i. For N = 200
        // (400 floats) the bound is 320: passes start at 0 and 160, i = 320 fails the test, and
        // the last 40 vertices keep whatever they held. A pass that does run still writes up to i
        // + 159, so texels must hold those floats whenever more than 80 remain.
        for (int i = 0; i < N * 2-80; i+=4*40){
            // v = 0
            texels[i] = 0;
            texels[i+1] = 0;

            // u steps 0.2 per vertex, 0, 0.2, 0.4, 0.6, 0.8, 1, 0.8, 0.6, 0.4, 0.2, and the same
            // run starts again at offset 20 (vertex 10).
            texels[i+2] = 0.2f;
            texels[i+3] = 0;

            texels[i+4] = 0.4f;
            texels[i+5] = 0;

            texels[i+6] = 0.6f;
            texels[i+7] = 0;

            texels[i+8] = 0.8f;
            texels[i+9] = 0;

            texels[i+10] = 1;
            texels[i+11] = 0;

            texels[i+12] = 0.8f;
            texels[i+13] = 0;

            texels[i+14] = 0.6f;
            texels[i+15] = 0;

            texels[i+16] = 0.4f;
            texels[i+17] = 0;

            texels[i+18] = 0.2f;
            texels[i+19] = 0;

            texels[i+20] = 0;
            texels[i+21] = 0;

            texels[i+22] = 0.2f;
            texels[i+23] = 0;

            texels[i+24] = 0.4f;
            texels[i+25] = 0;

            texels[i+26] = 0.6f;
            texels[i+27] = 0;

            texels[i+28] = 0.8f;
            texels[i+29] = 0;

            texels[i+30] = 1;
            texels[i+31] = 0;

            texels[i+32] = 0.8f;
            texels[i+33] = 0;

            texels[i+34] = 0.6f;
            texels[i+35] = 0;

            texels[i+36] = 0.4f;
            texels[i+37] = 0;

            texels[i+38] = 0.2f;
            texels[i+39] = 0;

            // v = 0.5
            texels[i+40] = 0;
            texels[i+41] = 0.5f;

            texels[i+42] = 0.2F;
            texels[i+43] = 0.5f;

            texels[i+44] = 0.4f;
            texels[i+45] = 0.5f;

            texels[i+46] = 0.6f;
            texels[i+47] = 0.5f;

            texels[i+48] = 0.8f;
            texels[i+49] = 0.5f;

            texels[i+50] = 1;
            texels[i+51] = 0.5f;

            texels[i+52] = 0.8f;
            texels[i+53] = 0.5f;

            texels[i+54] = 0.6f;
            texels[i+55] = 0.5f;

            texels[i+56] = 0.4f;
            texels[i+57] = 0.5f;

            texels[i+58] = 0.2f;
            texels[i+59] = 0.5f;

            texels[i+60] = 0;
            texels[i+61] = 0.5f;

            texels[i+62] = 0.2f;
            texels[i+63] = 0.5f;

            texels[i+64] = 0.4f;
            texels[i+65] = 0.5f;

            texels[i+66] = 0.6f;
            texels[i+67] = 0.5f;

            texels[i+68] = 0.8f;
            texels[i+69] = 0.5f;

            texels[i+70] = 1;
            texels[i+71] = 0.5f;

            texels[i+72] = 0.8f;
            texels[i+73] = 0.5f;

            texels[i+74] = 0.6f;
            texels[i+75] = 0.5f;

            texels[i+76] = 0.4f;
            texels[i+77] = 0.5f;

            texels[i+78] = 0.2f;
            texels[i+79] = 0.5f;

            // v = 1
            texels[i+80] = 0;
            texels[i+81] = 1;

            texels[i+82] = 0.2F;
            texels[i+83] = 1;

            texels[i+84] = 0.4f;
            texels[i+85] = 1;

            texels[i+86] = 0.6f;
            texels[i+87] = 1;

            texels[i+88] = 0.8f;
            texels[i+89] = 1;

            texels[i+90] = 1;
            texels[i+91] = 1;

            texels[i+92] = 0.8f;
            texels[i+93] = 1;

            texels[i+94] = 0.6f;
            texels[i+95] = 1;

            texels[i+96] = 0.4f;
            texels[i+97] = 1;

            texels[i+98] = 0.2f;
            texels[i+99] = 1;

            texels[i+100] = 0;
            texels[i+101] = 1;

            texels[i+102] = 0.2f;
            texels[i+103] = 1;

            texels[i+104] = 0.4f;
            texels[i+105] = 1;

            texels[i+106] = 0.6f;
            texels[i+107] = 1;

            texels[i+108] = 0.8f;
            texels[i+109] = 1;

            texels[i+110] = 1;
            texels[i+111] = 1;

            texels[i+112] = 0.8f;
            texels[i+113] = 1;

            texels[i+114] = 0.6f;
            texels[i+115] = 1;

            texels[i+116] = 0.4f;
            texels[i+117] = 1;

            texels[i+118] = 0.2f;
            texels[i+119] = 1;

            // v = 0.5 again
            texels[i+120] = 0;
            // Because the fourth row repeats v = 0.5, the block ends halfway up the texture and
            // the next pass jumps from 0.5 straight back to 0.
            texels[i+121] = 0.5f;

            texels[i+122] = 0.2F;
            texels[i+123] = 0.5f;

            texels[i+124] = 0.4f;
            texels[i+125] = 0.5f;

            texels[i+126] = 0.6f;
            texels[i+127] = 0.5f;

            texels[i+128] = 0.8f;
            texels[i+129] = 0.5f;

            texels[i+130] = 1;
            texels[i+131] = 0.5f;

            texels[i+132] = 0.8f;
            texels[i+133] = 0.5f;

            texels[i+134] = 0.6f;
            texels[i+135] = 0.5f;

            texels[i+136] = 0.4f;
            texels[i+137] = 0.5f;

            texels[i+138] = 0.2f;
            texels[i+139] = 0.5f;

            texels[i+140] = 0;
            texels[i+141] = 0.5f;

            texels[i+142] = 0.2f;
            texels[i+143] = 0.5f;

            texels[i+144] = 0.4f;
            texels[i+145] = 0.5f;

            texels[i+146] = 0.6f;
            texels[i+147] = 0.5f;

            texels[i+148] = 0.8f;
            texels[i+149] = 0.5f;

            texels[i+150] = 1;
            texels[i+151] = 0.5f;

            texels[i+152] = 0.8f;
            texels[i+153] = 0.5f;

            texels[i+154] = 0.6f;
            texels[i+155] = 0.5f;

            texels[i+156] = 0.4f;
            texels[i+157] = 0.5f;

            texels[i+158] = 0.2f;
            texels[i+159] = 0.5f;
        }
    }

    /**
     * Computes rather than tabulates: for a grid of vertexForColumn by vertexForRow vertices it
     * writes (i / vertexForColumn, j / vertexForRow) for each one. u and v start at 0 and stop one
     * step short of 1; with 4 columns and 2 rows the u values are 0, 0.25, 0.5 and 0.75 and the v
     * values 0 and 0.5.
     */
    void createTexelsForSingleBig(float vertexForColumn, float vertexForRow){
        // Write cursor into texels, two floats per vertex from index 0. It is not tied to N, so
        // texels must hold two floats for every loop iteration of the nested loops below.
        int ptexels = 0;
        // The counters are floats so the divisions below are floating-point. A loop runs while its
        // counter is below the bound, so a fractional bound such as 2.5 gives i = 0, 1 and 2, and
        // a bound of 0 or less writes nothing.
        for (float i = 0; i < vertexForColumn; i++) {
            for (float j = 0; j < vertexForRow; j++) {
                // The inner loop runs over j, so consecutive pairs share u and step through v;
                // with 4 columns and 2 rows the pairs come out as (0, 0), (0, 0.5), (0.25, 0),
                // (0.25, 0.5) and so on up to (0.75, 0.5).
                texels[ptexels++] = (i) / vertexForColumn;
                texels[ptexels++] = j/vertexForRow*1;
            }
        }
    }

    // Texel setup for shapes laid out in rows of 20 vertices. Each pass of the loops below
    // fills a block of 160 values: four rows of 20 (u, v) pairs with v = 0, 0.5, 1 and 0.5.

    /**
     * Along each row u rises and falls between 0 and 1 in steps of 0.25 once, then twice
     * in steps of 0.33.
     */
    void createTexels20RowsWith6() {
        // Local copy of the field reference, read once at entry; every write below goes to the
        // array the field held at that moment.
        final float[] texels = this.texels;
        // Same bound as createTexels20RowsWith4: a pass runs only while more than 80 floats remain
        // from i, then writes 160. For N = 360 (720 floats) the bound is 640, passes start at 0,
        // 160, 320 and 480, and 640 fails the test, so the last 40 vertices are left as they were.
        for (int i = 0, n = N * 2 - 80; i < n; i += 160) {
            texels[i] = 0f;
            texels[i + 1] = 0;
            texels[i + 2] = 0.25f;
            texels[i + 3] = 0;
            texels[i + 4] = 0.5f;
            texels[i + 5] = 0;
            texels[i + 6] = 0.75f;
            texels[i + 7] = 0;
            texels[i + 8] = 1f;
            texels[i + 9] = 0;
            texels[i + 10] = 0.75f;
            texels[i + 11] = 0;
            texels[i + 12] = 0.5f;
            texels[i + 13] = 0;
            texels[i + 14] = 0.25f;
            texels[i + 15] = 0;
            texels[i + 16] = 0f;
            texels[i + 17] = 0;
            // Offset 16 is vertex 8: the quarter-step run of 8 vertices is done, and two runs of 6
            // vertices in steps of 0.33 follow, the second starting at offset 28 and ending at
            // vertex 19.
            texels[i + 18] = 0.33f;
            texels[i + 19] = 0;
            texels[i + 20] = 0.66f;
            texels[i + 21] = 0;
            texels[i + 22] = 1f;
            texels[i + 23] = 0;
            texels[i + 24] = 0.66f;
            texels[i + 25] = 0;
            texels[i + 26] = 0.33f;
            texels[i + 27] = 0;
            texels[i + 28] = 0f;
            texels[i + 29] = 0;
            texels[i + 30] = 0.33f;
            texels[i + 31] = 0;
            texels[i + 32] = 0.66f;
            texels[i + 33] = 0;
            texels[i + 34] = 1f;
            texels[i + 35] = 0;
            texels[i + 36] = 0.66f;
            texels[i + 37] = 0;
            texels[i + 38] = 0.33f;
            texels[i + 39] = 0;

            // Offset 40 starts the second row; its u values repeat row one exactly, and 0.5 is
            // added to the v of 0, giving v = 0.5 for all 20 vertices.
            texels[i + 40] = 0f;
            texels[i + 41] = 0f + 0.5f;
            texels[i + 42] = 0.25f;
            texels[i + 43] = 0f + 0.5f;
            texels[i + 44] = 0.5f;
            texels[i + 45] = 0f + 0.5f;
            texels[i + 46] = 0.75f;
            texels[i + 47] = 0f + 0.5f;
            texels[i + 48] = 1f;
            texels[i + 49] = 0f + 0.5f;
            texels[i + 50] = 0.75f;
            texels[i + 51] = 0f + 0.5f;
            texels[i + 52] = 0.5f;
            texels[i + 53] = 0f + 0.5f;
            texels[i + 54] = 0.25f;
            texels[i + 55] = 0f + 0.5f;
            texels[i + 56] = 0f;
            texels[i + 57] = 0f + 0.5f;
            texels[i + 58] = 0.33f;
            texels[i + 59] = 0f + 0.5f;
            texels[i + 60] = 0.66f;
            texels[i + 61] = 0f + 0.5f;
            texels[i + 62] = 1f;
            texels[i + 63] = 0f + 0.5f;
            texels[i + 64] = 0.66f;
            texels[i + 65] = 0f + 0.5f;
            texels[i + 66] = 0.33f;
            texels[i + 67] = 0f + 0.5f;
            texels[i + 68] = 0f;
            texels[i + 69] = 0f + 0.5f;
            texels[i + 70] = 0.33f;
            texels[i + 71] = 0f + 0.5f;
            texels[i + 72] = 0.66f;
            texels[i + 73] = 0f + 0.5f;
            texels[i + 74] = 1f;
            texels[i + 75] = 0f + 0.5f;
            texels[i + 76] = 0.66f;
            texels[i + 77] = 0f + 0.5f;
            texels[i + 78] = 0.33f;
            texels[i + 79] = 0f + 0.5f;

            texels[i + 80] = 0f;
            texels[i + 81] = 0f + 1f;
            texels[i + 82] = 0.25f;
            texels[i + 83] = 0f + 1f;
            texels[i + 84] = 0.5f;
            texels[i + 85] = 0f + 1f;
            texels[i + 86] = 0.75f;
            texels[i + 87] = 0f + 1f;
            texels[i + 88] = 1f;
            texels[i + 89] = 0f + 1f;
            texels[i + 90] = 0.75f;
            texels[i + 91] = 0f + 1f;
            texels[i + 92] = 0.5f;
            texels[i + 93] = 0f + 1f;
            texels[i + 94] = 0.25f;
            texels[i + 95] = 0f + 1f;
            texels[i + 96] = 0f;
            texels[i + 97] = 0f + 1f;
            texels[i + 98] = 0.33f;
            texels[i + 99] = 0f + 1f;
            texels[i + 100] = 0.66f;
            texels[i + 101] = 0f + 1f;
            texels[i + 102] = 1f;
            texels[i + 103] = 0f + 1f;
            texels[i + 104] = 0.66f;
            texels[i + 105] = 0f + 1f;
            texels[i + 106] = 0.33f;
            texels[i + 107] = 0f + 1f;
            texels[i + 108] = 0f;
            texels[i + 109] = 0f + 1f;
            texels[i + 110] = 0.33f;
            texels[i + 111] = 0f + 1f;
            texels[i + 112] = 0.66f;
            texels[i + 113] = 0f + 1f;
            texels[i + 114] = 1f;
            texels[i + 115] = 0f + 1f;
            texels[i + 116] = 0.66f;
            texels[i + 117] = 0f + 1f;
            texels[i + 118] = 0.33f;
            texels[i + 119] = 0f + 1f;

            texels[i + 120] = 0f;
            texels[i + 121] = 0f + 0.5f;
            texels[i + 122] = 0.25f;
            texels[i + 123] = 0f + 0.5f;
            texels[i + 124] = 0.5f;
            texels[i + 125] = 0f + 0.5f;
            texels[i + 126] = 0.75f;
            texels[i + 127] = 0f + 0.5f;
            texels[i + 128] = 1f;
            texels[i + 129] = 0f + 0.5f;
            texels[i + 130] = 0.75f;
            texels[i + 131] = 0f + 0.5f;
            texels[i + 132] = 0.5f;
            texels[i + 133] = 0f + 0.5f;
            texels[i + 134] = 0.25f;
            texels[i + 135] = 0f + 0.5f;
            texels[i + 136] = 0f;
            texels[i + 137] = 0f + 0.5f;
            texels[i + 138] = 0.33f;
            texels[i + 139] = 0f + 0.5f;
            texels[i + 140] = 0.66f;
            texels[i + 141] = 0f + 0.5f;
            texels[i + 142] = 1f;
            texels[i + 143] = 0f + 0.5f;
            texels[i + 144] = 0.66f;
            texels[i + 145] = 0f + 0.5f;
            texels[i + 146] = 0.33f;
            texels[i + 147] = 0f + 0.5f;
            texels[i + 148] = 0f;
            texels[i + 149] = 0f + 0.5f;
            texels[i + 150] = 0.33f;
            texels[i + 151] = 0f + 0.5f;
            texels[i + 152] = 0.66f;
            texels[i + 153] = 0f + 0.5f;
            texels[i + 154] = 1f;
            texels[i + 155] = 0f + 0.5f;
            texels[i + 156] = 0.66f;
            texels[i + 157] = 0f + 0.5f;
            texels[i + 158] = 0.33f;
            texels[i + 159] = 0f + 0.5f;
        }
    }

    /**
     * Along each row u repeats 0, 0.5, 1, 0.5 five times.
     */
    void createTexels20RowsWith3() {
        // Local copy of the field reference, read once at entry; the writes below go to that
        // array.
        final float[] texels = this.texels;
        // A pass needs more than 80 floats left from i and then writes 160. For N = 80 (160
        // floats) the bound is 80, so one pass at i = 0 fills all 80 vertices; for N = 120 (240
        // floats) the bound is 160 and the same single pass leaves vertices 80 to 119 untouched.
        for (int i = 0, n = N * 2 - 80; i < n; i += 160) {
            // Row one, v = 0: four-vertex u cycles start at offsets 0, 8, 16, 24 and 32, so
            // vertices 0, 4, 8, 12 and 16 all take u = 0.
            texels[i] = 0f;
            texels[i + 1] = 0;
            texels[i + 2] = 0.5f;
            texels[i + 3] = 0;
            texels[i + 4] = 1f;
            texels[i + 5] = 0;
            texels[i + 6] = 0.5f;
            texels[i + 7] = 0;
            texels[i + 8] = 0f;
            texels[i + 9] = 0;
            texels[i + 10] = 0.5f;
            texels[i + 11] = 0;
            texels[i + 12] = 1f;
            texels[i + 13] = 0;
            texels[i + 14] = 0.5f;
            texels[i + 15] = 0;
            texels[i + 16] = 0f;
            texels[i + 17] = 0;
            texels[i + 18] = 0.5f;
            texels[i + 19] = 0;
            texels[i + 20] = 1f;
            texels[i + 21] = 0;
            texels[i + 22] = 0.5f;
            texels[i + 23] = 0;
            texels[i + 24] = 0f;
            texels[i + 25] = 0;
            texels[i + 26] = 0.5f;
            texels[i + 27] = 0;
            texels[i + 28] = 1f;
            texels[i + 29] = 0;
            texels[i + 30] = 0.5f;
            texels[i + 31] = 0;
            texels[i + 32] = 0f;
            texels[i + 33] = 0;
            texels[i + 34] = 0.5f;
            texels[i + 35] = 0;
            texels[i + 36] = 1f;
            texels[i + 37] = 0;
            texels[i + 38] = 0.5f;
            texels[i + 39] = 0;

            texels[i + 40] = 0f;
            texels[i + 41] = 0f + 0.5f;
            texels[i + 42] = 0.5f;
            texels[i + 43] = 0f + 0.5f;
            texels[i + 44] = 1f;
            texels[i + 45] = 0f + 0.5f;
            texels[i + 46] = 0.5f;
            texels[i + 47] = 0f + 0.5f;
            texels[i + 48] = 0f;
            texels[i + 49] = 0f + 0.5f;
            texels[i + 50] = 0.5f;
            texels[i + 51] = 0f + 0.5f;
            texels[i + 52] = 1f;
            texels[i + 53] = 0f + 0.5f;
            texels[i + 54] = 0.5f;
            texels[i + 55] = 0f + 0.5f;
            texels[i + 56] = 0f;
            texels[i + 57] = 0f + 0.5f;
            texels[i + 58] = 0.5f;
            texels[i + 59] = 0f + 0.5f;
            texels[i + 60] = 1f;
            texels[i + 61] = 0f + 0.5f;
            texels[i + 62] = 0.5f;
            texels[i + 63] = 0f + 0.5f;
            texels[i + 64] = 0f;
            texels[i + 65] = 0f + 0.5f;
            texels[i + 66] = 0.5f;
            texels[i + 67] = 0f + 0.5f;
            texels[i + 68] = 1f;
            texels[i + 69] = 0f + 0.5f;
            texels[i + 70] = 0.5f;
            texels[i + 71] = 0f + 0.5f;
            texels[i + 72] = 0f;
            texels[i + 73] = 0f + 0.5f;
            texels[i + 74] = 0.5f;
            texels[i + 75] = 0f + 0.5f;
            texels[i + 76] = 1f;
            texels[i + 77] = 0f + 0.5f;
            texels[i + 78] = 0.5f;
            texels[i + 79] = 0f + 0.5f;

            texels[i + 80] = 0f;
            texels[i + 81] = 0f + 1f;
            texels[i + 82] = 0.5f;
            texels[i + 83] = 0f + 1f;
            texels[i + 84] = 1f;
            texels[i + 85] = 0f + 1f;
            texels[i + 86] = 0.5f;
            texels[i + 87] = 0f + 1f;
            texels[i + 88] = 0f;
            texels[i + 89] = 0f + 1f;
            texels[i + 90] = 0.5f;
            texels[i + 91] = 0f + 1f;
            texels[i + 92] = 1f;
            texels[i + 93] = 0f + 1f;
            texels[i + 94] = 0.5f;
            texels[i + 95] = 0f + 1f;
            texels[i + 96] = 0f;
            texels[i + 97] = 0f + 1f;
            texels[i + 98] = 0.5f;
            texels[i + 99] = 0f + 1f;
            texels[i + 100] = 1f;
            texels[i + 101] = 0f + 1f;
            texels[i + 102] = 0.5f;
            texels[i + 103] = 0f + 1f;
            texels[i + 104] = 0f;
            texels[i + 105] = 0f + 1f;
            texels[i + 106] = 0.5f;
            texels[i + 107] = 0f + 1f;
            texels[i + 108] = 1f;
            texels[i + 109] = 0f + 1f;
            texels[i + 110] = 0.5f;
            texels[i + 111] = 0f + 1f;
            texels[i + 112] = 0f;
            texels[i + 113] = 0f + 1f;
            texels[i + 114] = 0.5f;
            texels[i + 115] = 0f + 1f;
            texels[i + 116] = 1f;
            texels[i + 117] = 0f + 1f;
            texels[i + 118] = 0.5f;
            texels[i + 119] = 0f + 1f;

            texels[i + 120] = 0f;
            texels[i + 121] = 0f + 0.5f;
            texels[i + 122] = 0.5f;
            texels[i + 123] = 0f + 0.5f;
            texels[i + 124] = 1f;
            texels[i + 125] = 0f + 0.5f;
            texels[i + 126] = 0.5f;
            texels[i + 127] = 0f + 0.5f;
            texels[i + 128] = 0f;
            texels[i + 129] = 0f + 0.5f;
            texels[i + 130] = 0.5f;
            texels[i + 131] = 0f + 0.5f;
            texels[i + 132] = 1f;
            texels[i + 133] = 0f + 0.5f;
            texels[i + 134] = 0.5f;
            texels[i + 135] = 0f + 0.5f;
            texels[i + 136] = 0f;
            texels[i + 137] = 0f + 0.5f;
            texels[i + 138] = 0.5f;
            texels[i + 139] = 0f + 0.5f;
            texels[i + 140] = 1f;
            texels[i + 141] = 0f + 0.5f;
            texels[i + 142] = 0.5f;
            texels[i + 143] = 0f + 0.5f;
            texels[i + 144] = 0f;
            texels[i + 145] = 0f + 0.5f;
            texels[i + 146] = 0.5f;
            texels[i + 147] = 0f + 0.5f;
            texels[i + 148] = 1f;
            texels[i + 149] = 0f + 0.5f;
            texels[i + 150] = 0.5f;
            texels[i + 151] = 0f + 0.5f;
            texels[i + 152] = 0f;
            texels[i + 153] = 0f + 0.5f;
            texels[i + 154] = 0.5f;
            texels[i + 155] = 0f + 0.5f;
            texels[i + 156] = 1f;
            texels[i + 157] = 0f + 0.5f;
            texels[i + 158] = 0.5f;
            texels[i + 159] = 0f + 0.5f;
        }
    }

    /**
     * Along each row u alternates between 0 and 1; all rows but the second end on 0.5 and 0.
     */
    public void createTexels20RowsWith10() {
        // Local copy of the field reference, read once at entry; the writes below go to that
        // array.
        final float[] texels = this.texels;
        // For N = 100 (200 floats) the bound is 120, so only the pass at i = 0 runs and vertices
        // 80 to 99 stay as they were; N = 160 gives passes at 0 and 160 and fills 160 vertices.
        for (int i = 0, n = N * 2 - 80; i < n; i += 160) {
            texels[i] = 0f;
            texels[i + 1] = 0;
            texels[i + 2] = 1f;
            texels[i + 3] = 0;
            texels[i + 4] = 0f;
            texels[i + 5] = 0;
            texels[i + 6] = 1f;
            texels[i + 7] = 0;
            texels[i + 8] = 0f;
            texels[i + 9] = 0;
            texels[i + 10] = 1f;
            texels[i + 11] = 0;
            texels[i + 12] = 0f;
            texels[i + 13] = 0;
            texels[i + 14] = 1f;
            texels[i + 15] = 0;
            texels[i + 16] = 0f;
            texels[i + 17] = 0;
            texels[i + 18] = 1f;
            texels[i + 19] = 0;
            texels[i + 20] = 0f;
            texels[i + 21] = 0;
            texels[i + 22] = 1f;
            texels[i + 23] = 0;
            texels[i + 24] = 0f;
            texels[i + 25] = 0;
            texels[i + 26] = 1f;
            texels[i + 27] = 0;
            texels[i + 28] = 0f;
            texels[i + 29] = 0;
            texels[i + 30] = 1f;
            texels[i + 31] = 0;
            texels[i + 32] = 0f;
            texels[i + 33] = 0;
            texels[i + 34] = 1f;
            texels[i + 35] = 0;
            // Vertices 18 and 19 of this row break the 0, 1 alternation with u = 0.5 and then 0,
            // where the plain alternation would have given 0 and 1.
            texels[i + 36] = 0.5f;
            texels[i + 37] = 0;
            texels[i + 38] = 0f;
            texels[i + 39] = 0;

            texels[i + 40] = 0f;
            texels[i + 41] = 0f + 0.5f;
            texels[i + 42] = 1f;
            texels[i + 43] = 0f + 0.5f;
            texels[i + 44] = 0f;
            texels[i + 45] = 0f + 0.5f;
            texels[i + 46] = 1f;
            texels[i + 47] = 0f + 0.5f;
            texels[i + 48] = 0f;
            texels[i + 49] = 0f + 0.5f;
            texels[i + 50] = 1f;
            texels[i + 51] = 0f + 0.5f;
            texels[i + 52] = 0f;
            texels[i + 53] = 0f + 0.5f;
            texels[i + 54] = 1f;
            texels[i + 55] = 0f + 0.5f;
            texels[i + 56] = 0f;
            texels[i + 57] = 0f + 0.5f;
            texels[i + 58] = 1f;
            texels[i + 59] = 0f + 0.5f;
            texels[i + 60] = 0f;
            texels[i + 61] = 0f + 0.5f;
            texels[i + 62] = 1f;
            texels[i + 63] = 0f + 0.5f;
            texels[i + 64] = 0f;
            texels[i + 65] = 0f + 0.5f;
            texels[i + 66] = 1f;
            texels[i + 67] = 0f + 0.5f;
            texels[i + 68] = 0f;
            texels[i + 69] = 0f + 0.5f;
            texels[i + 70] = 1f;
            texels[i + 71] = 0f + 0.5f;
            texels[i + 72] = 0f;
            texels[i + 73] = 0f + 0.5f;
            texels[i + 74] = 1f;
            texels[i + 75] = 0f + 0.5f;
            texels[i + 76] = 0f;
            texels[i + 77] = 0f + 0.5f;
            texels[i + 78] = 1f;
            texels[i + 79] = 0f + 0.5f;

            texels[i + 80] = 0f;
            texels[i + 81] = 0f + 1f;
            texels[i + 82] = 1f;
            texels[i + 83] = 0f + 1f;
            texels[i + 84] = 0f;
            texels[i + 85] = 0f + 1f;
            texels[i + 86] = 1f;
            texels[i + 87] = 0f + 1f;
            texels[i + 88] = 0f;
            texels[i + 89] = 0f + 1f;
            texels[i + 90] = 1f;
            texels[i + 91] = 0f + 1f;
            texels[i + 92] = 0f;
            texels[i + 93] = 0f + 1f;
            texels[i + 94] = 1f;
            texels[i + 95] = 0f + 1f;
            texels[i + 96] = 0f;
            texels[i + 97] = 0f + 1f;
            texels[i + 98] = 1f;
            texels[i + 99] = 0f + 1f;
            texels[i + 100] = 0f;
            texels[i + 101] = 0f + 1f;
            texels[i + 102] = 1f;
            texels[i + 103] = 0f + 1f;
            texels[i + 104] = 0f;
            texels[i + 105] = 0f + 1f;
            texels[i + 106] = 1f;
            texels[i + 107] = 0f + 1f;
            texels[i + 108] = 0f;
            texels[i + 109] = 0f + 1f;
            texels[i + 110] = 1f;
            texels[i + 111] = 0f + 1f;
            texels[i + 112] = 0f;
            texels[i + 113] = 0f + 1f;
            texels[i + 114] = 1f;
            texels[i + 115] = 0f + 1f;
            texels[i + 116] = 0.5f;
            texels[i + 117] = 0f + 1f;
            texels[i + 118] = 0f;
            texels[i + 119] = 0f + 1f;

            texels[i + 120] = 0f;
            texels[i + 121] = 0f + 0.5f;
            texels[i + 122] = 1f;
            texels[i + 123] = 0f + 0.5f;
            texels[i + 124] = 0f;
            texels[i + 125] = 0f + 0.5f;
            texels[i + 126] = 1f;
            texels[i + 127] = 0f + 0.5f;
            texels[i + 128] = 0f;
            texels[i + 129] = 0f + 0.5f;
            texels[i + 130] = 1f;
            texels[i + 131] = 0f + 0.5f;
            texels[i + 132] = 0f;
            texels[i + 133] = 0f + 0.5f;
            texels[i + 134] = 1f;
            texels[i + 135] = 0f + 0.5f;
            texels[i + 136] = 0f;
            texels[i + 137] = 0f + 0.5f;
            texels[i + 138] = 1f;
            texels[i + 139] = 0f + 0.5f;
            texels[i + 140] = 0f;
            texels[i + 141] = 0f + 0.5f;
            texels[i + 142] = 1f;
            texels[i + 143] = 0f + 0.5f;
            texels[i + 144] = 0f;
            texels[i + 145] = 0f + 0.5f;
            texels[i + 146] = 1f;
            texels[i + 147] = 0f + 0.5f;
            texels[i + 148] = 0f;
            texels[i + 149] = 0f + 0.5f;
            texels[i + 150] = 1f;
            texels[i + 151] = 0f + 0.5f;
            texels[i + 152] = 0f;
            texels[i + 153] = 0f + 0.5f;
            texels[i + 154] = 1f;
            texels[i + 155] = 0f + 0.5f;
            texels[i + 156] = 0.5f;
            texels[i + 157] = 0f + 0.5f;
            texels[i + 158] = 0f;
            texels[i + 159] = 0f + 0.5f;
        }
    }


    /**
     * Blocks of 20 vertices: ten at v = 0 and ten at v = 1, each row alternating u between 0 and
     * 1. Unlike the row methods above, the bound is the full N * 2 with a 40-float step, so each
     * pass writes i through i + 39 and texels must hold that many on the last pass.
     */
    void createTexels_10() {
        // For N = 60 (120 floats) passes start at 0, 40 and 80 and cover all 60 vertices; N = 50
        // gives passes at 0, 40 and 80 as well, the last writing up to index 119.
        for (int i = 0, max = N * 2; i < max; i += 40) {

            texels[i + 0] = 0;
            texels[i + 1] = 0;

            texels[i + 2] = 1;
            texels[i + 3] = 0;

            texels[i + 4] = 0;
            texels[i + 5] = 0;

            texels[i + 6] = 1;
            texels[i + 7] = 0;

            texels[i + 8] = 0;
            texels[i + 9] = 0;

            texels[i + 10] = 1;
            texels[i + 11] = 0;

            texels[i + 12] = 0;
            texels[i + 13] = 0;

            texels[i + 14] = 1;
            texels[i + 15] = 0;

            texels[i + 16] = 0;
            texels[i + 17] = 0;

            texels[i + 18] = 1;
            texels[i + 19] = 0;

            // Offset 20 is vertex 10, first of the v = 1 row; vertex 10 + k has the same u as
            // vertex k.
            texels[i + 20] = 0;
            texels[i + 21] = 1;

            texels[i + 22] = 1;
            texels[i + 23] = 1;

            texels[i + 24] = 0;
            texels[i + 25] = 1;

            texels[i + 26] = 1;
            texels[i + 27] = 1;

            texels[i + 28] = 0;
            texels[i + 29] = 1;

            texels[i + 30] = 1;
            texels[i + 31] = 1;

            texels[i + 32] = 0;
            texels[i + 33] = 1;

            texels[i + 34] = 1;
            texels[i + 35] = 1;

            texels[i + 36] = 0;
            texels[i + 37] = 1;
            texels[i + 38] = 1;
            texels[i + 39] = 1;
        }
    }

    // Allocates the texel buffer and fills it in blocks of 160 vertices; each row of
    // 20 vertices runs across u in quarters, then twice in thirds.
    public float[] createTexelsSmoothest() {
        // Replacing the field means no earlier allocation is needed, but any texels written before
        // are dropped along with the old array; offsets the loop does not reach stay 0, so those
        // vertices read as (0, 0).
        texels = new float[N * 2];
        // A pass writes i through i + 319 (160 vertices, eight rows of 20) and runs only while i
        // is below N * 2 - 80. For N = 160 (320 floats) the bound is 240 and the single pass at 0
        // fills the array exactly; for N = 200 (400 floats) the pass at 320 does not run, leaving
        // the last 40 vertices at (0, 0).
        for (int i = 0, max = N * 2; i < max - 80; i += 320) {
            // Row one, v = 0: eight vertices with u stepping by quarters up to 1 and back down to
            // 0.25.
            texels[i + 0] = 0;
            texels[i + 1] = 0;

            texels[i + 2] = 0.25f;
            texels[i + 3] = 0;

            texels[i + 4] = 0.5f;
            texels[i + 5] = 0;

            texels[i + 6] = 0.75f;
            texels[i + 7] = 0;

            texels[i + 8] = 1;
            texels[i + 9] = 0;

            texels[i + 10] = 0.75f;
            texels[i + 11] = 0;

            texels[i + 12] = 0.5f;
            texels[i + 13] = 0;

            texels[i + 14] = 0.25f;
            texels[i + 15] = 0;


            // Vertex 8 starts the first of two six-vertex runs in steps of 0.33 (0, 0.33, 0.66, 1,
            // 0.66, 0.33); the second begins at offset 28.
            texels[i + 16] = 0;
            texels[i + 17] = 0;

            texels[i + 18] = 0.33f;
            texels[i + 19] = 0;

            texels[i + 20] = 0.66f;
            texels[i + 21] = 0;

            texels[i + 22] = 1;
            texels[i + 23] = 0;

            texels[i + 24] = 0.66f;
            texels[i + 25] = 0;

            texels[i + 26] = 0.33f;
            texels[i + 27] = 0;


            texels[i + 28] = 0;
            texels[i + 29] = 0;

            texels[i + 30] = 0.33f;
            texels[i + 31] = 0;

            texels[i + 32] = 0.66f;
            texels[i + 33] = 0;

            texels[i + 34] = 1;
            texels[i + 35] = 0;

            texels[i + 36] = 0.66f;
            texels[i + 37] = 0;

            texels[i + 38] = 0.33f;
            texels[i + 39] = 0;


            // Offset 40 starts row two at v = 0.25. The eight rows of a pass step v through 0,
            // 0.25, 0.5, 0.75, 1 and back through 0.75, 0.5, 0.25, each row repeating the same u
            // sequence, so the next pass starts again at v = 0.
            texels[i + 40] = 0;
            texels[i + 41] = 0.25f;

            texels[i + 42] = 0.25f;
            texels[i + 43] = 0.25f;

            texels[i + 44] = 0.5f;
            texels[i + 45] = 0.25f;

            texels[i + 46] = 0.75f;
            texels[i + 47] = 0.25f;

            texels[i + 48] = 1;
            texels[i + 49] = 0.25f;

            texels[i + 50] = 0.75f;
            texels[i + 51] = 0.25f;

            texels[i + 52] = 0.5f;
            texels[i + 53] = 0.25f;

            texels[i + 54] = 0.25f;
            texels[i + 55] = 0.25f;


            texels[i + 56] = 0;
            texels[i + 57] = 0.25f;

            texels[i + 58] = 0.33f;
            texels[i + 59] = 0.25f;

            texels[i + 60] = 0.66f;
            texels[i + 61] = 0.25f;

            texels[i + 62] = 1;
            texels[i + 63] = 0.25f;

            texels[i + 64] = 0.66f;
            texels[i + 65] = 0.25f;

            texels[i + 66] = 0.33f;
            texels[i + 67] = 0.25f;


            texels[i + 68] = 0;
            texels[i + 69] = 0.25f;

            texels[i + 70] = 0.33f;
            texels[i + 71] = 0.25f;

            texels[i + 72] = 0.66f;
            texels[i + 73] = 0.25f;

            texels[i + 74] = 1;
            texels[i + 75] = 0.25f;

            texels[i + 76] = 0.66f;
            texels[i + 77] = 0.25f;

            texels[i + 78] = 0.33f;
            texels[i + 79] = 0.25f;


            texels[i + 80] = 0;
            texels[i + 81] = 0.5f;

            texels[i + 82] = 0.25f;
            texels[i + 83] = 0.5f;

            texels[i + 84] = 0.5f;
            texels[i + 85] = 0.5f;

            texels[i + 86] = 0.75f;
            texels[i + 87] = 0.5f;

            texels[i + 88] = 1;
            texels[i + 89] = 0.5f;

            texels[i + 90] = 0.75f;
            texels[i + 91] = 0.5f;

            texels[i + 92] = 0.5f;
            texels[i + 93] = 0.5f;

            texels[i + 94] = 0.25f;
            texels[i + 95] = 0.5f;


            texels[i + 96] = 0;
            texels[i + 97] = 0.5f;

            texels[i + 98] = 0.33f;
            texels[i + 99] = 0.5f;

            texels[i + 100] = 0.66f;
            texels[i + 101] = 0.5f;

            texels[i + 102] = 1;
            texels[i + 103] = 0.5f;

            texels[i + 104] = 0.66f;
            texels[i + 105] = 0.5f;

            texels[i + 106] = 0.33f;
            texels[i + 107] = 0.5f;


            texels[i + 108] = 0;
            texels[i + 109] = 0.5f;

            texels[i + 110] = 0.33f;
            texels[i + 111] = 0.5f;

            texels[i + 112] = 0.66f;
            texels[i + 113] = 0.5f;

            texels[i + 114] = 1;
            texels[i + 115] = 0.5f;

            texels[i + 116] = 0.66f;
            texels[i + 117] = 0.5f;

            texels[i + 118] = 0.33f;
            texels[i + 119] = 0.5f;


            texels[i + 120] = 0;
            texels[i + 121] = 0.75f;

            texels[i + 122] = 0.25f;
            texels[i + 123] = 0.75f;

            texels[i + 124] = 0.5f;
            texels[i + 125] = 0.75f;

            texels[i + 126] = 0.75f;
            texels[i + 127] = 0.75f;

            texels[i + 128] = 1;
            texels[i + 129] = 0.75f;

            texels[i + 130] = 0.75f;
            texels[i + 131] = 0.75f;

            texels[i + 132] = 0.5f;
            texels[i + 133] = 0.75f;

            texels[i + 134] = 0.25f;
            texels[i + 135] = 0.75f;


            texels[i + 136] = 0;
            texels[i + 137] = 0.75f;

            texels[i + 138] = 0.33f;
            texels[i + 139] = 0.75f;

            texels[i + 140] = 0.66f;
            texels[i + 141] = 0.75f;

            texels[i + 142] = 1;
            texels[i + 143] = 0.75f;

            texels[i + 144] = 0.66f;
            texels[i + 145] = 0.75f;

            texels[i + 146] = 0.33f;
            texels[i + 147] = 0.75f;


            texels[i + 148] = 0;
            texels[i + 149] = 0.75f;

            texels[i + 150] = 0.33f;
            texels[i + 151] = 0.75f;

            texels[i + 152] = 0.66f;
            texels[i + 153] = 0.75f;

            texels[i + 154] = 1;
            texels[i + 155] = 0.75f;

            texels[i + 156] = 0.66f;
            texels[i + 157] = 0.75f;

            texels[i + 158] = 0.33f;
            texels[i + 159] = 0.75f;


            // Offset 160 is row five, the only row of the pass at v = 1; from offset 200 v
            // descends again.
            texels[i + 160] = 0;
            texels[i + 161] = 1;

            texels[i + 162] = 0.25f;
            texels[i + 163] = 1;

            texels[i + 164] = 0.5f;
            texels[i + 165] = 1;

            texels[i + 166] = 0.75f;
            texels[i + 167] = 1;

            texels[i + 168] = 1;
            texels[i + 169] = 1;

            texels[i + 170] = 0.75f;
            texels[i + 171] = 1;

            texels[i + 172] = 0.5f;
            texels[i + 173] = 1;

            texels[i + 174] = 0.25f;
            texels[i + 175] = 1;


            texels[i + 176] = 0;
            texels[i + 177] = 1;

            texels[i + 178] = 0.33f;
            texels[i + 179] = 1;

            texels[i + 180] = 0.66f;
            texels[i + 181] = 1;

            texels[i + 182] = 1;
            texels[i + 183] = 1;

            texels[i + 184] = 0.66f;
            texels[i + 185] = 1;

            texels[i + 186] = 0.33f;
            texels[i + 187] = 1;


            texels[i + 188] = 0;
            texels[i + 189] = 1;

            texels[i + 190] = 0.33f;
            texels[i + 191] = 1;

            texels[i + 192] = 0.66f;
            texels[i + 193] = 1;

            texels[i + 194] = 1;
            texels[i + 195] = 1;

            texels[i + 196] = 0.66f;
            texels[i + 197] = 1;

            texels[i + 198] = 0.33f;
            texels[i + 199] = 1;


            texels[i + 200] = 0;
            texels[i + 201] = 0.75f;

            texels[i + 202] = 0.25f;
            texels[i + 203] = 0.75f;

            texels[i + 204] = 0.5f;
            texels[i + 205] = 0.75f;

            texels[i + 206] = 0.75f;
            texels[i + 207] = 0.75f;

            texels[i + 208] = 1;
            texels[i + 209] = 0.75f;

            texels[i + 210] = 0.75f;
            texels[i + 211] = 0.75f;

            texels[i + 212] = 0.5f;
            texels[i + 213] = 0.75f;

            texels[i + 214] = 0.25f;
            texels[i + 215] = 0.75f;


            texels[i + 216] = 0;
            texels[i + 217] = 0.75f;

            texels[i + 218] = 0.33f;
            texels[i + 219] = 0.75f;

            texels[i + 220] = 0.66f;
            texels[i + 221] = 0.75f;

            texels[i + 222] = 1;
            texels[i + 223] = 0.75f;

            texels[i + 224] = 0.66f;
            texels[i + 225] = 0.75f;

            texels[i + 226] = 0.33f;
            texels[i + 227] = 0.75f;


            texels[i + 228] = 0;
            texels[i + 229] = 0.75f;

            texels[i + 230] = 0.33f;
            texels[i + 231] = 0.75f;

            texels[i + 232] = 0.66f;
            texels[i + 233] = 0.75f;

            texels[i + 234] = 1;
            texels[i + 235] = 0.75f;

            texels[i + 236] = 0.66f;
            texels[i + 237] = 0.75f;

            texels[i + 238] = 0.33f;
            texels[i + 239] = 0.75f;


            texels[i + 240] = 0;
            texels[i + 241] = 0.5f;

            texels[i + 242] = 0.25f;
            texels[i + 243] = 0.5f;

            texels[i + 244] = 0.5f;
            texels[i + 245] = 0.5f;

            texels[i + 246] = 0.75f;
            texels[i + 247] = 0.5f;

            texels[i + 248] = 1;
            texels[i + 249] = 0.5f;

            texels[i + 250] = 0.75f;
            texels[i + 251] = 0.5f;

            texels[i + 252] = 0.5f;
            texels[i + 253] = 0.5f;

            texels[i + 254] = 0.25f;
            texels[i + 255] = 0.5f;


            texels[i + 256] = 0;
            texels[i + 257] = 0.5f;

            texels[i + 258] = 0.33f;
            texels[i + 259] = 0.5f;

            texels[i + 260] = 0.66f;
            texels[i + 261] = 0.5f;

            texels[i + 262] = 1;
            texels[i + 263] = 0.5f;

            texels[i + 264] = 0.66f;
            texels[i + 265] = 0.5f;

            texels[i + 266] = 0.33f;
            texels[i + 267] = 0.5f;


            texels[i + 268] = 0;
            texels[i + 269] = 0.5f;

            texels[i + 270] = 0.33f;
            texels[i + 271] = 0.5f;

            texels[i + 272] = 0.66f;
            texels[i + 273] = 0.5f;

            texels[i + 274] = 1;
            texels[i + 275] = 0.5f;

            texels[i + 276] = 0.66f;
            texels[i + 277] = 0.5f;

            texels[i + 278] = 0.33f;
            texels[i + 279] = 0.5f;


            texels[i + 280] = 0;
            texels[i + 281] = 0.25f;

            texels[i + 282] = 0.25f;
            texels[i + 283] = 0.25f;

            texels[i + 284] = 0.5f;
            texels[i + 285] = 0.25f;

            texels[i + 286] = 0.75f;
            texels[i + 287] = 0.25f;

            texels[i + 288] = 1;
            texels[i + 289] = 0.25f;

            texels[i + 290] = 0.75f;
            texels[i + 291] = 0.25f;

            texels[i + 292] = 0.5f;
            texels[i + 293] = 0.25f;

            texels[i + 294] = 0.25f;
            texels[i + 295] = 0.25f;


            texels[i + 296] = 0;
            texels[i + 297] = 0.25f;

            texels[i + 298] = 0.33f;
            texels[i + 299] = 0.25f;

            texels[i + 300] = 0.66f;
            texels[i + 301] = 0.25f;

            texels[i + 302] = 1;
            texels[i + 303] = 0.25f;

            texels[i + 304] = 0.66f;
            texels[i + 305] = 0.25f;

            texels[i + 306] = 0.33f;
            texels[i + 307] = 0.25f;


            texels[i + 308] = 0;
            texels[i + 309] = 0.25f;

            texels[i + 310] = 0.33f;
            texels[i + 311] = 0.25f;

            texels[i + 312] = 0.66f;
            texels[i + 313] = 0.25f;

            texels[i + 314] = 1;
            texels[i + 315] = 0.25f;

            texels[i + 316] = 0.66f;
            texels[i + 317] = 0.25f;

            texels[i + 318] = 0.33f;
            texels[i + 319] = 0.25f;
        }
        // Returns the same array now held in the field, not a copy, so writes through the result
        // change this shape's texels.
        return texels;
    }

    /**
     * Blocks of 40 vertices as four rows of ten at v = 0, 0.3333, 0.6667 and 1. In each row u runs
     * 0, 0.5, 1, 0.5 over four vertices and then 0, 0.3333, 0.6667, 1, 0.6667, 0.3333 over the
     * next six.
     */
    void createTexels_10Smooth2() {
        // The bound is the full N * 2 with an 80-float step, so each pass writes i through i + 79;
        // for N = 120 (240 floats) passes start at 0, 80 and 160 and cover all 120 vertices.
        for (int i = 0, max = N * 2; i < max; i += 80) {

            texels[i + 0] = 0;
            texels[i + 1] = 0;

            // 1 / 2f is float division because of the f suffix, so it yields 0.5 rather than the
            // integer result 0.
            texels[i + 2] = 1 / 2f;
            texels[i + 3] = 0;

            texels[i + 4] = 1;
            texels[i + 5] = 0;

            texels[i + 6] = 1 / 2f;
            texels[i + 7] = 0;

            texels[i + 8] = 0;
            texels[i + 9] = 0;

            // 0.3333f and 0.6667f are rounded thirds; the same values serve as row heights below,
            // so u and v use identical third steps.
            texels[i + 10] = 0.3333f;
            texels[i + 11] = 0;

            texels[i + 12] = 0.6667f;
            texels[i + 13] = 0;

            texels[i + 14] = 1f;
            texels[i + 15] = 0;

            texels[i + 16] = 0.6667f;
            texels[i + 17] = 0;

            texels[i + 18] = 0.3333f;
            texels[i + 19] = 0;

            // Offset 20 is vertex 10, first of the second row; v becomes 0.3333 and u repeats row
            // one.
            texels[i + 20] = 0;
            texels[i + 21] = 0.3333f;

            texels[i + 22] = 1 / 2f;
            texels[i + 23] = 0.3333f;

            texels[i + 24] = 1;
            texels[i + 25] = 0.3333f;

            texels[i + 26] = 1 / 2f;
            texels[i + 27] = 0.3333f;

            texels[i + 28] = 0;
            texels[i + 29] = 0.3333f;

            texels[i + 30] = 0.3333f;
            texels[i + 31] = 0.3333f;

            texels[i + 32] = 0.6667f;
            texels[i + 33] = 0.3333f;

            texels[i + 34] = 1;
            texels[i + 35] = 0.3333f;

            texels[i + 36] = 0.6667f;
            texels[i + 37] = 0.3333f;
            texels[i + 38] = 0.3333f;
            texels[i + 39] = 0.3333f;

            texels[i + 40] = 0;
            texels[i + 41] = 0.6667f;

            texels[i + 42] = 1 / 2f;
            texels[i + 43] = 0.6667f;

            texels[i + 44] = 1;
            texels[i + 45] = 0.6667f;

            texels[i + 46] = 1 / 2f;
            texels[i + 47] = 0.6667f;

            texels[i + 48] = 0;
            texels[i + 49] = 0.6667f;

            texels[i + 50] = 0.3333f;
            texels[i + 51] = 0.6667f;

            texels[i + 52] = 0.6667f;
            texels[i + 53] = 0.6667f;

            texels[i + 54] = 1;
            texels[i + 55] = 0.6667f;

            texels[i + 56] = 0.6667f;
            texels[i + 57] = 0.6667f;

            texels[i + 58] = 0.3333f;
            texels[i + 59] = 0.6667f;

            texels[i + 60] = 0;
            texels[i + 61] = 1;

            texels[i + 62] = 1 / 2f;
            texels[i + 63] = 1;

            texels[i + 64] = 1;
            texels[i + 65] = 1;

            texels[i + 66] = 1 / 2f;
            texels[i + 67] = 1;

            texels[i + 68] = 0;
            texels[i + 69] = 1;

            texels[i + 70] = 0.3333f;
            texels[i + 71] = 1;

            texels[i + 72] = 0.6667f;
            texels[i + 73] = 1;

            texels[i + 74] = 1;
            texels[i + 75] = 1;

            texels[i + 76] = 0.6667f;
            texels[i + 77] = 1;

            texels[i + 78] = 0.3333f;
            texels[i + 79] = 1;
        }
    }

    // Gives every vertex of a wp x hp grid the same RGB color with alpha 1.
    void createColors_1(float[] color, int wp, int hp) {
        // This assignment changes the shared alfa, so later calls that read it without setting it
        // also write 1 until createColors_2, createColors_4, createcolorsV_2 or createcolorsV_4
        // sets 255 or createcolorsV_0 sets 0.
        alfa = 1;

        // count is never changed, so each vertex's slot is just (i * hp + j) * 4; for hp = 3,
        // vertex i = 1, j = 2 lands at (3 + 2) * 4 = 20.
        int count = 0;
        for (int i = 0; i < wp; i++) {
            for (int j = 0; j < hp; j++) {
                // Only color[0] to color[2] are read, so a longer array is accepted and its extra
                // entries ignored; colors must hold wp * hp * 4 floats.
                colors[(i * hp + j) * 4 + count] = color[0];
                colors[(i * hp + j) * 4 + count + 1] = color[1];
                colors[(i * hp + j) * 4 + count + 2] = color[2];
                colors[(i * hp + j) * 4 + count + 3] = alfa;
            }
        }
    }

    // Fills the colors array with RGBA values for a grid of cells, choosing a color
    // from several palettes by row and column pattern.

    public void createColors_2jk(float[] firstColor, float[] secondColor, float[] thirdColor, int rows, int columns) {
        // Write cursor that advances four floats per cell through all rows, so cell (row, col)
        // lands at (row * columns + col) * 4; for columns = 3, cell (1, 1) starts at index 16.
        // alfa is read as left by earlier calls and not set here.
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                // Even rows alternate firstColor and secondColor by column, odd rows alternate
                // thirdColor and firstColor, so firstColor lands on every cell whose row and
                // column have the same parity, such as (0, 0), (1, 1) and (2, 0).
                if (currentRow % 2 == 0) { // even row

                    if (currentCol % 2 == 0) { // even col
                        colors[colorsIndex] = firstColor[0];
                        colors[colorsIndex + 1] = firstColor[1];
                        colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                    } else { // odd col
                        colors[colorsIndex] = secondColor[0];
                        colors[colorsIndex + 1] = secondColor[1];
                        colors[colorsIndex + 2] = secondColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }

                } else { // odd row

                    if (currentCol % 2 == 0) { // even col
                        colors[colorsIndex] = thirdColor[0];
                        colors[colorsIndex + 1] = thirdColor[1];
                        colors[colorsIndex + 2] = thirdColor[2];
                        colors[colorsIndex + 3] = alfa;
                    } else {
                        colors[colorsIndex] = firstColor[0];
                        colors[colorsIndex + 1] = firstColor[1];
                        colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }
                }

                // Each cell takes four floats (RGBA).
                colorsIndex = colorsIndex + 4;
            }
        }


    }
    /**
     * Same parity pattern as createColors_2jk, except that every row with row % 5 == 2 (rows 2, 7,
     * 12, 17, ...) ends up secondColor across its whole width. The row check runs after the parity
     * choice in both branches, so it replaces the color just written for that cell.
     */
    public void createColors_2jkfix(float[] firstColor, float[] secondColor, float[] thirdColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    if (currentCol % 2 == 0) { // even col
                        colors[colorsIndex] = firstColor[0];
                        colors[colorsIndex + 1] = firstColor[1];
                        colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                    } else { // odd col
                        colors[colorsIndex] = secondColor[0];
                        colors[colorsIndex + 1] = secondColor[1];
                        colors[colorsIndex + 2] = secondColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }

                    // Inside the even-row branch this matches rows 2, 12, 22, ...; the matching
                    // check in the odd-row branch catches rows 7, 17, ....
                    if (currentRow % 5 == 2) {
                        colors[colorsIndex] = secondColor[0];
                        colors[colorsIndex + 1] = secondColor[1];
                        colors[colorsIndex + 2] = secondColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }

                } else { // odd row

                    if (currentCol % 2 == 0) { // even col
                        colors[colorsIndex] = thirdColor[0];
                        colors[colorsIndex + 1] = thirdColor[1];
                        colors[colorsIndex + 2] = thirdColor[2];
                        colors[colorsIndex + 3] = alfa;
                    } else {
                        colors[colorsIndex] = firstColor[0];
                        colors[colorsIndex + 1] = firstColor[1];
                        colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }

                    if (currentRow % 5 == 2) {
                        colors[colorsIndex] = secondColor[0];
                        colors[colorsIndex + 1] = secondColor[1];
                        colors[colorsIndex + 2] = secondColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }
                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }
    /**
     * Even rows cycle firstColor, secondColor, thirdColor by column % 3, and even rows with row %
     * 5 == 2 (2, 12, 22, ...) become forthColor throughout. Odd rows alternate thirdColor and
     * secondColor by column % 2 and have no row check, so row 7 keeps its column colors.
     */
    public void createColors_3jkfix(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    // For columns = 4 an even row reads first, second, third, first, the cycle
                    // restarting at column 3.
                    switch (currentCol%3){case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                        break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                        break;
                        case 2:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                        break;
                    }

                    // Runs after the switch, so it replaces the color the switch wrote for this
                    // cell.
                    if (currentRow % 5 == 2) {
                        colors[colorsIndex] = forthColor[0];
                        colors[colorsIndex + 1] = forthColor[1];
                        colors[colorsIndex + 2] = forthColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }

                } else { // odd row

                    // Odd rows use a two-column cycle against the three-column cycle of even rows,
                    // so neighbouring rows drift in and out of step: column 2 is thirdColor in
                    // both kinds of row, but column 3 is firstColor in an even row and secondColor
                    // in an odd one.
                    switch (currentCol%2){
                        case 0:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;
                        default:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                    }

                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }

    /**
     * Sets alfa to 255 before writing, so this fill and every later call that reads alfa without
     * setting it write 255. model picks one of three column patterns; with any other value nothing
     * is written but colorsIndex still advances, so colors keeps its old contents.
     */
    void createColors_2(float[] firstColor, float[] secondColor, int model, int rows, int columns) {
        int colorsIndex = 0;
        alfa=255;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {

                // model 0: by column % 3 the cells read first, second, first, so firstColor covers
                // two columns of every three; for columns = 6 a row reads first, second, first,
                // first, second, first.
                if (model == 0) {

                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                }
                // The model tests are separate ifs rather than an else chain, but model holds one
                // value, so at most one pattern writes each cell. model 1 cycles over five
                // columns, with firstColor at positions 0 and 4 of the cycle and secondColor at
                // position 3.
                if (model == 1) {

                    switch (currentCol % 5) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;
                        case 2:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                            break;
                        case 3:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;

                        default:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                }

                // model 2 uses the model 0 cycle on even rows and swaps the two colors on odd
                // rows, so odd rows read second, first, second by column % 3.
                if (model == 2)
                    if (currentRow % 2 == 0) { // even row

                        switch (currentCol % 3) {
                            case 0:
                                colors[colorsIndex] = firstColor[0];
                                colors[colorsIndex + 1] = firstColor[1];
                                colors[colorsIndex + 2] = firstColor[2];
                                colors[colorsIndex + 3] = alfa;
                                break;
                            case 1:
                                colors[colorsIndex] = secondColor[0];
                                colors[colorsIndex + 1] = secondColor[1];
                                colors[colorsIndex + 2] = secondColor[2];
                                colors[colorsIndex + 3] = alfa;

                                break;

                            default:
                                colors[colorsIndex] = firstColor[0];
                                colors[colorsIndex + 1] = firstColor[1];
                                colors[colorsIndex + 2] = firstColor[2];
                                colors[colorsIndex + 3] = alfa;
                        }
                    } else {

                        switch (currentCol % 3) {
                            case 0:
                                colors[colorsIndex] = secondColor[0];
                                colors[colorsIndex + 1] = secondColor[1];
                                colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;
                                break;
                            case 1:
                                colors[colorsIndex] = firstColor[0];
                                colors[colorsIndex + 1] = firstColor[1];
                                colors[colorsIndex + 2] = firstColor[2];
                                colors[colorsIndex + 3] = alfa;

                                break;

                            default:
                                colors[colorsIndex] = secondColor[0];
                                colors[colorsIndex + 1] = secondColor[1];
                                colors[colorsIndex + 2] = secondColor[2];
                                colors[colorsIndex + 3] = alfa;
                        }

                    }
                // Advanced outside the model checks, so cell positions stay (row * columns + col)
                // * 4 even when no model matches.
                colorsIndex = colorsIndex + 4;
            }
        }

    }
    /**
     * Even rows cycle first, second, third by column % 3; odd rows cycle third, first, second,
     * which is the even-row sequence shifted one column right. Every even row is identical, so the
     * shift alternates between two offsets instead of building a continuous diagonal. alfa is used
     * as found.
     */
    public void createColors_3jk(float[] firstColor, float[] secondColor, float[] thirdColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                } else {

                    // For columns = 4, row 1 reads third, first, second, third.
                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }

                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }
    /**
     * Even rows cycle first, second, third; odd rows cycle third, second, first. The column with
     * column % 3 == 1 is secondColor in every row, while first and third swap places between even
     * and odd rows.
     */
    public void createColors_3jk2(float[] firstColor, float[] secondColor, float[] thirdColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                } else {

                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }

                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }


    /**
     * Ignores the row index: every row gets the same four-column cycle by column % 4, in the order
     * first, forth, second, third. For columns = 6 each row reads first, forth, second, third,
     * first, forth.
     */
    public void createColors_4(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex;
        colorsIndex = 0;
        // Resets the shared alfa to 255, undoing a zero or one left by another fill. Later calls to
        // the other methods therefore write 255 again.
        alfa=255;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {

                // currentCol is never negative, so currentCol % 4 is 0 to 3 and one of the four
                // cases writes every cell.
                switch (currentCol % 4) {
                    case 0:
                        colors[colorsIndex] = firstColor[0];
                        colors[colorsIndex + 1] = firstColor[1];
                        colors[colorsIndex + 2] = firstColor[2];
                        colors[colorsIndex + 3] = alfa;
                        break;
                    case 1:
                        colors[colorsIndex] = forthColor[0];
                        colors[colorsIndex + 1] = forthColor[1];
                        colors[colorsIndex + 2] = forthColor[2];
                        colors[colorsIndex + 3] = alfa;
                        break;
                    case 2:
                        colors[colorsIndex] = secondColor[0];
                        colors[colorsIndex + 1] = secondColor[1];
                        colors[colorsIndex + 2] = secondColor[2];
                        colors[colorsIndex + 3] = alfa;

                        break;

                    case 3:
                        colors[colorsIndex] = thirdColor[0];
                        colors[colorsIndex + 1] = thirdColor[1];
                        colors[colorsIndex + 2] = thirdColor[2];
                        colors[colorsIndex + 3] = alfa;
                        break;
                }

                colorsIndex = colorsIndex + 4;
            }
        }

    }
    /**
     * Even rows cycle first, second, third; odd rows cycle forth, first, second. forthColor
     * therefore appears only in odd rows, at columns 0, 3, 6, ..., where even rows have
     * firstColor.
     */
    public void createColors_4jk(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                } else {
                    // Columns 1 and 2 of an odd row take the even-row colors of columns 0 and 1,
                    // so apart from forthColor the odd row is the even row shifted one column
                    // right.
                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = forthColor[0];
                            colors[colorsIndex + 1] = forthColor[1];
                            colors[colorsIndex + 2] = forthColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }

                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }
    /**
     * Writes the same pattern as createColors_3jk2, by column % 3: even rows first, second, third
     * and odd rows third, second, first.
     */
    public void createColors_4jk2(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                } else {
                    switch (currentCol % 3) {
                        case 0:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }

                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }
    /**
     * Five-column cycle by column % 5: even rows read first, second, third, forth, forth and odd
     * rows read forth, third, second, first, first. The last two positions of each cycle therefore
     * share a color in every row.
     */
    public void createColors_4jk5(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    // For columns = 7, row 0 reads first, second, third, forth, forth, first,
                    // second.
                    switch (currentCol % 5) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 2:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 3:
                            colors[colorsIndex] = forthColor[0];
                            colors[colorsIndex + 1] = forthColor[1];
                            colors[colorsIndex + 2] = forthColor[2];
                            colors[colorsIndex + 3] = alfa;

                            break;

                        default:
                            colors[colorsIndex] = forthColor[0];
                            colors[colorsIndex + 1] = forthColor[1];
                            colors[colorsIndex + 2] = forthColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }
                } else {
                    // An odd row starts the cycle on forthColor and steps back through third and
                    // second to first, which fills both of the final two positions.
                    switch (currentCol % 5) {
                        case 0:
                            colors[colorsIndex] = forthColor[0];
                            colors[colorsIndex + 1] = forthColor[1];
                            colors[colorsIndex + 2] = forthColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 1:
                            colors[colorsIndex] = thirdColor[0];
                            colors[colorsIndex + 1] = thirdColor[1];
                            colors[colorsIndex + 2] = thirdColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 2:
                            colors[colorsIndex] = secondColor[0];
                            colors[colorsIndex + 1] = secondColor[1];
                            colors[colorsIndex + 2] = secondColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        case 3:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;

                        break;

                        default:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                    }

                }

                colorsIndex = colorsIndex + 4;
            }
        }


    }


    /**
     * Five-column cycle like createColors_4jk5, with parameters named colTest to colTest4. Even
     * rows read colTest, colTest2, colTest3, colTest4, colTest4 by j % 5; odd rows read colTest3,
     * colTest, colTest4, colTest2, colTest2.
     */
    void createColors_4jk52(float[] colTest, float[] colTest2, float[] colTest3, float[] colTest4, int rowCount, int colCount) {
        // c is the write cursor: four floats per cell, so cell (i, j) starts at (i * colCount + j)
        // * 4; for colCount = 5, cell (2, 1) starts at 44.
        int c = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {

                if (i % 2 == 0) {

                    if (j % 5 == 0) {
                        colors[c] = colTest[0];
                        colors[c + 1] = colTest[1];
                        colors[c + 2] = colTest[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 1) {
                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 2) {
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 3) {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                    }else {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                    }



                    // Even rows with i % 5 == 2, that is rows 2, 12, 22, ..., are repainted
                    // colTest3 across the whole row after the column choice; the odd-row branch
                    // has no such check, so row 7 keeps its column colors.
                    if (i % 5 == 2){
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    }

                } else {

                    // For colCount = 5, row 1 reads colTest3, colTest, colTest4, colTest2,
                    // colTest2.
                    if (j % 5 == 0) {
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 1) {
                        colors[c] = colTest[0];
                        colors[c + 1] = colTest[1];
                        colors[c + 2] = colTest[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 2) {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 3){
                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    } else {

                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    }
                }



                c += 4;
            }
        }


    }


    /**
     * Four-column cycle: even rows read colTest, colTest2, colTest3, colTest4 and odd rows read
     * them in reverse, so column c of an odd row has the color column 3 - c has in an even row,
     * within each cycle of four. j is never negative, so one of the four branches matches every
     * cell.
     */
    public void createColors_4jk4(float[] colTest, float[] colTest2, float[] colTest3, float[] colTest4, int rowCount, int colCount) {
        int c = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {

                if (i % 2 == 0) {

                    if (j % 4 == 0) {
                        colors[c] = colTest[0];
                        colors[c + 1] = colTest[1];
                        colors[c + 2] = colTest[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 1) {
                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 2) {
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 3) {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                        }

                } else {
                    if (j % 4 == 0) {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 1) {
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 2) {
                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 3) {
                        colors[c] = colTest[0];
                        colors[c + 1] = colTest[1];
                        colors[c + 2] = colTest[2];
                        colors[c + 3] = alfa;
                    }

                }

                c += 4;
            }
        }


    }



    /**
     * Even rows read colTest, colTest2, colTest3, colTest4 by j % 4; odd rows read colTest3,
     * colTest, colTest4, colTest2, so colTest moves from column 0 to 1, colTest2 from 1 to 3,
     * colTest3 from 2 to 0 and colTest4 from 3 to 2 between even and odd rows.
     */
    public void createColors_4jk42(float[] colTest, float[] colTest2, float[] colTest3, float[] colTest4, int rowCount, int colCount) {
        int c = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {

                if (i % 2 == 0) {

                    if (j % 4 == 0) {
                        colors[c] = colTest[0];
                        colors[c + 1] = colTest[1];
                        colors[c + 2] = colTest[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 1) {
                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 2) {
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 3) {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                    }



                } else {
                    if (j % 4 == 0) {
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 1) {
                        colors[c] = colTest[0];
                        colors[c + 1] = colTest[1];
                        colors[c + 2] = colTest[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 2) {
                        colors[c] = colTest4[0];
                        colors[c + 1] = colTest4[1];
                        colors[c + 2] = colTest4[2];
                        colors[c + 3] = alfa;
                    } else if (j % 4 == 3) {
                        colors[c] = colTest2[0];
                        colors[c + 1] = colTest2[1];
                        colors[c + 2] = colTest2[2];
                        colors[c + 3] = alfa;
                    }

                }

                c += 4;
            }
        }


    }








    /**
     * Allocates a fresh array of N * 4 floats, fills the first rows * cols cells with one color
     * and an alpha of 0, and returns it; the colors field is untouched because the local
     * declaration shadows it. Cells past rows * cols stay 0 in every channel, and rows * cols must
     * not exceed N.
     */
    public float []createcolorsV_0(float[] color, int rows, int cols) {
        float[] colors = new float[N * 4];
        // Assigns the shared field, not a local, so alfa stays 0 for later calls on this instance
        // that read it without setting it, including the createColors fills of the field array.
        alfa=0;

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                colors[c] = color[0];
                colors[c + 1] = color[1];
                colors[c + 2] = color[2];
                colors[c + 3] = alfa;
                c += 4;
            }
        }

        // Each call returns a new array; keeping or discarding the result is up to the caller.
        return colors;
    }



    /**
     * Same single-color fill as createcolorsV_0 into a new array of N * 4 floats, with alfa set to
     * 1 first; each cell takes color[0] to color[2] and then alfa.
     */
    public float []createcolorsV_1(float[] color, float[] color1, int count, int rows, int cols) {
        float[] colors = new float[N * 4];
        // Persists on the instance like the assignment in createcolorsV_0, so later fills that
        // read alfa without setting it write 1.
        alfa=1;

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                colors[c] = color[0];
                colors[c + 1] = color[1];
                colors[c + 2] = color[2];
                colors[c + 3] = alfa;
                c += 4;
            }
        }

        return colors;
    }



    /**
     * Same parity pattern as createColors_2jk, written into a new array of N * 4 floats that is
     * returned: even rows alternate color and color1, odd rows alternate color2 and color. alfa is
     * read as left by the last call that set it.
     */
    public float []createcolorsV_2jk(float[] color, float[] color1, float[] color2, int rows, int cols) {
        // Zero-filled on creation, so cells beyond rows * cols come back as 0 in all four
        // channels.
        float[] colors = new float[N * 4];

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if (i % 2 == 0) {
                    if (j % 2 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }
                } else {
                    if (j % 2 == 0) {
                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;
                    } else {

                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;

                    }
                }



                c += 4;
            }
        }

        return colors;
    }



    /**
     * The parity pattern of createcolorsV_2jk, after which every row with i % 5 == 2 is repainted
     * color1, written into a new array that is returned.
     */
    public float []createcolorsV_2jkfix(float[] color, float[] color1, float[] color2, int rows, int cols) {
        float[] colors = new float[N * 4];

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if (i % 2 == 0) {
                    if (j % 2 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }

                    // Row 2 for example: the parity step puts color at even columns and color1 at
                    // odd ones, then this block replaces every cell of the row with color1.
                    if (i % 5 == 2){
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }

                } else {
                    if (j % 2 == 0) {
                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;
                    } else {

                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;

                    }

                    // Odd rows reach the same check, so rows 7, 17, ... also become color1 across
                    // their width.
                    if (i % 5 == 2){
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }
                }


                c += 4;
            }
        }

        return colors;
    }


    /**
     * Into a new array of N * 4 floats: even rows cycle color, color1, color2 by j % 3, even rows
     * with i % 5 == 2 become color3, and odd rows alternate color2 and color1 by j % 2.
     */
    public float []createcolorsV_3jkfix(float[] color, float[] color1, float[] color2, float[] color3, int rows, int cols) {
        float[] colors = new float[N * 4];

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if (i % 2 == 0) {
                    if (j % 3 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else if (j % 3 == 1) {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }else {

                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;

                    }

                    // Only the even-row branch has this check, so rows 2, 12, 22, ... take color3
                    // while odd rows with i % 5 == 2, such as 7, keep their column colors.
                    if (i % 5 == 2){
                        colors[c] = color3[0];
                        colors[c + 1] = color3[1];
                        colors[c + 2] = color3[2];
                        colors[c + 3] = alfa;
                    }

                } else {
                    // For cols = 4, row 1 reads color2, color1, color2, color1.
                    if (j % 2 == 0) {
                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;
                    } else  if (j % 2 == 1) {

                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;

                    } else {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    }
                }


                c += 4;
            }
        }

        return colors;
    }




    // mode 0, 1 and 2 pick the pattern; any other mode leaves the array zeroed
    public float []createcolorsV_2(float[] color, float[] color1, int mode, int rows, int cols) {
        // Each call returns its own array and leaves the colors field alone, while createColors_2
        // writes the same three patterns into the field.
        float[] colors = new float[N * 4];
        // Sets the shared alfa to 255 for this fill and for any later call that reads it without
        // setting it.
        alfa=255;

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // mode 0: color1 at every column with j % 3 == 1 and color elsewhere; for cols = 6
                // a row reads color, color1, color, color, color1, color.
                if (mode == 0){
                    if (j % 3 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else if (j % 3 == 1) {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }else {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;

                    }
                } else if (mode == 1){
                    // mode 1 cycles over five columns, with color at positions 0 and 4 of the
                    // cycle and color1 at position 3.
                    if (j % 5 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 1) {
                        colors[c] = color1[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    } else if (j % 5 == 2) {
                        colors[c] = color[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    }else  if (j % 5 == 3){
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    } else {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;

                    }
                } else if (mode == 2){
                    // mode 2: even rows as mode 0, odd rows with the two colors swapped, so an odd
                    // row reads color1, color, color1 by j % 3.
                    if (i % 2 == 0) {
                        if (j % 3 == 0) {
                            colors[c] = color[0];
                            colors[c + 1] = color[1];
                            colors[c + 2] = color[2];
                            colors[c + 3] = alfa;
                        } else if (j % 3 == 1) {
                            colors[c] = color1[0];
                            colors[c + 1] = color1[1];
                            colors[c + 2] = color1[2];
                            colors[c + 3] = alfa;
                        }  else {
                            colors[c] = color[0];
                            colors[c + 1] = color[1];
                            colors[c + 2] = color[2];
                            colors[c + 3] = alfa;

                        }
                    } else {
                        if (j % 3 == 0) {
                            colors[c] = color1[0];
                            colors[c + 1] = color1[1];
                            colors[c + 2] = color1[2];
                            colors[c + 3] = alfa;
                        } else if (j % 3 == 1) {
                            colors[c] = color[0];
                            colors[c + 1] = color[1];
                            colors[c + 2] = color[2];
                            colors[c + 3] = alfa;
                        } else {
                            colors[c] = color1[0];
                            colors[c + 1] = color1[1];
                            colors[c + 2] = color1[2];
                            colors[c + 3] = alfa;

                        }
                    }

                }
                c += 4;
            }
        }

        return colors;
    }


    /**
     * Same pattern as createColors_3jk into a new array: even rows color, color1, color2 and odd
     * rows color2, color, color1 by j % 3, using alfa as found.
     */
    public float []createcolorsV_3jk(float[] color, float[] color1, float[] color2, int rows, int cols) {
        float[] colors = new float[N * 4];

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if (i % 2 == 0) {
                    if (j % 3 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else if (j % 3 == 1) {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }else {

                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;

                    }

                } else {
                    if (j % 3 == 0) {
                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;
                    } else  if (j % 3 == 1) {

                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;

                    } else {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }
                }


                c += 4;
            }
        }

        return colors;
    }



    /**
     * Same pattern as createColors_3jk2 into a new array: even rows color, color1, color2 and odd
     * rows color2, color1, color, so color1 keeps its column in both kinds of row.
     */
    public float []createcolorsV_3jk2(float[] color, float[] color1, float[] color2, int rows, int cols) {
        float[] colors = new float[N * 4];

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if (i % 2 == 0) {
                    if (j % 3 == 0) {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    } else if (j % 3 == 1) {
                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;
                    }else {

                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;

                    }

                } else {
                    if (j % 3 == 0) {
                        colors[c] = color2[0];
                        colors[c + 1] = color2[1];
                        colors[c + 2] = color2[2];
                        colors[c + 3] = alfa;
                    } else  if (j % 3 == 1) {

                        colors[c] = color1[0];
                        colors[c + 1] = color1[1];
                        colors[c + 2] = color1[2];
                        colors[c + 3] = alfa;

                    } else {
                        colors[c] = color[0];
                        colors[c + 1] = color[1];
                        colors[c + 2] = color[2];
                        colors[c + 3] = alfa;
                    }
                }


                c += 4;
            }
        }

        return colors;
    }


	// ============== colors RECTANGLES ======================
	public float[] createcolorsV_4(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		// Same four-column cycle as createColors_4, written to a new array: by column index i % 4,
		// position 0 takes ColorA, 1 ColorD, 2 ColorB and 3 ColorC. iLED counts rows and jLED
		// columns, and the row index k does not affect the color.
		float[] temp;
		int l=0;
		// Sized from N, not from iLED * jLED, so iLED * jLED must not exceed N; cells beyond it
		// stay zero.
		temp=new float[this.N*4];
		// Resets the shared alfa to 255 for this fill and for later fills that read it without
		// setting it.
		this.alfa=255;
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				// The nested else chain tests positions 0, 2 and 3, so the final else handles i %
				// 4 == 1 and writes ColorD. For jLED = 5 a row reads A, D, B, C, A.
				if(i%4==0)
				{							
					temp[l]=ColorA[0];
					temp[l+1]=ColorA[1];//each vertice got 4 colors 
					temp[l+2]=ColorA[2];
					temp[l+3]=this.alfa;
				}else{
					if(i%4==2)
					{
						temp[l]=ColorB[0];
						temp[l+1]=ColorB[1];//each vertice got 4 colors 
						temp[l+2]=ColorB[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%4==3)
						{
							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}else{
							temp[l]=ColorD[0];
							temp[l+1]=ColorD[1];//each vertice got 4 colors 
							temp[l+2]=ColorD[2];
							temp[l+3]=this.alfa;
						}
					}

				}
				// l advances four floats per cell through all rows, so cell (k, i) starts at (k *
				// jLED + i) * 4.
				l+=4;
			}

		}					

		return temp;
	}

	/**
	 * Same pattern as createColors_4jk into a new array: even rows k read A, B, C by i % 3 and odd
	 * rows read D, A, B, so ColorD appears only in odd rows, at columns 0, 3, 6, .... alfa is used
	 * as found.
	 */
	public float[] createcolorsV_4jk(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%3==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];
						temp[l+3]=this.alfa;
					}else{
						if(i%3==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;

						}else{

							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}


					}
				}else{
					// For jLED = 4, row 1 reads D, A, B, D.
					if(i%3==0)
					{
						temp[l]=ColorD[0];
						temp[l+1]=ColorD[1];//each vertice got 4 colors 
						temp[l+2]=ColorD[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%3==1)
						{
							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];//each vertice got 4 colors 
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;

						}else{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}

					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same pattern as createColors_4jk2 into a new array: even rows A, B, C and odd rows C, B, A
	 * by i % 3, so ColorB keeps its column while A and C trade places.
	 */
	public float[] createcolorsV_4jk2(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%3==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];
						temp[l+3]=this.alfa;
					}else{
						if(i%3==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;

						}else{

							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}


					}
				}else{
					if(i%3==0)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%3==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;

						}else{

							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];	
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;
						}
					}
				}

				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same pattern as createColors_4jk5 into a new array: a five-column cycle with even rows A, B,
	 * C, D, D and odd rows D, C, B, A, A.
	 */
	public float[] createcolorsV_4jk5(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					// For jLED = 6, row 0 reads A, B, C, D, D, A.
					if(i%5==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%5==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%5==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								// i % 5 is 3 or 4 at this point, and both branches below write
								// ColorD.
								if(i%5==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}


					}
				}else{
					if(i%5==0)
					{
						temp[l]=ColorD[0];
						temp[l+1]=ColorD[1];//each vertice got 4 colors 
						temp[l+2]=ColorD[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%5==1)
						{
							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}else{
							if(i%5==2)
							{
								temp[l]=ColorB[0];
								temp[l+1]=ColorB[1];//each vertice got 4 colors 
								temp[l+2]=ColorB[2];
								temp[l+3]=this.alfa;
							}else{
								// i % 5 is 3 or 4 at this point, and both branches below write
								// ColorA.
								if(i%5==3)
								{
									temp[l]=ColorA[0];
									temp[l+1]=ColorA[1];//each vertice got 4 colors 
									temp[l+2]=ColorA[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorA[0];
									temp[l+1]=ColorA[1];//each vertice got 4 colors 
									temp[l+2]=ColorA[2];
									temp[l+3]=this.alfa;
								
								}
								

							}
							

						}
					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same pattern as createColors_4jk52 into a new array: even rows A, B, C, D, D with rows where
	 * k % 5 == 2 (2, 12, 22, ...) repainted ColorC after the column choice, and odd rows C, A, D,
	 * B, B.
	 */
	public float[] createcolorsV_4jk52(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%5==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%5==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%5==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%5==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}


					}
					// Sits inside the even-row branch, so odd rows with k % 5 == 2, such as 7,
					// keep their column colors.
					if(k%5==2)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;
						
					}
				}else{
					if(i%5==0)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%5==1)
						{
							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];//each vertice got 4 colors 
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;

						}else{
							if(i%5==2)
							{
								temp[l]=ColorD[0];
								temp[l+1]=ColorD[1];//each vertice got 4 colors 
								temp[l+2]=ColorD[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%5==3)
								{
									temp[l]=ColorB[0];
									temp[l+1]=ColorB[1];//each vertice got 4 colors 
									temp[l+2]=ColorB[2];
									temp[l+3]=this.alfa;
								}else{
									temp[l]=ColorB[0];
									temp[l+1]=ColorB[1];//each vertice got 4 colors 
									temp[l+2]=ColorB[2];
									temp[l+3]=this.alfa;
								
								}
								

							}
							

						}
					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same pattern as createColors_4jk4 into a new array: even rows A, B, C, D by i % 4 and odd
	 * rows D, C, B, A, so column c of an odd row matches column 3 - c of an even row within each
	 * cycle.
	 */
	public float[] createcolorsV_4jk4(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%4==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%4==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%4==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%4==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}


					}
				}else{
					if(i%4==0)
					{
						temp[l]=ColorD[0];
						temp[l+1]=ColorD[1];//each vertice got 4 colors 
						temp[l+2]=ColorD[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%4==1)
						{
							temp[l]=ColorC[0];
							temp[l+1]=ColorC[1];//each vertice got 4 colors 
							temp[l+2]=ColorC[2];
							temp[l+3]=this.alfa;

						}else{
							if(i%4==2)
							{
								temp[l]=ColorB[0];
								temp[l+1]=ColorB[1];//each vertice got 4 colors 
								temp[l+2]=ColorB[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%4==3)
								{
									temp[l]=ColorA[0];
									temp[l+1]=ColorA[1];//each vertice got 4 colors 
									temp[l+2]=ColorA[2];
									temp[l+3]=this.alfa;
								}
								

							}
							

						}
					}
				}
				l+=4;
			}

		}					

		return temp;
	}
	
	/**
	 * Same pattern as createColors_4jk42 into a new array: even rows A, B, C, D by i % 4 and odd
	 * rows C, A, D, B.
	 */
	public float[] createcolorsV_4jk42(float[] ColorA,float[] ColorB,float[] ColorC,float[] ColorD,int iLED,int jLED){
		float[] temp;
		int l=0;
		temp=new float[this.N*4];
		for(int k=0;k<iLED;k++)
		{
			for(int i=0;i<jLED;i++)

			{
				if(k%2==0)
				{

					if(i%4==0)
					{							
						temp[l]=ColorA[0];
						temp[l+1]=ColorA[1];//each vertice got 4 colors 
						temp[l+2]=ColorA[2];

						temp[l+3]=this.alfa;
					}else{
						if(i%4==1)
						{
							temp[l]=ColorB[0];
							temp[l+1]=ColorB[1];//each vertice got 4 colors 
							temp[l+2]=ColorB[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%4==2)
							{
								temp[l]=ColorC[0];
								temp[l+1]=ColorC[1];//each vertice got 4 colors 
								temp[l+2]=ColorC[2];
								temp[l+3]=this.alfa;
							}else{
								if(i%4==3)
								{
									temp[l]=ColorD[0];
									temp[l+1]=ColorD[1];//each vertice got 4 colors 
									temp[l+2]=ColorD[2];
									temp[l+3]=this.alfa;
								}

								

							}
							

						}


					}
				}else{
					if(i%4==0)
					{
						temp[l]=ColorC[0];
						temp[l+1]=ColorC[1];//each vertice got 4 colors 
						temp[l+2]=ColorC[2];
						temp[l+3]=this.alfa;

					}else{
						if(i%4==1)
						{

							temp[l]=ColorA[0];
							temp[l+1]=ColorA[1];//each vertice got 4 colors 
							temp[l+2]=ColorA[2];
							temp[l+3]=this.alfa;
						}else{
							if(i%4==2)
							{
								temp[l]=ColorD[0];
								temp[l+1]=ColorD[1];//each vertice got 4 colors 
								temp[l+2]=ColorD[2];
								temp[l+3]=this.alfa;
							}else{
								// Reached when i % 4 == 3 without a further test, so ColorB fills
								// position 3 of each odd-row cycle.
								temp[l]=ColorB[0];
								temp[l+1]=ColorB[1];//each vertice got 4 colors 
								temp[l+2]=ColorB[2];
								temp[l+3]=this.alfa;
							}
						}
					}
				}

				l+=4;
			}

		}					

		return temp;
	}

	/**
	 * Returns the field array itself, not a copy, so changes made through it show up in this
	 * shape; results of the createcolorsV methods are not here because those methods never assign
	 * the field.
	 */
	public float[] getColors() {
		return colors;
	}
	

	/**
	 * Returns whatever array the field holds now; after createTexelsSmoothest that is the new
	 * array, while references returned earlier still point at the old one.
	 */
	public float[] getTexels() {
		return texels;
	}

	/**
	 * Returns the vertices field directly; no method here assigns it, so it holds whatever package
	 * code set, or null.
	 */
	public float[] getVertices() {
		return vertices;
	}
}
