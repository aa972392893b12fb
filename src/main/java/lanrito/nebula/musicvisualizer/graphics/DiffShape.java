/*
 * Builds a grid of N points as a parametric surface and exposes it as a flat vertex array with
 * matching texels and colors. CreateGeometry walks rows j from 0 to ytimes-1 and columns k from 0
 * to xmax-1. For each point it calls setXYZ, which writes the position into the shared fields x, y
 * and z according to the shape number. It then scales that position into coords and finally copies
 * coords into vertices as x, y, z triples. The create overloads first prepare colors and texels
 * through helpers inherited from AstralShape, then build the geometry, so geometry always comes
 * last.
 */
package lanrito.nebula.musicvisualizer.graphics;

import java.util.Random;

public class DiffShape extends AstralShape {

    int ytimes;
    float adjust;
    double radieMin;
    float radieAjust;
    float min;
    double x, y, z;
    double j, k;
    double xxmax, yymax, maxx, maxy, maxz;
    int xmaxDubbled;
    /**
     * mod is the period, in rows, of the radius wave used by shapes 5 and 11. It stays zero until
     * setManualMod is called, and j % 0.0 is NaN in Java.
     */
    double mod; double radie;
    int xmax;
    boolean rotation;
    int counter;
    int verticeCounter = 0, curve1=3 , curve2=3;
    Random rand;
    /**
     * Scaled positions, one row of x, y, z per point, filled by CreateGeometry before being
     * flattened into vertices.
     */
    public float[][] coords;
    double dmod;
    double raise;
    @Override
    public float[] getColors() {
        return colors;
    }

    public DiffShape(int shapeCountInput, int ytimesInput, float adjustInput, double radichInput, float ajustBackIn, boolean rotationInput) {
        ytimes = ytimesInput;
        adjust = adjustInput;
        N = shapeCountInput;
        radieMin = radichInput;
        radieAjust = ajustBackIn;
        // Integer division: with N = 1000 and ytimes = 30, xmax is 33, so the loops fill 990
        // points and the last 10 entries of coords keep the zero Java gives new arrays.
        xmax = N/ ytimes;
        rotation = rotationInput;
        rand = new Random(System.currentTimeMillis());
        texels=new float[N*2];
        min = adjust * 8;
        coords = new float[N][3];
        vertices = new float[N *3];
    }

    public void setCurves(int curve1Input, int curve2Input){
        curve1 = curve1Input; curve2 = curve2Input;
    }

    public void setManualMod(int turn) {
        // Gives periods of 5, 10, 15 and so on; turn 2 yields 15 rows per wave.
        mod = turn * 5 + 5;
    }

