/*
 * Holds n points stored as x, y, z triples, all set to 0, so getVertices returns a fixed vertex
 * array sitting at the origin.
 */
package lanrito.nebula.musicvisualizer.graphics;

public class Origo {
    final float vertices[];
    final int totalN;

    public Origo(int n){
        totalN = n;
        vertices = new float[totalN * 3];

        int counter = 0;
        for (int i = 0; i < totalN; i++) {
            vertices[counter] = 0.0f;
            counter++;
            vertices[counter] = 0.0f;
            counter++;
            vertices[counter] = 0.0f;
            counter++;
        }
    }
    public float[] getVertices() {
        return vertices;
    }
}
