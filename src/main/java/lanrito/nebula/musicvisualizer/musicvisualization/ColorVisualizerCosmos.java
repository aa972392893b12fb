/*
 * Turns spectrum data into star colours and draws them with OpenGL ES 2.0. An analysis call
 * (renderBaseMidTreble for FFTData, micBaseMidTreble for a double spectrum) fills one magnitude
 * per band. A paint call then walks the point buffer band by band, runs the palette function
 * picked by a numeric code, and sends the resulting red, green and blue as a uniform before each
 * glDrawArrays. Palette functions share those colour fields, the three channel weights and the
 * direction flags, so one band's colour can depend on the band before it and on earlier palettes.
 * Without music, paintNoMusic_GL2 drifts five separate RGB triplets instead.
 */
package lanrito.nebula.musicvisualizer.musicvisualization;

import android.opengl.GLES20;

import java.util.Random;

import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.utilities.RandomLibrary;

/**
 * Every palette function writes the same red, green and blue fields, and several read the previous
 * red before overwriting it, so the order in which bands are painted changes the colours produced.
 */
public class ColorVisualizerCosmos {
    /**
     * Random source supplied by the caller. It feeds the palette picks in getMusicChooser*, and
     * the ceilings, floors and steps drawn in pulseColors2 and pulseColors3.
     */
    private final Random rand;
    /**
     * Threshold that a raw band magnitude must exceed in checkForChange before a palette switch is
     * requested. It is compared before normalizers are applied.
     */
    private final int changeLimit;
    /**
     * Band count, handled as 5 or 25. It sizes rms, selects the normalizer table and the spectrum
     * split, and is the modulus that band cycles through while painting.
     */
    private int equalizerSteps;
    /**
     * Per-band magnitudes from the latest analysis call. Palettes read rms[band] times
     * normalizers[band]; every entry is 0 until the first analysis call.
     */
    private final float[] rms;
    /**
     * Current colour. Palettes write it and the paint methods send it as the uniform. The simple
     * palettes do not clamp it, so values outside 0 to 1 go to glUniform4f unchanged.
     */
    private float red = 0f, green = 0f, blue = 0f;
    /**
     * Count of renderBaseMidTreble calls since the last switch request; checkForChange fires only
     * once it passes 100, and then resets it.
     */
    private int rcounter = 0;
    /**
     * Set when a palette switch is due. Because it starts true, the first changingMusicColors,
     * slowlyRandoms or bestOf call draws a chooser at once.
     */
    private boolean change = true;
    /**
     * Index into the palette switches of changingMusicColors, slowlyRandoms and bestOf. The start
     * value 4 is replaced on the first pick, because change starts true.
     */
    private int musicChooser = 4;
    /**
     * Previous pick, passed to getMusicChooser* so that the next pick differs from it. Its default
     * of 0 means the first pick is never 0.
     */
    private int oldmusicChooser;
    /**
     * Channel weights read by the slowly, complementary, niceAndSmooth and mystikal palettes.
     * changeColorsSlowly, pulseColors2 and pulseColors3 all move these same three fields, so a new
     * palette starts from the weights the previous one left.
     */
    private float redFactor = 0.5f, greenFactor = 0.8f, blueFactor = 0.1f;
    /**
     * Direction flags, true meaning rising. Set 1 is shared by changeColorsSlowly and
     * pulseColors2, and dirR1 and dirB1 also drive deepBass in changeColorsNoMusicDB, which uses
     * dirG11 for green. Sets 2 to 5 belong to lightBass, mid, lightTreble and hiTreble.
     */
    private boolean dirR1 = false, dirG1 = true, dirB1 = true,
            dirR2 = true, dirG2 = false, dirB2 = true,
            dirR3 = true, dirG3 = true, dirB3 = false,
            dirR4 = true, dirG4 = false, dirB4 = true,
            dirR5 = false, dirG5 = true, dirB5 = true,
            dirG11=false;
    /**
     * Per-channel steps used by pulseColors2 only. changeColorsSlowly and the no-music methods
     * declare locals with the same names, which hide these fields.
     */
    private float colIncrR1,colIncrg1,colIncrb1;
    /**
     * Offset added to several palette channels; at 0 it changes nothing.
     */
    private final float staticColor=0f;
    /**
     * Per-band scale that turns a raw magnitude into a colour value; filled by initnormalizers5 or
     * initnormalizers25.
     */
    private float[] normalizers;
/**
 * True until the first pulseColors2 call, which draws the starting ceilings, floors and steps once
 * and then clears it.
 */
private boolean randomizePulses=true;
/**
 * Ceilings and floors for pulseColors2; these start values are overwritten on its first call.
 */
private  float maxR=2f,maxG=2f,maxB=2f,miniR=0f,miniG=0f,miniB=0f;

    public int getEqualizerSteps() {
        return equalizerSteps;
    }

    /**
     * Allocates rms for equalizerSteps bands and the five no-music triplets, which start at 0, 0,
     * 0. Any step count other than 5 takes the 25-band normalizer table.
     */
    public ColorVisualizerCosmos(Random rand, int limit, int equalizerSteps) {
        this.rand = rand;
        changeLimit = limit;
        this.equalizerSteps = equalizerSteps;
        rms = new float[equalizerSteps];
        deepBass = new float[3];
        lightBass = new float[3];
        lightTreble = new float[3];
        hiTreble = new float[3];
        mid = new float[3];
        if (equalizerSteps == 5) {
            initnormalizers5();
        } else {
            initnormalizers25();
        }
    }

    /**
     * Fills five band scales, each a fixed coefficient times adjust. The array is allocated only
     * when null, so a later call reuses it and reads the microphone flag and sensitivity again.
     */
    public void initnormalizers5() {
        if (normalizers==null)
            normalizers = new float[equalizerSteps];
        float adjust;
        // With the microphone, the scale follows micsens times 0.001; otherwise a fixed 16 gives
        // 0.016. Then normalizers[0] is 0.779 times 0.016, about 0.01246, and a raw magnitude of
        // 40 maps to about 0.4986.
        if (SettingsHandlerNebula.mic)
            adjust = SettingsHandlerNebula.micsens * 0.001f;
        else
            adjust = 16 * 0.001f;

        normalizers[0] = 0.779f * adjust;
        normalizers[1] = 0.631f * adjust;
        normalizers[2] = 0.933f * adjust;
        normalizers[3] = 2.614f * adjust;
        normalizers[4] = 2.24f * adjust;
    }

    /**
     * Writes indices 0 to 24, so it assumes normalizers holds at least 25 entries. Each run of
     * five consecutive bands shares the coefficient of one band in the 5-band table.
     */
    public void initnormalizers25() {
        if (normalizers==null)
            normalizers = new float[equalizerSteps];
        float adjust;
        if (SettingsHandlerNebula.mic)
            adjust = SettingsHandlerNebula.micsens * 0.001f;
        else
            adjust = 16 * 0.001f;
        normalizers[0] = 0.779f * adjust;
        normalizers[1] = 0.779f * adjust;
        normalizers[2] = 0.779f * adjust;
        normalizers[3] = 0.779f * adjust;
        normalizers[4] = 0.779f * adjust;

        normalizers[5] = 0.631f * adjust;
        normalizers[6] = 0.631f * adjust;
        normalizers[7] = 0.631f * adjust;
        normalizers[8] = 0.631f * adjust;
        normalizers[9] = 0.631f * adjust;

        normalizers[10] = 0.933f * adjust;
        normalizers[11] = 0.933f * adjust;
        normalizers[12] = 0.933f * adjust;
        normalizers[13] = 0.933f * adjust;
        normalizers[14] = 0.933f * adjust;

        normalizers[15] = 2.614f * adjust;
        normalizers[16] = 2.614f * adjust;
        normalizers[17] = 2.614f * adjust;
        normalizers[18] = 2.614f * adjust;
        normalizers[19] = 2.614f * adjust;

        normalizers[20] = 2.24f * adjust;
        normalizers[21] = 2.24f * adjust;
        normalizers[22] = 2.24f * adjust;
        normalizers[23] = 2.24f * adjust;
        normalizers[24] = 2.24f * adjust;
    }

