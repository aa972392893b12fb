/*
 * Render thread of the live wallpaper. It makes an OpenGL ES 2.0 context on the engine's surface
 * with EGL14, then calls the renderer's onDrawFrame and waits what is left of sleepTime ms, so that
 * a frame takes sleepTime, over and over. It waits for the first size before drawing, idles while
 * paused, and tears EGL down when asked to exit.
 * The renderer gets no GL10 or EGLConfig: AstralRenderer reads neither.
 */
package lanrito.nebula.musicvisualizer.wallpaper;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;

public class GLThread extends Thread {
    /**
     * Time a frame takes in ms; set by SettingsHandlerNebula.setSpeed and the visuals' speed
     * buttons. 0 draws frames back to back.
     */
    public static int sleepTime = 60;
    private final GLSurfaceView.Renderer renderer;
    private final SurfaceHolder holder;
    private int width, height;
    private boolean sizeChanged, paused, done;

    public GLThread(GLSurfaceView.Renderer renderer, SurfaceHolder holder) {
        super("GLThread");
        this.renderer = renderer;
        this.holder = holder;
    }

    public synchronized void onWindowResize(int width, int height) {
        this.width = width;
        this.height = height;
        sizeChanged = true;
        notifyAll();
    }

    public synchronized void onPause() {
        paused = true;
    }

    public synchronized void onResume() {
        paused = false;
        notifyAll();
    }

    /**
     * Returns once the thread has released the surface, so the holder's surface can go.
     */
    public void requestExitAndWait() {
        synchronized (this) {
            done = true;
            notifyAll();
        }
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // 8 bits per RGBA channel and a 16-bit depth buffer, as the GLSurfaceView users ask for.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        if (!EGL14.eglInitialize(display, version, 0, version, 1)
                || !EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            Log.e("GLThread", "No EGL config, error " + EGL14.eglGetError());
            return;
        }
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], holder,
                new int[]{EGL14.EGL_NONE}, 0);
        try {
            if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
                Log.e("GLThread", "eglMakeCurrent failed, error " + EGL14.eglGetError());
                return;
            }
            renderer.onSurfaceCreated(null, null);
            while (true) {
                int w, h;
                boolean changed;
                synchronized (this) {
                    while (!done && (paused || width == 0))
                        wait();
                    if (done)
                        break;
                    w = width;
                    h = height;
                    changed = sizeChanged;
                    sizeChanged = false;
                }
                if (changed)
                    renderer.onSurfaceChanged(null, w, h);
                long start = System.currentTimeMillis();
                renderer.onDrawFrame(null);
                EGL14.eglSwapBuffers(display, surface);
                long left = sleepTime - (System.currentTimeMillis() - start);
                synchronized (this) {
                    if (!done && left > 0)
                        wait(left);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        }
    }
}
