/*
 * Renders an animated nebula scene with OpenGL ES 2.0 that can react to music. The scene has two
 * textured background spheres, eighteen textured nebula clouds on a ring, and thirty-six
 * point-sprite star clusters, seen by a camera that travels leg by leg between ring points. The
 * constructor builds the CPU-side vertex buffers and initialize adds the background spheres.
 * surfaceCreated compiles the three shader programs, looks up their handles and uploads textures,
 * and surfaceChanged records the surface size; all of these must run before drawGL. Each drawGL
 * call turns visualizer bytes or microphone samples into colors, draws backgrounds, then nebulas,
 * then stars, and then advances the camera through move(). Many inputs are static settings in
 * SettingsHandlerNebula and MainMenuActivity, and several buffers are static, so every instance
 * shares them.
 */
package lanrito.nebula.musicvisualizer.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioRecord;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Objects;
import java.util.Random;

import lanrito.nebula.musicvisualizer.R;
import lanrito.nebula.musicvisualizer.contexts.GLActivity;
import lanrito.nebula.musicvisualizer.contexts.MainMenuActivity;
import lanrito.nebula.musicvisualizer.contexts.MicActivity;
import lanrito.nebula.musicvisualizer.fft.RealDoubleFFT;
import lanrito.nebula.musicvisualizer.graphics.DiffShape;
import lanrito.nebula.musicvisualizer.graphics.ShapeCreaterNeb;
import lanrito.nebula.musicvisualizer.graphics.SphereSmooth;
import lanrito.nebula.musicvisualizer.musicvisualization.ColorVisualizerCosmos;
import lanrito.nebula.musicvisualizer.musicvisualization.ColorVisualizerMorphs;
import lanrito.nebula.musicvisualizer.musicvisualization.FFTData;
import lanrito.nebula.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.nebula.musicvisualizer.utilities.RandomLibrary;
import lanrito.nebula.musicvisualizer.utilities.TheLibrary;
import lanrito.nebula.musicvisualizer.wallpaper.GLThread;

/**
 * The matrices mModelMatrix, mViewMatrix, mProjectionMatrix and mMVPMatrix, the texture arrays,
 * makeTexture, loopDelay and handleGyroscopeRotation are not declared here, so they come from
 * GL2VisualAlien. Each draw path resets mModelMatrix and then builds MVP = projection × view ×
 * model into the shared mMVPMatrix.
 */
public class Nebula extends GL2VisualAlien {

	/**
	 * When true, landscape_X_Bigger is forced to true in the constructor and on every
	 * surfaceChanged. This overrides the display measurement made by aspectRatio, which decides
	 * the 0.575 or 1.15 field-of-view factor in changePerspective.
	 */
	static boolean alwaysLandscape;
	/**
	 * Filled by createSphereBackground. Each call overwrites it, so both background spheres draw
	 * with the indices of the last call, made in initialize with radiusBg2; the two calls differ
	 * only in radius.
	 */
	static ShortBuffer indiceBufferB;
	/**
	 * Index buffer of the nebula mesh, built once by makeNeb. drawNebs reads only the first 95
	 * percent of it.
	 */
	static ShortBuffer indiceBufferNeb;
	/**
	 * Reassigned in the constructor. The two color visualizers keep the first Random they were
	 * given, while setRandoms and initShapesN draw from the second one.
	 */
	static Random rand;
	/**
	 * Texel buffer shared by both background spheres; drawBackgrounds binds it once before drawing
	 * either layer.
	 */
	static FloatBuffer textureBufferB;
	/**
	 * Texel buffer of the nebula mesh, bound to the a_TexCoordinate attribute of the color-texture
	 * program in drawNebs.
	 */
	static FloatBuffer textureBufferNeb;
	/**
	 * Set in surfaceChanged and clamped to at least 1 there. drawGL divides by it for the aspect
	 * ratio and uses it to derive the point-sprite near-plane height.
	 */
	static int theheight;
	/**
	 * Surface width from surfaceChanged, passed to changePerspective each frame for the viewport
	 * and the aspect ratio.
	 */
	static int thewidth;
	static FloatBuffer vertexBufferB;
	static FloatBuffer vertexBufferB2;
	/**
	 * Vertex buffer of the inner background sphere at radius 339625, created in initialize.
	 */
	private static FloatBuffer vertexBufferBS;
	/**
	 * Vertex buffer of the outer background sphere, 2500 units larger in radius than the inner
	 * one.
	 */
	private static FloatBuffer vertexBufferBS2;
	/**
	 * Nebula mesh vertices from makeNeb. All eighteen nebulas reuse this one buffer with different
	 * model matrices.
	 */
	static FloatBuffer vertexBufferNeb1;
	/**
	 * Read by the constructor and initShapesN, so it must be set before construction. It fixes the
	 * start leg to 1, overrides the first eight nebula textures, and selects the video speed and
	 * color tables in intoNebulas and best4Video.
	 */
	static boolean video;

	private final Context context;

	/**
	 * Drives star colors and supplies lightBass as the nebula intensity when no music is analysed.
	 */
	private final ColorVisualizerCosmos colorVisualizer;
	/**
	 * Computes the nebula color schemes through calculateOneColors and fills colors1 through
	 * nebColors.
	 */
	ColorVisualizerMorphs colorVisualizerM;

	/**
	 * Passed together with verticesBg to SphereSmooth and to TheLibrary.createIndices, so both
	 * calls describe the same sphere mesh.
	 */
	int kmaxb;
	short[] indicesb;

	/**
	 * Set from the maxz of the last background sphere built.
	 */
	float sphereSize;

	/**
	 * doubleNebs is computed from this value at field initialization, so a later change here would
	 * not update doubleNebs or the arrays sized from it.
	 */
	int numberOfNebs = 18;
	int doubleNebs = numberOfNebs * 2;

	/**
	 * cx, cy, cz is the camera position and lookX, lookY, lookZ its target, both recomputed by
	 * move() each frame. angle1 and mangle accumulate the spin of the two background layers.
	 */
	float cx, lookX, cy, lookY, cz, lookZ, neby1, neby2, lookneby1, lookneby2, angle1, mangle, cy1, cy2;

	/**
	 * Per-leg endpoints. On leg w the camera runs from cx2[w] at frame 0 to cx1[w] at frame 100,
	 * and the look target does the same with looknebx2 and looknebx1. randX, randY and randZ
	 * offset each star cluster, and perspIncrs scales the field-of-view swell on each even leg.
	 */
	float[] cx1, cz1, cx2, cz2, randX, randY, randZ, nebx1, nebz1, nebx2, nebz2, looknebx1, looknebz1, looknebx2, looknebz2,
			perspIncrs;
	/**
	 * Texture slot for each nebula, in two halves of eighteen. The first half is used while
	 * firstRound is true and the second half otherwise, see chooseNebTexture.
	 */
	int[] nebChooser;
	/**
	 * Random per-cluster picks made by setRandoms: the shape index, the core texture bucket, and a
	 * music color scheme number.
	 */
	int[] shapeChoosers, colorCore, musicColor, noMusicColor;

	/**
	 * Y-axis rotation in degrees for each nebula. initShapesN fills it in quarters of the ring and
	 * then overrides some entries.
	 */
	float[] nebRot;
	float[] positionsN;
	/**
	 * Starts at 0 and no method here changes it. It sets the ring height and the z shift of both
	 * background spheres.
	 */
	float yplace = 0.0f;

	/**
	 * Both audio flags are recomputed at the start of every drawGL. When both are false, stars and
	 * nebulas use fixed no-music colors.
	 */
	boolean visualizeMusicPlayersOrRadio = false;
	private boolean visualizeMusicMic;

	private WallpaperService.Engine engine;
	private SharedPreferences settingsreal;

	/**
	 * Multiplies btrance into the background alpha. changePerspective moves it between 0.012 and
	 * 0.024 on even legs. For example, btrance 40 gives alpha 0.48 at the ends of a leg and 0.96
	 * in its middle.
	 */
	private float bgTranceAdjuster = 0.01f;
	/**
	 * One RGBA float per nebula vertex, stride 16 bytes. initialize fills it with 1s and drawGL
	 * then copies colors1 into it every frame.
	 */
	private FloatBuffer colorBuffer;

	/**
	 * When true, drawGL draws one large core-and-halo point at every nebula center.
	 * surfaceChanged, intoNebulas and centeredStarOrNot all set it.
	 */
	private boolean centeredStar = false;

	/**
	 * verticesNeb × 4 also sizes colors1 and colorBuffer: 400 vertices give 1600 floats.
	 */
	int kmaxNeb = 20, verticesNeb = 400;
	/**
	 * Display rotation constant, read on every surfaceChanged and passed to
	 * handleGyroscopeRotation.
	 */
	private int screenOrientation;

	// gl
	private int mPositionHandlerReal, mColorHandler;
	/**
	 * Filled by handleCloudNebMusicColors. drawGL copies it into colorBuffer before that call, so
	 * the colors drawn in a frame are the ones computed in the frame before.
	 */
	float[] colors1;

	/**
	 * Takes effect at the next construction or surfaceChanged, not immediately.
	 */
	public static void setAlwaysLandscape(boolean landscape) {
		alwaysLandscape = landscape;
	}

	/**
	 * Supplied by the caller through setAudioRecord. While null, the microphone branch of drawGL
	 * is skipped.
	 */
	AudioRecord audioRecord;
	/**
	 * Sample count returned by the last AudioRecord.read, or a negative error code. The conversion
	 * loop stops at this count.
	 */
	int bufferReadResult;

	// common byte buffer for real and imaginary parts
	private RealDoubleFFT transformer;
	/**
	 * Raw 16-bit microphone samples, one block per frame. It stays null unless paid or adMic was
	 * set at construction or adMicChanged later triggers allocation.
	 */
	short[] buffer;
	/**
	 * The samples scaled to the range -1 to 1; RealDoubleFFT.ft then transforms this array in
	 * place.
	 */
	double[] toTransform;

	private int heightOfNearPlaneHandler, tAlphaHandler;
	/**
	 * Derived every frame in drawGL from the particleSize and trance settings.
	 */
	float baseStarSize, alphaHalo, alphaCore = 0.0f;

	/**
	 * Any program whose link fails is deleted and stored as 0 by setUpShaders.
	 */
	private int mProgramPointSprites, mProgramTexturesColors, mProgramTextures;
	private int mMVPMatrixHandle2, tcMVPMatrixHandle, tMVPMatrixHandle, tcTextureCoordinateHandler, tTextureCoordinateHandler,
			tcPositionHandlerReal, tcColorHandler, tPositionHandlerReal, tcAlphaHandler;

	private int mSamplerLoc, mPointSizeHandler;

	/**
	 * firstRound selects the texture half and the speed and color tables, and flips after each
	 * full lap of 36 legs. setValue latches adjustedTrance once per visit to leg 35. reset1 and
	 * reset2 are paired latches that reset persp to 20 once when the legs alternate between even
	 * and odd.
	 */
	boolean firstRound, setValue = true, reset2 = true, landscape_X_Bigger = true;
	/**
	 * Persisted in preferences the first time the wallpaper runs outside preview. Together with
	 * typeForLWScale 3 it selects the portrait field-of-view factor.
	 */
	private boolean hasUsedPersonalizedLW = false;

	/**
	 * Per-axis culling distance for star clusters, so the visible region is a cube and not a
	 * sphere. A cluster 600000 units away on x alone is skipped.
	 */
	float distForDraw = 500000.0f;

	/**
	 * Multiplicative speed steps. One increase followed by one decrease scales a frame increment
	 * by 1.38 × 0.68 = 0.9384, so the speed does not return exactly to its start.
	 */
	private final float loopDelayIncr = 1.38f, loopDelayDec = 0.68f;

	/**
	 * The nebula ring radius is larger than the camera path radius of 1650000, so on every leg the
	 * camera sits inside the ring looking outward at a nebula.
	 */
	float radiusNeb;
	float radiusWay;
	float radiusBg1;
	float radiusBg2;

	/**
	 * World position of each of the 36 star clusters: a point on the radiusStars circle plus that
	 * cluster's random offset.
	 */
	float[][] positionsForEachCluster;

	short[] indicesNeb;

	float radiusStars;
	/**
	 * wayCounter is the current leg, from 0 to 35. maxLength is the float count of the largest
	 * cluster shape, and every shape buffer is allocated to it.
	 */
	int wayCounter, drawCounter = 10, maxLength;

	boolean visualizer, reset1 = true;

	/**
	 * persp is the base field of view in degrees. changePerspective multiplies it by 0.575 in
	 * landscape or by portraitPerspAdj otherwise.
	 */
	float persp = 20.0f, portraitPerspAdj = 1.15F;

