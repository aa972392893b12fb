/*
 * Builds a sphere of N points with texels for texturing it. CreateGeometry walks rows j over
 * ytimes and columns k over xmax. For each point setVertices writes spherical coordinates of
 * radius radieAjust into the shared fields x, y and z. These are scaled by adjust into coords and
 * then copied into vertices while the extents are tracked. Each create method first picks an
 * AstralShape texel generator, then builds the geometry.
 */
package lanrito.nebula.musicvisualizer.graphics;

public class SphereSmooth extends AstralShape {

    public static final int TWENTY_FOR_2_ROWS = 0;
    public static final int FORTY_FOR_2_ROWS = 1;
    public static final int EIGHTY_FOR_2_ROWS = 2;
    int ytimes;
    float adjust;
    float radieAjust;
    double x, y, z;
    double j, k;
    int xmax;
    public double maxz=0;
    float[][] coords;
    float[] vertices;
    int verticeCounter = 0;
    double mod; int turnIncr; int turnMin;

    public SphereSmooth(int shapeCountInput, int ytimesInput, float adjustInput, float radichInput) {
        ytimes = ytimesInput;
        adjust = adjustInput;
        N = shapeCountInput;
        radieAjust = radichInput;
        // Integer division; any remainder of the N points is left at zero in coords and vertices.
        xmax = N / ytimes;
        coords = new float[N][3];
        vertices = new float[N * 3];
        texels = new float[N * 2];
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
     * Uses an azimuth of 2πk/xmax and a polar angle of 2πj/ytimes. At j = 0 the sine is 0, so
     * every point of the first row lands at (0, 0, radieAjust).
     */
    public void setVertices(int vertexIndicator) {
        double coordsK = Math.cos((float)k * (2.0 * Math.PI) / xmax);
        double coordsJ = Math.sin((float)j * (2.0 * Math.PI) / ytimes);
        double coordsK2 = Math.sin((float)k * (2.0 * Math.PI)/ xmax);
        double coordsJ2 = Math.cos((float)j * (2.0 * Math.PI) / ytimes);
        x = radieAjust * coordsK * coordsJ;
        y = radieAjust * coordsK2 *coordsJ;
        z = radieAjust * coordsJ2;
    }

    public void setMod() {
        // turnMin and turnIncr are never assigned in this class, so they default to 0 here.
        mod = turnMin + turnIncr;
    }
    public void setManualMod(int turn) {
        mod = turn;
    }

    /**
     * Creates the texels chosen by default20or40 and then the geometry.
     * @param default20or40 Indicator which method of texture mapping should be used
     */
    public void createDetailedTexture(int shapeType, int default20or40){
            // Each constant picks its texel generators, and TWENTY_FOR_2_ROWS runs createTexels20
            // and then createTexels40. Any other value builds the geometry without new texels.
            if(default20or40 == TWENTY_FOR_2_ROWS){
                createTexels20();
                createTexels40();
            }
            if(default20or40 == FORTY_FOR_2_ROWS){
                createTexels40();
            }
            if(default20or40 == EIGHTY_FOR_2_ROWS){
                createTexels80();
            }
        CreateGeometry(shapeType);
    }

    public void create(int shapeType, int vertexIndicator) {
        createTexels20RowsWith4();
        CreateGeometry(vertexIndicator);
    }

    public void createDetailedTex(int shapeType, int verticeIndicator) {
        createBigTexels20();
        CreateGeometry(verticeIndicator);
    }

    /**
     * Creating the Sphere
     * @param vertexIndicator vertice calculation method indicator
     */
    private final void CreateGeometry(int vertexIndicator) {
        for (j = 0; j <  ytimes; j++) {
            for (k = 0; k < xmax; k++) {
                setVertices(vertexIndicator);
                coords[verticeCounter][0] = (float)x * adjust;
                coords[verticeCounter][1] = (float) y * adjust;
                coords[verticeCounter][2] = (float) z * adjust;
                verticeCounter++;
            }
        }
        // Every bound starts at 0, so the bounds always include the origin. Only maxz outlives the
        // call, as a public field; the others are locals.
        double minX = 0;
        double maxX = 0;
        double minY = 0;
        double maxY = 0;
        double minZ = 0;
        int i = 0;
        for (int point = 0; point < N; point ++) {
            vertices[i] = (coords[point][0]);
            if(vertices[i]<minX ){
                minX = vertices[i];
            }
            if(vertices[i]>maxX){
                maxX = vertices[i];
            }
            i++;
            vertices[i] = (coords[point][1]);
            if(vertices[i]<minY ){
                minY = vertices[i];
            }
            if(vertices[i]>maxY){
                maxY = vertices[i];
            }
            i++;
            vertices[i] = coords[point][2];
            if(vertices[i]<minZ ){
                minZ = vertices[i];
            }
            if(vertices[i]>maxz){
                maxz = vertices[i];
            }
            i++;
        }
    }
}
