package lanrito.nebula.musicvisualizer.musicvisualization;

public class FFTData {
    /**
     * The FFT of the frame.
     */
    public final byte[] bytes;

    /**
     * Constructor.
     *
     * @param bytes  the bytes.
     */
    public FFTData(byte[] bytes) {
        // The array is stored as given, so later writes by the caller show through this field.
        this.bytes = bytes;
    }


}