	final float DISTANCE_BETWEEN_NEBS_AND_CAMERA_SO_NEBS_ARE_VIEWED_IN_FULL_SIZE = 600000;
	int textureDetails, verticesBg;
	int texturing;
	float nebSize;

	/**
	 * Flat xyz arrays of the thirteen cluster shapes, three floats per point. getShapeLengthN
	 * divides their lengths by 3 to get point counts.
	 */
	float[] thepositions1, thepositions2, thepositions3, thepositions4, thepositions5, thepositions6, thepositions7,
			thepositions8, thepositions9, thepositions10, thepositions11, thepositions12, thepositions13, thepositionsOrigo;
	DiffShape ds1;
	/**
	 * One direct buffer per cluster shape, each sized to maxLength floats. Only the first part of
	 * each is filled, and draws limit the point count through getShapeLengthN.
	 */
	FloatBuffer vertexBufferOrigo, vertexBufferLT2, vertexBufferLT3, vertexBufferLT4, vertexBufferLT5, vertexBufferLT6, vertexBufferLT7,
			vertexBufferLT8, vertexBufferLT9, vertexBufferLT12, vertexBufferLT13, vertexBufferLT16, vertexBufferLT18, vertexBufferLT19;
	/**
	 * Nebula alpha on leg 35, captured from nTrance and reduced each frame in the second half of
	 * that leg.
	 */
	float adjustedTrance;
	/**
	 * Progress along the current leg from 0 to 100. It weights the endpoint interpolation in
	 * move() and picks the segment in the perspective schedules.
	 */
	float frame = 0.0f;

	/**
	 * The thresholds cut each 0–100 leg into twenty segments of five frames. The perspective and
	 * color schedules compare frame against them.
	 */
	final int framecount = 100, framecount1 = 5, framecount2 = 10, framecount3 = 15, framecount4 = 20, framecount5 = 25, framecount6 = 30,
            framecount7 = 35, framecount8 = 40, framecount9 = 45, framecount10 = 50, framecount11 = 55, framecount12 = 60, framecount13 = 65,
            framecount14 = 70, framecount15 = 75, framecount16 = 80, framecount17 = 85, framecount18 = 90, framecount19 = 95;


	/**
	 * Reads the prefs flag and sets up the color visualizers, the optional FFT buffers and the
	 * start leg. It then copies every cluster shape into native-order direct buffers, builds the
	 * leg table and the nebula mesh, and measures the display. No GL call happens here, so the
	 * constructor can run before a GL context exists.
	 */
	public Nebula(Context contextReal, WallpaperService.Engine engineReal) {
		this.context = contextReal;
		this.engine = engineReal;

		// The file holds only the flag that records use outside preview.
		settingsreal = contextReal.getSharedPreferences("nebula362fd2a", Context.MODE_PRIVATE);

		rand = new Random(System.currentTimeMillis());
		ShapeCreaterNeb shapeCreater = ShapeCreaterNeb.getCreator();

		hasUsedPersonalizedLW = settingsreal.getBoolean("hsvesperson", false);

		colorVisualizer = new ColorVisualizerCosmos(rand, 160, 25);
		colorVisualizerM = new ColorVisualizerMorphs(rand, 170, 65, 99, true);
		colorVisualizerM.setColorChangeHowOften(22);

		colorVisualizerM.setStaticColor(0);

		// The FFT objects exist only for paid or adMic. drawGL reallocates them when
		// MicActivity.adMicChanged is set, and until then the microphone path is skipped because
		// buffer is null.
		if (MainMenuActivity.paid || MainMenuActivity.adMic) {
			transformer = new RealDoubleFFT(GLActivity.blockSize);
			buffer = new short[GLActivity.blockSize];
			toTransform = new double[GLActivity.blockSize];
		}

		// Radii in world units. The backgrounds are far smaller than the camera path, and no code
		// here scales them.
		radiusNeb = 2250000;
		radiusWay = 1650000;
		radiusBg1 = 339625;
		radiusBg2 = 342125;
		radiusStars = 1775250;

		Random random = rand = new Random(System.currentTimeMillis());

		if (video) {
			wayCounter = 1;
			firstRound = true;
		} else {
			// Integer division buckets the random draw by ten before doubling. A draw of 97 gives
			// 9 × 2 + 1 = 19. The result is always odd, so the first automatic leg is a zoom leg
			// handled by intoNebulas.
			wayCounter = RandomLibrary.Intervall(random, 0, 180) / 10 * 2 + 1;
			// A coin flip decides which texture half and speed table the first lap uses.
			if (rand.nextFloat() < 0.5f) {

				firstRound = true;
			} else {

				firstRound = false;
			}
		}

		textureDetails = 2;
		kmaxb = 80;
		verticesBg = 6400;
		texturing = 2;
		nebSize = 74.0F;

		thepositions1 = shapeCreater.sp2.getVertices();
		thepositions2 = shapeCreater.sp3.getVertices();
		thepositions3 = shapeCreater.sp4.getVertices();
		thepositions4 = shapeCreater.sp5.getVertices();
		thepositions5 = shapeCreater.sp6.getVertices();
		thepositions6 = shapeCreater.sp7.getVertices();
		thepositions7 = shapeCreater.sp8.getVertices();
		thepositions8 = shapeCreater.sp9.getVertices();
		thepositions9 = shapeCreater.sp12.getVertices();
		thepositions10 = shapeCreater.sp13.getVertices();
		thepositions11 = shapeCreater.sp16.getVertices();
		thepositions12 = shapeCreater.sp18.getVertices();
		thepositions13 = shapeCreater.sp19.getVertices();
		thepositionsOrigo = shapeCreater.origo.getVertices();
		// The largest shape length found here sizes every shape buffer below, so any shape fits
		// whichever buffer holds it.
		maxLength = thepositions1.length;

		if (thepositions2.length > maxLength) {
			maxLength = thepositions2.length;
		}
		if (thepositions3.length > maxLength) {
			maxLength = thepositions3.length;
		}
		if (thepositions4.length > maxLength) {
			maxLength = thepositions4.length;
		}

		if (thepositions5.length > maxLength) {
			maxLength = thepositions5.length;
		}
		if (thepositions6.length > maxLength) {
			maxLength = thepositions6.length;
		}
		if (thepositions7.length > maxLength) {
			maxLength = thepositions7.length;
		}
		if (thepositions8.length > maxLength) {
			maxLength = thepositions8.length;
		}
		if (thepositions9.length > maxLength) {
			maxLength = thepositions9.length;
		}
		if (thepositions10.length > maxLength) {
			maxLength = thepositions10.length;
		}
		if (thepositions11.length > maxLength) {
			maxLength = thepositions11.length;
		}
		if (thepositions12.length > maxLength) {
			maxLength = thepositions12.length;
		}
		if (thepositions13.length > maxLength) {
			maxLength = thepositions13.length;
		}

		// Each float needs four bytes, and native byte order is what GL expects for client-side
		// arrays.
		ByteBuffer vbb3 = ByteBuffer.allocateDirect(thepositions1.length * 4);
		vbb3.order(ByteOrder.nativeOrder());

		ByteBuffer vbb4 = ByteBuffer.allocateDirect(thepositions3.length * 4);
		vbb4.order(ByteOrder.nativeOrder());

		ByteBuffer vbb7 = ByteBuffer.allocateDirect(thepositions7.length * 4);
		vbb7.order(ByteOrder.nativeOrder());

		ByteBuffer vbb3lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb3lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb4lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb4lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb5lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb5lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb6lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb6lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb7lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb7lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb8lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb8lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb9lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb9lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb10lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb10lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb11lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb11lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb12lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb12lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb13lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb13lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb14lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb14lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb15lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb15lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb16lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb16lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb17lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb17lt.order(ByteOrder.nativeOrder());
		ByteBuffer vbb18lt = ByteBuffer.allocateDirect(maxLength * 4);
		vbb18lt.order(ByteOrder.nativeOrder());

		ByteBuffer vbb7origo = ByteBuffer.allocateDirect(4 * 3); // one vertex of three floats, four bytes each
		vbb7origo.order(ByteOrder.nativeOrder());

		// put leaves the position at the end of the copied data, and position(0) rewinds it so
		// glVertexAttribPointer reads from the first vertex. Every shape buffer below follows the
		// same three steps.
		vertexBufferLT2 = vbb3lt.asFloatBuffer();
		vertexBufferLT2.put(thepositions1);
		vertexBufferLT2.position(0);

		vertexBufferLT3 = vbb4lt.asFloatBuffer();
		vertexBufferLT3.put(thepositions2);
		vertexBufferLT3.position(0);

		vertexBufferLT4 = vbb5lt.asFloatBuffer();
		vertexBufferLT4.put(thepositions3);
		vertexBufferLT4.position(0);

		vertexBufferLT5 = vbb6lt.asFloatBuffer();
		vertexBufferLT5.put(thepositions4);
		vertexBufferLT5.position(0);

		vertexBufferLT6 = vbb7lt.asFloatBuffer();
		vertexBufferLT6.put(thepositions5);
		vertexBufferLT6.position(0);

		vertexBufferLT7 = vbb8lt.asFloatBuffer();
		vertexBufferLT7.put(thepositions6);
		vertexBufferLT7.position(0);

		vertexBufferLT8 = vbb9lt.asFloatBuffer();
		vertexBufferLT8.put(thepositions7);
		vertexBufferLT8.position(0);

		vertexBufferLT9 = vbb10lt.asFloatBuffer();
		vertexBufferLT9.put(thepositions8);
		vertexBufferLT9.position(0);

		vertexBufferLT12 = vbb11lt.asFloatBuffer();
		vertexBufferLT12.put(thepositions9);
		vertexBufferLT12.position(0);

		vertexBufferLT13 = vbb12lt.asFloatBuffer();
		vertexBufferLT13.put(thepositions10);
		vertexBufferLT13.position(0);

		vertexBufferLT16 = vbb15lt.asFloatBuffer();
		vertexBufferLT16.put(thepositions11);
		vertexBufferLT16.position(0);

		vertexBufferLT18 = vbb17lt.asFloatBuffer();
		vertexBufferLT18.put(thepositions12);
		vertexBufferLT18.position(0);

		vertexBufferLT19 = vbb18lt.asFloatBuffer();
		vertexBufferLT19.put(thepositions13);
		vertexBufferLT19.position(0);

		// The single origin vertex is the point used for each centered star, moved into place by
		// the model matrix.
		vertexBufferOrigo = vbb7origo.asFloatBuffer();
		vertexBufferOrigo.put(thepositionsOrigo);
		vertexBufferOrigo.position(0);

		// initShapesN reads the radii and rand set above, so it must stay after them.
		initShapesN();
		vertexBufferNeb1 = makeNeb();

		// Sized to match colorBuffer, with one RGBA quadruple per nebula vertex.
		colors1 = new float[verticesNeb * 4];

		// The returned ratio is discarded; the call is made only to set landscape_X_Bigger. The
		// alwaysLandscape check comes after it so that the forced value wins.
		aspectRatio();
		if (alwaysLandscape) {
			landscape_X_Bigger = true;
		}
	}

    /**
     * Builds a sphere of verticesBg points at the given radius and returns its vertex buffer. As
     * side effects it overwrites textureBufferB, indicesb, indiceBufferB and sphereSize, so after
     * two calls those belong to the second sphere. Index buffers use two bytes per short and
     * vertex buffers four bytes per float.
     */
    private FloatBuffer createSphereBackground(float radius) {
        // sphere for the background
        SphereSmooth sph = new SphereSmooth(verticesBg, kmaxb, radius, 6);
        sph.createDetailedTexture(0, texturing);
        float[] vertices = sph.getVertices();
        float[] textures = sph.getTexels();
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuf.asFloatBuffer();
        floatBuffer.put(vertices);
        floatBuffer.position(0);

        ByteBuffer byteBuff = ByteBuffer.allocateDirect(textures.length * 4);
        byteBuff.order(ByteOrder.nativeOrder());
        textureBufferB = byteBuff.asFloatBuffer();
        textureBufferB.put(textures);
        textureBufferB.position(0);

        // The index count, indicesb.length, is later the element count of every background
        // glDrawElements call.
        indicesb = TheLibrary.createIndices(verticesBg, kmaxb);
        ByteBuffer byteBuff1 = ByteBuffer.allocateDirect(indicesb.length * 2);
        byteBuff1.order(ByteOrder.nativeOrder());
        indiceBufferB = byteBuff1.asShortBuffer();
        indiceBufferB.put(indicesb);
        indiceBufferB.position(0);
        sphereSize = (float) sph.maxz;
        return floatBuffer;
    }

