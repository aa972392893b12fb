package lanrito.nebula.musicvisualizer.graphics;

/**
 * Keeps a flat RGBA colour buffer, four floats per cell, filled in row-major order by the create
 * methods below.
 */
public class AstralShape {
    /**
     * The createcolorsV_ methods size their output as N * 4, so N must be at least rows * cols
     * when they are called.
     */
    int N;

    // RGBA entries, four floats per shape
    float[] colors;

    /**
     * This is written into every alpha slot as a float, so the default stores 255.0f.
     * createcolorsV_0 and createcolorsV_2 set it to 0 and createcolorsV_1 sets it to 1, and the
     * new value stays for every later call on this instance.
     */
    int alfa=255;


    /**
     * Fills the colors field in place rather than returning a new array. That field must already
     * hold at least rowCount * colCount * 4 floats, or the loop throws
     * ArrayIndexOutOfBoundsException. Only channels 0 to 2 of each input are read, so each must
     * have at least three entries.
     */
    void createColors_4jk52(float[] colTest, float[] colTest2, float[] colTest3, float[] colTest4, int rowCount, int colCount) {
        // c is always (i * colCount + j) * 4. For example, with colCount 10, cell i=1, j=3 starts
        // at 52.
        int c = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {

                // On even rows, j % 5 gives colTest, colTest2, colTest3, colTest4, colTest4. On
                // odd rows it gives colTest3, colTest, colTest4, colTest2, colTest2. Because the
                // period is 5, the pattern is not aligned with colCount unless colCount is a
                // multiple of 5.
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



                    // This runs after the column choice and overwrites it. It is tested only
                    // inside the even-row branch, so it applies only to rows where i is even and i
                    // % 5 == 2, which are 2, 12, 22 and so on.
                    if (i % 5 == 2){
                        colors[c] = colTest3[0];
                        colors[c + 1] = colTest3[1];
                        colors[c + 2] = colTest3[2];
                        colors[c + 3] = alfa;
                    }

                } else {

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



                // The step of 4 matches the RGBA stride. The loop never writes cells past rowCount
                // * colCount, so any entries beyond that keep their earlier contents.
                c += 4;
            }
        }


    }


    /**
     * Fills the colors field in place with a four-column pattern. The field must hold at least
     * rowCount * colCount * 4 floats. Even rows use colTest to colTest4 in order, and odd rows use
     * the reverse, so every colour swaps ends between rows.
     */
    public void createColors_4jk4(float[] colTest, float[] colTest2, float[] colTest3, float[] colTest4, int rowCount, int colCount) {
        int c = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {

                // For j >= 0, j % 4 is always 0 to 3, so one of the four branches always writes
                // the cell.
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
     * Works like createColors_4jk4 and has the same size requirement. The difference is the
     * odd-row order, which is colTest3, colTest, colTest4, colTest2, so a colour never lands in
     * the same column on two adjacent rows.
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
     * Returns a new array of N * 4 floats and leaves the colors field untouched. Every cell gets
     * channels 0 to 2 of color and an alpha of 0. Cells from rows * cols up to N stay all zero.
     */
    public float []createcolorsV_0(float[] color, int rows, int cols) {
        float[] colors = new float[N * 4];
        // Setting alfa here changes the alpha that every later fill on this instance writes, not
        // only this one.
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

        return colors;
    }



    /**
     * Returns a new N * 4 array with every cell set to color and an alpha of 1. It also leaves
     * alfa at 1 for later calls.
     */
    public float []createcolorsV_1(float[] color, float[] color1, int count, int rows, int cols) {
        float[] colors = new float[N * 4];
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
     * Returns a 2x2 checker in a new N * 4 array. Even rows alternate color and color1, and odd
     * rows alternate color2 and color. The current alfa is used as the alpha, so the result
     * depends on which method ran last.
     */
    public float []createcolorsV_2jk(float[] color, float[] color1, float[] color2, int rows, int cols) {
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
     * Same checker as createcolorsV_2jk, but rows with i % 5 == 2 are repainted entirely with
     * color1. This test sits in both the even and odd branches, so it covers rows 2, 7, 12, 17 and
     * so on.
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

                    // This overwrites the checker colour just written for this cell, so the order
                    // of these two steps matters.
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

                    // This overwrites the odd-row colour with color1 for rows 7, 17, 27 and so on.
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
     * Returns a new N * 4 array. Even rows repeat color, color1, color2 by column. Odd rows
     * alternate color2 and color1 by column parity. Even rows with i % 5 == 2 (2, 12, 22 and so
     * on) are repainted with color3.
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

                    // Applied after the column colour and only on even rows, so it replaces the
                    // whole row with color3.
                    if (i % 5 == 2){
                        colors[c] = color3[0];
                        colors[c + 1] = color3[1];
                        colors[c + 2] = color3[2];
                        colors[c + 3] = alfa;
                    }

                } else {
                    // For j >= 0, j % 2 is 0 or 1, so odd rows only ever get color2 or color1.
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
        float[] colors = new float[N * 4];
        alfa=0;

        int c = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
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
                    // Mode 1 repeats every 5 columns. Columns 1 and 2 mix channels from both
                    // inputs, so their cells match neither input exactly.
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
                // This advances even when no mode branch ran, which keeps c aligned with (i * cols
                // + j) * 4 for every mode.
                c += 4;
            }
        }

        return colors;
    }


    /**
     * Returns a new N * 4 array. Even rows cycle color, color1, color2 across columns, and odd
     * rows shift that cycle by one to color2, color, color1. The result is a diagonal repeating
     * every three columns.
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
     * Same even-row cycle as createcolorsV_3jk, but odd rows reverse it to color2, color1, color,
     * so the middle column keeps color1 on both row types.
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
}
