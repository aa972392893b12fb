package lanrito.nebula.musicvisualizer.fft;

/*
 * Adds the FFTPACK quarter-wave cosine transforms on the same wavetable:
 * cosqf: y(i) = x(0) + sum k=1..n-1 of 2 x(k) cos((2i+1) k pi / (2n)),
 * cosqb: y(i) = sum k=0..n-1 of 4 x(k) cos((2k+1) i pi / (2n)), so cosqb(cosqf(x)) = 4n * x.
 */
public class RealDoubleFFT_Even_Odd extends RealDoubleFFT {
	public RealDoubleFFT_Even_Odd(int n) {
		super(n);
	}

	void cosqf(int n, double x[], double wtable[]) {
		int in = 4 * n;
		// Input i is exp(-i pi i / (2n)) * (x(i) + i x(n-i)), with x(n) = 0.
		for (int i = 0; i < n; i++) {
			double c = wtable[i], s = wtable[i + 3 * n], z = i > 0 ? x[n - i] : 0;
			wtable[in + 2 * i] = c * x[i] + s * z;
			wtable[in + 2 * i + 1] = c * z - s * x[i];
		}
		cfft(n, n, 1, 0, 0, wtable);
		// Even outputs come from the front of the DFT, odd ones from the back.
		for (int i = 0; i < n; i++)
			x[i] = wtable[6 * n + 2 * ((i & 1) == 0 ? i / 2 : n - 1 - i / 2)];
	} // cosqf

	void cosqb(int n, double x[], double wtable[]) {
		int in = 4 * n, out = 6 * n;
		for (int i = 0; i < n; i++) {
			wtable[in + 2 * ((i & 1) == 0 ? i / 2 : n - 1 - i / 2)] = x[i];
			wtable[in + 2 * i + 1] = 0;
		}
		cfft(n, n, 1, 0, 0, wtable);
		for (int i = 0; i < n; i++)
			x[i] = 4 * (wtable[i] * wtable[out + 2 * i] + wtable[i + 3 * n] * wtable[out + 2 * i + 1]);
	} // cosqb
}