	/**
	 * Generates 155 texture names and decodes drawables into fixed slots. The slot numbers are
	 * what the draw code binds: 0–34 for nebulas and some backgrounds, 40–49 for cores and the
	 * backgrounds in case 11, 106 and 107 for cores, 114, 115 and 153 for backgrounds, and 154 for
	 * halos. Slots not listed here keep a name but receive no image.
	 */
	private int[] loadGLTexture() {

		textureHandler = new int[155];

		GLES20.glGenTextures(155, textureHandler, 0);

		// glGenTextures leaves 0 when no names were produced, and in that case no image is
		// decoded.
		if (textureHandler[0] != 0) {

			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false; // No pre-scaling

			makeTexture(0, R.drawable.n0, null, context);
			makeTexture(1, R.drawable.n1, null, context);
			makeTexture(2, R.drawable.n2, null, context);
			makeTexture(3, R.drawable.n3, null, context);
			makeTexture(4, R.drawable.n4, null, context);
			makeTexture(5, R.drawable.n5, null, context);
			makeTexture(6, R.drawable.n6, null, context);
			makeTexture(7, R.drawable.n7, null, context);
			makeTexture(8, R.drawable.n8, null, context);
			makeTexture(9, R.drawable.n9, null, context);
			makeTexture(10, R.drawable.n10, null, context);
			makeTexture(11, R.drawable.n11, null, context);
			makeTexture(12, R.drawable.n12, null, context);
			makeTexture(13, R.drawable.n13, null, context);
			makeTexture(14, R.drawable.n14, null, context);
			makeTexture(15, R.drawable.n15, null, context);
			makeTexture(16, R.drawable.n16, null, context);
			makeTexture(17, R.drawable.n17, null, context);
			makeTexture(18, R.drawable.n18, null, context);
			makeTexture(19, R.drawable.n19, null, context);
			makeTexture(20, R.drawable.n20, null, context);
			makeTexture(21, R.drawable.n21, null, context);
			makeTexture(22, R.drawable.n22, null, context);
			makeTexture(23, R.drawable.n23, null, context);
			makeTexture(24, R.drawable.n24, null, context);
			makeTexture(25, R.drawable.n25, null, context);
			makeTexture(26, R.drawable.n26, null, context);
			makeTexture(27, R.drawable.n27, null, context);
			makeTexture(28, R.drawable.n28, null, context);
			makeTexture(29, R.drawable.n29, null, context);
			makeTexture(30, R.drawable.n30, null, context);
			makeTexture(31, R.drawable.n31, null, context);
			makeTexture(32, R.drawable.n32, null, context);
			makeTexture(33, R.drawable.n33, null, context);
			makeTexture(34, R.drawable.n34, null, context);

			makeTexture(40, R.drawable.cc10, null, context);
			makeTexture(41, R.drawable.cc1, null, context);
			makeTexture(42, R.drawable.cc8, null, context);
			makeTexture(43, R.drawable.cc2, null, context);
			makeTexture(45, R.drawable.cc4, null, context);
			makeTexture(46, R.drawable.cc6, null, context);

			makeTexture(47, R.drawable.sp1, null, context);
			makeTexture(48, R.drawable.alien_cells2, null, context);

			makeTexture(106, R.drawable.cc9, null, context);

			makeTexture(107, R.drawable.star2c, null, context);
			makeTexture(114, R.drawable.sp3, null, context);
			makeTexture(115, R.drawable.space2, null, context);
			makeTexture(153, R.drawable.space2blue, null, context);
			makeTexture(154, R.drawable.indexs, null, context);

			makeTexture(49, R.drawable.star2cpurp, null, context);

			// Asks for a collection after the many bitmap decodes; the runtime may ignore the
			// request.
			System.gc();
		}

		return textureHandler;
	}

	/**
	 * Fills the nebula color buffer with 1s, meaning opaque white, so the first frame has valid
	 * colors, and builds both background spheres. It must run before drawGL, which dereferences
	 * these buffers.
	 */
	@Override
	public void initialize() {

		int arrayCount = verticesNeb * 4;

		float[] textureData = new float[arrayCount];

		ByteBuffer byteBuf4 = ByteBuffer.allocateDirect(arrayCount * 4);
		byteBuf4.order(ByteOrder.nativeOrder());
		colorBuffer = byteBuf4.asFloatBuffer();
		for (int i = 0; i < arrayCount; i++) {

			textureData[i] = 1;
		}
		colorBuffer.put(textureData);
		colorBuffer.position(0);

		vertexBufferBS = createSphereBackground(radiusBg1);
		// This is the last createSphereBackground call, so the shared texels, indices and
		// sphereSize come from this outer sphere.
		vertexBufferBS2 = createSphereBackground(radiusBg2);

		inited = true;
	}

