package lanrito.nebula.musicvisualizer.fft;

/*
 * Real FFT with the FFTPACK layout: ft gives r0, re1, im1, re2, im2, ... (and r(n/2) last for even
 * n), bt is its unscaled inverse, so bt(ft(x)) = n * x. Works for any n.
 */
public class RealDoubleFFT {
	int ndim;
	/*
	 * cos(pi * k / (2n)) for k < 4n, then three work areas of 2n: complex input, complex output and
	 * scratch for one butterfly.
	 */
	double[] wavetable;

	public RealDoubleFFT(int n) {
		ndim = n;
		wavetable = new double[10 * n];
		for (int k = 0; k < 4 * n; k++)
			wavetable[k] = Math.cos(Math.PI * k / (2.0 * n));
	}

	public void ft(double[] x) {
		int n = ndim, o = 6 * n;
		for (int i = 0; i < n; i++) {
			wavetable[4 * n + 2 * i] = x[i];
			wavetable[4 * n + 2 * i + 1] = 0;
		}
		cfft(n, n, 1, 0, 0, wavetable);
		x[0] = wavetable[o];
		for (int i = 1; i < n; i++)
			x[i] = wavetable[o + 2 * ((i + 1) / 2) + ((i + 1) & 1)];
	} // ft

	public void bt(double[] x) {
		int n = ndim, in = 4 * n;
		// Feeds the conjugate spectrum to the forward DFT; its real part is the inverse.
		wavetable[in] = x[0];
		wavetable[in + 1] = 0;
		for (int k = 1; 2 * k <= n; k++) {
			double re = x[2 * k - 1], im = 2 * k < n ? x[2 * k] : 0;
			wavetable[in + 2 * k] = wavetable[in + 2 * (n - k)] = re;
			wavetable[in + 2 * k + 1] = -im;
			wavetable[in + 2 * (n - k) + 1] = im;
		}
		cfft(n, n, 1, 0, 0, wavetable);
		for (int i = 0; i < n; i++)
			x[i] = wavetable[6 * n + 2 * i];
	} // bt

	/*
	 * Mixed-radix complex DFT (exp(-i...)) of the s points at input index inOff + j * stride into
	 * output index outOff + j; indices count complex values in the work areas of w.
	 */
	static void cfft(int n, int s, int stride, int inOff, int outOff, double[] w) {
		int in = 4 * n, out = 6 * n, tmp = 8 * n;
		if (s == 1) {
			w[out + 2 * outOff] = w[in + 2 * inOff];
			w[out + 2 * outOff + 1] = w[in + 2 * inOff + 1];
			return;
		}
		int p = 2;
		while (s % p != 0)
			p++;
		int m = s / p;
		for (int r = 0; r < p; r++)
			cfft(n, m, stride * p, inOff + r * stride, outOff + r * m, w);
		for (int k = 0; k < m; k++) {
			for (int q = 0; q < p; q++) {
				double re = 0, im = 0;
				for (int r = 0; r < p; r++) {
					// angle 2pi * e / s = pi * (4 * e * stride) / (2n)
					int e = (int) ((long) r * (k + q * m) % s) * stride * 4;
					double c = w[e], sn = w[(e + 3 * n) % (4 * n)];
					double a = w[out + 2 * (outOff + r * m + k)], b = w[out + 2 * (outOff + r * m + k) + 1];
					re += a * c + b * sn;
					im += b * c - a * sn;
				}
				w[tmp + 2 * q] = re;
				w[tmp + 2 * q + 1] = im;
			}
			for (int q = 0; q < p; q++) {
				w[out + 2 * (outOff + q * m + k)] = w[tmp + 2 * q];
				w[out + 2 * (outOff + q * m + k) + 1] = w[tmp + 2 * q + 1];
			}
		}
	} // cfft
}
