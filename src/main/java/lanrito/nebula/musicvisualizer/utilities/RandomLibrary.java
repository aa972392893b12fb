package lanrito.nebula.musicvisualizer.utilities;

import java.util.Random;

/**
 * Random draws shared by the shape builders, the color visualizers and Nebula.
 */
public class RandomLibrary {

    /**
     * Returns a whole number from {@code from} up to but not including {@code to}. Callers divide
     * it by 10 to pick a bucket, so (0, 130) gives buckets 0 to 12 and never 13.
     */
    public static int Intervall(Random rand, int from, int to) {
        return from + rand.nextInt(to - from);
    }
}