    /**
     * Draws a value and integer-divides it by 10, so a draw of 37 gives chooser 3. If the result
     * equals oldmusicChooser it recurses with a fresh draw until a different chooser comes up.
     */
    private int getMusicChooser7(int oldmusicChooser) {
        int chooser = RandomLibrary.Intervall(rand, 0, 70) / 10;
        if (chooser == oldmusicChooser)
            return getMusicChooser7(oldmusicChooser);
        else return chooser;
    }

    /**
     * Same redraw rule as getMusicChooser7, with 60 passed as the upper argument to
     * RandomLibrary.Intervall.
     */
    private int getMusicChooser6(int oldmusicChooser) {
        int chooser = RandomLibrary.Intervall(rand, 0, 60) / 10;
        if (chooser == oldmusicChooser)
            return getMusicChooser6(oldmusicChooser);
        else return chooser;
    }

    /**
     * Same redraw rule, with 40 as the upper argument.
     */
    private int getMusicChooser4(int oldmusicChooser) {
        int chooser = RandomLibrary.Intervall(rand, 0, 40) / 10;
        if (chooser == oldmusicChooser)
            return getMusicChooser4(oldmusicChooser);
        else return chooser;
    }

    /**
     * For each bin i from startIndex to endIndex inclusive, adds the squares of the entries at 2i
     * and 2i+1, then returns the square root of the sum. One bin holding 3 and 4 sums to 25 and
     * returns 5. An endIndex of 484 reads up to entry 969, so bytes must be at least 970 long.
     */
    private float magnitudeInPartOfSpectrum(FFTData fftData, int startIndex, int endIndex) {
        float total = 0;

        if (fftData.bytes != null) {
            for (int i = startIndex; i <= endIndex; i++) {
                total += fftData.bytes[i * 2] * fftData.bytes[i * 2] + fftData.bytes[i * 2 + 1] * fftData.bytes[i * 2 + 1];
            }
        }

        float rms = (float) Math.sqrt(total);
        // A zero result, including the null-bytes case, becomes 0.7, so a silent band yields 0.7
        // times its normalizer rather than 0.
        if (rms == 0)
            rms = 0.7f;
        return rms;
    }

    /**
     * Advances rcounter once per call, refreshes every entry of rms from fftData, and lets each
     * band request a palette switch through checkForChange. It has to run before painting for the
     * colours to follow the current frame.
     */
    public void renderBaseMidTreble(FFTData fftData) {
        rcounter++;
        // Five contiguous ranges cover bins 0 to 484 with no gaps. Each band is checked right
        // after it is measured.
        if (equalizerSteps == 5) {
            rms[0] = magnitudeInPartOfSpectrum(fftData, 0, 2);
            checkForChange(rms[0]);

            rms[1] = magnitudeInPartOfSpectrum(fftData, 3, 9);
            checkForChange(rms[1]);

            rms[2] = magnitudeInPartOfSpectrum(fftData, 10, 49);
            checkForChange(rms[2]);

            rms[3] = magnitudeInPartOfSpectrum(fftData, 50, 119);
            checkForChange(rms[3]);

            rms[4] = magnitudeInPartOfSpectrum(fftData, 120, 484);
            checkForChange(rms[4]);
        } else {
            // Bins 0 and 1 each feed two bands, so after this call bands 0 and 1, and bands 2 and
            // 3, hold equal magnitudes. The rest split bins 2 to 484 into contiguous, widening
            // ranges.
            rms[0] = magnitudeInPartOfSpectrum(fftData, 0, 0);
            rms[1] = rms[0];
            rms[2] = magnitudeInPartOfSpectrum(fftData, 1, 1);
            rms[3] = rms[2];


            rms[4] = magnitudeInPartOfSpectrum(fftData, 2, 2);
            rms[5] = magnitudeInPartOfSpectrum(fftData, 3, 3);
            rms[6] = magnitudeInPartOfSpectrum(fftData, 4, 4);
            rms[7] = magnitudeInPartOfSpectrum(fftData, 5, 5);
            rms[8] = magnitudeInPartOfSpectrum(fftData, 6, 7);
            rms[9] = magnitudeInPartOfSpectrum(fftData, 8, 9);
            rms[10] = magnitudeInPartOfSpectrum(fftData, 10, 14);
            rms[11] = magnitudeInPartOfSpectrum(fftData, 15, 21);
            rms[12] = magnitudeInPartOfSpectrum(fftData, 22, 29);
            rms[13] = magnitudeInPartOfSpectrum(fftData, 30, 38);
            rms[14] = magnitudeInPartOfSpectrum(fftData, 39, 48);
            rms[15] = magnitudeInPartOfSpectrum(fftData, 49, 58);
            rms[16] = magnitudeInPartOfSpectrum(fftData, 59, 71);
            rms[17] = magnitudeInPartOfSpectrum(fftData, 72, 85);
            rms[18] = magnitudeInPartOfSpectrum(fftData, 86, 100);
            rms[19] = magnitudeInPartOfSpectrum(fftData, 101, 120);
            rms[20] = magnitudeInPartOfSpectrum(fftData, 121, 160);
            rms[21] = magnitudeInPartOfSpectrum(fftData, 161, 210);
            rms[22] = magnitudeInPartOfSpectrum(fftData, 211, 290);
            rms[23] = magnitudeInPartOfSpectrum(fftData, 291, 380);
            rms[24] = magnitudeInPartOfSpectrum(fftData, 381, 484);
            // Checks run only after all 25 magnitudes are set. The first hit resets rcounter, so
            // at most one switch is requested per call.
            for (int i = 0; i < 25; i++) {
                checkForChange(rms[i]);

            }
        }
    }

    /**
     * Requests a switch when a raw magnitude exceeds changeLimit and more than 100 calls have
     * passed. Resetting rcounter to 0 enforces that spacing: the next request can come no sooner
     * than 101 calls later.
     */
    private void checkForChange(float magnitude) {
        if (magnitude > changeLimit && rcounter > 100) {
            change = true;
            rcounter = 0;
        }
    }

