/*
 * Checks the real FFT classes against known spectra and direct sums, and checks that each inverse
 * returns the input scaled by a fixed factor. Inputs are Gaussian noise seeded by length, so every
 * run sees the same data.
 */
package lanrito.nebula.musicvisualizer.fft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class RealDoubleFFTTest {

	private static double[] noise(int n) {
		Random rnd = new Random(n);
		double[] x = new double[n];
		for (int i = 0; i < n; i++)
			x[i] = rnd.nextGaussian();
		return x;
	}

	@Test
	public void sineAndConstantLandInTheirBins() {
		int n = 256;
		double[] x = new double[n];
		for (int i = 0; i < n; i++)
			x[i] = Math.sin(2 * Math.PI * 5 * i / n) + 0.5;
		// ft works in place: r0 comes first, then the real and imaginary parts of each bin in
		// pairs, so bin 5's imaginary part sits at index 10.
		new RealDoubleFFT(n).ft(x);
		double[] expected = new double[n];
		expected[0] = 0.5 * n; // constant in r0
		expected[10] = -n / 2.0; // sine of bin 5 in im5 (FFTPACK sign)
		assertArrayEquals(expected, x, 1e-9);
	}

	@Test
	public void backwardUndoesForwardTimesN() {
		// A power of two, a length with mixed factors and an odd length.
		for (int n : new int[] { 256, 12, 15 }) {
			double[] x = noise(n), y = x.clone();
			RealDoubleFFT f = new RealDoubleFFT(n);
			f.ft(y);
			f.bt(y);
			for (int i = 0; i < n; i++)
				assertEquals(n * x[i], y[i], 1e-9);
		}
	}

	@Test
	public void quarterWaveSineMatchesDefinitionAndInvertsTimes4N() {
		for (int n : new int[] { 16, 9 }) {
			double[] x = noise(n), y = x.clone();
			RealDoubleFFT_Odd_Odd f = new RealDoubleFFT_Odd_Odd(n);
			f.ft(y);
			for (int i = 0; i < n; i++) {
				// The direct sum the transform must match: (-1)^i times the last input, plus twice
				// each sine term over the others.
				double s = (i % 2 == 0 ? 1 : -1) * x[n - 1];
				for (int k = 1; k < n; k++)
					s += 2 * x[k - 1] * Math.sin((2 * i + 1) * k * Math.PI / (2 * n));
				assertEquals(s, y[i], 1e-9);
			}
			f.bt(y);
			for (int i = 0; i < n; i++)
				assertEquals(4 * n * x[i], y[i], 1e-9);
		}
	}
}
