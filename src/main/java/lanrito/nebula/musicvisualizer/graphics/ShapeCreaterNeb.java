/*
 * Lazily builds one shared set of star clusters. getCreator makes the instance on its first call
 * and fills it through createShapes. createShapes first fills the static rands with 160 random
 * values. It then computes a shared boolean mask and count with calcRand, and passes both into
 * thirteen Cluster constructors. Each constructor also receives numberOfStars, a distinct integer,
 * a scale and the value 1. An Origo of one point completes the set.
 */
package lanrito.nebula.musicvisualizer.graphics;

import java.util.Random;

import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.utilities.RandomLibrary;

public class ShapeCreaterNeb {
    public Cluster sp2;
    public Cluster sp3;
    public Cluster sp4;
    public Cluster sp5;
    public Cluster sp6;
    public Cluster sp7;
    public Cluster sp8;
    public Cluster sp9;
    public Cluster sp12;
    public Cluster sp13;
    public Cluster sp16;
    public Cluster sp18;
    public Cluster sp19;
    public Origo origo;
    static int starsAfterRandomRemoval;

    static float[] rands;

    /**
     * Private, so instances come only from getCreator.
     */
    private ShapeCreaterNeb() {
    }

    private static ShapeCreaterNeb shapeCreaterNeb;

    /**
     * On the first call it creates and fills the instance using a time-seeded Random; later calls
     * return that same instance.
     */
    public static ShapeCreaterNeb getCreator() {
        if (shapeCreaterNeb == null) {
            shapeCreaterNeb = new ShapeCreaterNeb();
            Random rand = new Random(System.currentTimeMillis());
            shapeCreaterNeb.createShapes(rand);
        }
        return shapeCreaterNeb;
    }

    void createShapes(Random rand) {
        rands = new float[160];
        for (int i = 0; i < rands.length; i++) {
            // Each value is shifted down by 4000 from the 0 to 8000 interval passed to
            // RandomLibrary.Intervall.
            rands[i] = RandomLibrary.Intervall(rand, 0, 8000)-4000;
        }
        // Must run before the clusters: it sets the static starsAfterRandomRemoval, which every
        // constructor below receives. calcRand adds to that count without resetting it first.
        boolean[] randomCalculations = calcRand();
        sp16 = new Cluster(SettingsHandlerNebula.numberOfStars, 7, 0.006f, 1, randomCalculations, starsAfterRandomRemoval);
        sp4 = new Cluster(SettingsHandlerNebula.numberOfStars , 11, (0.009000001f), 1, randomCalculations, starsAfterRandomRemoval);
        sp12 = new Cluster(SettingsHandlerNebula.numberOfStars, 12 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        sp13 = new Cluster(SettingsHandlerNebula.numberOfStars, 13 , 0.009000001f, 1, randomCalculations, starsAfterRandomRemoval);
        sp6 = new Cluster(SettingsHandlerNebula.numberOfStars, 15 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        sp7 = new Cluster(SettingsHandlerNebula.numberOfStars, 16 , 0.0009f, 1, randomCalculations, starsAfterRandomRemoval);
        sp9 = new Cluster(SettingsHandlerNebula.numberOfStars, 21 , (0.009000001f), 1, randomCalculations, starsAfterRandomRemoval);
        sp8 = new Cluster(SettingsHandlerNebula.numberOfStars, 29, 0.3f, 1, randomCalculations, starsAfterRandomRemoval);
        sp18 = new Cluster(SettingsHandlerNebula.numberOfStars, 42 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        sp2 = new Cluster(SettingsHandlerNebula.numberOfStars, 44 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        sp3 = new Cluster(SettingsHandlerNebula.numberOfStars, 46 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        sp19 = new Cluster(SettingsHandlerNebula.numberOfStars, 47 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        sp5 = new Cluster(SettingsHandlerNebula.numberOfStars, 50 , 0.003f, 1, randomCalculations, starsAfterRandomRemoval);
        origo = new Origo(1);
    }

    /**
     * Marks the stars above 60% of numberOfStars and counts them in starsAfterRandomRemoval.
     * @return returnBool
     */
    private static boolean[] calcRand(){
        boolean[] returnBool = new boolean[SettingsHandlerNebula.numberOfStars];
        for (int i = 0; i < SettingsHandlerNebula.numberOfStars; i++) {
            // Strict comparison against a double: with numberOfStars = 100, indices 61 to 99 pass,
            // so 39 entries are true and the count rises by 39.
            if(i > SettingsHandlerNebula.numberOfStars*0.6) {
                starsAfterRandomRemoval++;
                returnBool[i] = true;
            }
            else {
                returnBool[i] = false;
            }
        }
        return returnBool;
    }
}