    /**
     * Maps a chooser given by the caller to a palette, grouped by numberClusters. The chooser is
     * not drawn here and change is not read. A group and chooser with no matching case leave red,
     * green and blue at their last values.
     */
    private void sameMusicColorsForEachCluster(int band, int musicChooser, int numberClusters) {
        if (numberClusters == 6 || numberClusters == 7) {
            switch (musicChooser) {
                case 0:
                    yellowToBlue(band);
                    break;
                case 1:
                    greenToPurple(band);
                    break;
                case 2:
                    lots(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    redToBlue(band);
                    break;
                case 5:
                    greenToRed(band);
                    break;
                case 6:
                    lots2(band);
                    break;
            }
        } else if (numberClusters == 66) {
            switch (musicChooser) {
                case 0:
                    yellowToBlue(band);
                    break;
                case 1:
                    lots2(band);
                    break;
                case 2:
                    lots2(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    redToBlue(band);
                    break;
                case 5:
                    lots2(band);
                    break;
            }
        } else if (numberClusters == 68) {
            switch (musicChooser) {
                case 0:
                    yellowToBlue(band);
                    break;
                case 1:
                    lots(band);
                    break;
                case 2:
                    yellowToRed(band);
                    break;
                case 3:
                    redToBlue(band);
                    break;
                case 4:
                    greenToRed(band);
                    break;
                case 5:
                    lots2(band);
                    break;
                case 6:
                    yellowToRed(band);
                    break;
            }
        } else if (numberClusters == 67) {
            // Group 67 ignores the chooser and always uses lots2.
            lots2(band);
        } else if (numberClusters == 69) {
            switch (musicChooser) {
                case 0:
                    yellowToBlue(band);
                    break;
                case 1:
                    lots2(band);
                    break;
                case 2:
                    lots2(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    redToBlue(band);
                    break;
                case 5:
                    greenToRed(band);
                    break;
                case 6:
                    greenToPurple(band);
                    break;
                // Only group 69 has a default case, so any unlisted chooser there still paints
                // with lots2.
                default:
                    lots2(band);
                    break;
            }

        } else if (numberClusters == 4) {
            switch (musicChooser) {
                case 0:
                    lots(band);
                    break;
                case 1:
                    yellowToRed(band);
                    break;
                case 2:
                    redToBlue(band);
                    break;
                case 3:
                    greenToRed(band);
                    break;
                case 4:
                    lots2(band);
                    break;
            }

        } else if (numberClusters == 77) {
            switch (musicChooser) {
                case 0:
                    slowlyBlueYellowAndGreen(band);
                    break;
                case 1:
                    slowlyGreenAndRed(band);
                    break;
                case 2:
                    orangeBlueAndCyan(band);
                    break;
                case 3:
                    pulsingRed(band);
                    break;
                case 4:
                    orangeBlueAndCyan(band);
                    break;
                case 5:
                    purpleAndGreen(band);
                    break;
                case 6:
                    lots2(band);
                    break;
            }

        } else if (numberClusters == 78) {
            switch (musicChooser) {
                case 0:
                    greenToRed(band);
                    break;
                case 1:
                    redToBlue(band);
                    break;
                case 2:
                    yellowToBlue(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    lots2(band);
                    break;
                case 5:
                    greenToPurple(band);
                    break;
                case 6:
                    orangeBlueAndCyan(band);
                    break;
            }

        } else if (numberClusters == 79) {
            // Groups 79 to 84 list choosers up to 12. These values come straight from the
            // musicColor argument the paint methods pass through.
            switch (musicChooser) {
                case 0:
                    greenToRed(band);
                    break;
                case 1:
                    redToBlue(band);
                    break;
                case 2:
                    yellowToBlue(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    lots2(band);
                    break;
                case 5:
                    greenToPurple(band);
                    break;
                case 6:
                    orangeBlueAndCyan(band);
                    break;
                case 7:
                    complementaryConstrasts(band);
                    break;
                case 8:
                    complementaryConstrastsG(band);
                    break;
                case 9:
                    niceAndSmooth(band);
                    break;
                case 10:
                    mystikal(band);
                    break;
            }

        } else if (numberClusters == 80) {
            switch (musicChooser) {
                case 0:
                    greenToRed(band);
                    break;
                case 1:
                    redToBlue(band);
                    break;
                case 2:
                    yellowToBlue(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    lots2(band);
                    break;
                case 5:
                    greenToPurple(band);
                    break;
                case 6:
                    lots2(band);
                    break;
                case 7:
                    complementaryConstrasts(band);
                    break;
                case 8:
                    complementaryConstrastsG(band);
                    break;
                case 9:
                    slowlyBlueYellowAndGreen(band);
                    break;
                case 10:
                    mystikal(band);
                    break;
                case 11:
                    ambient_complementaryConstrastsGreenR(band);
                    break;
            }

        } else if (numberClusters == 81) {
            switch (musicChooser) {
                case 0:
                    purpleAndGreen(band);
                    break;
                case 1:
                    redToBlue(band);
                    break;
                case 2:
                    yellowToBlue(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    lots2(band);
                    break;
                case 5:
                    lots2(band);
                    break;
                case 6:
                    greenToPurple(band);
                    break;
                case 7:
                    orangeBlueAndCyan(band);
                    break;
                case 8:
                    complementaryConstrasts(band);
                    break;
                case 9:
                    complementaryConstrastsG(band);
                    break;
                case 10:
                    complementaryConstrastsG(band);
                    break;
                case 11:
                    niceAndSmooth(band);
                    break;
                case 12:
                    slowlyLightGreenAndRed(band);
                    break;
            }

        } else if (numberClusters == 82) {
            switch (musicChooser) {
                case 0:
                    redToBlue(band);
                    break;
                case 1:
                    yellowToBlue(band);
                    break;
                case 2:
                    greenToPurple(band);
                    break;
                case 3:
                    orangeBlueAndCyan(band);
                    break;
                case 4:
                    complementaryConstrasts(band);
                    break;
                case 5:
                    complementaryConstrastsG(band);
                    break;
                case 6:
                    complementaryConstrastsG(band);
                    break;
                case 7:
                    niceAndSmooth(band);
                    break;
            }

        } else if (numberClusters == 83) {
            switch (musicChooser) {
                case 0:
                    redToBlue(band);
                    break;
                case 1:
                    yellowToBlue(band);
                    break;
                case 2:
                    yellowToRed(band);
                    break;
                case 3:
                    lots2(band);
                    break;
                case 4:
                    lots2(band);
                    break;
                case 5:
                    lots2(band);
                    break;
                case 6:
                    complementaryConstrasts(band);
                    break;
                case 7:
                    complementaryConstrastsG(band);
                    break;
                case 8:
                    ambient_complementaryConstrastsGreenR(band);
                    break;
            }

        } else if (numberClusters == 84) {
            switch (musicChooser) {
                case 0:
                    lots2(band);
                    break;
                case 1:
                    alienRasta(band);
                    break;
                case 2:
                    streamingCandy(band);
                    break;
                case 3:
                    greenToRed(band);
                    break;
                case 4:
                    redToBlue(band);
                    break;
                case 5:
                    yellowToBlue(band);
                    break;
                case 6:
                    greenToPurple(band);
                    break;
                case 7:
                    yellowToRed(band);
                    break;
            }
        }
    }

    /**
     * When change is set, draws a chooser whose range depends on numberClusters: 4 uses
     * getMusicChooser4, 6 or 66 uses getMusicChooser6, and 7 or 68 uses getMusicChooser7. It runs
     * once per band, so the switch lands on the first band painted after the request, and later
     * bands keep that chooser.
     */
    private void changingMusicColors(int band, int numberClusters) {
        if (change) {
            if (numberClusters == 4) {
                musicChooser = getMusicChooser4(oldmusicChooser);
            } else if (numberClusters == 6 || numberClusters == 66) {
                musicChooser = getMusicChooser6(oldmusicChooser);
            } else if (numberClusters == 7 || numberClusters == 68) {
                musicChooser = getMusicChooser7(oldmusicChooser);
            }
            // change is cleared and oldmusicChooser is updated even when no branch matched, in
            // which case musicChooser keeps its previous value.
            change = false;
            oldmusicChooser = musicChooser;
        }
        // Palette branches exist only for groups 4, 6, 7 and 66; for any other group, including
        // 68, this method leaves the colour as it was.
        if (numberClusters == 6 || numberClusters == 7) {
            switch (musicChooser) {
                case 0:
                    yellowToBlue(band);
                    break;
                case 1:
                    greenToPurple(band);
                    break;
                case 2:
                    lots(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    redToBlue(band);
                    break;
                case 5:
                    greenToRed(band);
                    break;
                case 6:
                    lots2(band);
                    break;
            }
        } else if (numberClusters == 4) {
            switch (musicChooser) {
                case 0:
                    lots(band);
                    break;
                case 1:
                    yellowToRed(band);
                    break;
                case 2:
                    redToBlue(band);
                    break;
                case 3:
                    greenToRed(band);
                    break;
                case 4:
                    lots2(band);
                    break;
            }
        } else if (numberClusters == 66) {
            switch (musicChooser) {
                case 0:
                    yellowToBlue(band);
                    break;
                case 1:
                    lots2(band);
                    break;
                case 2:
                    lots2(band);
                    break;
                case 3:
                    yellowToRed(band);
                    break;
                case 4:
                    redToBlue(band);
                    break;
                case 5:
                    lots2(band);
                    break;
            }
        }
    }

    /**
     * With p = normalizers[band] * rms[band], red is 0.7p, green rises with red from 0.33, and
     * blue falls. For p = 0.5: red 0.35, green 0.33 + 0.67 * 0.35 = 0.5645, blue 0.65. Nothing is
     * clamped, so p above about 1.43 makes blue negative.
     */
    private void yellowToBlue(int band) {
        red = normalizers[band] * rms[band] * 0.7f;
        green = 0.33f + 0.67f * red;
        blue = 1f - red;
    }

    /**
     * Blue is fixed at 1, red follows 0.7p and green is its complement, so p = 0.5 gives (0.35,
     * 0.65, 1).
     */
    private void greenToPurple(int band) {
        red = normalizers[band] * rms[band] * 0.7f;
        green = 1f - red;
        blue = 1f;
    }

    /**
     * Green is taken from red before red is overwritten, and red becomes 1 minus its previous
     * value rather than anything derived from p. Across calls red alternates, for example 0.2,
     * 0.8, 0.2, and only blue follows the band magnitude.
     */
    private void lots(int band) {
        blue = normalizers[band] * rms[band];
        green = 0.33f + 0.67f * red;
        red = 1f - red;
    }

    /**
     * Green reads the red left by the previous call before red becomes 1 - blue, so one band's
     * green follows the previous band's magnitude. With previous red 0.6 and p = 0.3: blue 0.3,
     * green 0.732, red 0.7.
     */
    private void lots2(int band) {

        blue = normalizers[band] * rms[band];
        green = 0.33f + 0.67f * red;
        red = 1f - blue;

    }

    /**
     * Same dependency as lots2, but each channel is shifted and wrapped with % 1f. Java's float
     * remainder keeps the sign of the left operand, so green can end negative: previous red 0
     * gives 0.33 - 0.7 = -0.37.
     */
    private void lots3(int band) {

        blue = (normalizers[band] * rms[band] + 0.54f) % 1f;
        green = (0.33f + 0.67f * red - 0.7f) % 1f;
        red = (1f - blue + 0.5f) % 1f;

    }

    /**
     * The offsets push terms past the wrap. p = 0.2 gives blue 0.74, and red (1 - 0.74 - 0.72) % 1
     * = -0.46, which keeps its negative sign.
     */
    private void lots4(int band) {

        blue = (normalizers[band] * rms[band] + 0.54f) % 1f;
        green = (0.33f + 0.67f * red + 0.44f) % 1f;
        red = (1f - blue - 0.72f) % 1f;

    }

    /**
     * With p = 0.2, blue is 0.74 and red is (1 - 0.74 + 0.37) % 1 = 0.63. Green again reads red
     * from the previous call.
     */
    private void alienAmbience(int band) {

        blue = (normalizers[band] * rms[band] + 0.54f) % 1f;
        green = (0.33f + 0.67f * red + 0.335f) % 1f;
        red = (1f - blue + 0.37f) % 1f;

    }

    /**
     * Only blue and green are wrapped; red = 1 - blue is not. So a negative blue, such as -0.05 at
     * p = 0.05, gives red 1.05.
     */
    private void alienRainbow(int band) {

        blue = (normalizers[band] * rms[band] - 0.1f) % 1f;
        green = (0.33f + 0.67f * red - 0.28f) % 1f;
        red = 1f - blue;

    }

    /**
     * With p = 0, blue is 0.92 and red is (1 - 0.92 + 0.86) % 1 = 0.94. Green starts at 0.89 +
     * 0.335 = 1.225 before the red term, so even with red 0 it wraps to 0.225.
     */
    private void streamingCandy(int band) {

        blue = (normalizers[band] * rms[band] + 0.92f) % 1f;
        green = (0.89f + 0.67f * red + 0.335f) % 1f;
        red = (1f - blue + 0.86f) % 1f;

    }
 /**
  * Subtracting 0.73 makes blue negative for p below 0.73; p = 0.2 gives -0.53, and red then
  * becomes (1 + 0.53 + 0.12) % 1 = 0.65.
  */
 private void alienRasta(int band) {

        blue = (normalizers[band] * rms[band] - 0.73f) % 1f;
        green = (0.33f + 0.67f * red + 0.77f) % 1f;
        red = (1f - blue + 0.12f) % 1f;

    }
    /**
     * Red ignores the band: each call maps it to 0.33 + 0.67 * red, which climbs toward 1 (from 0:
     * 0.33, 0.5511, 0.6992). Green follows p and blue is its complement.
     */
    private void yellowToRed(int band) {
        red = 0.33f + 0.67f * red;
        green = normalizers[band] * rms[band];
        blue = 1 - green;
    }

    /**
     * Green is forced to 0 and red mirrors blue, so the colour moves along the red-blue line: p =
     * 0.5 gives blue 0.425 and red 0.575.
     */
    private void redToBlue(int band) {
        blue = normalizers[band] * rms[band] * 0.85f;
        red = 1f - blue;
        green = 0f;
    }

    /**
     * Like redToBlue with green and blue swapped and 0.7 in place of 0.85: p = 0.5 gives green
     * 0.35, red 0.65, blue 0.
     */
    private void greenToRed(int band) {
        green = normalizers[band] * rms[band] * 0.7f;
        red = 1f - green;
        blue = 0f;
    }

    /**
     * First steps the three weights through changeColorsSlowly, using factors 0.59, 0.43 and 0.33
     * between 0 and 2, then weights the channels with them. greenFactor moves but is not read
     * here. Weights above 1 can push channels past 1, which adjust then caps.
     */
    private void slowlyBlueYellowAndGreen(int band) {
        changeColorsSlowly(0.59f, 0.43f, 0.33f,
                2f, 0.0f,
                2f, 0.0f,
                2f, 0.0f);
        blue = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        red = redFactor * 1f * (1f - normalizers[band] * rms[band]) + staticColor;
        green = (1f - normalizers[band] * rms[band]) * 1f + staticColor;
        adjust();
    }

    /**
     * Same stepping with factors 0.49, 0.63 and 0.43. Green rises with the magnitude under
     * blueFactor, blue falls as 1 - p without a weight, and red falls under redFactor.
     */
    private void slowlyGreenAndRed(int band) {
        changeColorsSlowly(0.49f, 0.63f, 0.43f,
                2f, 0.0f,
                2f, 0.0f,
                2f, 0.0f);
        green = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        blue = (1f - normalizers[band] * rms[band]) * 1f + staticColor;
        red = redFactor * 1f * (1f - normalizers[band] * rms[band]) + staticColor;
        adjust();
    }

    /**
     * The channels of slowlyGreenAndRed rotated: red follows the magnitude under blueFactor, and
     * green takes the falling term under redFactor.
     */
    private void slowlyLightGreenAndRed(int band) {
        changeColorsSlowly(0.49f, 0.63f, 0.43f,
                2f, 0.0f,
                2f, 0.0f,
                2f, 0.0f);
        red = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        blue = (1f - normalizers[band] * rms[band]) * 1f + staticColor;
        green = redFactor * 1f * (1f - normalizers[band] * rms[band]) + staticColor;
        adjust();
    }

    /**
     * Blue is held at 0.5; red rises and green falls with the magnitude, each under its weight.
     */
    private void pulsingRed(int band) {
        changeColorsSlowly(0.49f, 0.63f, 0.43f,
                2f, 0.0f,
                2f, 0.0f,
                2f, 0.0f);
        red = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        blue = 0.5f;
        green = redFactor * 1f * (1f - normalizers[band] * rms[band]) + staticColor;
        adjust();
    }

    /**
     * Red is held at 0.5; blue rises and green falls with the magnitude.
     */
    private void purpleAndGreen(int band) {
        changeColorsSlowly(0.49f, 0.63f, 0.43f,
                2f, 0.0f,
                2f, 0.0f,
                2f, 0.0f);
        red = 0.5f;
        blue = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        green = redFactor * 1f * (1f - normalizers[band] * rms[band]) + staticColor;
        adjust();
    }

    /**
     * Green is held at 0.5; red falls and blue rises with the magnitude.
     */
    private void orangeBlueAndCyan(int band) {
        changeColorsSlowly(0.49f, 0.63f, 0.43f,
                2f, 0.0f,
                2f, 0.0f,
                2f, 0.0f);
        red = redFactor * 1f * (1f - normalizers[band] * rms[band]) + staticColor;
        blue = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        green = 0.5f;
        adjust();
    }

    /**
     * Picks among the six slowly palettes only when change is set, and copies musicChooser into
     * oldmusicChooser on every call. musicChooser is shared with the other random modes, so a
     * value left by them that has no case here keeps the colour unchanged until the next pick.
     */
    private void slowlyRandoms(int band) {
        if (change) {
            musicChooser = getMusicChooser6(oldmusicChooser);
            change = false;
        }
        oldmusicChooser = musicChooser;
        switch (musicChooser) {
            case 0:
                slowlyBlueYellowAndGreen(band);
                break;
            case 1:
                slowlyGreenAndRed(band);
                break;
            case 2:
                slowlyLightGreenAndRed(band);
                break;
            case 3:
                pulsingRed(band);
                break;
            case 4:
                purpleAndGreen(band);
                break;
            case 5:
                orangeBlueAndCyan(band);
                break;
        }
    }

    /**
     * Same pattern with getMusicChooser7 and a mix of slow and simple palettes; choosers 5 and 6
     * both map to lots2.
     */
    private void bestOf(int band) {
        if (change) {
            musicChooser = getMusicChooser7(oldmusicChooser);
            change = false;
        }
        oldmusicChooser = musicChooser;
        switch (musicChooser) {
            case 0:
                slowlyBlueYellowAndGreen(band);
                break;
            case 1:
                orangeBlueAndCyan(band);
                break;
            case 2:
                yellowToBlue(band);
                break;
            case 3:
               redToBlue(band);
                break;
            case 4:
                yellowToRed(band);
                break;
            case 5:
                lots2(band);
                break;
            case 6:
                lots2(band);
                break;
        }
    }

    /**
     * Clamps each channel into 0 to 1. Only the weighted palettes call it; the simple ones leave
     * their values unclamped.
     */
    private void adjust() {
        if (blue < 0f)
            blue = 0f;
        if (red < 0f)
            red = 0f;
        if (green < 0f)
            green = 0f;
        if (blue > 1f)
            blue = 1f;
        if (red > 1f)
            red = 1f;
        if (green > 1f)
            green = 1f;
    }

    /**
     * Advances the weights through pulseColors2 at rate 0.005. Red and green then follow p under
     * their weights, and blue is blueFactor times what red leaves. With p = 0.5 and the start
     * weights 0.5, 0.8 and 0.1, that gives red 0.25, green 0.4, blue 0.075.
     */
    private void complementaryConstrasts(int band) {
        pulseColors2(0.005f);
        red = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        blue = blueFactor * (1 - red);
        green = greenFactor * 1f * normalizers[band] * rms[band] + staticColor;
        adjust();
    }

    /**
     * As complementaryConstrasts, but blue complements green instead of red: the same numbers give
     * blue 0.1 * 0.6 = 0.06.
     */
    private void complementaryConstrastsG(int band) {
        pulseColors2(0.005f);
        red = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        green = greenFactor * 1f * normalizers[band] * rms[band] + staticColor;
        blue = blueFactor * (1 - green);
        adjust();
    }

    /**
     * Blue follows p under redFactor, while red and green both take blueFactor times what blue
     * leaves, so the two are always equal.
     */
    private void complementaryConstrastsGreenB(int band) {
        pulseColors2(0.005f);
        blue = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        red = blueFactor * (1 - blue);
        green = blueFactor * (1 - blue);
        adjust();
    }

    /**
     * Green follows p and red complements green. Blue is recomputed from its own previous value,
     * so with a steady weight f it tends toward f / (1 + f) over repeated calls; for 0.1 that is
     * about 0.091.
     */
    private void complementaryConstrastsRedBlue(int band) {
        pulseColors2(0.005f);
        green = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        red = blueFactor * (1 - green);
        blue= blueFactor * (1 - blue);
        adjust();
    }

    /**
     * Red and blue both follow p under their own weights; green is blueFactor times what red
     * leaves.
     */
    private void ambient_complementaryConstrastsGreenR(int band) {
        pulseColors2(0.005f);
        red = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        blue = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        green = blueFactor * (1 - red);
        adjust();
    }

    /**
     * All three channels are p times their weights, so the hue comes from the ratio of the weights
     * pulseColors2 drifts, and the brightness from p.
     */
    private void niceAndSmooth(int band) {
        pulseColors2(0.005f);
        red = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        blue = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        green = greenFactor * 1f * normalizers[band] * rms[band] + staticColor;
        adjust();
    }

    /**
     * Same formula as niceAndSmooth, but the weights come from pulseColors3, which leaves them
     * alone on most calls and now and then jumps one to a new random value.
     */
    private void mystikal(int band) {
        pulseColors3();
        red = redFactor * 1f * (normalizers[band] * rms[band]) + staticColor;
        blue = blueFactor * 1f * normalizers[band] * rms[band] + staticColor;
        green = greenFactor * 1f * normalizers[band] * rms[band] + staticColor;
        adjust();
    }

    /**
     * Moves each weight back and forth between a randomly drawn floor and ceiling. The first call
     * sets ceilings in 0 to 2 from nextFloat, floors equal to the ceiling divided by 2 plus a
     * tenth of an Intervall draw, and steps of nextFloat times rate. Each later call moves every
     * weight one step. Reaching the ceiling draws a new step and ceiling and turns down; reaching
     * the floor draws a new floor from the current ceiling and turns up.
     */
    private void pulseColors2(float rate) {
        if (randomizePulses){
            float colFaktor1 = rand.nextFloat();
            float colFaktor2 = rand.nextFloat();
            float colFaktor3 = rand.nextFloat();
            maxR=rand.nextFloat()*2f;
            maxG=rand.nextFloat()*2f;
            maxB=rand.nextFloat()*2f;
            // The integer division happens before the float conversion: an Intervall draw of 47
            // gives r = 4 + 2 = 6, so a ceiling of 1.2 yields miniR 0.2.
            float r=(RandomLibrary.Intervall(rand, 0, 90) / 10)+2;
            float g=(RandomLibrary.Intervall(rand, 0, 90) / 10)+2;
            float b=(RandomLibrary.Intervall(rand, 0, 90) / 10)+2;
            miniR=maxR/r;
            miniG=maxG/g;
            miniB=maxB/b;
            // With rate 0.005 each step is below 0.005, so climbing from 0.5 to a ceiling of 1.5
            // takes more than 200 calls.
            colIncrR1 = colFaktor1 * rate;
            colIncrg1 = colFaktor2 * rate;
            colIncrb1 = colFaktor3 * rate;
            randomizePulses=false;
        }

        // The limit is tested before stepping, so a weight can end up to one step past its ceiling
        // or floor before it turns.
        if (dirR1) {
            if (redFactor < maxR) {
                redFactor = redFactor + colIncrR1;
            } else {
                colIncrR1 = (rand.nextFloat()) * rate;
                // The new ceiling can fall below the current weight; the following calls then
                // descend toward a floor derived from that new ceiling.
                maxR=rand.nextFloat()*2f;
                dirR1 = false;
            }
        } else {
            if (redFactor > miniR) {
                redFactor = redFactor - colIncrR1;
            } else {
                float r=(RandomLibrary.Intervall(rand, 0, 90) / 10)+2;
                miniR=maxR/r;
                dirR1 = true;
            }
        }
        if (dirG1) {
            if (greenFactor < maxG) {
                greenFactor = greenFactor + colIncrg1;
            } else {
                colIncrg1 = (rand.nextFloat()) * rate;
                maxG=rand.nextFloat()*2f;
                dirG1 = false;
            }
        } else {
            if (greenFactor > miniG) {
                greenFactor = greenFactor - colIncrg1;
            } else {
                float g=(RandomLibrary.Intervall(rand, 0, 90) / 10)+2;
                miniG=maxG/g;
                dirG1 = true;
            }
        }
        if (dirB1) {
            if (blueFactor < maxB) {
                blueFactor = blueFactor + colIncrb1;
            } else {
                colIncrb1 = (rand.nextFloat()) * rate;
                maxB=rand.nextFloat()*2f;
                dirB1 = false;
            }
        } else {
            if (blueFactor > miniB) {
                blueFactor = blueFactor - colIncrb1;
            } else {
                float b=(RandomLibrary.Intervall(rand, 0, 90) / 10)+2;
                miniB=maxB/b;
                dirB1 = true;
            }
        }
    }

    /**
     * Each weight is replaced, independently, by a draw in 0 to 2 with probability 0.0002 per
     * call, which averages about once every 5000 calls per channel.
     */
    private void pulseColors3() {
        if (rand.nextFloat() < 0.0002f) {
            redFactor = rand.nextFloat() * 2f;
        }
        if (rand.nextFloat() < 0.0002f) {
            greenFactor = rand.nextFloat() * 2f;
        }
        if (rand.nextFloat() < 0.0002f) {
            blueFactor = rand.nextFloat() * 2f;
        }

    }

    /**
     * Steps each weight by its factor times 0.018 toward ceil, then toward floor once it has
     * passed ceil, reversing at each limit. Factor 0.59 gives steps of 0.01062, so a weight rising
     * from 0.5 needs 142 calls to reach 2 and turns down on the next call. It runs once per
     * painted band, so one paintStarCluster_GL2 call moves the weights equalizerSteps steps.
     */
    private void changeColorsSlowly(float colFaktor1, float colFaktor2, float colFaktor3,
                                    float ceilR, float floorR,
                                    float ceilG, float floorG,
                                    float ceilB, float floorB) {

        float colIncrR1 = colFaktor1 * 0.018f;
        float colIncrg1 = colFaktor2 * 0.018f;
        float colIncrb1 = colFaktor3 * 0.018f;

        if (dirR1) {
            if (redFactor < ceilR) {
                redFactor = redFactor + colIncrR1;
            } else {
                dirR1 = false;
            }
        } else {
            if (redFactor > floorR) {
                redFactor = redFactor - colIncrR1;
            } else {
                dirR1 = true;
            }
        }
        if (dirG1) {
            if (greenFactor < ceilG) {
                greenFactor = greenFactor + colIncrg1;
            } else {
                dirG1 = false;
            }
        } else {
            if (greenFactor > floorG) {
                greenFactor = greenFactor - colIncrg1;
            } else {
                dirG1 = true;
            }
        }
        if (dirB1) {
            if (blueFactor < ceilB) {
                blueFactor = blueFactor + colIncrb1;
            } else {
                dirB1 = false;
            }
        } else {
            if (blueFactor > floorB) {
                blueFactor = blueFactor - colIncrb1;
            } else {
                dirB1 = true;
            }
        }

    }

    /**
     * Splits the size points into runs of size / equalizerSteps. For each run in order, it
     * computes the colour for the next band, sets it as the vec4 uniform at colorHandle, and draws
     * the run as GL_POINTS from that offset. size must be at least equalizerSteps: with size 3 and
     * 5 steps the run length is 0 and offset never advances. The GLES20 calls need the thread
     * holding the current GL context.
     */
    public void paintStarCluster_GL2(float alpha, int size, int musicColor, int numberClusters, boolean same, int colorHandle) {

        // Integer division means any remainder of size is not spread over the runs. With 5 steps,
        // size 103 still gives runs of 20, and the last 3 points form a short sixth run.
        int increaseBy = size / equalizerSteps;
        // band wraps at equalizerSteps, so a short trailing run reuses band 0's colour.
        int band = 0;

        for (int offset = 0; offset < size; offset += increaseBy) {
            if (same) {
                // all stars of a cluster get the same colour
                sameMusicColorsForEachCluster(band, musicColor, numberClusters);
            } else {
                // Codes not listed fall to default and keep the colour of the previous run; -1
                // hands the choice to changingMusicColors and its random chooser.
                switch (musicColor) {
                    case -1:
                        changingMusicColors(band, numberClusters);
                        break;
                    case 55:
                        yellowToBlue(band);
                        break;
                    case 56:
                        greenToPurple(band);
                        break;
                    case 57:
                        lots(band);
                        break;
                    case 58:
                        yellowToRed(band);
                        break;
                    case 61:
                        redToBlue(band);
                        break;
                    case 63:
                        greenToRed(band);
                        break;
                    case 64:
                        lots2(band);
                        break;
                    case 93:
                        slowlyBlueYellowAndGreen(band);
                        break;
                    case 94:
                        slowlyGreenAndRed(band);
                        break;
                    case 95:
                        slowlyLightGreenAndRed(band);
                        break;
                    case 96:
                        bestOf(band);
                        break;
                    case 97:
                        purpleAndGreen(band);
                        break;
                    case 98:
                        orangeBlueAndCyan(band);
                        break;
                    case 99:
                        slowlyRandoms(band);
                        break;
                    case 102:
                        complementaryConstrasts(band);
                        break;
                    case 103:
                        niceAndSmooth(band);
                        break;
                    case 104:
                        mystikal(band);
                        break;
                    case 105:
                        complementaryConstrastsG(band);
                        break;
                    case 106:
                        complementaryConstrastsGreenB(band);
                        break;
                    case 107:
                        ambient_complementaryConstrastsGreenR(band);
                        break;
                    case 108:
                        complementaryConstrastsRedBlue(band);
                        break;
                    case 113:
                        lots3(band);
                        break;
                    case 114:
                        lots4(band);
                        break;
                    case 115:
                        alienAmbience(band);
                        break;
                    case 116:
                        alienRainbow(band);
                        break;
                    case 117:
                        streamingCandy(band);
                        break;
                    case 120:
                        alienRasta(band);
                        break;
                    default:
                        break;
                }
            }

            // The uniform is set before every draw because each run is drawn with whatever colour
            // is current when glDrawArrays is issued.
            GLES20.glUniform4f(colorHandle, red, green, blue, alpha);
            GLES20.glDrawArrays(GLES20.GL_POINTS, offset, Math.min(increaseBy, size - offset));
            band += 1;
            band = band % equalizerSteps;
        }
    }

    /**
     * Issues one glDrawArrays per point and advances band with every point, so with 5 steps point
     * 5 reuses band 0. Every point runs a palette, so weight-stepping palettes advance size times
     * per call. Codes 102 to 108 are not listed here; they fall to default and keep the previous
     * colour.
     */
    public void paintStarClusterNeigbours(float alpha, int size, int musicColor, int numberClusters, boolean same, int colorHandle) {

        int band = 0;
        for (int offset = 0; offset < size; offset += 1) {
            if (same) {
                // all stars of a cluster get the same colour
                sameMusicColorsForEachCluster(band, musicColor, numberClusters);
            } else {
                switch (musicColor) {
                    case -1:
                        changingMusicColors(band, numberClusters);
                        break;
                    case 55:
                        yellowToBlue(band);
                        break;
                    case 56:
                        greenToPurple(band);
                        break;
                    case 57:
                        lots(band);
                        break;
                    case 58:
                        yellowToRed(band);
                        break;
                    case 61:
                        redToBlue(band);
                        break;
                    case 63:
                        greenToRed(band);
                        break;
                    case 64:
                        lots2(band);
                        break;
                    case 93:
                        slowlyBlueYellowAndGreen(band);
                        break;
                    case 94:
                        slowlyGreenAndRed(band);
                        break;
                    case 95:
                        slowlyLightGreenAndRed(band);
                        break;
                    case 96:
                        bestOf(band);
                        break;
                    case 97:
                        purpleAndGreen(band);
                        break;
                    case 98:
                        orangeBlueAndCyan(band);
                        break;
                    case 99:
                        slowlyRandoms(band);
                        break;
                    case 113:
                        lots3(band);
                        break;
                    case 114:
                        lots4(band);
                        break;
                    case 115:
                        alienAmbience(band);
                        break;
                    case 116:
                        alienRainbow(band);
                        break;
                    case 117:
                        streamingCandy(band);
                        break;
                    case 120:
                        alienRasta(band);
                        break;
                    default:
                    break;
                }
            }

            GLES20.glUniform4f(colorHandle, red, green, blue, alpha);
            GLES20.glDrawArrays(GLES20.GL_POINTS, offset, 1);
            band += 1;
            band = band % equalizerSteps;
        }
    }

    ////////////no music colors///////////////////
    public float[] deepBass;
    /**
     * Together with deepBass above, five RGB triplets that the changeColorsNoMusic* methods drift
     * and paintNoMusic_GL2 reads; all start at 0.
     */
    public float[] lightBass;
    public float[] lightTreble;
    public float[] hiTreble;
    public float[] mid;

    /**
     * Advances all five triplets by one step. The three scaled factors are rotated across deep
     * bass, light bass and mid, so the channels drift at different rates. With colFaktor 1,
     * deepBass steps red by 0.5 * 0.018 = 0.009, green by 0.0126 and blue by 0.0063.
     */
    private void noMusic(float colFaktor) {
        float newcolFaktor1 = 0.5f * colFaktor;
        float newcolFaktor2 = 0.7f * colFaktor;
        float newcolFaktor3 = 0.35f * colFaktor;
        changeColorsNoMusicDB(newcolFaktor1, newcolFaktor2, newcolFaktor3);
        changeColorsNoMusicLB(newcolFaktor2, newcolFaktor3, newcolFaktor1);
        changeColorsNoMusicM(newcolFaktor3, newcolFaktor1, newcolFaktor2);

        changeColorsNoMusicLT(0.42f * colFaktor, 0.59f * colFaktor, 0.48f * colFaktor);
        changeColorsNoMusicHT(0.32f * colFaktor, 0.49f * colFaktor, 0.38f * colFaktor);
    }

    /**
     * Base step shared by the five no-music drift methods, scaled by each channel's factor.
     */
    float colIncrBase=0.018f;
    /**
     * Bounces each deepBass channel between its step and 1 minus its step, so values stay within 0
     * to 1. Red and blue use dirR1 and dirB1, the same flags changeColorsSlowly and pulseColors2
     * flip, so music and no-music painting change each other's directions; green has its own
     * dirG11. From 0 with step 0.009, red is about 0.999 after 111 calls, and the next call turns
     * it down.
     */
    public void changeColorsNoMusicDB(float colFaktor1, float colFaktor2, float colFaktor3) {
        float colIncrR1 = colFaktor1 * colIncrBase;
        float colIncrg1 = colFaktor2 * colIncrBase;
        float colIncrb1 = colFaktor3 * colIncrBase;
        if (dirR1) {
            if (deepBass[0] < (1f - colIncrR1)) {
                deepBass[0] = deepBass[0] + colIncrR1;
            } else {
                dirR1 = false;
            }
        } else {
            if (deepBass[0] > colIncrR1) {
                deepBass[0] = deepBass[0] - colIncrR1;
            } else {
                dirR1 = true;
            }
        }
        if (dirG11) {
            if (deepBass[1] < (1f - colIncrg1)) {
                deepBass[1] = deepBass[1] + colIncrg1;
            } else {
                dirG11 = false;
            }
        } else {
            if (deepBass[1] > colIncrg1) {
                deepBass[1] = deepBass[1] - colIncrg1;
            } else {
                dirG11 = true;
            }
        }
        if (dirB1) {
            if (deepBass[2] < (1f - colIncrb1)) {
                deepBass[2] = deepBass[2] + colIncrb1;
            } else {
                dirB1 = false;
            }
        } else {
            if (deepBass[2] > colIncrb1) {
                deepBass[2] = deepBass[2] - colIncrb1;
            } else {
                dirB1 = true;
            }
        }
    }

    /**
     * Advances every triplet through noMusic, then sets the uniform from the triplet that
     * numberClusters selects (0 to 4) and draws all size points in one call. Any other value skips
     * the uniform, so the points take whatever colour was set last. Each call advances all five
     * triplets, so calling it once per cluster moves each triplet that many steps per frame.
     */
    public void paintNoMusic_GL2(float alpha, int size, int numberClusters, int colorHandle, float colFaktor) {

        noMusic(colFaktor);
        switch (numberClusters) {
            case 0://bass
                GLES20.glUniform4f(colorHandle, deepBass[0], deepBass[1], deepBass[2], alpha);
                break;
            case 1://lightbass
                GLES20.glUniform4f(colorHandle, lightBass[0], lightBass[1], lightBass[2], alpha);
                break;
            case 2://mid
                GLES20.glUniform4f(colorHandle, mid[0], mid[1], mid[2], alpha);
                break;
            case 3://lighttreble
                GLES20.glUniform4f(colorHandle, lightTreble[0], lightTreble[1], lightTreble[2], alpha);
                break;
            case 4://ht
                GLES20.glUniform4f(colorHandle, hiTreble[0], hiTreble[1], hiTreble[2], alpha);
                break;
            default:
                break;
        }
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, size);
    }

    /**
     * Same bounce as changeColorsNoMusicDB, applied to lightTreble with its own flags dirR4, dirG4
     * and dirB4.
     */
    public void changeColorsNoMusicLT(float colFaktor1, float colFaktor2, float colFaktor3) {
        float colIncrR1 = colFaktor1 * colIncrBase;
        float colIncrg1 = colFaktor2 * colIncrBase;
        float colIncrb1 = colFaktor3 * colIncrBase;
        if (dirR4) {
            if (lightTreble[0] < (1f - colIncrR1)) {
                lightTreble[0] = lightTreble[0] + colIncrR1;
            } else {
                dirR4 = false;
            }
        } else {
            if (lightTreble[0] > colIncrR1) {
                lightTreble[0] = lightTreble[0] - colIncrR1;
            } else {
                dirR4 = true;
            }
        }
        if (dirG4) {
            if (lightTreble[1] < (1f - colIncrg1)) {
                lightTreble[1] = lightTreble[1] + colIncrg1;
            } else {
                dirG4 = false;
            }
        } else {
            if (lightTreble[1] > colIncrg1) {
                lightTreble[1] = lightTreble[1] - colIncrg1;
            } else {
                dirG4 = true;
            }
        }
        if (dirB4) {
            if (lightTreble[2] < (1f - colIncrb1)) {
                lightTreble[2] = lightTreble[2] + colIncrb1;
            } else {
                dirB4 = false;
            }
        } else {
            if (lightTreble[2] > colIncrb1) {
                lightTreble[2] = lightTreble[2] - colIncrb1;
            } else {
                dirB4 = true;
            }
        }
    }

    /**
     * Same bounce applied to hiTreble, using dirR5, dirG5 and dirB5.
     */
    void changeColorsNoMusicHT(float colFaktor1, float colFaktor2, float colFaktor3) {
        float colIncrR1 = colFaktor1 * colIncrBase;
        float colIncrg1 = colFaktor2 * colIncrBase;
        float colIncrb1 = colFaktor3 * colIncrBase;
        if (dirR5) {
            if (hiTreble[0] < (1f - colIncrR1)) {
                hiTreble[0] = hiTreble[0] + colIncrR1;
            } else {
                dirR5 = false;
            }
        } else {
            if (hiTreble[0] > colIncrR1) {
                hiTreble[0] = hiTreble[0] - colIncrR1;
            } else {
                dirR5 = true;
            }
        }
        if (dirG5) {
            if (hiTreble[1] < (1f - colIncrg1)) {
                hiTreble[1] = hiTreble[1] + colIncrg1;
            } else {
                dirG5 = false;
            }
        } else {
            if (hiTreble[1] > colIncrg1) {
                hiTreble[1] = hiTreble[1] - colIncrg1;
            } else {
                dirG5 = true;
            }
        }
        if (dirB5) {
            if (hiTreble[2] < (1f - colIncrb1)) {
                hiTreble[2] = hiTreble[2] + colIncrb1;
            } else {
                dirB5 = false;
            }
        } else {
            if (hiTreble[2] > colIncrb1) {
                hiTreble[2] = hiTreble[2] - colIncrb1;
            } else {
                dirB5 = true;
            }
        }
    }

    /**
     * Same bounce applied to lightBass, using dirR2, dirG2 and dirB2.
     */
    public void changeColorsNoMusicLB(float colFaktor1, float colFaktor2, float colFaktor3) {
        float colIncrR1 = colFaktor1 * colIncrBase;
        float colIncrg1 = colFaktor2 * colIncrBase;
        float colIncrb1 = colFaktor3 * colIncrBase;
        if (dirR2) {
            if (lightBass[0] < (1f - colIncrR1)) {
                lightBass[0] = lightBass[0] + colIncrR1;
            } else {
                dirR2 = false;
            }
        } else {
            if (lightBass[0] > colIncrR1) {
                lightBass[0] = lightBass[0] - colIncrR1;
            } else {
                dirR2 = true;
            }
        }
        if (dirG2) {
            if (lightBass[1] < (1f - colIncrg1)) {
                lightBass[1] = lightBass[1] + colIncrg1;
            } else {
                dirG2 = false;
            }
        } else {
            if (lightBass[1] > colIncrg1) {
                lightBass[1] = lightBass[1] - colIncrg1;
            } else {
                dirG2 = true;
            }
        }
        if (dirB2) {
            if (lightBass[2] < (1f - colIncrb1)) {
                lightBass[2] = lightBass[2] + colIncrb1;
            } else {
                dirB2 = false;
            }
        } else {
            if (lightBass[2] > colIncrb1) {
                lightBass[2] = lightBass[2] - colIncrb1;
            } else {
                dirB2 = true;
            }
        }
    }

    /**
     * Same bounce applied to mid, using dirR3, dirG3 and dirB3.
     */
    public void changeColorsNoMusicM(float colFaktor1, float colFaktor2, float colFaktor3) {
        float colIncrR1 = colFaktor1 * colIncrBase;
        float colIncrg1 = colFaktor2 * colIncrBase;
        float colIncrb1 = colFaktor3 * colIncrBase;
        if (dirR3) {
            if (mid[0] < (1f - colIncrR1)) {
                mid[0] = mid[0] + colIncrR1;
            } else {
                dirR3 = false;
            }
        } else {
            if (mid[0] > colIncrR1) {
                mid[0] = mid[0] - colIncrR1;
            } else {
                dirR3 = true;
            }
        }
        if (dirG3) {
            if (mid[1] < (1f - colIncrg1)) {
                mid[1] = mid[1] + colIncrg1;
            } else {
                dirG3 = false;
            }
        } else {
            if (mid[1] > colIncrg1) {
                mid[1] = mid[1] - colIncrg1;
            } else {
                dirG3 = true;
            }
        }
        if (dirB3) {
            if (mid[2] < (1f - colIncrb1)) {
                mid[2] = mid[2] + colIncrb1;
            } else {
                dirB3 = false;
            }
        } else {
            if (mid[2] > colIncrb1) {
                mid[2] = mid[2] - colIncrb1;
            } else {
                dirB3 = true;
            }
        }
    }

    /////mic

    public void micBaseMidTreble(double[] toTransform) {

        // Fills rms from a double spectrum. Unlike renderBaseMidTreble, it neither advances
        // rcounter nor calls checkForChange, and its 5-band split starts at bin 1. Step counts
        // other than 5 and 25 leave rms untouched. The 25-band split covers bins 0 to 119, ending
        // where the 5-band split's fourth band ends.
        if (equalizerSteps == 5) {

            rms[0] = (float) magnitudeInPartOfSpectrumMic(toTransform, 1, 2);

            rms[1] = (float) magnitudeInPartOfSpectrumMic(toTransform, 3, 9);

            rms[2] = (float) magnitudeInPartOfSpectrumMic(toTransform, 10, 49);

            rms[3] = (float) magnitudeInPartOfSpectrumMic(toTransform, 50, 119);

            rms[4] = (float) magnitudeInPartOfSpectrumMic(toTransform, 120, 484);
        } else {
            if (equalizerSteps == 25) {
                // Bins 0 and 1 again feed two bands each, so bands 0 and 1, and bands 2 and 3,
                // match.
                rms[0] = (float) magnitudeInPartOfSpectrumMic(toTransform, 0, 0);
                rms[1] = rms[0];
                rms[2] = (float) magnitudeInPartOfSpectrumMic(toTransform, 1, 1);
                rms[3] = rms[2];
                rms[4] = (float) magnitudeInPartOfSpectrumMic(toTransform, 2, 2);
                rms[5] = (float) magnitudeInPartOfSpectrumMic(toTransform, 3, 3);
                rms[6] = (float) magnitudeInPartOfSpectrumMic(toTransform, 4, 4);
                rms[7] = (float) magnitudeInPartOfSpectrumMic(toTransform, 5, 5);
                rms[8] = (float) magnitudeInPartOfSpectrumMic(toTransform, 6, 7);
                rms[9] = (float) magnitudeInPartOfSpectrumMic(toTransform, 8, 9);
                rms[10] = (float) magnitudeInPartOfSpectrumMic(toTransform, 10, 13);
                rms[11] = (float) magnitudeInPartOfSpectrumMic(toTransform, 14, 18);
                rms[12] = (float) magnitudeInPartOfSpectrumMic(toTransform, 19, 24);
                rms[13] = (float) magnitudeInPartOfSpectrumMic(toTransform, 25, 30);
                rms[14] = (float) magnitudeInPartOfSpectrumMic(toTransform, 31, 36);
                rms[15] = (float) magnitudeInPartOfSpectrumMic(toTransform, 37, 42);
                rms[16] = (float) magnitudeInPartOfSpectrumMic(toTransform, 43, 49);
                rms[17] = (float) magnitudeInPartOfSpectrumMic(toTransform, 50, 57);
                rms[18] = (float) magnitudeInPartOfSpectrumMic(toTransform, 58, 65);
                rms[19] = (float) magnitudeInPartOfSpectrumMic(toTransform, 66, 73);
                rms[20] = (float) magnitudeInPartOfSpectrumMic(toTransform, 74, 82);
                rms[21] = (float) magnitudeInPartOfSpectrumMic(toTransform, 83, 91);
                rms[22] = (float) magnitudeInPartOfSpectrumMic(toTransform, 92, 100);
                rms[23] = (float) magnitudeInPartOfSpectrumMic(toTransform, 101, 109);
                rms[24] = (float) magnitudeInPartOfSpectrumMic(toTransform, 110, 119);
            }
        }
    }

    /**
     * Same pair-sum and square root as magnitudeInPartOfSpectrum, but on doubles. The root is cast
     * to float before being stored back as a double, so it carries float precision, and zero
     * becomes 0.7. An endIndex of 484 would read up to entry 969.
     */
    private double magnitudeInPartOfSpectrumMic(double[] spectrumAmplitudes, int startIndex, int endIndex) {
        double total = 0;
        if (spectrumAmplitudes != null) {
            for (int i = startIndex; i <= endIndex; i++) {
                total += spectrumAmplitudes[i * 2] * spectrumAmplitudes[i * 2] + spectrumAmplitudes[i * 2 + 1] * spectrumAmplitudes[i * 2 + 1];
            }
        }
        double rms = (float) Math.sqrt(total);
        if (rms == 0)
            rms = 0.7f;
        return rms;
    }
}
