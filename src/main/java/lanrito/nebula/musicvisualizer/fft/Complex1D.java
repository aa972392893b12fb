/*
 * Holds two public double arrays, x and y, with no checks.
 */
package lanrito.nebula.musicvisualizer.fft;

public class Complex1D {
    public double[] x; //values
    public double[] y;
}
