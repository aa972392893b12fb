package lanrito.nebula.musicvisualizer.graphics;

// Fills the colors array with RGBA values for a grid of cells, choosing a color
// from several palettes by row and column pattern.
public class AstralShape {
    /**
     * Packed RGBA per grid cell in row-major order. Cell (r, c) starts at index (r * columns + c)
     * * 4, e.g. row 1, column 2 of a 5-column grid starts at 28. The methods only write into this
     * array and never allocate it, so it must be sized before any call.
     */
    float[] colors;
    /**
     * Alpha is stored on the same scale as the written value, 255 or 0, not 0 to 1, even though
     * the array is float. All methods read this field, so its value is shared between calls.
     */
    int alfa=255;
    /**
     * Checkerboard of three colours. Even rows alternate first and second by column. Odd rows
     * alternate third and first. Because firstColor sits on even columns of even rows and odd
     * columns of odd rows, it forms a diagonal lattice. colors must hold at least rows * columns *
     * 4 floats, and each colour array must have at least three entries, or an
     * ArrayIndexOutOfBoundsException is thrown part way through, leaving earlier cells already
     * written. With rows or columns at zero nothing is written.
     */
    public void createColors_2jk(float[] firstColor, float[] secondColor, float[] thirdColor, int rows, int columns) {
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
     * Same checkerboard as createColors_2jk, followed by a solid secondColor band on every row
     * where row % 5 == 2.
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

                    // Runs after the parity choice, so it overrides it. Every cell of an even row
                    // where row % 5 == 2 ends up secondColor, e.g. rows 2, 12 and 22 regardless of
                    // column.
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

                    // Overrides the parity choice on odd rows where row % 5 == 2, e.g. rows 7, 17
                    // and 27. Together with the even-row check, this repaints every fifth row
                    // starting at row 2 solid secondColor.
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
     * Four palettes over the grid. On even rows the colour cycles with period three across
     * columns: first, second, third. Any even row where row % 5 == 2 (2, 12, 22, ...) is then
     * painted entirely with forthColor. On odd rows the colour alternates third, second by column
     * parity. The alpha written is whatever alfa holds at call time.
     */
    public void createColors_3jkfix(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

                    // Three-column cycle on even rows. Odd rows use a two-column cycle instead, so
                    // the two row types line up again only every six columns.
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

                    // Placed after the switch so it replaces the colour just chosen. Only even
                    // rows reach this check, so the solid forthColor band appears on rows 2, 12,
                    // 22 and so on.
                    if (currentRow % 5 == 2) {
                        colors[colorsIndex] = forthColor[0];
                        colors[colorsIndex + 1] = forthColor[1];
                        colors[colorsIndex + 2] = forthColor[2];
                        colors[colorsIndex + 3] = alfa;
                    }

                } else { // odd row

                    // The remainder here is always 0 or 1, so only the first two cases are taken.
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
     * Two palettes laid out by model. Model 0 repeats first, second, first every three columns on
     * every row. Model 1 repeats a five-column cycle. Model 2 uses the model 0 cycle on even rows
     * and the swapped cycle on odd rows. Any other model value leaves every cell's floats as they
     * were, but the index still advances by four per cell.
     */
    void createColors_2(float[] firstColor, float[] secondColor, int model, int rows, int columns) {
        int colorsIndex = 0;
        // This overwrites the shared alfa field, not a local. After this call, every other method
        // except createColors_4 keeps writing 0 as alpha until something sets alfa again.
        alfa=0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {

                if (model == 0) {

                    // The default branch covers only remainder 2, giving first, second, first. So
                    // with columns = 6 a row reads first, second, first, first, second, first.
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
                if (model == 1) {

                    switch (currentCol % 5) {
                        case 0:
                            colors[colorsIndex] = firstColor[0];
                            colors[colorsIndex + 1] = firstColor[1];
                            colors[colorsIndex + 2] = firstColor[2];
                            colors[colorsIndex + 3] = alfa;
                            break;
                        // Column 1 of the five-cycle takes red and blue from secondColor but green
                        // from firstColor. Column 2 does the reverse. So with five or more
                        // columns, a row holds two blended entries between the pure first and
                        // second colours.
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

                // Model 2 has no braces. The if-else below is its only body, and the index
                // increment afterwards runs for every model.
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

                        // Odd rows swap the roles of the two colours relative to even rows:
                        // second, first, second. Each column therefore alternates colour from row
                        // to row.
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
                colorsIndex = colorsIndex + 4;
            }
        }

    }
    /**
     * Three palettes with a three-column period. Even rows run first, second, third. Odd rows run
     * third, first, second, which is the even-row sequence shifted one column right, so the
     * colours step diagonally down the grid.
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
     * Three-column period like createColors_3jk. Odd rows run third, second, first, the even-row
     * order reversed. Second stays in column 1 of every three, so it forms vertical stripes while
     * first and third swap between rows.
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
     * Four palettes repeating every four columns in the order first, forth, second, third. The
     * same pattern is used on every row, so rows do not affect the colour. Alpha is forced to 255
     * first.
     */
    public void createColors_4(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex;
        colorsIndex = 0;
        // Resets the shared alfa to 255, undoing a zero left by createColors_2. Later calls to the
        // other methods therefore write 255 again.
        alfa=255;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {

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
     * Even rows run first, second, third across each three columns. Odd rows run forth, first,
     * second, so forthColor only appears on odd rows at columns 0, 3, 6 and so on.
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
     * The colour layout is identical to createColors_3jk2: even rows first, second, third, and odd
     * rows third, second, first. The forthColor argument is accepted but no cell takes it.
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
     * Five-column period. Even rows run first, second, third, forth, forth. Odd rows run forth,
     * third, second, first, first, the even-row sequence reversed. For example, column 7 (7 % 5 =
     * 2) is third on even rows and second on odd rows.
     */
    public void createColors_4jk5(float[] firstColor, float[] secondColor, float[] thirdColor, float[] forthColor, int rows, int columns) {
        int colorsIndex = 0;

        for (int currentRow = 0; currentRow < rows; currentRow++) {

            for (int currentCol = 0; currentCol < columns; currentCol++) {


                if (currentRow % 2 == 0) { // even row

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


}
