package lanrito.nebula.musicvisualizer.graphics;

/**
 * Holds flat texture coordinates as (s, t) float pairs, so vertex v reads texels[2v] and texels[2v
 * + 1]. N is treated as the vertex count, which makes N * 2 the number of floats the fill loops
 * cover.
 */
public class AstralShape {
    float texels[];
    int N;

    /**
     * Fills texels in blocks of 320 floats, which is 160 vertices. In each block the first 80
     * vertices get t = 0 and the last 80 get t = 1, while s alternates 0, 1, 0, 1. The whole
     * texture width is stretched across each vertex pair. Precondition: texels.length must reach
     * the end of the last block the loop starts. When N * 2 is a multiple of 320 that is exactly N
     * * 2. For example, N = 160 gives one block at indices 0..319. Any other N needs the array
     * padded up to the next multiple of 320, or the writes go past the end and throw
     * ArrayIndexOutOfBoundsException. When N is zero or negative, nothing is written.
     */
    public void createTexels80() {
        // set up texture coordinates for the blocky box
        // coordinates go from 0 to 1 -- the whole texture
        for (int boxInd = 0; boxInd < N * 2; boxInd += 20 * 4 * 4) {
            // Each group of four floats is two vertices: (0, 0) then (1, 0). Offsets 0..159 repeat
            // this bottom-edge pair 40 times.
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

            // From offset 160 the t value switches to 1. Offsets 160..319 repeat the top-edge pair
            // (0, 1), (1, 1) 40 times. The block therefore splits exactly in half between the
            // bottom and top edges of the texture.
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
     * Fills texels in blocks of 80 floats, which is 40 vertices. Within each block, s cycles 0,
     * 0.5, 1, 0.5 across every four vertices. The first 20 vertices use t = 0 and the last 20 use
     * t = 1. Precondition: texels must be long enough for the last block the loop starts. With N *
     * 2 a multiple of 80 that is exactly N * 2. For example, N = 40 gives one block at indices
     * 0..79. Otherwise the array needs padding to the next multiple of 80 to avoid
     * ArrayIndexOutOfBoundsException. When N is zero or negative, nothing is written.
     */
    void createBigTexels20() {
        // set up texture coordinates for the blocky box
        // coordinates go from 0 to 1 -- the whole texture
        for (int boxInd = 0; boxInd < N * 2; boxInd += ((int) (20 / 1)) * 4) {
            // Offsets 0..39 are the bottom row (t = 0), written as four-vertex groups with s = 0,
            // 0.5, 1, 0.5. Consecutive vertices thus span half the texture width rather than all
            // of it.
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

            // From offset 40 the same s cycle repeats with t = 1. Each top-row vertex at offset 40
            // + k shares its s value with the bottom-row vertex at offset k.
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

}
