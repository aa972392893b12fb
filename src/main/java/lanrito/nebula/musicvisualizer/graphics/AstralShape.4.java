package lanrito.nebula.musicvisualizer.graphics;

// Texel setup for shapes laid out in rows of 20 vertices. Each pass of the loops below
// fills a block of 160 values: four rows of 20 (u, v) pairs with v = 0, 0.5, 1 and 0.5.
public class AstralShape {
    /**
     * N is used only in the loop bound N * 2 - 80 in each method below.
     */
    int N;
    /**
     * Each vertex takes two consecutive floats here, u at the even index and v at the odd one. The
     * methods below overwrite whole 160-float blocks in place and never allocate this array.
     */
    float[] texels;

    /**
     * Along each row u rises and falls between 0 and 1 in steps of 0.25 once, then twice
     * in steps of 0.33.
     */
    void createTexels20RowsWith6() {
        // The array is read from the field once. Reassigning this.texels while the loop runs does
        // not change which array gets filled.
        final float[] texels = this.texels;
        // With n = N * 2 - 80, a block starts only while i < n, yet each block writes all 160
        // values from i. So texels must hold ceil(n / 160) * 160 floats, or the last block throws
        // ArrayIndexOutOfBoundsException. For N = 100, n = 120: one block writes indices 0..159
        // and leaves 160..199 untouched. For N <= 40, n <= 0 and nothing is written.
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
            // The step is 0.33, not 1/3, so this run goes 0, 0.33, 0.66, 1 with gaps of 0.33, 0.33
            // and 0.34.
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

            // The second row is the first row with v = 0.5 in place of 0, so each odd index from i
            // + 41 to i + 79 holds 0.5.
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

            // The third row reaches v = 1, the top edge of the texture. Its u values match the
            // rows above.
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

            // The fourth row drops back to v = 0.5, so v runs 0, 0.5, 1, 0.5 across a block. The
            // next block then starts again at v = 0.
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
        final float[] texels = this.texels;
        // This uses the same bound and block size as createTexels20RowsWith6, so it has the same
        // rule that the array be sized to whole 160-value blocks.
        for (int i = 0, n = N * 2 - 80; i < n; i += 160) {
            // u follows 0, 0.5, 1, 0.5 in groups of four vertices. Twenty vertices hold five whole
            // groups, so every row ends on 0.5 and the next row starts at 0.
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
        final float[] texels = this.texels;
        // This uses the same bound and block size as the two methods above, with the same sizing
        // rule for texels.
        for (int i = 0, n = N * 2 - 80; i < n; i += 160) {
            // u alternates 0, 1 for the first 18 vertices of a row. The last two vertices are set
            // apart, and the second row differs from the others there.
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
            // The first row's nineteenth and twentieth vertices take u = 0.5 and then 0, breaking
            // the 0, 1 alternation.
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
            // The second row keeps the plain 0, 1 alternation to the end, so it finishes on u = 1
            // rather than 0.5, 0.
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
            // The third row, at v = 1, ends on 0.5 and 0 like the first row.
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
            // The fourth row, back at v = 0.5, ends on 0.5 and 0 like the first and third rows.
            texels[i + 156] = 0.5f;
            texels[i + 157] = 0f + 0.5f;
            texels[i + 158] = 0f;
            texels[i + 159] = 0f + 0.5f;
        }
    }

}
