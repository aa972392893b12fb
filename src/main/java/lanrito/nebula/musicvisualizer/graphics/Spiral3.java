/*
 * Builds a fixed list of 3D points for one of many parametric curves, chosen by the numeric mode,
 * and flattens them into one float array. All the work happens in the constructor. It samples i
 * from 0 up to total in steps of renderFactor and computes x, y and z with the mode's formula. It
 * stores each point as a row of coords, then copies the rows into vertices in x, y, z order.
 * getVertices only hands back that finished array.
 */
package lanrito.nebula.musicvisualizer.graphics;

public class Spiral3 {
    /**
     * One row per kept sample, holding x, y and z in that order; the constructor fills the rows in
     * sampling order.
     */
    private final float[][] coords;
    /**
     * Flat copy of coords with three floats per point, so its length is totalN * 3.
     */
    private final float[] vertices;
    /**
     * Number of points kept: total / renderFactor with integer division, e.g. total 10 and
     * renderFactor 3 give 3.
     */
    private final int totalN;
    /**
     * Next free row in coords; it only advances in the constructor and stops at totalN.
     */
    private int verticeCounter = 0;

    /**
     * mode is compared with == against whole numbers, so a fractional mode, or one with no branch
     * such as 35, 39 to 41, 63 or anything above 66, matches nothing. A renderFactor of 0 throws
     * ArithmeticException at the division, and a negative totalN makes the array allocation throw
     * NegativeArraySizeException.
     */
    public Spiral3(int total, double mode, float scaleFactor, int renderFactor) {
        totalN = total / renderFactor;

        coords = new float[totalN][3];
        vertices = new float[totalN * 3];

        // Starting point for modes that keep the previous point: when mode matches no branch,
        // every stored point is (0, 0, 0.4).
        double x = 0, y = 0, z = 0.4f;

        // For positive total and renderFactor the loop runs total / renderFactor rounded up times,
        // so it can take one more sample than coords has rows.
        for (int i = 0; i < total; i += renderFactor) {

            // * Calculate position of line to be drawn
            // Modes without a formula keep the previous point
            if(mode == 1){
                // 6.283185307179586 is 2π, so with i / 50 the angle makes a full turn every 50
                // values of i, whatever total is.
                double cor = 6.283185307179586 * i / 50;
                // The middle term is multiplied by 0, so low is 5 for every i. The points repeat
                // every 50 values of i, and because y and z both take sin they lie in the plane y
                // = z.
                double low = 5 - 0 * mode * 0.01 * i;
                z = scaleFactor * low * Math.sin(cor);
                x = scaleFactor * low * Math.cos(cor);
                y = scaleFactor * low * Math.sin(cor);
            }else if(mode == 2){
                // For finite scaleFactor, low is 0, so modes 2 to 5 put every point at the origin
                // whatever the trig term gives.
                double low = 0 * scaleFactor;
                double cor = 6.283185307179586 * i / 50;
                z = low * Math.sin(cor);
                x = low * Math.cos(cor);
                y = low * Math.tan(cor);
            }else if(mode == 3) {
                double low = 0 * scaleFactor;
                double cor = 6.283185307179586 * i / 50;
                z = low * Math.sin(cor);
                x = low * Math.cos(cor);
                y = low * Math.cos(cor);
            }else if(mode == 4) {
                double low = 0 * scaleFactor;
                double cor = 6.283185307179586 * i / 50;
                z = low * Math.sin(cor);
                x = low * Math.tan(cor);
                y = low * Math.tan(cor);
            }else if(mode == 5){
                double low = 0 * scaleFactor;
                double cor = 6.283185307179586 * i / 50;
                z = low * Math.sin(cor);
                x = low * Math.cos(cor);
                y = low * Math.sin(cor);
            }else if(mode == 6){
                // Plain polynomials with no angle. The products are int arithmetic before
                // scaleFactor is applied, so 9*i*i overflows int once i reaches 15447.
                x = (9*i-3) * scaleFactor;
                y = (3*i*i-3) * scaleFactor;
                z = (9*i*i-3*i) * scaleFactor;
            }else if(mode == 7){
                double cor = 6.283185307179586 * i / 50;
                // The (9*i-3*i*i) factor used from here on is an int downward parabola: it is 0 at
                // i = 0 and i = 3 and then grows more negative (i = 10 gives -210). 3*i*i
                // overflows int from i = 26755.
                z = (9*i-3*i*i) * scaleFactor * Math.sin(cor);
                // low grows linearly with i and is scaled by total, so x and y trace a widening
                // spiral with 50 samples per turn.
                double low = i * scaleFactor * total;
                x = low * Math.sin(cor);
                y = low * Math.cos(cor);
            }else if(mode == 8){
                // Same as mode 7 except that z is not modulated by the angle.
                z = (9*i-3*i*i) * scaleFactor;
                double low = i * scaleFactor * total;
                double cor = 6.283185307179586 * i / 50;
                x = low * Math.sin(cor);
                y = low * Math.cos(cor);
            }else if(mode == 9){
                double low = i * scaleFactor;
                // Dividing by total instead of 50 gives at most one turn over the whole i range.
                // tan reaches very large magnitudes near i = total / 4 and i = 3 * total / 4.
                double cor = 6.283185307179586 * i / total;
                z = low * Math.tan(cor);;
                x = low * Math.cos(cor);
                y = low * Math.sin(cor);;
            }else if(mode == 10){
                double low = i * scaleFactor;
                // x and y are equal here, so every point lies in the plane x = y.
                double cor = 6.283185307179586 * i / total;
                z = low * Math.tan(cor);;
                x = low * Math.cos(cor);
                y = low * Math.cos(cor);;
            } else if(mode == 11){
                z = (9*i-3*i*i) * scaleFactor;
                double low = i * scaleFactor * total;
                // For whole i the angle never lands on π/2 exactly, but i = 12 and 13 fall about
                // 0.063 radians either side of it, giving tan of about 15.9 and -15.9. When those
                // i are sampled, y jumps sign twice per turn, at 12 to 13 and 37 to 38 modulo 50.
                double cor = 6.283185307179586 * i / 50;
                x = low * Math.sin(cor);
                y = low * Math.tan(cor);
            }else if(mode == 12){
                double cor = 6.283185307179586 * i / 50;
                // Mode 11 with z tripled and cos in place of sin for x.
                z = 3 * scaleFactor * (9*i-3*i*i);
                double low = (i) * scaleFactor * total;
                x = low * Math.cos(cor);
                y = low * Math.tan(cor);
            }else if(mode == 13){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.cos(cor);
                double low = i * scaleFactor * total;
                x = low * Math.sin(cor);
                y = low * Math.cos(cor);
            }else if(mode == 14){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.tan(cor);
                double low = (i) * scaleFactor * total;
                x = low * Math.sin(cor);
                y = low * Math.cos(cor);
            }else if(mode == 15){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.cos(cor);
                // Radius doubled, and y uses tan, so it carries the same jumps around i of 12.5
                // and 37.5 per turn.
                double low = (2 * scaleFactor) * i * total;
                y = low * Math.tan(cor);
                x = low * Math.cos(cor);
            }else if(mode == 16){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.tan(cor);
                // Radius is 75 times the usual, with tan on x in place of sin.
                double low = (75 * scaleFactor) * i * total;
                x = low * Math.tan(cor);
                y = low * Math.cos(cor);
            }else if(mode == 17){
                // Radius grows 50 * scaleFactor per step of i, and the angle spans at most one
                // turn over the range.
                double offset = 50 * scaleFactor * i;
                double cor = 6.283185307179586 * i / total;
                x = offset * Math.cos(cor);
                z = scaleFactor * 100 * i * Math.tan(cor);
                y = offset * Math.tan(cor);
            }else if(mode == 18){
                double offset = i * scaleFactor;
                double cor = 6.283185307179586 * i / total;
                z = offset * Math.tan(cor);
                x = offset * Math.sin(cor);
                y = offset * Math.sin(cor);
            }else if(mode == 19){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.cos(cor);
                double low = i * scaleFactor * total;
                x = low * Math.sin(cor);
                y = low * Math.tan(cor);
            }else if(mode == 20){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.tan(cor);
                double low = (i*scaleFactor*total);
                x = low * Math.sin(cor);
                y = low * Math.tan(cor);
            }else if(mode == 21){
            double cor = 6.283185307179586 * i / 50;
            z = (9*i-3*i*i) * scaleFactor * Math.sin(cor);
            double low = (i*scaleFactor*total);
            x = low * Math.tan(cor);
            y = low * Math.cos(cor);
           }else if(mode == 22){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.sin(cor);
                // x uses 0.3 of the usual radius, with tan in place of sin.
                x = (scaleFactor * 0.3 * i * total) * Math.tan(cor);
                y = (i*scaleFactor*total) * Math.sin(cor);
            }else if(mode == 23){
                // The (double) cast makes i*i*i a double product, but 3*i*i is still evaluated as
                // int before the subtraction. x and y circle at most once over the range with
                // radius 1000000 * scaleFactor * i.
                z = ((double)i*i*i-3*i*i) * (scaleFactor);
                double cor = 6.283185307179586 * i / total;
                double comp = 1000000 * scaleFactor * i;
                x = comp * Math.sin(cor);
                y = comp * Math.cos(cor);
            }else if(mode == 24){
                double comp = scaleFactor * 100000 * i;
                double cor = i * 6.283185307179586 / total;
                y = comp * Math.sin(cor);
                z = ((double)i*i*i-3*i*i) * (scaleFactor);;
                // 3*i*i-6*i is the derivative of the z polynomial i³-3i², so x follows its slope.
                // Both are 0 at i = 0, and x is 0 again at i = 2.
                x = (3*i*i-6*i) * (scaleFactor);;
            }else if(mode == 25){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.sin(cor);
                x = (i * scaleFactor * total) * Math.cos(cor);
                y = (i * scaleFactor * total) * Math.cos(cor);
            }else if(mode == 26){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.sin(cor);
                x = (i * scaleFactor * total) * Math.tan(cor);
                y = (i * scaleFactor * total) * Math.tan(cor);
            }else if(mode == 27){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i-3*i*i) * scaleFactor * Math.sin(cor);
                x = (i * scaleFactor * total) * Math.sin(cor);
                y = (i * scaleFactor * total) * Math.sin(cor);
            }else if(mode == 28){
                double low = (i * 9 - 3 * i * i) * scaleFactor;
                double cor = 6.283185307179586 * i / 50;
                // ifact drives only x, while low scales both z and y.
                final double ifact = i * scaleFactor * total;
                z = low * Math.sin(cor);
                x = ifact * Math.sin(cor);
                y = low * Math.cos(cor);
            } else if(mode == 29){
                double cor = 6.283185307179586 * i / 50;
                // Same as mode 31 but with z doubled, and tan for x and y, so x and y stay equal.
                z = (2 * scaleFactor) * (9*i - 3*i*i) * Math.cos(cor);
                x = i * scaleFactor * total * Math.tan(cor);
                y = i * scaleFactor * total * Math.tan(cor);
            }else if(mode == 30){
                double corr = 6.283185307179586 * i / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.cos(corr);
                x = i * scaleFactor * total * Math.sin(corr);
                y = i * scaleFactor * total * Math.sin(corr);
            }else if(mode == 31){
                double corr = 6.283185307179586 * i / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.cos(corr);
                x = i * scaleFactor * total * Math.cos(corr);
                y = i * scaleFactor * total * Math.cos(corr);
            }else if(mode == 32){
                double corr = 6.283185307179586 * i / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.tan(corr);
                x = i * scaleFactor * total * Math.tan(corr);
                y = i * scaleFactor * total * Math.tan(corr);
            }else if(mode == 33){
                double corr = 6.283185307179586 * i / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.tan(corr);
                x = i * scaleFactor * total * Math.sin(corr);
                y = i * scaleFactor * total * Math.sin(corr);
            }else if(mode == 34){
                double corr = 6.283185307179586 * i / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.tan(corr);
                x = i * scaleFactor * total * Math.cos(corr);
                y = i * scaleFactor * total * Math.cos(corr);
            }else if(mode == 36){
                // Mode 24 with cos in place of sin for y; the int 3*i*i term is still computed
                // before the double subtraction.
                double corr = 6.283185307179586 * i / total;
                double comp = 100000 * scaleFactor * i;;
                z = ((double)i*i*i-3*i*i) * (scaleFactor);
                x = (3*i*i-6*i) * (scaleFactor);;
                y = comp * Math.cos(corr);
            }else if(mode == 37){
                // y reuses the parabola factor, so y and z both shrink toward 0 at i = 3 and then
                // grow negative together.
                double initial = i * 6.283185307179586 / 50;
                double ifact = i * scaleFactor * total;
                z = (9*i - 3*i*i) * scaleFactor * Math.tan(initial);
                x = ifact * Math.sin(initial);
                y = (9*i - 3*i*i) * scaleFactor * Math.cos(initial);
            }else if(mode == 38) {
                double initial = i * 6.283185307179586 / 50;
                double ifact = i * scaleFactor * total;
                z = (9*i - 3*i*i) * scaleFactor * Math.cos(initial);
                x = ifact * Math.sin(initial);
                y = (9*i - 3*i*i) * scaleFactor * Math.cos(initial);
            }else if(mode == 42){
                double initial = i * 6.283185307179586 / 50;
                double ifact = i*scaleFactor*total;
                z = (9*i - 3*i*i) * scaleFactor * Math.sin(initial);
                x = ifact * Math.cos(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.cos(initial);
            }else if(mode == 43){
                double initial = i * 6.283185307179586 / 50;
                double ifact = i*scaleFactor*total;
                // 6*i-3*i*i is 0 at i = 0 and i = 2, so z crosses zero one step earlier than y
                // does.
                z = (6*i - 3*i*i) * scaleFactor * Math.tan(initial);
                x = ifact * Math.cos(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.cos(initial);
            }else if(mode == 44){
                double initial = i * 6.283185307179586 / 50;
                double ifact = i*scaleFactor*total;
                z = (6*i - 3*i*i) * scaleFactor * Math.sin(initial);
                x = ifact * Math.cos(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.tan(initial);
            }else if(mode == 45){
                double initial = i * 6.283185307179586 / 50;
                double ifact = i*scaleFactor*total;
                z = (6*i - 3*i*i) * scaleFactor * Math.sin(initial);
                x = ifact * Math.tan(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.cos(initial);
            }else if(mode == 46){
                double initial = i * 6.283185307179586 / 50;
                double ifact = i*scaleFactor*total;
                z = (6*i - 3*i*i) * scaleFactor * Math.tan(initial);
                x = ifact * Math.tan(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.cos(initial);
            }else if(mode == 47){
                double corr = 6.283185307179586 * i / 50;
                z = (9 * i - 3 * i * i) * scaleFactor * Math.cos(corr);
                // low scales both y and x by 3.5 * scaleFactor, and y also carries total and tan.
                double low = 3.5 * scaleFactor;
                y = i * low * total * Math.tan(corr);
                x = low * (9 * i - 3 * i * i) * Math.cos(corr);
            }else if(mode == 48){
                double initial = i * 6.283185307179586 / 50;
                double ifact = i*scaleFactor*total;
                z = (9*i - 3*i*i) * scaleFactor * Math.sin(initial);
                x = ifact * Math.tan(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.tan(initial);
            }else if(mode == 49){
                double initial = i * 6.283185307179586 / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.sin(initial);
                x = (9*i - 3*i*i) * scaleFactor * Math.tan(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.cos(initial);
            }else if(mode == 50){
                double initial = i * 6.283185307179586 / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.tan(initial);
                x = (9*i - 3*i*i) * scaleFactor * Math.tan(initial);
                y = (9*i - 3*i*i)* scaleFactor * Math.cos(initial);
            }else if(mode == 51){
                double initial = i * 6.283185307179586 / 50;
                // ifact is the parabola factor, so x and y circle with a radius that follows it,
                // while z follows a cubic times tan.
                double ifact = (9*i - 3*i*i) * scaleFactor;
                z = ((double)i*i*i - 3*i*i + 9*i) * scaleFactor * Math.tan(initial);
                x = ifact * Math.sin(initial);
                y = ifact * Math.cos(initial);
            }else if(mode == 52){
                // z rises by scaleFactor per step of i, forming a helix of radius 10 *
                // scaleFactor, and the tan term in x adds spikes around i of 12.5 and 37.5 each
                // turn.
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                x = low * (Math.sin(cor) + Math.tan(cor));
                y = low * Math.cos(cor);
            }else if(mode == 53){
                // Plain helix with 50 samples per turn, radius 10 * scaleFactor, rising
                // scaleFactor per step of i; mode 62 computes the same points.
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                x = low * Math.sin(cor);
                y = low * Math.cos(cor);
            }else if(mode == 54){
                double cor = i * 6.283185307179586 / 50;
                // z is scaled by cos, so the height swings between positive and negative each turn
                // as it grows with i.
                z = (i*scaleFactor) * Math.cos(cor);
                double low = 100 * scaleFactor;
                x = low * Math.tan(cor);
                y = low * Math.cos(cor);
            }else if(mode == 55){
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                x = low * Math.sin(cor);
                y = low * Math.tan(cor);
            }else if(mode == 56){
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                x = low * Math.cos(cor);
                y = low * Math.tan(cor);
            }else if(mode == 57){
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                x = low * Math.tan(cor);
                y = low * Math.tan(cor);
            }else if(mode == 58){
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                // tan is weighted by 0.3 here, so the spike near i = 12 is about 0.3 * 15.9 ≈ 4.8
                // times low.
                x = low * (Math.sin(cor) + Math.tan(cor) * 0.3);
                y = low * Math.cos(cor);
            }else if(mode == 59){
                z = i * scaleFactor;
                double low = 100 * scaleFactor;
                // The angle divides by total, so this helix of radius 100 * scaleFactor makes at
                // most one turn over the range.
                double cor = i * 6.283185307179586 / total;
                // cor0 is always 0, so sin(cor0) is 0 and the added term contributes nothing; in
                // mode 60 cos(cor0) is 1, shifting x by a constant 3 * low.
                double cor0 = 0 * 6.283185307179586 / 50;
                x = low * (Math.sin(cor) + Math.sin(cor0) * 3);
                // cos(0) is 1, so y gains a constant 3 * low and the helix is centred at y = 3 *
                // low.
                y = low * (Math.cos(cor) + Math.cos(cor0) * 3);
            }else if(mode == 60){
                z = i * scaleFactor;
                double low = 100 * scaleFactor;
                double cor = i * 6.283185307179586 / total;
                double cor0 = 0 * 6.283185307179586 / 50;
                x = low * (Math.sin(cor) + Math.cos(cor0) * 3);
                // tan(0) is 0, so y carries no offset in this mode.
                y = low * (Math.cos(cor) + Math.tan(cor0) * 3);
            }else if(mode == 61){
                z = i * scaleFactor;
                double low = 100 * scaleFactor;
                double cor = i * 6.283185307179586 / total;
                double cor0 = 0 * 6.283185307179586 / 50;
                // With sin(0) = 0 this is a helix centred on the z axis, making at most one turn
                // over the range.
                x = low * (Math.sin(cor) + Math.sin(cor0) * 3);
                y = low * Math.cos(cor);
            }else if(mode == 62){
                z = i * scaleFactor;
                double low = 10 * scaleFactor;
                double cor = i * 6.283185307179586 / 50;
                x = low * Math.sin(cor);
                y = low * Math.cos(cor);
            }else if(mode == 64){
                // i * 0 is 0 for every i, so low is 0 and this mode gives the same points as mode
                // 1.
                double low = i * 0 * mode * 0.01;
                final double cor = 6.283185307179586 * i / 50;
                z = scaleFactor * (5 - low) * Math.sin(cor);
                x = scaleFactor * (5 - low) * Math.cos(cor);
                y = scaleFactor * (5 - low) * Math.sin(cor);
            }else if(mode == 65){
                double cor = 6.283185307179586 * i / 50;
                z = (9*i - 3*i*i) * scaleFactor * Math.sin(cor);
                // Mode 42 with x negated, mirroring the curve across the plane x = 0; -i is int
                // negation before the float multiply.
                x = -i * scaleFactor * total * Math.cos(cor);
                y = (9*i - 3*i*i) * scaleFactor * Math.cos(cor);
            }else if(mode == 66){
                double cor = 6.283185307179586 * i / 50;
                z = (6*i - 3*i*i) * scaleFactor * Math.tan(cor);
                // Mode 43 with x negated, mirroring the curve across the plane x = 0.
                x = -i * scaleFactor * total * Math.cos(cor);
                y = (9*i - 3*i*i) * scaleFactor * Math.cos(cor);
            }

            // Drops any sample past totalN. With total 10 and renderFactor 3 the loop samples i =
            // 0, 3, 6, 9, but coords has 3 rows, so the point for i = 9 is computed and then
            // discarded.
            if(verticeCounter < totalN){
                // Narrowing to float loses precision for large values, and values beyond float
                // range become infinity.
                coords[verticeCounter][0] = (float) x;
                coords[verticeCounter][1] = (float) y;
                coords[verticeCounter][2] = (float) z;
                verticeCounter++;
            }
        }

        // Interleaves coords into vertices as x0, y0, z0, x1 and so on. For positive total and
        // renderFactor, every row below totalN has been filled by this point.
        int offset = 0;
        for (int i = 0; i < totalN; i++) {
            vertices[offset++] = coords[i][0]; // X
            vertices[offset++] = coords[i][1]; // Y
            vertices[offset++] = coords[i][2]; // Z
        }
    }

    /**
     * Returns the array held by this object, not a copy, so changes made by a caller show up in
     * every later call.
     */
    public float[] getVertices() {
        return vertices;
    }

}
