package lanrito.nebula.musicvisualizer.graphics;

/**
 * Fills the interleaved (u, v) pairs in texels, two floats per vertex, so N vertices take N * 2
 * floats. Each method overwrites texels in place and never resizes it.
 */
public class AstralShape {
    int N;
    float[] texels;

    /**
     * Writes blocks of 120 floats: 3 rows of 20 vertices each, with v = 0, 0.5 and 1. The loop
     * only checks i < N * 2 before a block but then writes up to i + 119. So texels must be at
     * least N * 2 rounded up to a multiple of 120, or the last block throws
     * ArrayIndexOutOfBoundsException. If N is 0 or less, nothing is written.
     */
    void createTexels20_3() {
        // Step is 4 * 30 = 120 floats, which is 60 vertices per block. For example, N = 120 gives
        // N * 2 = 240, so there are two blocks, at i = 0 and i = 120.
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
     * Writes blocks of 160 floats: 4 rows of 20 vertices each, with v = 0, 0.33, 0.67 and 1. The
     * same size rule applies: texels must reach N * 2 rounded up to a multiple of 160, because
     * each block writes up to i + 159.
     */
    public void createTexels20_4() {
        // Step is 4 * 40 = 160 floats, which is 80 vertices per block. For example, N = 80 gives
        // one block, at i = 0.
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
     * Writes blocks of 160 floats: 4 rows of 20 vertices, with v going 0, 0.5, 1, 0.5. The loop
     * stops once i reaches N * 2 - 80, so a block is only started when at least 80 floats remain
     * before N * 2. A full block still needs 160 floats, so texels must extend past N * 2 whenever
     * N * 2 is not a multiple of 160. If N * 2 is 80 or less, nothing is written. For example, N =
     * 80 gives a bound of 80, so there is one block at i = 0 writing floats 0 to 159.
     */
    void createTexels20RowsWith4() {
        for (int i = 0; i < N * 2-80; i+=4*40){
            // v = 0
            texels[i] = 0;
            texels[i+1] = 0;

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
     * Writes one (u, v) pair per grid point, in column-major order: all rows of column 0 first,
     * then column 1, and so on. It writes vertexForColumn * vertexForRow pairs starting at index
     * 0, so texels needs at least twice that many floats. A zero or negative count on either side
     * writes nothing.
     */
    void createTexelsForSingleBig(float vertexForColumn, float vertexForRow){
        int ptexels = 0;
        // The counters are floats. Integer steps stay exact up to 2^24, so the loop count matches
        // the integer grid size for any realistic mesh. A fractional count rounds the number of
        // steps up, for example 2.5 gives i = 0, 1 and 2.
        for (float i = 0; i < vertexForColumn; i++) {
            for (float j = 0; j < vertexForRow; j++) {
                // u = i / vertexForColumn ranges over [0, 1) and never reaches 1. For example,
                // vertexForColumn = 4 gives 0, 0.25, 0.5 and 0.75.
                texels[ptexels++] = (i) / vertexForColumn;
                // v is built the same way, from 0 up to (vertexForRow - 1) / vertexForRow. The * 1
                // does not change the value.
                texels[ptexels++] = j/vertexForRow*1;
            }
        }
    }

}
