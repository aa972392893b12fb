package lanrito.nebula.musicvisualizer.graphics;

/**
 * A star cluster around the origin, three floats per star. Only the stars marked in
 * randomCalculations are kept, so it holds starsAfterRandomRemoval / renderFactor stars. type
 * picks the shape and size scales it: size 0.003 gives a radius of 12000, except type 29 whose
 * size is a hundred times coarser.
 */
public class Cluster {
    final float vertices[];

    public Cluster(int total, int type, float size, int renderFactor, boolean[] randomCalculations, int starsAfterRandomRemoval) {
        int n = starsAfterRandomRemoval / renderFactor;
        vertices = new float[n * 3];
        // Stepping by the golden angle spreads consecutive stars evenly around a circle.
        final double golden = Math.PI * (3 - Math.sqrt(5));
        int c = 0;
        for (int i = 0; i < total && c < n; i += renderFactor) {
            if (randomCalculations[i]) {
                // u runs from 0 to 1 along the shape, a turns by the golden angle per star.
                double u = (c + 0.5) / n;
                double a = golden * c;
                double r = size * 4000000;
                double x = 0, y = 0, z = 0;
                switch (type) {
                    case 7: // ring
                        x = r * Math.cos(2 * Math.PI * u);
                        y = r * Math.sin(2 * Math.PI * u);
                        break;
                    case 11: { // sphere shell
                        double h = 1 - 2 * u;
                        double rho = r * Math.sqrt(1 - h * h);
                        x = rho * Math.cos(a);
                        y = r * h;
                        z = rho * Math.sin(a);
                        break;
                    }
                    case 12: // disc, evenly filled
                        x = r * Math.sqrt(u) * Math.cos(a);
                        z = r * Math.sqrt(u) * Math.sin(a);
                        break;
                    case 13: { // two spiral arms, one and a half turns each
                        double turn = 3 * Math.PI * u + Math.PI * (c % 2);
                        x = r * u * Math.cos(turn);
                        z = r * u * Math.sin(turn);
                        break;
                    }
                    case 15: { // cube edges, twelve of them, stars taking them in turn
                        int edge = c % 12;
                        double along = r * (2 * u - 1);
                        double p = (edge & 1) == 0 ? -r : r;
                        double q = (edge & 2) == 0 ? -r : r;
                        if (edge < 4) {
                            x = along; y = p; z = q;
                        } else if (edge < 8) {
                            x = p; y = along; z = q;
                        } else {
                            x = p; y = q; z = along;
                        }
                        break;
                    }
                    case 16: { // globular cluster, densest at its core
                        double h = 2 * ((c * 0.7548776662) % 1) - 1;
                        double rho = 2 * r * u * Math.sqrt(1 - h * h);
                        x = rho * Math.cos(a);
                        y = 2 * r * u * h;
                        z = rho * Math.sin(a);
                        break;
                    }
                    case 21: { // double helix, four turns
                        double turn = 8 * Math.PI * u + Math.PI * (c % 2);
                        x = 0.3 * r * Math.cos(turn);
                        y = r * (2 * u - 1);
                        z = 0.3 * r * Math.sin(turn);
                        break;
                    }
                    case 29: { // torus, tube a third of its radius
                        r = size * 40000;
                        double rho = r + r / 3 * Math.cos(a);
                        x = rho * Math.cos(2 * Math.PI * u);
                        y = r / 3 * Math.sin(a);
                        z = rho * Math.sin(2 * Math.PI * u);
                        break;
                    }
                    case 42: { // cone, apex up
                        double rho = r * Math.sqrt(u);
                        x = rho * Math.cos(a);
                        y = r - 2 * rho;
                        z = rho * Math.sin(a);
                        break;
                    }
                    case 44: // cylinder
                        x = 0.6 * r * Math.cos(a);
                        y = 1.5 * r * (2 * u - 1);
                        z = 0.6 * r * Math.sin(a);
                        break;
                    case 46: { // three rings at right angles
                        double p = r * Math.cos(2 * Math.PI * u);
                        double q = r * Math.sin(2 * Math.PI * u);
                        if (c % 3 == 0) {
                            x = p; y = q;
                        } else if (c % 3 == 1) {
                            y = p; z = q;
                        } else {
                            z = p; x = q;
                        }
                        break;
                    }
                    case 47: { // six rays along the axes
                        double d = 1.5 * r * u * (c % 2 == 0 ? 1 : -1);
                        if (c % 6 < 2) {
                            x = d;
                        } else if (c % 6 < 4) {
                            y = d;
                        } else {
                            z = d;
                        }
                        break;
                    }
                    case 50: { // trefoil knot
                        double t = 2 * Math.PI * u;
                        x = r / 2 * (Math.sin(t) + 2 * Math.sin(2 * t));
                        y = r / 2 * (Math.cos(t) - 2 * Math.cos(2 * t));
                        z = -r / 2 * Math.sin(3 * t);
                        break;
                    }
                }
                // The shared random values, -4000 to 4000, scatter each star by up to 5 % of r.
                float[] rands = ShapeCreaterNeb.rands;
                vertices[c * 3] = (float) (x + r * rands[(c * 3) % rands.length] / 80000);
                vertices[c * 3 + 1] = (float) (y + r * rands[(c * 3 + 1) % rands.length] / 80000);
                vertices[c * 3 + 2] = (float) (z + r * rands[(c * 3 + 2) % rands.length] / 80000);
                c++;
            }
        }
    }

    public float[] getVertices() {
        return vertices;
    }
}
