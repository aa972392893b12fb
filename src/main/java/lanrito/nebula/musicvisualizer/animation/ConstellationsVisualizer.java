/*
 * Adapts a Nebula instance to the GL2VisualAlien frame loop. Audio input, calibration,
 * initialisation, surface events and speed changes pass straight through to it. drawGL clears the
 * colour and depth buffers, lets Nebula draw, then sleeps to pace the frame.
 */
package lanrito.nebula.musicvisualizer.animation;

import android.content.Context;
import android.media.AudioRecord;
import android.opengl.GLES20;

public class ConstellationsVisualizer extends GL2VisualAlien {
    private final Nebula constellations;

    @Override // lanrito.nebula.musicvisualizer.animation.GL2VisualAlien
    public void initialize() {
        this.constellations.initialize();
    }

    public ConstellationsVisualizer(Context context) {
        this.constellations = new Nebula(context, null);
    }

    public void setAudioRecord(AudioRecord audioRecord) {
        this.constellations.setAudioRecord(audioRecord);
    }

    public void calibrate() {
        this.constellations.calibrate();
    }

    @Override // lanrito.nebula.musicvisualizer.animation.GL2VisualAlien
    public void drawGL() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        this.loopStartTime = System.currentTimeMillis();
        this.constellations.drawGL();
        this.loopEndTime = System.currentTimeMillis();
        this.loopTime = (int) (this.loopEndTime - this.loopStartTime);
        // Sleeps only for what is left of loopDelay. With loopDelay 30 and a 12 ms draw, it sleeps
        // 18 ms; a draw of 30 ms or more skips the sleep, so slow frames are not slowed further.
        if (this.loopTime < this.loopDelay) {
            try {
                Thread.sleep(((long) this.loopDelay) - this.loopTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // lanrito.nebula.musicvisualizer.animation.ThreeDVisual
    public void surfaceChanged(int width, int height) {
        this.constellations.surfaceChanged(width, height);
    }

    @Override // lanrito.nebula.musicvisualizer.animation.ThreeDVisual
    public void surfaceCreated() {
        this.constellations.surfaceCreated();
    }

    @Override // lanrito.nebula.musicvisualizer.animation.ThreeDVisual
    public void increaseSpeed() {
        this.constellations.increaseSpeed();
    }

    @Override // lanrito.nebula.musicvisualizer.animation.ThreeDVisual
    public void decreaseSpeed() {
        this.constellations.decreaseSpeed();
    }
}
