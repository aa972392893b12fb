package lanrito.nebula.musicvisualizer.fft;

public class RealDoubleFFT_Odd_Odd extends RealDoubleFFT_Even_Odd {
	public RealDoubleFFT_Odd_Odd(int n) {
		super(n);
	}

	@Override
	public void ft(double[] x) {
		sinqf(ndim, x, wavetable);
	} // ft

	@Override
	public void bt(double[] x) {
		sinqb(ndim, x, wavetable);
	} // bt

	/*
	 * Forward quarter-wave sine transform: reverses the input, applies cosqf,
	 * then negates the odd-indexed elements.
	 */
	void sinqf(int n, double x[], double wtable[]) {
		int k, kc, np2;

		if (n == 1)
			return;

		// Swaps n/2 mirrored pairs, so for odd n the middle element stays put; n=5 swaps 0↔4 and
		// 1↔3.
		for (k = 0, np2 = n / 2; k < np2; ++k) {
			kc = n - k - 1;
			double t = x[k];
			x[k] = x[kc];
			x[kc] = t;
		}

		cosqf(n, x, wtable);

		for (k = 1; k < n; k += 2)
			x[k] = -x[k];

	} // sinqf

	/*
	 * Backward quarter-wave sine transform: negates the odd-indexed elements,
	 * applies cosqb, then reverses the result.
	 */
	void sinqb(int n, double x[], double wtable[]) {

		// A single sample is only scaled by 4 here, while sinqf returns it unchanged.
		if (n <= 1) {
			x[0] *= 4.0;
			return;
		}
		int k, kc, np2;
		for (k = 1; k < n; k += 2)
			x[k] = -x[k];

		cosqb(n, x, wtable);

		for (k = 0, np2 = n / 2; k < np2; ++k) {
			kc = n - k - 1;
			double t = x[k];
			x[k] = x[kc];
			x[kc] = t;
		}
	} // sinqb
}

; // class RealDoubleFFT_Odd_Odd
