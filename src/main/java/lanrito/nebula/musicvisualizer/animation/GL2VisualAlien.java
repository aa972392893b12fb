/*
 * Base for OpenGL ES 2.0 visuals. drawVisual clears the buffers, times the subclass's drawGL and
 * sleeps so that each frame lasts at least loopDelay milliseconds. Subclasses keep their matrices
 * and texture names in the arrays here and upload images through makeTexture. They may also rotate
 * mModelMatrix via a static sensor handler, so a handler set on any instance serves all of them.
 */
package lanrito.nebula.musicvisualizer.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import lanrito.nebula.musicvisualizer.utilities.SensorHandlerGL2;

public abstract class GL2VisualAlien extends ThreeDVisual {
    final boolean alwaysLandscape;
    int screenOrientation;
    private static SensorHandlerGL2 sensorHandlerGL2 = null;
    final float[] mMVPMatrix = new float[16];
    final float[] mProjectionMatrix = new float[16];
    final float[] mViewMatrix = new float[16];
    final float[] mModelMatrix = new float[16];
    /**
     * Not allocated in this class: a subclass must fill it with texture names before calling
     * makeTexture, which indexes it by slot.
     */
    int[] textureHandler;
    int[] mTextureDataHandler;

    public GL2VisualAlien() {
        this.alwaysLandscape = false;
    }

    // Loads the bitmap (or the given drawable resource) into the texture slot, with linear filtering and edge clamping
    void makeTexture(int slot, int resourceId, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        // The texture must be bound before upload and parameter calls, because those calls act on
        // the bound texture; textureHandler must already hold a name at index slot.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureHandler[slot]);
        // If decoding fails, bitmap stays null, so no image is uploaded, but the filter and wrap
        // settings below are still applied to the bound texture.
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public abstract void initialize();

    @Override // lanrito.nebula.musicvisualizer.animation.ThreeDVisual
    public void drawVisual() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        this.loopStartTime = System.currentTimeMillis();
        drawGL();
        this.loopEndTime = System.currentTimeMillis();
        this.loopTime = (int) (this.loopEndTime - this.loopStartTime);
        // With loopDelay 40 and a 15 ms draw, loopTime is 15 and the thread sleeps 25 ms, which
        // caps the rate near 25 frames per second. Draws of 40 ms or more get no sleep.
        if (this.loopTime < this.loopDelay) {
            try {
                Thread.sleep(((long) this.loopDelay) - this.loopTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void drawGL();

    private synchronized SensorHandlerGL2 getSensorHandlerGL2() {
        return sensorHandlerGL2;
    }

    public synchronized void setSensorHandlerGL2(SensorHandlerGL2 sensorHandlerGL2) {
        GL2VisualAlien.sensorHandlerGL2 = sensorHandlerGL2;
    }

    void handleGyroscopeRotation(int screenOrientation) {
        // Without a handler this does nothing and mModelMatrix keeps its value. With one, the
        // handler is given the orientation and mModelMatrix.
        if (getSensorHandlerGL2() != null) {
            getSensorHandlerGL2().handleGyroscopeRotation(screenOrientation, 0, 10.0f, null, this.mModelMatrix);
        }
    }
}
