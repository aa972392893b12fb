package lanrito.nebula.musicvisualizer.graphics;

/**
 * Holds per-vertex arrays for one shape. The texel writers read N and texels, so both must be set
 * before either writer is called.
 */
public class AstralShape {

    int alfa = 255;
    /**
     * Vertex count. The texel writers treat it as one (u,v) pair per vertex, so they walk 2 * N
     * floats.
     */
    int N;
    float[] vertices;
    /**
     * Two floats per vertex, u then v. Length must cover N * 2 rounded up to the writer's block
     * size, since the writers fill whole blocks.
     */
    float[] texels;
    float[] colors;

    AstralShape(){
    }

    // Writes texture coordinates in blocks of 80 floats: the first half alternates (0,0)/(1,0),
    // the second half alternates (0,1)/(1,1).
    void createTexels20() {
        // The loop only checks the start of each block, so the last block is written in full even
        // when N * 2 is not a multiple of 80. For example, N = 100 gives a limit of 200 and blocks
        // starting at 0, 80 and 160. The last block writes up to index 239, so texels needs at
        // least 240 entries or the loop throws ArrayIndexOutOfBoundsException. With N = 0 nothing
        // is written.
        int limit = N * 2;
        // Each block of 80 floats is 40 vertices. The first 20 sit on the v = 0 edge and the next
        // 20 on the v = 1 edge, with u alternating 0, 1 along each edge.
        for (int i = 0; i < limit; i = i + 80) {
            // Writing an unrolled block overwrites every texel in it, so earlier contents of the
            // array do not matter.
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
            // Start of the v = 1 edge, at vertex 20 of this block. The u values restart at 0, so
            // each top vertex lines up with the bottom vertex 20 places earlier.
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
        // The same whole-block rule applies with 160-float blocks. For example, N = 100 gives a
        // limit of 200 and blocks starting at 0 and 160, so texels needs at least 320 entries.
        int limit = N * 2;
        // Each block of 160 floats is 80 vertices: 40 on the v = 0 edge, then 40 on the v = 1
        // edge, with u alternating 0, 1. Calling this instead of createTexels20 on the same N
        // pairs the edges 40 vertices apart rather than 20, so the choice must match how vertices
        // were laid out.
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
            // Start of the v = 1 edge, at vertex 40 of this block.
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
}
