package lanrito.nebula.musicvisualizer.graphics;

/**
 * Holds per-vertex texture coordinates (two floats per vertex) and colors (four floats per vertex)
 * for a shape of N vertices. Each texel method assumes texels already holds at least N * 2 floats.
 */
public class AstralShape {

    /**
     * Vertex count. The texel loops step by whole blocks, so N should be a multiple of the block
     * size each method uses, or the last block writes past the array end.
     */
    int N;

    float[] colors;
    float[] texels;

    /**
     * Alpha written into the colors buffer. createColors_1 replaces the starting 255 with 1, so it
     * stays 1 after that call.
     */
    int alfa = 255;

    /**
     * Fills texels in blocks of 20 vertices. The first 10 sit on v = 0 and the last 10 on v = 1,
     * with u alternating 0, 1 in both halves. The array must already be allocated with N * 2
     * floats, and N must be a multiple of 20.
     */
    void createTexels_10() {
        // Each pass writes 40 floats, which is 20 vertices at two floats each.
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

            // The second half of the block starts here and moves v to 1, mirroring the v = 0 half
            // above.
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
    public float[] ccreateTexelsSmoothest() {
        // A fresh array replaces any earlier texels, and this method returns it. Callers keeping
        // the old reference will not see the new values.
        texels = new float[N * 2];
        // Each pass writes 320 floats, which is 160 vertices. The bound max - 80 stops the loop
        // near the end. For example, N = 320 gives max = 640, so passes run at i = 0 and i = 320,
        // and the last write lands at index 639.
        for (int i = 0, max = N * 2; i < max - 80; i += 320) {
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


            // Within a row, the quarter sweep (8 vertices) is followed by two third sweeps (6
            // vertices each). That makes 20 vertices per row.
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


            // v rises by 0.25 per row up to 1 and then falls back through 0.75, 0.5 and 0.25. The
            // block's 8 rows therefore end one step above where the next block starts at v = 0.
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


            // This is the top row, with v = 1. The rows after it repeat the earlier v values in
            // reverse order.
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
        return texels;
    }

    /**
     * Fills texels in blocks of 40 vertices: four rows of 10, with v at 0, 1/3, 2/3 and 1. Each
     * row runs u as 0, 1/2, 1, 1/2, then 0, 1/3, 2/3, 1, 2/3, 1/3. Requires texels to hold N * 2
     * floats and N to be a multiple of 40.
     */
    void createTexels_10Smooth2() {
        // Each pass writes 80 floats, which is 40 vertices at two floats each.
        for (int i = 0, max = N * 2; i < max; i += 80) {

            texels[i + 0] = 0;
            texels[i + 1] = 0;

            texels[i + 2] = 1 / 2f;
            texels[i + 3] = 0;

            texels[i + 4] = 1;
            texels[i + 5] = 0;

            texels[i + 6] = 1 / 2f;
            texels[i + 7] = 0;

            texels[i + 8] = 0;
            texels[i + 9] = 0;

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

            // The second row starts here. The u pattern is unchanged and only v moves to 1/3.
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
        // Overwrites the class-wide alfa, so later readers of alfa see 1 rather than 255.
        alfa = 1;

        // count stays 0 throughout, so each vertex's four floats begin at (i * hp + j) * 4.
        int count = 0;
        // colors must hold at least wp * hp * 4 floats. color must have at least three entries,
        // which are read as RGB. If wp or hp is zero, nothing is written.
        for (int i = 0; i < wp; i++) {
            for (int j = 0; j < hp; j++) {
                // The vertex index is i * hp + j, so vertices are laid out with the column index
                // varying fastest. For example, hp = 3, i = 1, j = 2 gives vertex 5, and its
                // floats start at index 20.
                colors[(i * hp + j) * 4 + count] = color[0];
                colors[(i * hp + j) * 4 + count + 1] = color[1];
                colors[(i * hp + j) * 4 + count + 2] = color[2];
                colors[(i * hp + j) * 4 + count + 3] = alfa;
            }
        }
    }
}
