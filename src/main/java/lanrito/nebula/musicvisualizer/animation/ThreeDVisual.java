/*
 * Abstract base for a 3D visual: subclasses implement drawing, surface setup and speed changes,
 * while the static loopDelay is set by SettingsHandlerNebula.setSpeed.
 */
package lanrito.nebula.musicvisualizer.animation;

public abstract class ThreeDVisual {


    public boolean inited = false;
    static float loopDelay;
    int loopTime;
    long loopStartTime;
    long loopEndTime;
    private boolean alwaysLandscape = false;

    ThreeDVisual() {
    }

    public abstract void decreaseSpeed();

    public abstract void drawVisual();

    public abstract void increaseSpeed();

    public abstract void surfaceChanged(int width, int height);

    public abstract void surfaceCreated();


}