	/**
	 * Compiles three programs. The point-sprite program scales each sprite by distance and tints
	 * its texture with u_color. The color-texture program multiplies a per-vertex color by the
	 * texel and scales alpha by u_Alpha. The texture program draws the texel with its alpha scaled
	 * by u_Alpha. A program whose link fails is deleted and its field set to 0.
	 */
	private void setUpShaders() {

		ShaderLibrary shaderLibrary = new ShaderLibrary(this);

		final String fragmentShaderProgram =

				"precision mediump float;                             \n"
						+ "uniform vec4 u_color;                                \n"
						+ "uniform sampler2D s_texture;                         \n"
						+ "varying vec2 v_TexCoordinate;"
						+ "void main()                                          \n"
						+ "{                                                    \n"
						+ "  vec4 texColor;                                     \n"
						+ "  texColor = texture2D( s_texture, gl_PointCoord );  \n"
						+ "  gl_FragColor = vec4( u_color ) * texColor;         \n"
						+ "}       \n";

		// The point size is psize_value × heightOfNearPlane / w, so sprites shrink with distance.
		// With psize 20 and a near-plane height of 5444, a point at w = 100000 is about 1.1 pixels
		// wide.
		final String vertexShaderProgram =

				"attribute float pointSize;                          \n"
						+ "uniform float heightOfNearPlane;"
						+ "uniform mat4 u_MVPMatrix;"
						+ "attribute vec4 a_Position;"
						+ "uniform float psize_value;"
						+ "attribute vec2 a_TexCoordinate;"
						+ "varying vec2 v_TexCoordinate;"
						+ "void main()                                          \n"
						+ "{                                                    \n"
						+ "gl_Position= u_MVPMatrix* a_Position;"
						+ "  gl_PointSize = ( psize_value*heightOfNearPlane/ gl_Position.w) ; "
						+ "gl_Position = u_MVPMatrix * a_Position;"
						+ "}";

		final String fragmentShaderProgramColorTextures =

				"precision mediump float;\n" +
                        "uniform sampler2D u_Texture;\n" +
						"uniform float u_Alpha;" + "varying vec2 v_TexCoordinate;\n" +
                        "varying vec4 v_Color_Buffer;\n" +

						"void main()\n" +
						"{\n" +
						"     gl_FragColor = v_Color_Buffer *(texture2D(u_Texture, v_TexCoordinate));\n" +
						"gl_FragColor.a *= u_Alpha;" + "}";

		final String vertexShaderProgramColorTextures =
				"uniform mat4 u_MVPMatrix; \n" + "                      \n" + "attribute vec4 a_Position; \n" +
                        "attribute vec4 a_Color_Buffer;" +
                        "attribute vec2 a_TexCoordinate;\n" +
                        "varying vec4 v_Color_Buffer;" +
                        "                                        \n" + "varying vec2 v_TexCoordinate; \n" +
                        "\n" + "void main()\n" +
						"{                                                         \n" +
                        "     v_Color_Buffer = a_Color_Buffer;" +
						"    v_TexCoordinate = a_TexCoordinate;\n" +
                        "          \n" +
						"    // multiply the vertex by the matrix to get the normalized screen coordinates.\n" +
						"    gl_Position = u_MVPMatrix * a_Position;\n" + "} ";

		final String fragmentShaderProgramTextures =

				"precision mediump float;\n" +
                        "uniform sampler2D u_Texture;\n" +
						"uniform float u_Alpha;" + "varying vec2 v_TexCoordinate;\n" +
                        "\n" +

						"void main()\n" +
						"{\n" +
						"     gl_FragColor = (texture2D(u_Texture, v_TexCoordinate));\n" +
						"gl_FragColor.a *= u_Alpha;" + "}";

		final String vertexShaderProgramTextures =

				"uniform mat4 u_MVPMatrix; //model/view/projection matrix.\n" + "                      \n" + "attribute vec4 a_Position; //Per-vertex position information we will pass in.\n" + "attribute vec2 a_TexCoordinate;// Per-vertex texture coordinate information we will pass in.\n" + "                                        \n" + "varying vec2 v_TexCoordinate; //This will be passed into the fragment shader.\n" +
                        "\n" + "void main()\n" +
						"{                                                         \n" +

						"    // Pass through the texture coordinate.\n" +
						"    v_TexCoordinate = a_TexCoordinate;\n" +
                        "          \n" +
						"    // multiply the vertex by the matrix to get the normalized screen coordinates.\n" +
						"    gl_Position = u_MVPMatrix * a_Position;\n" + "} ";

		int fragmentShader = shaderLibrary.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderProgram);
		int vertexShader = shaderLibrary.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderProgram);
		int tcFragmentShader = shaderLibrary.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderProgramColorTextures);
		int tcVertexShader = shaderLibrary.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderProgramColorTextures);
		int tFragmentShader = shaderLibrary.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderProgramTextures);
		int tVertexShader = shaderLibrary.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderProgramTextures);

		// Binding a_Position to attribute 0 before linking gives all three programs the same
		// position slot. drawGL relies on this when it enables mPositionHandlerReal for the nebula
		// program.
		mProgramPointSprites = GLES20.glCreateProgram(); // create empty OpenGL Program
		GLES20.glAttachShader(mProgramPointSprites, vertexShader); // add the vertex shader to program
		GLES20.glAttachShader(mProgramPointSprites, fragmentShader); // add the fragment shader to program
		GLES20.glBindAttribLocation(mProgramPointSprites, 0, "a_Position");
		GLES20.glLinkProgram(mProgramPointSprites); // create OpenGL program executables

		mProgramTexturesColors = GLES20.glCreateProgram(); // create empty OpenGL Program
		GLES20.glAttachShader(mProgramTexturesColors, tcVertexShader); // add the vertex shader to program
		GLES20.glAttachShader(mProgramTexturesColors, tcFragmentShader); // add the fragment shader to program

        GLES20.glBindAttribLocation(mProgramTexturesColors, 0, "a_Position");

		GLES20.glLinkProgram(mProgramTexturesColors); // create OpenGL program executables

		mProgramTextures = GLES20.glCreateProgram(); // create empty OpenGL Program

		GLES20.glAttachShader(mProgramTextures, tVertexShader); // add the vertex shader to program
		GLES20.glAttachShader(mProgramTextures, tFragmentShader); // add the fragment shader to program

        GLES20.glBindAttribLocation(mProgramTextures, 0, "a_Position");

        GLES20.glLinkProgram(mProgramTextures); // create OpenGL program executables

		// One status slot per program; index 0, 1 and 2 follow the creation order above.
		int[] linkStatus = new int[3];

        GLES20.glGetProgramiv(mProgramPointSprites, GLES20.GL_LINK_STATUS, linkStatus, 0);
        GLES20.glGetProgramiv(mProgramTexturesColors, GLES20.GL_LINK_STATUS, linkStatus, 1);
        GLES20.glGetProgramiv(mProgramTextures, GLES20.GL_LINK_STATUS, linkStatus, 2);

		if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(mProgramPointSprites);
            mProgramPointSprites = 0;
		}
		if (linkStatus[1] == 0) {
            GLES20.glDeleteProgram(mProgramTexturesColors);
            mProgramTexturesColors = 0;
		}

		if (linkStatus[2] == 0) {
            GLES20.glDeleteProgram(mProgramTextures);
            mProgramTextures = 0;
		}
	}

	/**
	 * Stores the surface size, sets centeredStar from the fixed movecount and rereads the display
	 * rotation. Orientation changes reach the gyroscope handling through this method.
	 */
	@Override
	public void surfaceChanged(int width, int height) {

		// Clamping to 1 keeps width / height finite in changePerspective.
		if (height == 0) {

			height = 1; // To prevent divide by zero
		}

		if (alwaysLandscape) {
			landscape_X_Bigger = true;
		}

		thewidth = width;
		theheight = height;

		// These fixed movecount values start with centeredStar on. With movecount -1,
		// changePerspective, intoNebulas and centeredStarOrNot later overwrite it during the
		// flight.
		if (SettingsHandlerNebula.movecount == 4 || SettingsHandlerNebula.movecount == 8 || SettingsHandlerNebula.movecount == 36 || SettingsHandlerNebula.movecount == 42
				|| SettingsHandlerNebula.movecount == 46 || SettingsHandlerNebula.movecount == 48 || SettingsHandlerNebula.movecount == 56 || SettingsHandlerNebula.movecount == 64) {
			centeredStar = true;
		} else {
			centeredStar = false;
		}

		// Set the OpenGL viewport to the same size as the surface.
		GLES20.glViewport(0, 0, width, height);

		// requireNonNull throws at once if the window service is unavailable, instead of failing
		// later on a null display.
		screenOrientation = ((WindowManager) Objects.requireNonNull(context.getSystemService(Context.WINDOW_SERVICE)))
				.getDefaultDisplay().getRotation();

	}

	/**
	 * Runs on each new GL context. It compiles the shaders, then queries every handle, which is
	 * only possible after linking, and then uploads textures, so all handles and texture names are
	 * renewed together.
	 */
	@Override
	public void surfaceCreated() {
		// Set the background clear color to black.
		GLES20.glClearColor(0.0f, 0f, 0f, 0.5f);

		setUpShaders();

		mSamplerLoc = GLES20.glGetUniformLocation(mProgramPointSprites, "s_texture");

        mPositionHandlerReal = GLES20.glGetAttribLocation(mProgramPointSprites, "a_Position");
        mPointSizeHandler = GLES20.glGetUniformLocation(mProgramPointSprites, "psize_value");
        mColorHandler = GLES20.glGetUniformLocation(mProgramPointSprites, "u_color");
		mMVPMatrixHandle2 = GLES20.glGetUniformLocation(mProgramPointSprites, "u_MVPMatrix");
        heightOfNearPlaneHandler = GLES20.glGetUniformLocation(mProgramPointSprites, "heightOfNearPlane");

		tcTextureCoordinateHandler = GLES20.glGetAttribLocation(mProgramTexturesColors, "a_TexCoordinate");
        tcPositionHandlerReal = GLES20.glGetAttribLocation(mProgramTexturesColors, "a_Position");
		tcMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramTexturesColors, "u_MVPMatrix");
		tcAlphaHandler = GLES20.glGetUniformLocation(mProgramTexturesColors, "u_Alpha");
		tcColorHandler = GLES20.glGetAttribLocation(mProgramTexturesColors, "a_Color_Buffer");

		tTextureCoordinateHandler = GLES20.glGetAttribLocation(mProgramTextures, "a_TexCoordinate");
        tPositionHandlerReal = GLES20.glGetAttribLocation(mProgramTextures, "a_Position");
		tMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramTextures, "u_MVPMatrix");
		tAlphaHandler = GLES20.glGetUniformLocation(mProgramTextures, "u_Alpha");

		// Load the texture
		mTextureDataHandler = loadGLTexture();

        // With depth testing off, draw order decides overlap. Blending with SRC_ALPHA and ONE adds
        // each fragment, so overlapping clouds and sprites brighten instead of hiding each other.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

	}

	/**
	 * One frame. It sets the audio mode, updates the projection, draws both backgrounds with the
	 * texture program, copies the nebula colors and draws the nebulas with the color-texture
	 * program, computes new colors, then draws centered stars and the culled star clusters with
	 * the point-sprite program, and finally advances the camera.
	 */
	@Override
	public void drawGL() {
        // Player or radio visualization needs an audio manager reporting active music, music
        // enabled, type 1 and visualizer focus. Without an audio manager the flag is cleared.
        if (MainMenuActivity.audiomanager != null) {
			visualizeMusicPlayersOrRadio = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic
					&& MainMenuActivity.type == 1 && GLActivity.visualizeFocus;
        }
        else visualizeMusicPlayersOrRadio = false;

		// Microphone mode needs the same settings plus a paid or adMic state and the mic setting.
		// It does not depend on the audio manager.
		visualizeMusicMic = MainMenuActivity.enableMusic && MainMenuActivity.type == 1 && GLActivity.visualizeFocus
				&& (MainMenuActivity.paid || MainMenuActivity.adMic) && SettingsHandlerNebula.mic;

		// Allocates the FFT objects when adMic was switched on elsewhere. The flag is cleared so
		// this happens once per change.
		if (MainMenuActivity.adMic && MicActivity.adMicChanged) {
			transformer = new RealDoubleFFT(GLActivity.blockSize);
			buffer = new short[GLActivity.blockSize];
			toTransform = new double[GLActivity.blockSize];

			MicActivity.adMicChanged = false;
		}

		int n;

		// first clear the screen and depth buffer
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		GLES20.glEnable(GLES20.GL_TEXTURE_2D);

		// Texture unit 0 is the only unit used. Every later bind replaces the texture on it.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1i(mSamplerLoc, 0);

		// Runs before any draw so that this frame's persp and projection matrix apply to the
		// backgrounds, nebulas and stars alike.
		changePerspective(thewidth, theheight);

		GLES20.glUseProgram(mProgramTextures);
		GLES20.glEnableVertexAttribArray(tTextureCoordinateHandler);
		GLES20.glEnableVertexAttribArray(tPositionHandlerReal);

		drawBackgrounds();

		GLES20.glDisableVertexAttribArray(tTextureCoordinateHandler);
		GLES20.glDisableVertexAttribArray(tPositionHandlerReal);

		// mPositionHandlerReal belongs to the point-sprite program, but because each program binds
		// a_Position to location 0, enabling it also enables the nebula positions.
		GLES20.glUseProgram(mProgramTexturesColors);
		GLES20.glEnableVertexAttribArray(mPositionHandlerReal);

		GLES20.glEnableVertexAttribArray(tcColorHandler);
		// Four floats per vertex, stride 16 bytes, read from colorBuffer.
		GLES20.glVertexAttribPointer(tcColorHandler, 4, GLES20.GL_FLOAT, false, 16, colorBuffer);

		// colors1 still holds the values computed by handleCloudNebMusicColors in the previous
		// frame, because that call comes later in this method.
		colorBuffer.put(colors1);

		// The rewind leaves position 0 for the next frame's glVertexAttribPointer call, which
		// reads from the buffer's current position.
		colorBuffer.position(0);

		GLES20.glEnableVertexAttribArray(tcTextureCoordinateHandler);

		if (visualizeMusicPlayersOrRadio || visualizeMusicMic) {
			// The system visualizer bytes may be null before the first capture. In that case this
			// frame keeps the previous colors.
			if (visualizeMusicPlayersOrRadio && VisualizerHandler.mFFTBytes != null) {

                FFTData mData = new FFTData(VisualizerHandler.mFFTBytes);

				colorVisualizer.renderBaseMidTreble(mData);

				colorVisualizerM.renderOne(mData);

				// Scheme 100 selects the automatic per-leg schemes in best4Video or best4EveryNeb.
				// Any other value is passed straight through as a fixed scheme number.
				if (SettingsHandlerNebula.musiccolorNeb == 100) {
					if (video) {
						best4Video();
					} else {
						best4EveryNeb();
					}
				} else {
					colorVisualizerM.calculateOneColors(SettingsHandlerNebula.musiccolorNeb);
				}

			}

			if (visualizeMusicMic && audioRecord != null && buffer != null && transformer != null) {

				// Reads at most one block. Slots past a short read, or all of them on a negative
				// error code, are set to 0, so no earlier spectrum is transformed again.
				bufferReadResult = audioRecord.read(buffer, 0, GLActivity.blockSize);

				for (int i = 0; i < GLActivity.blockSize; i++) {
					// Dividing by 32768 maps signed 16-bit samples to the range -1 to 1. For
					// example, -32768 becomes -1.0 and 16384 becomes 0.5.
					toTransform[i] = i < bufferReadResult ? (double) buffer[i] / 32768.0 : 0;
				}
				// Transforms in place, so toTransform holds spectrum values after this call and
				// the color visualizers read it as such.
				transformer.ft(toTransform);

				if (toTransform != null) {
					colorVisualizer.micBaseMidTreble(toTransform);
					colorVisualizerM.renderOneMic(toTransform);

					if (SettingsHandlerNebula.musiccolorNeb == 100) {
						if (video) {
							best4Video();
						} else {
							best4EveryNeb();
						}
					} else {
						colorVisualizerM.calculateOneColors(SettingsHandlerNebula.musiccolorNeb);
					}
				}

			}

		} else {
			// not enabled music. Set color unchanged values.
			colorVisualizer.changeColorsNoMusicDB(0.165f, 0.2310f, 0.11550f);
			// Fixed triples per color group, used when neither audio mode is active.
			colorVisualizer.changeColorsNoMusicLB(0.231f, 0.11550f, 0.1650f);
			colorVisualizer.changeColorsNoMusicM(0.11550f, 0.1650f, 0.231f);
			colorVisualizer.changeColorsNoMusicLT(0.138600f, 0.19470f, 0.15840f);

		}

		// from Transparent to Opaque 0.0 -> 1.0
		GLES20.glUniform1f(tcAlphaHandler, SettingsHandlerNebula.nTrance * 0.01f);

		// Computes colors1 for the next frame's upload and then draws the nebulas with the color
		// buffer already attached.
		handleCloudNebMusicColors();
		drawNebs();

		GLES20.glDisableVertexAttribArray(tcColorHandler);
		GLES20.glDisableVertexAttribArray(tcTextureCoordinateHandler);

		// Scale type 3 halves the star size. particleSize 4 gives 100 instead of 200.
		if (MainMenuActivity.typeForLWScale == 3) {

			baseStarSize = SettingsHandlerNebula.particleSize * 25;
		} else {
			baseStarSize = SettingsHandlerNebula.particleSize * 50;
		}
		GLES20.glUseProgram(mProgramPointSprites);

		// trance 10 gives a halo alpha of 0.5 and a core alpha of 1.0, so halos are always half as
		// opaque as cores.
		alphaHalo = SettingsHandlerNebula.trance * 0.05f;
		alphaCore = SettingsHandlerNebula.trance * 0.1f;

		// The height of the near plane in pixels for the current field of view, which lets the
		// vertex shader size sprites in screen pixels. With a height of 1920 and persp 20:
		// tan(10°) × 2 ≈ 0.3527, and 1920 / 0.3527 ≈ 5444.
		float HEIGHT_OF_NEAR_PLANE = (float) (theheight / (Math.tan(persp * 0.5f * Math.PI / 180f) * 2));
		// Looks from the camera position computed by the last move() toward its target, with +y as
		// up.
		Matrix.setLookAtM(mViewMatrix, 0, cx, cy, cz, lookX, lookY, lookZ, 0, 1, 0);

		GLES20.glUniform1f(heightOfNearPlaneHandler, HEIGHT_OF_NEAR_PLANE);

		// Draw cores and halo
		if (centeredStar) {
			// Every nebula gets a centered star. These draws are not culled by distance.
			for (n = 0; n < numberOfNebs; n++) {
				prepareCenteredStar(n);
			}
		}

		float distanceX = 0.0f, distanceY = 0.0f, distanceZ = 0.0f;

		// All 36 clusters are tested on each axis against distForDraw and only the near ones are
		// drawn.
		for (n = 0; n < doubleNebs; n++) {
			distanceX = Math.abs(cx - positionsForEachCluster[n][0]);
			distanceY = Math.abs(cy - positionsForEachCluster[n][1]);
			distanceZ = Math.abs(cz - positionsForEachCluster[n][2]);

			if (distanceX < distForDraw && distanceY < distForDraw && distanceZ < distForDraw) {
				prepareStarClusters(n);
			}
		}

		// The camera moves after drawing, so the new position is seen from the next frame on.
		move();
		drawCounter++;

		GLES20.glDisableVertexAttribArray(mPositionHandlerReal);
        GLES20.glDisable(GLES20.GL_TEXTURE_2D);

	}

	/**
	 * Resets the normalizers for an equalizer with 25 or 5 steps. For any other step count only
	 * the morph visualizer is reset.
	 */
	public void calibrate() {
        if (colorVisualizer.getEqualizerSteps() == 25) {
			colorVisualizer.initnormalizers25();
        } else if (colorVisualizer.getEqualizerSteps() == 5) {
			colorVisualizer.initnormalizers5();
		}
		colorVisualizerM.initnormalizers();
	}

	/**
	 * May be set to null, which turns the microphone branch of drawGL off.
	 */
	public void setAudioRecord(AudioRecord audioRecord) {
		this.audioRecord = audioRecord;
	}

	/**
	 * Translates the model to cluster n and, in portrait without visualizer, turns it 90° about z.
	 * It then attaches the cluster's shape with a 12-byte stride, three floats per point, and
	 * uploads projection × view × model before drawing.
	 */
	private void prepareStarClusters(int n) {
		Matrix.setIdentityM(mModelMatrix, 0);

		FloatBuffer positions;

		// With shape setting 0 each cluster uses its random shapeChoosers value. Settings 6–18
		// force one shape for all clusters.
		positions = chooseBufferN(shapeChoosers[n]); // Set wanted shape // star cluster buffer
		if (GLActivity.enableGyroscope)
			handleGyroscopeRotation(screenOrientation);
		Matrix.translateM(mModelMatrix, 0, positionsForEachCluster[n][0], positionsForEachCluster[n][1], positionsForEachCluster[n][2]);      // coordinates where the cluster should be drawn

		if (!visualizer && !landscape_X_Bigger){
			Matrix.rotateM(mModelMatrix, 0, 90, 0.0f, 0.0f, 1.0f);
		}

		GLES20.glVertexAttribPointer(mPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, positions);

		// Order matters: view × model comes first and projection is applied to the product,
		// matching gl_Position = u_MVPMatrix × a_Position.
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0); // camera placement, distance from
		// stars
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0); // perspective
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle2, 1, false, mMVPMatrix, 0);

		drawStarClusters(n);
	}

	/**
	 * Draws the same points twice: first the core texture at 0.1 × baseStarSize with alphaCore,
	 * then the halo in slot 154 at 0.16 × baseStarSize with alphaHalo. With a base of 200 the
	 * sizes are 20 and 32 before distance scaling. shapeLength, from getShapeLengthN, is passed as
	 * the point count.
	 */
	private void drawStarClusters(int n) {
		int shapeLength = getShapeLengthN(shapeChoosers[n]);

		chooseCoreColorN(n); // cores
		GLES20.glUniform1f(mPointSizeHandler, baseStarSize * 0.1f); // set point size

		if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {
			colorVisualizer.paintNoMusic_GL2(alphaCore, shapeLength, 1, mColorHandler, 1);
		} else {
			// Color setting 100 uses the cluster's random musicColor; any other value applies one
			// scheme to every cluster.
			if (SettingsHandlerNebula.musiccolor == 100) {
				colorVisualizer.paintStarClusterNeigbours(alphaCore, shapeLength, musicColor[n], 0, false, mColorHandler);
			} else {

				colorVisualizer.paintStarClusterNeigbours(alphaCore, shapeLength, SettingsHandlerNebula.musiccolor, 0, false, mColorHandler);
			}
		}

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[154]); // halo
		GLES20.glUniform1f(mPointSizeHandler, baseStarSize * 0.16f); // set point size

		if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {
			colorVisualizer.paintNoMusic_GL2(alphaHalo, shapeLength, 1, mColorHandler, 1);
		} else {

			if (SettingsHandlerNebula.musiccolor == 100) {
				colorVisualizer.paintStarClusterNeigbours(alphaHalo, shapeLength, musicColor[n], 0, false, mColorHandler);
			} else {

				colorVisualizer.paintStarClusterNeigbours(alphaHalo, shapeLength, SettingsHandlerNebula.musiccolor, 0, false, mColorHandler);
			}
		}
	}

	/**
	 * Uploads projection × view × model to the texture program only, so it serves the background
	 * draws alone.
	 */
	private void fixMatricesReal() {
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0); // camera placement
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0); // perspective
		GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	}

	/**
	 * Advances both background spins and draws two sphere layers chosen by the background setting.
	 * Usually the inner sphere is tilted 103° and spun by mangle and the outer one tilted 90° and
	 * spun by angle1. Both share textureBufferB and indiceBufferB. Setting values outside 11–19
	 * draw no background.
	 */
	private void drawBackgrounds() {
		angle1 += SettingsHandlerNebula.angle1Incr;
		mangle -= SettingsHandlerNebula.mangleIncr;

		GLES20.glVertexAttribPointer(tTextureCoordinateHandler, 2, GLES20.GL_FLOAT, false, 8, textureBufferB);
		// Background alpha is btrance × bgTranceAdjuster. btrance 40 gives between 0.48 and 0.96.
		GLES20.glUniform1f(tAlphaHandler, SettingsHandlerNebula.btrance * bgTranceAdjuster);

		switch (SettingsHandlerNebula.background) {


		// Both layers use slot 47.
		case 11:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[47]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			// The shift is along z, by yplace.
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			// rotateM normalizes the (1,0,1) axis, so this is a 103° tilt about the x–z diagonal,
			// after which mangle spins the layer about y.
			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[47]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;

		// Slot 115 inside and slot 153 outside.
		case 12:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[115]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[153]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		// Slot 115 on both layers.
		case 13:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[115]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[115]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;

		// Slot 153 on both layers.
		case 14:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[153]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[153]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		// Slot 24 inside and slot 17 outside.
		case 15:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[24]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[17]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		// Slot 2 inside and slot 22 outside.
		case 16:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[2]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[22]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		// Slot 114 on both layers.
		case 17:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[114]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[114]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		// Slot 153 inside and slot 114 outside.
		case 18:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[153]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[114]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		// The rotations are swapped here: the inner sphere takes the 90° tilt with angle1 and the
		// outer one the 103° tilt with mangle.
		case 19:
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[114]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS);
			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, angle1, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[115]);
			GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferBS2);

			Matrix.setIdentityM(mModelMatrix, 0);
			if (GLActivity.enableGyroscope)
				handleGyroscopeRotation(screenOrientation);
			Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, yplace);

			Matrix.rotateM(mModelMatrix, 0, 103, 1.0f, 0.0f, 1.0f);
			Matrix.rotateM(mModelMatrix, 0, mangle, 0.0f, 1.0f, 0.0f);

			fixMatricesReal();

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

			break;
		default:
			break;
		}
	}

	/**
	 * Multiplies the frame increments by 1.38 while they are below 900 and shrinks both delays by
	 * 0.68. loopDelay is truncated to a long each step, so 5 becomes 3, then 2, 1 and 0, where it
	 * stops.
	 */
	@Override
	public void increaseSpeed() {

		if (SettingsHandlerNebula.frameIncr < 900) {
			SettingsHandlerNebula.frameIncr *= loopDelayIncr;
		}
		if (SettingsHandlerNebula.frameIncrCast < 900) {
			SettingsHandlerNebula.frameIncrCast *= loopDelayIncr;
		}
		if (loopDelay > 0.01f) {
			loopDelay = (long) (loopDelay * loopDelayDec);
		}
		// The compound assignment casts back to the field's type on each step, so small integer
		// sleep times reach 0 after a few calls.
		if (GLThread.sleepTime > 0.01f) {
			GLThread.sleepTime *= loopDelayDec;
		}
	}

	/**
	 * Zero values are first reset to a nonzero start, because multiplying zero could never raise
	 * them. After that each value grows by 1.38 until its cap.
	 */
	@Override
	public void decreaseSpeed() {

		if (SettingsHandlerNebula.frameIncr == 0) {
			SettingsHandlerNebula.frameIncr = 1;
		} else {
			SettingsHandlerNebula.frameIncr *= loopDelayDec;
		}
		if (SettingsHandlerNebula.frameIncrCast == 0) {
			SettingsHandlerNebula.frameIncrCast = 1;
		} else {
			SettingsHandlerNebula.frameIncrCast *= loopDelayDec;
		}

		// Starting from 0, successive calls give 5, 6, 8, 11, 15 and 20 after truncation. Growth
		// stops once the value is no longer below 20.
		if (loopDelay == 0) {
			loopDelay = 5;
		} else if (loopDelay < 20) {
			loopDelay = (long) (loopDelay * loopDelayIncr);
		}

		if (GLThread.sleepTime == 0) {

			GLThread.sleepTime = 5;
		} else if (GLThread.sleepTime < 200) {
			// Grows the same way until it reaches 200 or more.
			GLThread.sleepTime = (int) (GLThread.sleepTime * loopDelayIncr);
		}
	}

	/**
	 * Sets landscape_X_Bigger from the display size and returns the shorter side over the longer
	 * side. A 1920 × 1080 display gives 0.5625 and a landscape flag of true; the 1080 × 1920
	 * portrait gives the same ratio with the flag false.
	 */
	private float aspectRatio() {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		float ratio = (float) width / height;

		float org_ratio = (float) height / width;

		if (ratio > 1.0f) {
			landscape_X_Bigger = true;
			ratio = org_ratio;
		} else {
			landscape_X_Bigger = false;

		}

		display.getSize(size);

		return ratio;

	}

	/**
	 * Zoom schedule for odd legs, where the camera stays in front of one nebula. It picks a speed
	 * from the leg, the lap and the video table, sometimes sets centeredStar, and narrows persp
	 * over frames 0–40, holds it over 40–60, and widens it again over 60–100 with mirrored steps.
	 */
	private void intoNebulas() {
		float speed = 0.0f;

		// Entering an odd leg after an even one restarts persp at 20 once, and arms reset1 so that
		// the next even leg does the same.
		if (reset2) {
			persp = 20;
			reset2 = false;
			reset1 = true;
		}
		if (!video) {
			if (firstRound) {
				switch (wayCounter) {
				case 1:
					speed = 10;
					centeredStar = false;
					break;
				case 3:
					speed = 7;
					centeredStar = true;
					break;
				case 5:
					speed = 45;
					centeredStar = false;
					break;
				case 7:
					speed = 5;
					centeredStar = true;
					break;
				case 9:
					speed = 10;
					centeredStar = false;
					break;
				case 11:
					speed = 15;
					centeredStar = false;
					break;
				case 13:
					speed = 21;
					centeredStar = false;
					break;
				case 15:
					speed = 20;
					centeredStar = false;
					break;
				case 17:
					speed = 21;
					centeredStar = false;
					break;
				case 19:
					speed = 22;
					centeredStar = false;
					break;
				case 21:
					speed = 5;
					centeredStar = false;
					break;
				case 23:
					speed = 5;
					centeredStar = false;
					break;
				case 25:
					speed = 33;
					centeredStar = false;
					break;
				case 27:
					speed = 29;
					centeredStar = false;
					break;
				case 29:
					speed = 13;
					centeredStar = false;
					break;
				case 31:
					speed = 8;
					centeredStar = false;
					break;
				case 33:
					speed = 19;
					centeredStar = false;
					break;
				case 35:
					speed = 16;
					centeredStar = false;
					break;
				default:
					break;
				}
			} else {
				// In this table some cases leave centeredStar untouched, so it keeps its previous
				// value.
				switch (wayCounter) {
				case 1:
					speed = 7;
					centeredStar = true;
					break;
				case 3:
					speed = 30;
					break;
				case 5:
					speed = 13;
					break;
				case 7:
					speed = 19;
					centeredStar = true;
					break;
				case 9:
					speed = 13;
					break;
				case 11:
					speed = 18;
					centeredStar = true;
					break;
				case 13:
					speed = 19;
					centeredStar = true;
					break;
				case 15:
					speed = 11;
					break;
				case 17:
					speed = 28;
					break;
				case 19:
					speed = 24;
					break;
				case 21:
					speed = 5;
					centeredStar = true;
					break;
				case 23:
					speed = 8;
					break;
				case 25:
					speed = 8;
					break;
				case 27:
					speed = 5;
					break;
				case 29:
					speed = 5;
					centeredStar = true;
					break;
				case 31:
					speed = 13;
					break;
				case 33:
					speed = 10;
					break;
				case 35:
					speed = 13;
					break;
				default:
					break;
				}
			}
		} else {
			// The video table covers legs up to 15. Any other leg gets speed 0 and so no zoom.
			switch (wayCounter) {
			case 1:
				speed = 43;
				break;
			case 3:
				speed = 41;
				break;
			case 5:
				speed = 9;
				break;
			case 7:
				speed = 5;
				break;
			case 9:
				speed = 13;
				break;
			case 11:
				speed = 19;
				break;
			case 13:
				speed = 8;
				break;
			case 15:
				speed = 13;
				break;
			default:
				break;
			}

		}

		// Speed 10 with a frame increment of 1 gives 10 × 1 / 0.6 ≈ 16.67, so time2 ≈ 0.167
		// degrees per frame. Legs not in the tables keep speed 0 and leave persp unchanged.
		float intoNeb = speed * (SettingsHandlerNebula.cast ? SettingsHandlerNebula.frameIncrCast : SettingsHandlerNebula.frameIncr) / 0.6f;

		float time2 = intoNeb * 0.01f, time3 = intoNeb * 0.008f, time4 = intoNeb * 0.006f, time5 = intoNeb * 0.0045f,
                time6 = intoNeb * 0.003f, time7 = intoNeb * 0.002f, time8 = intoNeb * 0.0013f, time9 = intoNeb * 0.0008f;

		// A frame exactly on a multiple of five matches no branch and leaves persp unchanged for
		// that frame. Because the steps mirror around frame 50, persp returns close to 20 when the
		// segments hold equal frame counts.
		if (frame < framecount1) {
			persp -= time2;
		} else if (frame < framecount2 && frame > framecount1) {
			persp -= time3;
		} else if (frame < framecount3 && frame > framecount2) {
			persp -= time4;
		} else if (frame < framecount4 && frame > framecount3) {
			persp -= time5;
		} else if (frame < framecount5 && frame > framecount4) {
			persp -= time6;
		} else if (frame < framecount6 && frame > framecount5) {
			persp -= time7;
		} else if (frame < framecount7 && frame > framecount6) {
			persp -= time8;
		} else if (frame < framecount8 && frame > framecount7) {
			persp -= time9;
		} else if (frame < framecount9 && frame > framecount8) {
			persp -= 0;
		} else if (frame < framecount10 && frame > framecount9) {
			persp -= 0;
		} else if (frame < framecount11 && frame > framecount10) {
			persp += 0;
		} else if (frame < framecount12 && frame > framecount11) {
			persp += 0;
		} else if (frame < framecount13 && frame > framecount12) {
			persp += time9;
		} else if (frame < framecount14 && frame > framecount13) {
			persp += time8;
		} else if (frame < framecount15 && frame > framecount14) {
			persp += time7;
		} else if (frame < framecount16 && frame > framecount15) {
			persp += time6;
		} else if (frame < framecount17 && frame > framecount16) {
			persp += time5;
		} else if (frame < framecount18 && frame > framecount17) {
			persp += time4;
		} else if (frame < framecount19 && frame > framecount18) {
			persp += time3;
		} else if (frame < framecount && frame > framecount19) {
			persp += time2;
		}

	}

	/**
	 * Picks the color scheme for video runs by leg. Legs 6, 8, 12 and 14 switch scheme at frame
	 * 50, and any leg not listed uses 56.
	 */
	private void best4Video() {
		switch (wayCounter) {
		case 0:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 1:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 2:
			if (frame < framecount10)
				colorVisualizerM.calculateOneColors(56);
			else
				colorVisualizerM.calculateOneColors(56);
			break;
		case 3:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 4:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 5:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 6:
			if (frame < framecount10)
				colorVisualizerM.calculateOneColors(56);
			else
				colorVisualizerM.calculateOneColors(97);
			break;
		case 7:
			colorVisualizerM.calculateOneColors(97);
			break;
		case 8:
			if (frame < framecount10) {
				colorVisualizerM.calculateOneColors(97);
			} else {
				colorVisualizerM.calculateOneColors(56);
			}
			break;
		case 9:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 10:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 11:
			colorVisualizerM.calculateOneColors(56);
			break;
		case 12:
			if (frame < framecount10) {
				colorVisualizerM.calculateOneColors(56);
			} else {
				colorVisualizerM.calculateOneColors(55);
			}
			break;
		case 13:
			colorVisualizerM.calculateOneColors(55);
			break;
		case 14:
			if (frame < framecount10) {
				colorVisualizerM.calculateOneColors(55);
			} else {
				colorVisualizerM.calculateOneColors(56);
			}
			break;
		case 15:
			colorVisualizerM.calculateOneColors(56);
			break;
		default:
			colorVisualizerM.calculateOneColors(56);
			break;
		}
	}

	/**
	 * Picks the color scheme for the non-video flight. The first lap uses 95 from the second half
	 * of leg 2 to the first half of leg 4 and 56 elsewhere. The second lap uses 55 around legs
	 * 18–24 and 63 around legs 28–34. A leg outside 0–35 triggers no call and the last scheme
	 * stays.
	 */
	private void best4EveryNeb() {

        if (firstRound) {
			switch (wayCounter) {
			case 0:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 1:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 2:
				if (frame < framecount10)
					colorVisualizerM.calculateOneColors(56);
				else
					colorVisualizerM.calculateOneColors(95);
				break;
			case 3:
				colorVisualizerM.calculateOneColors(95);
				break;
			case 4:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(95);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 5:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 6:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 7:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 8:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 9:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 10:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 11:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 12:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				colorVisualizerM.calculateOneColors(56);
				break;
			case 13:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 14:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 15:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 16:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 17:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 18:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 19:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 20:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 21:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 22:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 23:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 24:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 25:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 26:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 27:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 28:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 29:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 30:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 31:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 32:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 33:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 34:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 35:
				colorVisualizerM.calculateOneColors(56);
				break;

			}
		} else {
			switch (wayCounter) {
			case 0:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 1:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 2:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 3:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 4:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 5:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 6:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 7:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 8:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 9:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 10:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 11:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 12:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 13:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 14:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 15:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 16:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 17:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 18:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(55);
				}
				break;
			case 19:
				colorVisualizerM.calculateOneColors(55);
				break;
			case 20:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(55);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 21:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 22:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(55);
				}
				break;
			case 23:
				colorVisualizerM.calculateOneColors(55);
				break;
			case 24:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(55);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 25:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 26:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 27:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 28:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(63);
				}
				break;
			case 29:
				colorVisualizerM.calculateOneColors(63);
				break;
			case 30:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(63);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 31:
				colorVisualizerM.calculateOneColors(56);
				break;
			case 32:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(56);
				} else {
					colorVisualizerM.calculateOneColors(63);
				}
				break;
			case 33:
				colorVisualizerM.calculateOneColors(63);
				break;
			case 34:
				if (frame < framecount10) {
					colorVisualizerM.calculateOneColors(63);
				} else {
					colorVisualizerM.calculateOneColors(56);
				}
				break;
			case 35:
				colorVisualizerM.calculateOneColors(56);
				break;

			}
		}
	}

	/**
	 * Fills colors1 through nebColors with an intensity source and an alpha. Audio modes use
	 * allSounds and otherwise lightBass is used. On leg 35 the alpha fades in the second half of
	 * the leg, and the faded value carries into the first half of leg 0 before the full nTrance
	 * alpha returns at frame 50.
	 */
	private void handleCloudNebMusicColors() {
		float subtr = 0;

		if (wayCounter == 35) {
			// Captures the starting alpha once per visit to leg 35. nTrance 80 gives 0.8.
			if (setValue) {
				adjustedTrance = SettingsHandlerNebula.nTrance * 0.01f;
				setValue = false;
			}
			// Fade step per frame by speed setting. Speed 5 subtracts 0.01, so 0.8 falls to about
			// 0.3 over fifty frames. Speed 3 and unlisted values use 0.005.
			switch (SettingsHandlerNebula.speed) {
			case 0:
				subtr = 0.000f;
				break;
			case 1:
				subtr = 0.00080f;
				break;
			case 2:
				subtr = 0.00250f;
				break;
			case 4:
				subtr = 0.00750f;
				break;
			case 5:
				subtr = 0.01f;
				break;
			case 6:
				subtr = 0.013333333f;
				break;
			case 7:
				subtr = 0.0166667f;
				break;
			case 8:
				subtr = 0.02166667f;
				break;
			default:
				subtr = 0.00500f;
				break;
			}
			// fade the nebula clouds out during the second half of the frame cycle
			if (adjustedTrance > subtr && frame > framecount10) {
				// The guard stops the fade before the subtraction would reach zero or go negative.
				adjustedTrance -= subtr;

			}

			if (visualizeMusicPlayersOrRadio || visualizeMusicMic) {
	            colorVisualizerM.nebColors(colors1, colorVisualizerM.allSounds, adjustedTrance);
			} else
                colorVisualizerM.nebColors(colors1, colorVisualizer.lightBass, adjustedTrance);

		} else {
			// Arms the latch so the next visit to leg 35 captures a fresh alpha.
			setValue = true;
			if (wayCounter == 0 && frame < framecount10) {

				if (visualizeMusicPlayersOrRadio || visualizeMusicMic) {
	                colorVisualizerM.nebColors(colors1, colorVisualizerM.allSounds, adjustedTrance);
				} else
		            colorVisualizerM.nebColors(colors1, colorVisualizer.lightBass, adjustedTrance);
			} else {

				if (visualizeMusicPlayersOrRadio || visualizeMusicMic) {
		            colorVisualizerM.nebColors(colors1, colorVisualizerM.allSounds, SettingsHandlerNebula.nTrance * 0.01f);
				} else
		            colorVisualizerM.nebColors(colors1, colorVisualizer.lightBass, SettingsHandlerNebula.nTrance * 0.01f);
			}
		}

	}

	// Creates the random move locations on the current galaxy
	public void initShapesN() {

		// Builds the tables behind the camera flight. Each nebula s sits at 20° steps on
		// radiusNeb, and two consecutive leg entries share its angle. On even legs the camera
		// therefore flies from one nebula's angle to the next one, and on odd legs both endpoints
		// coincide, so the camera holds still while intoNebulas zooms. It also places the clusters
		// and sets the nebula rotations.
		int u = 0, s = 0;

		int nextGalaxy = 1, lookToNext = 1;

		// Integer division gives exactly 20 degrees for 18 nebulas.
		final float angle360 = (360 / numberOfNebs);
		final double arcLength2 = (2 * Math.PI) / numberOfNebs;
		final double arcLengthStars2 = (2 * Math.PI) / doubleNebs;

		nebChooser = new int[numberOfNebs * 2];
		cx1 = new float[doubleNebs];
		cz1 = new float[doubleNebs];
		cx2 = new float[doubleNebs];
		cz2 = new float[doubleNebs];
		looknebx1 = new float[doubleNebs];
		looknebz1 = new float[doubleNebs];
		looknebx2 = new float[doubleNebs];
		looknebz2 = new float[doubleNebs];
		perspIncrs = new float[doubleNebs];

		nebx1 = new float[numberOfNebs];
		nebz1 = new float[numberOfNebs];
		nebx2 = new float[numberOfNebs];
		nebz2 = new float[numberOfNebs];

		nebRot = new float[numberOfNebs];

		positionsForEachCluster = new float[doubleNebs][3];
		randX = new float[doubleNebs];
		randY = new float[doubleNebs];
		randZ = new float[doubleNebs];
		shapeChoosers = new int[doubleNebs];
		colorCore = new int[doubleNebs];
		musicColor = new int[doubleNebs];
		noMusicColor = new int[doubleNebs];
		// Identity mapping, so slot u shows texture u, except video mode, which fixes the first
		// eight slots.
		for (u = 0; u < numberOfNebs * 2; u++) {
			if (video) {
				switch (u) {
				case 0:
					nebChooser[u] = 9;
					break;
				case 1:
					nebChooser[u] = 9;
					break;
				case 2:
					nebChooser[u] = 28;
					break;
				case 3:
					nebChooser[u] = 11;
					break;
				case 4:
					nebChooser[u] = 33;
					break;
				case 5:
					nebChooser[u] = 24;
					break;
				case 6:
					nebChooser[u] = 29;
					break;
				case 7:
					nebChooser[u] = 22;
					break;

				default:
					nebChooser[u] = u;

				}
			} else {
				nebChooser[u] = u;
			}

		}

		for (u = 0; u < doubleNebs; u++) {
			// Offsets lie around zero, roughly ±50000, so clusters scatter about their ring
			// points.
			randX[u] = 50000 - RandomLibrary.Intervall(rand, 0, 100000);
			randY[u] = 50000 - RandomLibrary.Intervall(rand, 0, 100000);
			randZ[u] = 50000 - RandomLibrary.Intervall(rand, 0, 100000);

			setRandoms(u);// chooses shape and color for nebula u.

		}

		for (u = 0; u < doubleNebs; u++) {
			// Each leg's swell rate lies between 0.1 and 0.6. Leg 0 is pinned to 0.1, giving the
			// first flight leg the gentlest swell.
			perspIncrs[u] = 0.1f + (rand.nextFloat() *  0.5f);
		}
		perspIncrs[0] = 0.1f;

		u = 0;
		// One pass per nebula angle. The bounds guards keep any extra pass caused by float
		// rounding of n within the arrays.
		for (float n = 0; n < 2 * Math.PI; n += arcLength2) {

			if (s < numberOfNebs) {
				nebx1[s] = (float) (radiusNeb * Math.cos(n));

				neby1 = yplace;
				nebz1[s] = (float) (radiusNeb * Math.sin(n));
			}
			if (nextGalaxy < numberOfNebs && s < numberOfNebs) {
				nebx2[nextGalaxy] = nebx1[s];

				neby2 = neby1;
				nebz2[nextGalaxy] = nebz1[s];
			}

			if (u < doubleNebs) {
				looknebx1[u] = (float) (radiusNeb * Math.cos(n));

				lookneby1 = yplace;
				looknebz1[u] = (float) (radiusNeb * Math.sin(n));

			}
			// Sets each second endpoint to the previous leg's first endpoint, so looknebx2[k] =
			// looknebx1[k-1] for k from 1 to 35. Index 0 is never written and stays 0, which is
			// why move uses index 35 for leg 0.
			if (lookToNext < doubleNebs && u < doubleNebs) {
				looknebx2[lookToNext] = looknebx1[u];

				lookneby2 = lookneby1;
				looknebz2[lookToNext] = looknebz1[u];
			}
			if (u < doubleNebs) {
				cx1[u] = (float) (radiusWay * Math.cos(n));
				cy1 = yplace;
				cz1[u] = (float) (radiusWay * Math.sin(n));
			}

			// The same chaining for the camera path: cx2[k] = cx1[k-1]. cx2[0] and cz2[0] stay 0,
			// so leg 0 starts from the ring's center axis. Leg 3, for example, runs from cx1[2] to
			// cx1[3], both at 20°, that is about 1650000 × 0.9397 ≈ 1550500 on x.
			if (lookToNext < doubleNebs && u < doubleNebs) {
				cx2[lookToNext] = cx1[u];

				cy2 = cy1;
				cz2[lookToNext] = cz1[u];
			}

			if (u + 1 < doubleNebs) {
				looknebx1[u + 1] = (float) (radiusNeb * Math.cos(n));

				lookneby1 = yplace;
				looknebz1[u + 1] = (float) (radiusNeb * Math.sin(n));

			}
			if (lookToNext + 1 < doubleNebs && u + 1 < doubleNebs) {
				looknebx2[lookToNext + 1] = looknebx1[u + 1];

				lookneby2 = lookneby1;
				looknebz2[lookToNext + 1] = looknebz1[u + 1];

			}

			if (u + 1 < doubleNebs) {
				cx1[u + 1] = (float) (radiusWay * Math.cos(n));
				cy1 = yplace;
				cz1[u + 1] = (float) (radiusWay * Math.sin(n));
			}
			if (lookToNext + 1 < doubleNebs && u + 1 < doubleNebs) {
				cx2[lookToNext + 1] = cx1[u + 1];

				cy2 = cy1;
				cz2[lookToNext + 1] = cz1[u + 1];
			}

			// Two leg entries are consumed per nebula, and the next chained index follows them.
			u += 2;
			if (u < doubleNebs - 1) {
				lookToNext = u + 1;
			} else {
				lookToNext = 0;
			}

			s++;
			if (s < numberOfNebs - 1) {
				nextGalaxy = s + 1;
			} else {
				nextGalaxy = 0;
			}

		}

		u = 0;
		// 36 clusters at 10° steps on radiusStars, each shifted by its random offset. They share
		// the ring height neby1 plus randY.
		for (float n = 0; n < 2 * Math.PI; n += arcLengthStars2) {
			if (u < doubleNebs) {

				positionsForEachCluster[u][0] =  (float) (radiusStars * Math.cos(n)) + randX[u];
				positionsForEachCluster[u][1] = neby1 + randY[u];
				positionsForEachCluster[u][2] = (float) (radiusStars * Math.sin(n)) + randZ[u];
			}

			u++;
		}

		// With 18 nebulas each quarter holds four or five entries: 90, 70, 50, 30; then 0 to 80 in
		// steps of 20; then 90, 70, 50, 30 again from 270 − 20u; then 0 to 80. The fixed
		// assignments below then replace entries 6, 7 and 11–16.
		for (u = 0; u < numberOfNebs / 4; u++) {
			nebRot[u] = 90 - (u * angle360);
		}
		for (u = numberOfNebs / 4; u < numberOfNebs * 2 / 4; u++) {
			nebRot[u] = (u - (numberOfNebs / 4)) * angle360;
		}

		for (u = numberOfNebs * 2 / 4; u < numberOfNebs * 3 / 4; u++) {
			nebRot[u] = 270 - (u * angle360);
		}
		for (u = numberOfNebs * 3 / 4; u < numberOfNebs; u++) {
			nebRot[u] = (u - (numberOfNebs * 3 / 4)) * angle360;
		}

		nebRot[6] = 0;
		nebRot[7] = -50;
		nebRot[11] = 50;
		nebRot[12] = 0;
		nebRot[13] = 10;
		nebRot[14] = -5;
		nebRot[15] = -20;
		nebRot[16] = -30;

	}

	/**
	 * Integer division by ten buckets each draw. For example 87 becomes shape 8, and 43 becomes
	 * core bucket 4 and, for music color, scheme 64.
	 */
	private void setRandoms(int u) {
		shapeChoosers[u] = RandomLibrary.Intervall(rand, 0, 130) / 10;

		colorCore[u] = RandomLibrary.Intervall(rand, 0, 70) / 10;

		musicColor[u] = RandomLibrary.Intervall(rand, 0, 70) / 10;

		// Turns the bucket into a scheme number understood by the color visualizer. A bucket
		// outside 0–6 keeps its raw value.
		switch (musicColor[u]) {
		case 0:
			musicColor[u] = 115;
			break;
		case 1:
			musicColor[u] = 120;
			break;
		case 2:
			musicColor[u] = 117;
			break;
		case 3:
			musicColor[u] = 61;
			break;
		case 4:
			musicColor[u] = 64;
			break;
		case 5:
			musicColor[u] = 116;
			break;
		case 6:
			musicColor[u] = 55;
			break;
		}

		noMusicColor[u] = RandomLibrary.Intervall(rand, 0, 50) / 10;

	}

	/**
	 * Returns the point count, floats / 3, of the shape that chooseBufferN picks for the same
	 * setting and number. The two switches must stay in step. Settings 1–5 or above 18 and
	 * unmatched numbers give 0.
	 */
	private int getShapeLengthN(int number) {
		int shapeLength = 0;

		switch (SettingsHandlerNebula.shape) {
		case 0:
			switch (number) {

			case 0:
				shapeLength = thepositions1.length / 3;
				break;

			case 1:

				shapeLength = thepositions2.length / 3;
				break;

			case 2:
				shapeLength = thepositions3.length / 3;
				break;

			case 3:
				shapeLength = thepositions4.length / 3;
				break;
			case 4:
				shapeLength = thepositions5.length / 3;
				break;

			case 5:
				shapeLength = thepositions6.length / 3;
				break;

			case 6:
				shapeLength = thepositions7.length / 3;
				break;
			case 7:
				shapeLength = thepositions8.length / 3;
				break;
			case 8:
				shapeLength = thepositions9.length / 3;
				break;
			case 9:

				shapeLength = thepositions10.length / 3;
				break;

			case 10:
				shapeLength = thepositions11.length / 3;
				break;
			case 11:

				shapeLength = thepositions12.length / 3;
				break;

			case 12:
				shapeLength = thepositions13.length / 3;
				break;

			}
			break;
		case 6:
			shapeLength = thepositions1.length / 3;
			break;

		case 7:

			shapeLength = thepositions2.length / 3;
			break;

		case 8:
			shapeLength = thepositions3.length / 3;
			break;

		case 9:
			shapeLength = thepositions4.length / 3;
			break;
		case 10:
			shapeLength = thepositions5.length / 3;
			break;

		case 11:
			shapeLength = thepositions6.length / 3;
			break;

		case 12:
			shapeLength = thepositions7.length / 3;
			break;
		case 13:
			shapeLength = thepositions8.length / 3;
			break;
		case 14:
			shapeLength = thepositions9.length / 3;
			break;
		case 15:

			shapeLength = thepositions10.length / 3;
			break;

		case 16:
			shapeLength = thepositions11.length / 3;
			break;
		case 17:

			shapeLength = thepositions12.length / 3;
			break;

		case 18:
			shapeLength = thepositions13.length / 3;
			break;

		}
		return shapeLength;
	}

	/**
	 * Sets the leg from a fixed movecount or keeps the automatic one, interpolates the camera and
	 * its target between the leg endpoints by frame, and in automatic mode advances frame and
	 * rolls over to the next leg.
	 */
	private void move() {
        // Fixed positions: 0–34 select that leg in the first lap, and values above 34 select leg
        // movecount − 34 in the second lap, so 40 becomes leg 6.
        if (SettingsHandlerNebula.movecount >= 0 && SettingsHandlerNebula.movecount <= 34) {

			wayCounter = SettingsHandlerNebula.movecount;
			firstRound = true;
            } else if (SettingsHandlerNebula.movecount > 34) {
			wayCounter = SettingsHandlerNebula.movecount - 34;
			firstRound = false;
		}

		// Weighted mean of the endpoints: frame 0 gives cx2 and frame 100 gives cx1. At frame 25
		// the result is 0.25 × cx1 + 0.75 × cx2.
		cx = (cx1[wayCounter] * frame + (100 - frame) * cx2[wayCounter]) / 100;

		cy = (cy1 * frame + (100 - frame) * cy2) / 100;
		cz = (cz1[wayCounter] * frame + (100 - frame) * cz2[wayCounter]) / 100;

		// looknebx2[0] is never written, so leg 0 starts its look target from entry 35 instead.
		if (wayCounter == 0) {
			lookX = (looknebx1[0] * frame + (100 - frame) * looknebx2[35]) / 100;
			lookY = (lookneby1 * frame + (100 - frame) * lookneby2) / 100;
			lookZ = (looknebz1[0] * frame + (100 - frame) * looknebz2[35]) / 100;
		} else {
			lookX = (looknebx1[wayCounter] * frame + (100 - frame) * looknebx2[wayCounter]) / 100;
			lookY = (lookneby1 * frame + (100 - frame) * lookneby2) / 100;
			lookZ = (looknebz1[wayCounter] * frame + (100 - frame) * looknebz2[wayCounter]) / 100;
		}

		if (SettingsHandlerNebula.movecount < 0) {
			if (SettingsHandlerNebula.cast) {
				frame += SettingsHandlerNebula.frameIncrCast;
			} else {
				frame += SettingsHandlerNebula.frameIncr;
            }
			// Overshoot past 100 is discarded on reset, so every leg starts exactly at its cx2
			// point.
			if (frame >= 100) {

				frame = 0;
				wayCounter++;
				// After the 36th leg the lap flips firstRound, which swaps to the other texture
				// half and the other speed and color tables.
				if (wayCounter >= doubleNebs) {
					if (firstRound) {
						firstRound = false;
					} else {
						firstRound = true;
					}
					wayCounter = 0;
				}

			}
		}
		else if (SettingsHandlerNebula.movecount >= 0) {
			// A fixed position keeps frame at 0, so the camera rests at the start point of that
			// leg.
			frame = 0;
		}

	}

	/**
	 * Builds the single nebula mesh, storing its texels in textureBufferNeb and its tunnel-style
	 * indices in indiceBufferNeb, and returns the vertex buffer. indicesNeb must stay aligned with
	 * the verticesNeb and kmaxNeb used to create it.
	 */
	private FloatBuffer makeNeb() {

		ds1 = new DiffShape(verticesNeb, kmaxNeb, nebSize, 1, 1, false);

		ds1.create(1, 12, kmaxNeb, kmaxNeb);

		positionsN = ds1.getVertices();

		ByteBuffer byteBuf = ByteBuffer.allocateDirect(positionsN.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = byteBuf.asFloatBuffer();
		floatBuffer.put(positionsN);
		floatBuffer.position(0);

		float[] texture1;
		texture1 = ds1.getTexels();

		ByteBuffer byteBuff3 = ByteBuffer.allocateDirect(texture1.length * 4);
		byteBuff3.order(ByteOrder.nativeOrder());
		textureBufferNeb = byteBuff3.asFloatBuffer();
		textureBufferNeb.put(texture1);
		textureBufferNeb.position(0);

		indicesNeb = TheLibrary.createIndicesTunnel(verticesNeb, kmaxNeb);
		ByteBuffer byteBuff4 = ByteBuffer.allocateDirect(indicesNeb.length * 2);
		byteBuff4.order(ByteOrder.nativeOrder());
		indiceBufferNeb = byteBuff4.asShortBuffer();
		indiceBufferNeb.put(indicesNeb);
		indiceBufferNeb.position(0);

		return floatBuffer;
	}

	/**
	 * Returns the shape buffer for the given number and shape setting, using the same mapping as
	 * getShapeLengthN. Unmatched settings or numbers return null.
	 */
	private FloatBuffer chooseBufferN(int number) {
		FloatBuffer positions = null;
		switch (SettingsHandlerNebula.shape) {
		case 0:
		switch (number) {
		case 0:

			 positions = vertexBufferLT2;

			break;

		case 1:

			 positions = vertexBufferLT3;
			break;

		case 2:

			 positions = vertexBufferLT4;

			break;

		case 3:

			 positions = vertexBufferLT5;

			break;
		case 4:

			 positions = vertexBufferLT6;

			break;

		case 5:

			 positions = vertexBufferLT7;
			break;

		case 6:

			 positions = vertexBufferLT8;

			break;
		case 7:

			 positions = vertexBufferLT9;
			break;
		case 8:

			 positions = vertexBufferLT12;
			break;
		case 9:

			 positions = vertexBufferLT13;

			break;

		case 10:

			 positions = vertexBufferLT16;
			break;
		case 11:

			 positions = vertexBufferLT18;

			break;

		case 12:

			 positions = vertexBufferLT19;

			break;

		}
		break;
		case 6:

		 positions = vertexBufferLT2;
		break;

	case 7:

		 positions = vertexBufferLT3;
		break;

	case 8:

		 positions = vertexBufferLT4;

		break;

	case 9:

		 positions = vertexBufferLT5;

		break;
	case 10:

		 positions = vertexBufferLT6;

		break;

	case 11:

		 positions = vertexBufferLT7;
		break;

	case 12:

		 positions = vertexBufferLT8;

		break;
	case 13:

		 positions = vertexBufferLT9;
		break;
	case 14:

		 positions = vertexBufferLT12;
		break;
	case 15:

		 positions = vertexBufferLT13;

		break;

	case 16:

		 positions = vertexBufferLT16;
		break;
	case 17:

		 positions = vertexBufferLT18;

		break;

	case 18:

		 positions = vertexBufferLT19;

		break;

	}
		return positions;
}

	/**
	 * Sets the viewport, advances the field-of-view schedule when movecount is -1, records the
	 * first use outside preview, and rebuilds the projection with near plane 3 and far plane
	 * 18088000. Any other movecount leaves persp unchanged.
	 */
	private void changePerspective(int width, int height) {

		GLES20.glViewport(0, 0, width, height);

		if (SettingsHandlerNebula.movecount == -1) {
			// Even legs are the flights between nebulas: persp swells to a peak near frame 50 and
			// shrinks back, and the background alpha factor rises from 0.012 to 0.024 and falls
			// again.
			if (wayCounter % 2 == 0) {

	            // Entering an even leg resets persp to 20 once and arms reset2, so that the next
	            // odd leg resets it too.
	            if (reset1) {
	                persp = 20f;
	                reset1 = false;
	                reset2 = true;
	            }

			// The multipliers ramp from 0.008 up to 1 times the leg's rate. With perspIncrs 0.3,
			// persp grows by 0.3 per frame between frames 45 and 50.
			float time2 = 0.008f * perspIncrs[wayCounter];
			float time3 = 0.02f * perspIncrs[wayCounter];
			float time4 = 0.05f * perspIncrs[wayCounter];
			float time5 = 0.1f * perspIncrs[wayCounter];
			float time6 = 0.2f * perspIncrs[wayCounter];
			float time7 = 0.4f * perspIncrs[wayCounter];
			float time8 = 0.6f * perspIncrs[wayCounter];
			float time9 = 0.8f * perspIncrs[wayCounter];
			float time10 = perspIncrs[wayCounter] * 1.0f;

			if (frame < framecount1) {
		    persp += (0);
					bgTranceAdjuster = 0.012f;
			} else if (frame < framecount2 && frame > framecount1) {
				persp += time2;
				bgTranceAdjuster = 0.014f;
			} else if (frame < framecount3 && frame > framecount2) {
				persp += time3;
				bgTranceAdjuster = 0.016f;

			} else if (frame < framecount4 && frame > framecount3) {
				persp += time4;
				bgTranceAdjuster = 0.018f;

			} else if (frame < framecount5 && frame > framecount4) {
				persp += time5;
				bgTranceAdjuster = 0.020f;

			} else if (frame < framecount6 && frame > framecount5) {
				persp += time6;
				bgTranceAdjuster = 0.022f;

				} else if (frame < framecount7 && frame > framecount6) {
				persp += time7;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount8 && frame > framecount7) {
				persp += time8;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount9 && frame > framecount8) {
				persp += time9;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount10 && frame > framecount9) {
				persp += time10;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount11 && frame > framecount10) {
				persp -= time10;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount12 && frame > framecount11) {
				persp -= time9;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount13 && frame > framecount12) {
				persp -= time8;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount14 && frame > framecount13) {
				persp -= time7;
					bgTranceAdjuster = 0.024f;
			} else if (frame < framecount15 && frame > framecount14) {
				persp -= time6;
					bgTranceAdjuster = 0.022f;
			} else if (frame < framecount16 && frame > framecount15) {
				persp -= time5;
					bgTranceAdjuster = 0.020f;
				// Decided during frames 75–80 of a flight leg, so centered stars switch on or off
				// before the camera arrives.
				centeredStarOrNot();
			} else if (frame < framecount17 && frame > framecount16) {
				persp -= time4;
					bgTranceAdjuster = 0.018f;
			} else if (frame < framecount18 && frame > framecount17) {
				persp -= time3;
					bgTranceAdjuster = 0.016f;
			} else if (frame < framecount19 && frame > framecount18) {
				persp -= time2;
					bgTranceAdjuster = 0.014f;

			} else if (frame < framecount && frame > framecount19) {
					bgTranceAdjuster = 0.012f;
				}
			} else {
				intoNebulas();
		}
		}

		if (engine != null) {

			// Stored once per install. The in-memory flag blocks any further writes after the
			// first.
			if (!engine.isPreview() & !hasUsedPersonalizedLW) {
				hasUsedPersonalizedLW = true;
				if (settingsreal != null) {
					SharedPreferences.Editor editor = settingsreal.edit();
					editor.putBoolean("hsvesperson", true);
					editor.apply();
				}
			}
		}
		// In landscape the field of view is persp × 0.575, so 20 gives 11.5°; portrait and the
		// type-3 case use 20 × 1.15 = 23°. The aspect ratio is always width / height of the
		// surface.
		if (hasUsedPersonalizedLW && MainMenuActivity.typeForLWScale == 3) {

			Matrix.perspectiveM(mProjectionMatrix, 0, persp * portraitPerspAdj , (float) width / height, 3f, 18088000f);

		} else if (landscape_X_Bigger) {

			Matrix.perspectiveM(mProjectionMatrix, 0, persp * 0.575f, (float) width / height, 3f, 18088000f);
		} else {
			Matrix.perspectiveM(mProjectionMatrix, 0, persp * portraitPerspAdj, (float) width / height, 3f, 18088000f);
		}

		}

	/**
	 * Turns centeredStar on for set legs: 2 and 6 in the first lap; 0, 6, 10, 12, 20 and 28 in the
	 * second.
	 */
	private void centeredStarOrNot() {
		if (firstRound) {
			if (wayCounter == 2 || wayCounter == 6) {
				centeredStar = true;
			} else {
				centeredStar = false;
			}
		} else {
			if (wayCounter == 0 || wayCounter == 6 || wayCounter == 10 || wayCounter == 12 || wayCounter == 20 || wayCounter == 28) {
				centeredStar = true;
			} else {
				centeredStar = false;
			}
		}

	}

	/**
	 * Places the one-vertex origin buffer at nebula n's center, applies the same portrait turn as
	 * the clusters, and uploads the MVP for the point program.
	 */
	private void prepareCenteredStar(int n) {
		Matrix.setIdentityM(mModelMatrix, 0); // initialize model matrix to identity

		if (GLActivity.enableGyroscope)
			handleGyroscopeRotation(screenOrientation);
		Matrix.translateM(mModelMatrix, 0, nebx1[n], neby1, nebz1[n]);

		if (!visualizer && !landscape_X_Bigger){
			Matrix.rotateM(mModelMatrix, 0, 90, 0.0f, 0.0f, 1.0f);
		}

		GLES20.glVertexAttribPointer(mPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferOrigo);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0); // camera placement
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0); // perspective
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle2, 1, false, mMVPMatrix, 0);

		drawCenteredStar(n);
	}

	/**
	 * Draws one point with texture slot 40 at twice baseStarSize, then the slot 154 halo at four
	 * times. A base of 200 gives 400 and 800 before distance scaling.
	 */
	private void drawCenteredStar(int n) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[40]);
		GLES20.glUniform1f(mPointSizeHandler, baseStarSize * 2);

		if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {
			colorVisualizer.paintNoMusic_GL2(alphaCore, 1, 1, mColorHandler, 1);
		} else {
			if (SettingsHandlerNebula.musiccolor == 100) {
				colorVisualizer.paintStarClusterNeigbours(alphaCore, 1, musicColor[n], 0, false, mColorHandler);

			} else {
				colorVisualizer.paintStarClusterNeigbours(alphaCore, 1, SettingsHandlerNebula.musiccolor, 0, false, mColorHandler);
			}
		}

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[154]);
		GLES20.glUniform1f(mPointSizeHandler, baseStarSize * 4); // set point size
		if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {
			colorVisualizer.paintNoMusic_GL2(alphaHalo, 1, 1, mColorHandler, 1);
		} else {
			if (SettingsHandlerNebula.musiccolor == 100) {
				colorVisualizer.paintStarClusterNeigbours(alphaHalo, 1, musicColor[n], 0, false, mColorHandler);
			} else
				colorVisualizer.paintStarClusterNeigbours(alphaHalo, 1, SettingsHandlerNebula.musiccolor, 0, false, mColorHandler);
		}
	}

	/**
	 * Binds the core texture for cluster number. Setting 0 uses the cluster's random bucket 0–6.
	 * Settings 1–10 bind one fixed slot, except 7, which binds nothing and leaves the previously
	 * bound texture in place.
	 */
	private void chooseCoreColorN(int number) {
		GLES20.glUniform1f(tcAlphaHandler, alphaCore); // from Transparent to Opaque
		if (SettingsHandlerNebula.core == 0) { // random core chosen
			switch (colorCore[number]) {
			case 0:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[107]);
				break;
			case 1:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[107]);
				break;

			case 2:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[40]);
				break;

			case 3:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[41]);
				break;

			case 4:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[43]);
				break;

			case 5:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[40]);
				break;
			case 6:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[46]);
				break;

			}
		} else if (SettingsHandlerNebula.core == 1) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[106]);
		} else if (SettingsHandlerNebula.core == 2) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[107]);
		} else if (SettingsHandlerNebula.core == 3) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[40]);

		} else if (SettingsHandlerNebula.core == 4) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[41]);

		} else if (SettingsHandlerNebula.core == 5) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[42]);

		} else if (SettingsHandlerNebula.core == 6) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[43]);

		} else if (SettingsHandlerNebula.core == 8) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[45]);

		} else if (SettingsHandlerNebula.core == 9) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[46]);

		} else if (SettingsHandlerNebula.core == 10) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[49]);

		}
	}

	/**
	 * Draws each nebula within 1000000 units of the camera on every axis. It places the shared
	 * mesh at the nebula's ring point, turns it by nebRot about y, binds its texture, and draws
	 * with the color-texture program.
	 */
	private void drawNebs() {
		int u;
        GLES20.glVertexAttribPointer(tcTextureCoordinateHandler, 2, GLES20.GL_FLOAT, false, 8, textureBufferNeb);

		for (u = 0; u < numberOfNebs; u++) {
			float distanceX = Math.abs(cx - nebx1[u]);
			float distanceY = Math.abs(cy - neby1);
			float distanceZ = Math.abs(cz - nebz1[u]);

            boolean insideRange = false;

			// Culling is per axis and uses a wider box than the 500000 used for clusters, because
			// nebulas are larger.
			if (distanceX < 1000000 && distanceY < 1000000 && distanceZ < 1000000) {
				insideRange = true;
			}

			if (insideRange) {
				GLES20.glVertexAttribPointer(tcPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferNeb1);
				Matrix.setIdentityM(mModelMatrix, 0); // initialize model matrix to identity

				if (GLActivity.enableGyroscope)
					handleGyroscopeRotation(screenOrientation);
				Matrix.translateM(mModelMatrix, 0, nebx1[u], neby1, nebz1[u]); // neby1 is galaxy position

				Matrix.rotateM(mModelMatrix, 0, nebRot[u], 0.0f, 1.0f, 0.0f);

				chooseNebTexture(u);

				if (!visualizer && !landscape_X_Bigger) {
					Matrix.rotateM(mModelMatrix, 0, 90, 0.0f, 0.0f, 1.0f);
				}

				Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
				Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
				GLES20.glUniformMatrix4fv(tcMVPMatrixHandle, 1, false, mMVPMatrix, 0);
				// Integer math drops the last 5 percent of the indices; a 1000-index mesh draws
				// 950.
				int truncate = indicesNeb.length * 95 / 100;
				GLES20.glDrawElements(GLES20.GL_TRIANGLES, truncate, GLES20.GL_UNSIGNED_SHORT, indiceBufferNeb);

			}
		}
	}

	/**
	 * The first lap binds slot nebChooser[u] and the second lap binds nebChooser[u + 18]. Nebula
	 * 17 always uses its first-lap texture. For example, u = 3 in the second lap binds slot 21
	 * when not in video mode.
	 */
	private void chooseNebTexture(int u) {

		if (!firstRound && u != 17) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[nebChooser[u + numberOfNebs]]);
		} else {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[nebChooser[u]]);
		}

	}

}
