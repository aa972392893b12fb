/*
 * Forwards GLSurfaceView's render-thread callbacks (surface creation, size changes and each frame
 * draw) to whichever ThreeDVisual is current. With no visual set, every callback does nothing, so
 * the no-argument constructor leaves rendering idle until setCurrentVisual supplies one.
 */
package lanrito.nebula.musicvisualizer.animation;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AstralRenderer implements GLSurfaceView.Renderer {
    public ThreeDVisual currentVisual;

    public AstralRenderer(ThreeDVisual threeDVisual) {
        this.currentVisual = threeDVisual;
    }

    public AstralRenderer() {
    }

    public void setCurrentVisual(ThreeDVisual threeDVisual) {
        this.currentVisual = threeDVisual;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        // The field is read once into a local so the null check and the call see the same object,
        // even if setCurrentVisual replaces it between the two.
        ThreeDVisual threeDVisual = this.currentVisual;
        if (threeDVisual != null) {
            threeDVisual.surfaceCreated();
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        ThreeDVisual threeDVisual = this.currentVisual;
        if (threeDVisual != null) {
            threeDVisual.surfaceChanged(width, height);
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onDrawFrame(GL10 gl10) {
        ThreeDVisual threeDVisual = this.currentVisual;
        if (threeDVisual != null) {
            threeDVisual.drawVisual();
        }
    }
}