    /**
     * Sets x, y and z for the current j and k according to the chosen shape.
     * @param methodNumber indicating which shape to pick
     */
    private final void setXYZ(int methodNumber) {
        counter++;
        // Row index folded into one period of mod; only shapes 5 and 11 use it.
        double jMod = j % mod;
        switch (methodNumber) {
            // The radius swings once per ytimes rows between radieMin - radieAjust and radieMin +
            // radieAjust. At j = ytimes/4 the sine is 1, so radie = radieMin + radieAjust. k
            // sweeps a full circle over xmax columns, and z climbs by adjust per row on top of the
            // cosine term.
            case 0:
                radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                z = radie * ((float) ((adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax))+(adjust * j)));
            break;

            case 1:
                radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 1.5);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                // Height follows the row sine, but its amplitude grows linearly with j.
                z = 1.63f * j * ((float) (adjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)));
            break;

            case 2:
                radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 2.5);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                z = ((float) (adjust * Math.cos((float)j * (2.0 * Math.PI)/ (float)ytimes)));
                break;
            case 3:
                radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 2.5);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                // Reads the field z left by the previous call, so each point's height depends on
                // the point computed before it and on the loop order.
                z = radie * ((float) (adjust * Math.cos(z * (2.0 * Math.PI)/ (float)ytimes)));
                break;
            case 4:
                // Points where j*k is a multiple of 26 get the larger factor 1.9; this includes
                // every point in row 0 and column 0, and also cases such as j = 2, k = 13.
                if((j*k)%26==0) radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 1.9);
                else radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 0.5);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                z = adjust * j;
                break;
            case 5:
                // Mixes sine and tangent over a period of mod rows. The tangent grows without
                // bound near a quarter and three quarters of the period, and the clamps below hold
                // radie in [2, 5]. With jMod = 0 both terms are 0, so radie = radieMin before
                // clamping.
                radie = (float) ((radieAjust * (0.7 * Math.sin(jMod * (2.0 * Math.PI)/ mod) + 0.3 * Math.tan(jMod * (2.0 * Math.PI)/ mod) )) + radieMin);
                if(radie>5) radie = 5;
                if(radie<2) radie = 2;
                x = (float) (2 * radie * adjust * Math.sin((float)k * (2.0 * Math.PI)/ xmax));
                y = (float) (2 * radie * adjust * Math.cos((float)k * (2.0 * Math.PI)/ xmax));
                z = adjust * .9f * j;
                break;
            case 6:
                if((j*k)%24==0) radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 2.0);
                else radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 0.5);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                z = adjust * j;
                break;
            case 11:
                radie = (float) ((radieAjust * (0.7 * Math.sin(jMod * (2.0 * Math.PI)/ mod) + 0.24 * Math.tan(jMod * (2.0 * Math.PI)/ mod) )) + radieMin);
                if(radie>5) radie = 5;
                if(radie<2) radie = 2;
                x = (float) (2 * radie * adjust * Math.sin((float)k * (2.0 * Math.PI)/ xmax));
                y = (float) (2 * radie * adjust * Math.cos((float)k * (2.0 * Math.PI)/ xmax));
                z = adjust * j;
                break;
            case 7:
                if((j*k)%36==0) radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 1);
                else radie = (float) ((radieAjust * Math.sin((float)j * (2.0 * Math.PI)/ (float)ytimes)) + radieMin * 0.5);
                x = radie * ((float) (adjust * Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax)));
                y = radie * ((float) (adjust * Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax)));
                z = adjust * j;
                break;
            case 9:                     //Sphere Arc
                // The radius follows one sine period over the rows, so row 0 collapses onto the
                // axis. Rows in the second half get a negative radius, which mirrors their circle
                // through the axis.
                float sinerad = (float) Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax);
                float cosinerad = (float) Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax);
                radie = (float) (radieAjust * Math.sin((float)j * (2.0 * Math.PI) / (float)ytimes));
                x = (float) (adjust * radie * (cosinerad));
                y = (float) (radie * adjust * (sinerad));
                z = (float) (adjust * j);
                break;

            case 10:                     //Big Sphere Arc
                float sinerad1 = (float) Math.sin((float)k * (2.0 * Math.PI)/ (float)xmax);
                float cosinerad1 = (float) Math.cos((float)k * (2.0 * Math.PI)/ (float)xmax);
                float sinerad2 = (float) Math.sin((float)k * (2.0 * Math.PI)/(float)xmax * curve2);
                float cosinerad2 = (float) Math.cos((float)k * (2.0 * Math.PI)/(float)xmax * curve1);
                // curves adds a curve1-fold cosine and a curve2-fold sine of the column angle;
                // both default to 3.
                float curves = cosinerad2 + sinerad2;
                radie = (float) (radieAjust * Math.sin((float)j * (2.0 * Math.PI) / (float)ytimes));
                double tripleZ = 3;
                // The tripleZ term keeps a base ring of three times radie. The trailing multiply
                // by cosinerad1 (sinerad1 for y) scales x by cos² and y by sin² of the column
                // angle.
                x = (float) (adjust * radie * (cosinerad1) * (curves) + tripleZ * radie * adjust * cosinerad1)*cosinerad1;
                y = (float) (adjust * radie * (sinerad1) * (curves) + tripleZ * radie * adjust * sinerad1)*sinerad1;
                z = (float) (adjust * j);
                break;

            case 12:                     //Flat Surface
                // Centers the grid on the origin. xmax/2 is integer division, so with xmax = 33
                // the term k - 16 runs from -16 to 16. maxx and maxy record the largest
                // coordinates seen.
                x = adjust * (float)(k-(xmax/2));
                y = adjust * (float)(j-(ytimes/2));
                z = 0 ;
                if((float)x>maxx)maxx=x;
                if((float)y>maxy)maxy=y;
                if(0>maxz)maxz=0;
                break;
            default:
                break;
        }
        maxz+=1;
    }


    @Override
    public float[] getVertices() {
        return vertices;
    }

    @Override
    public float[] getTexels() {
        return texels;
    }
    /**
     * Creates colors and texels according to vertexSources and then the geometry.
     * @param vertexSources selector for the colors and texels
     * @param shapeType selector for the used shape
     */
    public void create(int vertexSources, int shapeType, float[] x, float[] y) {
        // Sources 1, 2 and 8 get a fresh zeroed color array of four floats per point; any other
        // value keeps whatever colors already held.
        if( vertexSources == 1 || vertexSources == 2 || vertexSources == 8){
            colors = new float[N*4];
        }
        // Source 8 uses createTexels_10, source 2 leaves texels as they are, and every other
        // source uses createTexels20RowsWith6.
        if(vertexSources == 8){
            createTexels_10();
        }
        else if(vertexSources != 2){
            createTexels20RowsWith6();
        }
        CreateGeometry(shapeType, vertexSources);
    }

    /**
     * Creates white half-transparent colors, texels for a single big texture and the geometry.
     * @param shapeType selector for the used shape
     */
    public void create(int meshMode, int shapeType, float v0, float v1) {
        colors = new float[N*4];
        // Fills four RGBA floats per point: white with alpha 0.5.
        for (int i = 0; i < colors.length; i+=4) {
            if (i + 3 < colors.length) {
                colors[i] = 1;
            }
            colors[i + 1] = 1;
            colors[i + 2] = 1;
            colors[i + 3] = 0.5f;
        }
        createTexelsForSingleBig(v0, v1);
        CreateGeometry(shapeType, meshMode);
    }


    public void create2(int vertexSources, int shapeType, float[] x, float[] y, float[] z, float[] w) {
        // Same flow as the first create overload, but without the source 8 branch.
        if( vertexSources == 1 || vertexSources == 2){
            colors = new float[N*4];
        }
        if(vertexSources != 2){
            createTexels20RowsWith6();
        }
        CreateGeometry(shapeType, vertexSources);
    }

    public void create(int meshMode, int shapeType, byte[] x, byte[] y) {
        createTexels_10();
        CreateGeometry(shapeType, meshMode);
    }

    public void create(int meshMode, int shapeType, byte[] x, byte[] y, byte[] z) {
        createTexels_10();
        CreateGeometry(shapeType, meshMode);
    }


    private final void CreateGeometry(int shape, int meshMode) {
        xmaxDubbled = xmax * 2;
        // Reset so each build writes coords from index 0.
        verticeCounter = 0;
        for (j = 0; j <  ytimes; j++) {
            for (k = 0; k < xmax; k++) {
                setXYZ(shape);
                // adjust is applied a second time here, after the factor inside setXYZ, and x gets
                // an extra 1.2 stretch.
                coords[verticeCounter][0] = (float)x * adjust * 1.2f;
                // With rotation, the height z moves into the second slot and y into the third, so
                // the shape rises along the second axis; the 1.2 stretch then follows y.
                if(rotation == true) {
                    coords[verticeCounter][1] = (float) z * adjust;
                    coords[verticeCounter][2] = (float) y * adjust * 1.2f;
                }
                else {
                    coords[verticeCounter][1] = (float) y * adjust;
                    coords[verticeCounter][2] = (float) z * adjust * 1.2f;
                }
                verticeCounter++;
            }
        }
        int u = 0;

        // Copies coords into vertices as consecutive x, y, z triples, with u advancing by three
        // per point.
        for (int i = 0; i < N; i ++) {
            vertices[u] = (float) ((coords[i][0]) - ((adjust * xxmax *0)/100));
            u++;
            vertices[u] = (float) ((coords[i][1]) - ((adjust * yymax *0)/100));
            u++;
            vertices[u] = coords[i][2];
            u++;
        }
    }

}
