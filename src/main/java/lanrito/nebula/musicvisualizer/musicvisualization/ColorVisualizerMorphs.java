/*
 * Turns audio spectrum data into RGB colors for a music visualizer and writes those colors into
 * per-vertex RGBA arrays. Each frame starts with one measuring method: renderBaseMidTreble,
 * renderOne, micBaseMidTreble or renderOneMic. These fill rms with band magnitudes, and
 * renderBaseMidTreble also tracks the loudest band and may raise a color or tunnel change request.
 * calculateBassMidTrebleColors or calculateOneColors then scales rms through normalizers into red,
 * green and blue, and stores the result in the band arrays or in allSounds. Pattern methods such
 * as moreInfra, mentalColors and nebColors lay caller-supplied colors onto a grid at four floats
 * per cell. The red, green and blue fields, the factor fields with their direction flags, and the
 * chooser fields all carry over between calls, so results depend on the order of calls.
 */
package lanrito.nebula.musicvisualizer.musicvisualization;

import java.util.Random;

import lanrito.nebula.musicvisualizer.animation.SettingsHandlerNebula;
import lanrito.nebula.musicvisualizer.utilities.RandomLibrary;

// ColorVisualizerMorphs color utils
public class ColorVisualizerMorphs {

	/**
	 * Loudest of the five band magnitudes from the last renderBaseMidTreble call. red(), green()
	 * and amplitude() scale it by normalizationConstant. The mic and single-band measuring methods
	 * do not write it, so on those paths it keeps its last value.
	 */
	private float amplitude;
	/**
	 * Base scale for the five per-band normalizers. The constructor ends by calling
	 * initnormalizers, which replaces this initial value with 0.016 or with micsens times
	 * tunnelConstant before any color is computed.
	 */
	private float normalizationConstant=0.013f;

	/**
	 * Number of spectrum bands. It sizes rms and normalizers and bounds the loop in
	 * calculateBassMidTrebleColors. initnormalizers writes indices 0 to 4 and renderBaseMidTreble
	 * fills exactly five bands, so changing this value means changing both of those methods too.
	 */
	private final int equalizerSteps=5;
	/**
	 * Working color left by the last palette call. lots2, yellowToRed, lots21, yellowToRed1 and
	 * ultratech read the previous red before writing new values, so these fields carry state from
	 * band to band and from frame to frame.
	 */
	private float red=0,green=0,blue=0;


	/**
	 * Counts renderBaseMidTreble calls since the last change request. checkForChange needs it
	 * above 100 before it raises a new request, and then resets it to 0.
	 */
	private int rcounter=0;

	/**
	 * Pending change requests. Both start true, so the first moreInfra call draws a tunnel and the
	 * first changingMusicColors call draws a color set even before any loud band is seen.
	 */
	private boolean changeTunnels=true,changeColors=true;
	/**
	 * Current selections, both starting at 3 until their first draw. colorChooser is shared by
	 * changingMusicColors, slowlyRandoms and randomMental, so each of these sees the others' last
	 * choice.
	 */
	private int colorChooser=3,tunnelChooser=3;

	/**
	 * Scheme used by mentalColors. It is set there from the parameter, or from randomMental in
	 * random mode, and read for every cell.
	 */
	private int colorschemeMental;
	/**
	 * Per-channel multipliers used by the slowly, pulsing and mystikal palettes. pulseColors3
	 * re-rolls them rarely, while pulseColors2 and changeColorsSlowly step them up and down. All
	 * three methods write the same fields.
	 */
	private float redFactor=.5f,greenFactor=.8f;
	private float blueFactor=.1f;
	/**
	 * Direction of each factor's stepping: true means rising. Shared by pulseColors2 and
	 * changeColorsSlowly.
	 */
	private boolean dirR1=false,dirG1=true,dirB1=true;
	/**
	 * Floor for the palettes that use s + (1 - s) * x. This maps x from 0..1 onto s..1; for
	 * example, s = 0.2 and x = 0.5 gives 0.2 + 0.8 * 0.5 = 0.6.
	 */
	private float staticColor=0;
	/**
	 * Chance out of 100 that a change request goes to colors rather than tunnels. It is read only
	 * when colorsAndTunnels is set.
	 */
	private int colorChangeHowOften =  50;
	
	/**
	 * Scale for the single-magnitude palettes in calculateOneColors. initnormalizers resets it to
	 * 0.005, or to micsens times nebuconstant on the mic path.
	 */
	private float normalizerNebulaOneColor=0.005f;
	/**
	 * True until the first pulseColors2 call rolls its increments and bounds; nothing in this
	 * class sets it back to true.
	 */
	private boolean randomizePulses=true;
	/**
	 * Per-call step sizes of pulseColors2. Each is a nextFloat draw times speedPulse, so each
	 * stays below speedPulse.
	 */
	private float colIncrR1,colIncrb1,colIncrg1;
	/**
	 * Upper and lower bounds for pulseColors2 stepping. changeColorsSlowly does not read these; it
	 * takes its own bounds as arguments.
	 */
	private float maxR=2,maxG=2,maxB=2,miniR=0,miniG=0,miniB=0;
	
	/**
	 * Mic-path scales, multiplied by SettingsHandlerNebula.micsens only inside initnormalizers. A
	 * setter call therefore takes effect at the next initnormalizers call, not immediately.
	 */
	private float tunnelConstant=0.001f;
	private float nebuconstant=0.000125f;
	
	/**
	 * Previous selections. The chooser methods redraw until the result differs from these, so a
	 * tunnel or color set is not picked twice in a row. Both start at 0, so the very first draw
	 * cannot be 0.
	 */
	private int oldcolorChooser;
	private int oldtunnelChooser;

	/**
	 * Returns the live array itself, so the caller sees every later write from the measuring
	 * methods.
	 */
	public float[] getRms() {
		return rms;
	}

	/**
	 * Band magnitudes, index 0 for the lowest bins. They are filled by the measuring methods and
	 * read by every palette together with normalizers.
	 */
	private final float[] rms;
	/**
	 * RGB output of the single-color path, written by adjust1 and complementaryConstrasts1. Only
	 * the reference is final; the three entries are rewritten on each call.
	 */
	public final float allSounds[];
	/**
	 * Band colors, three floats each. calculateBassMidTrebleColors copies bands 1 to 4 into these
	 * in this order.
	 */
	public float deepBass[];
	public float lightBass[];
	public float mid[];
	public float lightTreble[];
	/**
	 * Per-band scale factors, allocated once and refilled by initnormalizers. getNormalizers hands
	 * out this same array.
	 */
	private float[] normalizers;

	/**
	 * Random source for every tunnel, palette, pulse and mental-scheme draw.
	 */
	final private Random rand;
	/**
	 * Magnitude threshold for change requests. The int is compared against float magnitudes, and a
	 * magnitude equal to it does not count.
	 */
	final private int changeLimit;
	private int colorScheme;
	/**
	 * Selects both the chooser range in changingMusicColors and the palette table in
	 * sameMusicColorsForEachCluster.
	 */
	final private int numberOfColors;
	/**
	 * When set, a change request picks either colors or tunnels; otherwise every request goes to
	 * colors.
	 */
	final private boolean colorsAndTunnels;

	public void setTunnelConstant(float tunnelConstant) {
		this.tunnelConstant = tunnelConstant;
	}

	public void setNebuconstant(float nebuconstant) {
		this.nebuconstant = nebuconstant;
	}

	/**
	 * Chooses the case in calculateBassMidTrebleColors. calculateOneColors takes its scheme as an
	 * argument and ignores this field.
	 */
	public void setColorScheme(int colorScheme) {
		this.colorScheme = colorScheme;
	}

	public void setStaticColor(float staticColor) {
		this.staticColor = staticColor;
	}

	public void setColorChangeHowOften(int colorChangeHowOften) {
		this.colorChangeHowOften = colorChangeHowOften;
	}

	/**
	 * Base scale used when the mic is off; initnormalizers copies it into normalizationConstant.
	 */
	final float normalizeInitilaize=0.016f;

	/**
	 * Allocates the fixed-size arrays once, then calls initnormalizers last, so the normalizers
	 * reflect SettingsHandlerNebula as it stands at construction time.
	 */
	public ColorVisualizerMorphs ( Random rand, int changeLimit, int numberOfColors, int colorScheme, boolean colorsAndTunnels) {
		this.rand = rand;
		this.changeLimit = changeLimit;
		this.colorScheme = colorScheme;
		this.numberOfColors = numberOfColors;
        this.colorsAndTunnels=colorsAndTunnels;
		rms = new float[equalizerSteps];
		deepBass = new float[3];
		lightBass = new float[3];
		allSounds = new float[3];
		mid = new float[3];
		lightTreble = new float[3];
		initnormalizers();
	}

	/**
	 * Derives the five band scales from the current input source. Call it again after changing
	 * SettingsHandlerNebula.mic or micsens, or after setTunnelConstant or setNebuconstant, because
	 * nothing else recomputes these scales.
	 */
	public void initnormalizers() {
		// Allocates only on the first call, so an array reference obtained from getNormalizers
		// stays valid across later recomputations.
		if(normalizers==null)
			normalizers = new float[equalizerSteps];
		// Mic path: sensitivity times the configured constant. For example, micsens 10 and
		// tunnelConstant 0.001 give a normalizationConstant of 0.01.
		if(SettingsHandlerNebula.mic){ //mic activated and using Fast Fourier
			normalizationConstant= SettingsHandlerNebula.micsens*tunnelConstant;
			normalizerNebulaOneColor=SettingsHandlerNebula.micsens*nebuconstant;

		}
		else{
			// File path: fixed scales 0.016 for the bands and 0.005 for the single-color path.
			normalizationConstant=normalizeInitilaize;
			normalizerNebulaOneColor=0.005f;
		}

		// Fixed weights per band. With 0.016 they give 0.007664, 0.005936, 0.008, 0.035424 and
		// 0.03264, so the upper two bands are scaled about four times the lower ones.
		normalizers[0] = normalizationConstant*0.479f;// deep basss
		normalizers[1] = normalizationConstant*0.371f;//light bassss
		normalizers[2] = normalizationConstant*0.5f;
		normalizers[3] = normalizationConstant*2.214f;
		normalizers[4] = normalizationConstant*2.040f; // light treble

	}

	public float[] getNormalizers() {
		return normalizers;
	}

	/**
	 * Draws from RandomLibrary.Intervall over 0 to anzahlranges*10, and integer division by 10
	 * gives each selection a block of ten draw values. On a repeat it recurses until the result
	 * differs from oldselection, so it returns only when some other value can be drawn.
	 */
	private int getMusicChooser7(int oldselection){
		int anzahlranges=7;
		int selection=RandomLibrary.Intervall(rand,0,anzahlranges*10)/10;

		if(selection==oldselection)
			selection=getMusicChooser7(oldselection);
		return selection;
	}
	/**
	 * Same repeat-avoiding draw as getMusicChooser7, over six ranges.
	 */
	private int getMusicChooser6(int oldselection){
		int anzahlranges=6;
		int selection=RandomLibrary.Intervall(rand,0,anzahlranges*10)/10;

		if(selection==oldselection)
			selection=getMusicChooser6(oldselection);
		return selection;
	}
	/**
	 * Same repeat-avoiding draw as getMusicChooser7, over three ranges.
	 */
	private int getMusicChooser3(int oldselection){
		int anzahlranges=3;
		int selection=RandomLibrary.Intervall(rand,0,anzahlranges*10)/10;

		if(selection==oldselection)
			selection=getMusicChooser3(oldselection);
		return selection;
	}
    /**
     * Same repeat-avoiding draw as getMusicChooser7, over four ranges.
     */
    private int getMusicChooser4(int oldselection){
        int anzahlranges=4;
        int selection=RandomLibrary.Intervall(rand,0,anzahlranges*10)/10;

        if(selection==oldselection)
            selection=getMusicChooser4(oldselection);
        return selection;
    }

	/**
	 * Same repeat-avoiding draw as getMusicChooser7, over five ranges.
	 */
	private int getMusicChooser5(int oldselection){
		int anzahlranges=5;
		int selection=RandomLibrary.Intervall(rand,0,anzahlranges*10)/10;

		if(selection==oldselection)
			selection=getMusicChooser5(oldselection);
		return selection;
	}



	/**
	 * Reads the bytes as interleaved pairs, with bin i at 2i and 2i+1. It sums their squares over
	 * the inclusive bin range and returns the square root. Bins 0 to 2 read bytes 0 to 5, and bin
	 * 484 needs bytes 968 and 969. A null array yields 0.
	 */
	private float magnitudeInPartOfSpectrum(FFTData fft, int start, int stop)
	{
		byte[] bytes = fft.bytes;

		float mag = 0;
		if ( bytes != null )
		{
			for( int i = start; i <= stop ; i++ )
			{
				// The byte products are computed as int and then added into the float sum. A
				// single pair adds at most 128² + 128² = 32768.
				mag += bytes[i*2]*bytes[i*2] + bytes[i*2+1]*bytes[i*2+1];
			}
			mag = (float) Math.sqrt(mag);
		}
		return mag;
	}

	/**
	 * Measures the five spectrum bands from the FFT bytes and tracks the loudest one.
	 */
	public void renderBaseMidTreble( FFTData fft )
	{
		// Counted once per call, not once per band, so the 100-call gap in checkForChange is
		// measured in frames.
		rcounter++;
		rms[0] = magnitudeInPartOfSpectrum(fft, 0, 2);
		// Each band can raise a request. Once one does, rcounter is back at 0, so later bands in
		// the same call fail the above-100 test: at most one request per call.
		checkForChange(rms[0]);
		// Starts the running maximum with band 0; each later band replaces it only when strictly
		// larger.
		amplitude =  rms[0];
		rms[1] = magnitudeInPartOfSpectrum(fft, 3, 9);
		checkForChange(rms[1]);
		if(rms[1]>amplitude)
			amplitude=rms[1];
		rms[2] = magnitudeInPartOfSpectrum(fft, 10, 49);
		checkForChange(rms[2]);
		if(rms[2]>amplitude)
			amplitude=rms[2];
		rms[3] = magnitudeInPartOfSpectrum(fft, 50, 119);
		checkForChange(rms[3]);
		if(rms[3]>amplitude)
			amplitude=rms[3];
		// Band 4 is the widest, bins 120 to 484, so fft.bytes must hold at least 970 entries.
		rms[4] = magnitudeInPartOfSpectrum(fft, 120, 484);
		checkForChange(rms[4]);
		if(rms[4]>amplitude)
			amplitude=rms[4];
	}

	/**
	 * Single-band measure over bins 1 to 484, written to rms[0] only. It skips bin 0 and does not
	 * touch amplitude, rcounter or change requests. It feeds calculateOneColors.
	 */
	public void renderOne( FFTData fft )
	{
		rms[0] = magnitudeInPartOfSpectrum(fft, 1, 484);
	}

	/**
	 * Mic counterpart of renderOne over bins 1 to 119. A zero sum becomes 0.7 inside
	 * magnitudeInPartOfSpectrumMic.
	 */
	public void renderOneMic( double mag[] )
	{
		rms[0] = (float) magnitudeInPartOfSpectrumMic(mag, 1, 119);
	}

	/**
	 * Both tests are strict: the magnitude must exceed changeLimit and more than 100 calls must
	 * have passed. Without colorsAndTunnels, every request goes to colors and the tunnel choice
	 * stays as it is.
	 */
	private void checkForChange(float magnitude) {
		if (magnitude > changeLimit && rcounter > 100){

			// With colorsAndTunnels set, one request is drawn as either a color change or a tunnel
			// change. colorChangeHowOften is the chance out of 100 that colors change; at 50 the
			// odds are about even.
			if(colorsAndTunnels){

				if (RandomLibrary.Intervall(rand,0,100) < colorChangeHowOften) {
					changeColors = true;
				} else {
					changeTunnels = true;
				}
			}
			else
				changeColors=true;
			// Restarts the gap, so the next request needs another 101 renderBaseMidTreble calls.
			rcounter = 0;

		}
	}

	/**
	 * Draws a new tunnel when one is requested, then paints the grid with it. vertexColor must
	 * hold cols*rows*4 floats. color4 is ignored by the transcendent and hypno patterns.
	 */
	public void moreInfra(float[] color1,
			float[] color2, float[] color3, float[] color4, int cols, int rows, float alpha,float [] vertexColor) {

		if(changeTunnels){ // depending on sound level
			// Selections run from 0 to 5. Two of the six, 2 and 3, lead to infraColors.
			oldtunnelChooser=tunnelChooser=this.getMusicChooser6(oldtunnelChooser);
			changeTunnels=false;
		}
		{
			switch(tunnelChooser){  // available tunnels:
				case 0:transcendent(color1,color2,color3,cols,rows,alpha,vertexColor);break;
				case 1: hypno(color1,color2,color3,cols,rows,alpha,vertexColor);break;
				case 2:
				case 3:
					infraColors(color1,color2,color3,color4,cols,rows,alpha,vertexColor);break;
				case 4: shiningEctoplasma(color1,color2,color3,color4,cols,rows,alpha,vertexColor);break;
				case 5: underThePyramids(color1,color2,color3,color4,cols,rows,alpha,vertexColor); break;
			}
		}

	}

	/* choosing musicbased colors for each cluster */
	private void sameMusicColorsForEachCluster(int index,int colorChooser){
		// Maps colorChooser to a palette through a table picked by numberOfColors. Counts not
		// listed here, and chooser values a table lacks, call nothing, so red, green and blue keep
		// whatever the previous band or frame left.
		if(numberOfColors==6||numberOfColors==7){ // yellow green purple red blue
			switch(colorChooser){
				case 0: yellowToBlue(index);break;
				case 1: greenToPurple(index); break;
				case 2: lots2(index);break;
				case 3: yellowToRed(index); break;
				case 4: redToBlue(index); break;
				case 5: greenToRed(index); break;
				case 6:lots2(index); break;
			}
		}
		else if(numberOfColors==65){
			if(colorChooser==0)
				yellowToBlue(index);
			else if(colorChooser==1)
				greenToPurple(index);
			else if(colorChooser==2)
				lots2(index);
			else if(colorChooser==3)
				yellowToRed(index);
			else if(colorChooser==4)
				lots2(index);
			else if(colorChooser==5)
				greenToRed(index);
		}
		else if(numberOfColors==66)	{
			if(colorChooser==0)
				yellowToBlue(index);
			else if(colorChooser==1)
				lots2(index);
			else if(colorChooser==2)
				greenToRed(index);
			else if(colorChooser==3)
				yellowToRed(index);
			else if(colorChooser==4)
				redToBlue(index);
			else if(colorChooser==5)
				lots2(index);
		}
		else if(numberOfColors==3){
			if(colorChooser==0)
				greenToPurple(index);
			else if(colorChooser==1)
				greenToRed(index);
			else if(colorChooser==2)
				yellowToRed(index);
		}
		//MULTICOLOR
		else if(numberOfColors==67){
			// Count 67 ignores the chooser and always uses lots2.
			lots2(index);
		}
		else if(numberOfColors==68){
			if(colorChooser==0)
				yellowOpt2(index);
			else if(colorChooser==1)
				yellowOpt2(index);
			else if(colorChooser==2)
				greenToPurple(index);
			else if(colorChooser==3)
				greenToRed(index);
			else if(colorChooser==4)
				yellowToRed(index);
			else if(colorChooser==5)
				yellowToRed(index);

		}
		else if(numberOfColors==71){

			switch(colorChooser){

				case 0: yellowOpt2(index);break;
				case 1: greenToPurple(index); break;
				case 2: greenToRed(index);break;
				case 3: yellowToRed(index); break;
				case 4: yellowToRed(index); break;
				case 5: lots2(index); break;
				case 6:  redToBlue(index); break;
			}
		}
		else if(numberOfColors==4){

			switch(colorChooser){
				case 0: lots2(index); break;
				case 1: yellowToRed(index);break;
				case 2: redToBlue(index);break;
				case 3: greenToRed(index);break;
				case 4: lots2(index);break;
			}

		}

	}

	/* choosing musicbased colors for each cluster */
	private void changingMusicColors(int index){

		// Redraws only when a request is pending, with the range set by numberOfColors: 3, 4, 5, 6
		// for counts 6/65/66/68, or 7. Other counts keep the current colorChooser while the
		// request is still cleared. The draw happens on band 0, and bands 1 to 4 of the same frame
		// reuse it.
		if(changeColors){ // depending on sound level change
			if(numberOfColors==3)
				colorChooser=this.getMusicChooser3(oldcolorChooser);
			else
			if(numberOfColors==4)
				colorChooser=this.getMusicChooser4(oldcolorChooser);
			else
				if(numberOfColors==5)
					colorChooser=this.getMusicChooser5(oldcolorChooser);
                else
			if(numberOfColors==6||numberOfColors==65||numberOfColors==66|| numberOfColors==68)
				colorChooser=this.getMusicChooser6(oldcolorChooser);
			else if(numberOfColors==7)
				colorChooser=this.getMusicChooser7(oldcolorChooser);
			// Remembered so the next draw cannot repeat this selection.
			oldcolorChooser=colorChooser;
			changeColors=false;
		}

		sameMusicColorsForEachCluster(index,colorChooser);
	}
	/**
	 * Red follows the band and green blends a base of 0.33 with red. For the blue expression,
	 * staticColor cancels out, leaving 1 - red. For example, with staticColor 0, normalizer
	 * 0.007664 and rms 100, red = 0.53648, green = 0.68944 and blue = 0.46352. There is no
	 * clamping here, so loud bands can push red above 1 and blue below 0.
	 */
	private void yellowToBlue(int index){

		red=staticColor+(1-staticColor)*normalizers[index]*rms[index]*0.7f;
		green=staticColor+(1-staticColor)*0.33f+red*0.67f;
		blue=staticColor+(1-staticColor)*1-red;

	}
	/**
	 * Red equals green, and both get an offset of 0.2; blue mirrors them. For example, a
	 * normalized band of 0.5 gives 0.5 * 0.56 + 0.2 = 0.48, with blue at 0.52.
	 */
	private void yellowOpt(int index){
		red = normalizers[index]*rms[index]*0.7f*0.8f+0.2f;
		green = red;
		blue = 1.0f-red;
	}
	/**
	 * Like yellowOpt but 1.2 times brighter, with blue held at 0.8 instead of mirroring.
	 */
	private void yellowOpt2(int index){
		red = (normalizers[index]*rms[index]*0.7f*0.8f+0.2f)*1.2f ;
		green = red;
		blue = 0.8f;
	}
	/**
	 * Ignores the band index and uses the loudest band, so all five bands get the same color.
	 */
	private void red(){
		red = amplitude*normalizationConstant;
		green=0.5f;
		blue=0.5f;
	}
	/**
	 * Also uses the loudest band; red copies green and blue is fixed at 0.7.
	 */
	private void green(){
		green = amplitude*normalizationConstant;
		red=green;
		blue=0.7f;
	}
	/**
	 * Blue follows this band unscaled by 0.7 and unclamped; red and green are fixed at 0.6.
	 */
	private void blue(int index){
		blue = normalizers[index]*rms[index];
		green=0.6f;
		red=0.6f;
	}
	/**
	 * Green reduces to 1 - red and blue works out to 1 for any staticColor.
	 */
	private void greenToPurple(int index){
		red=staticColor+(1-staticColor)*normalizers[index]*rms[index]*0.7f;
		green=staticColor+(1-staticColor)*1-red;
		blue=staticColor+(1-staticColor)*1;

	}
	/**
	 * Green is computed from the red left by the previous call before red is updated, so it lags
	 * one band behind. Red reduces to 1 - blue.
	 */
	private void lots2(int index){
		blue=staticColor+(1-staticColor)*normalizers[index]*rms[index];
		green=staticColor+(1-staticColor)*0.33f+red*0.67f;
		red=staticColor+(1-staticColor)*1-blue;
	}

	/**
	 * Each factor independently has a 0.0002 chance per call of jumping to a new value in [0, 2).
	 */
	private void pulseColors3(){

		if(rand.nextFloat()<.0002f){
			redFactor=rand.nextFloat()*2.0f;

		}
		if(rand.nextFloat()<.0002f){
			greenFactor=rand.nextFloat()*2.0f;

		}
		if(rand.nextFloat()<.0002f){
			blueFactor=rand.nextFloat()*2.0f;

		}

	}


	/**
	 * Steps the factors first, then builds the color. Because calculateBassMidTrebleColors calls
	 * this once per band, the factors advance five steps per frame. adjust clamps the result to
	 * 0..1.
	 */
	private void slowly(int index) { // sloowly change colors
		changeColorsSlowly(0.38f, 0.47f, 0.63f,2,0,2,0,2,0);

		blue=blueFactor*normalizers[index]*rms[index];
		green=greenFactor*(1-normalizers[index]*rms[index]);
		red=redFactor*(1-normalizers[index]*rms[index]);
		adjust();

	}
	/**
	 * Blue is fixed at 1; red and green keep a 0.3 base and fall as the band gets louder.
	 */
	private void slowly2(int index) { // sloowly change colors
		changeColorsSlowly(0.59f, 0.43f, 0.33f,2,0,2,0,2,0);
		blue=1f;
		green=0.3f+greenFactor*0.7f*(1-normalizers[index]*rms[index]);
		red=0.3f+redFactor*0.7f*(1-normalizers[index]*rms[index]);
		adjust();

	}

	/**
	 * Blue rises with the band, scaled by blueFactor; green and red fall with it, and only red is
	 * scaled by its factor.
	 */
	private void slowlyBlue(int index) { // sloowly change colors
		changeColorsSlowly(0.59f, 0.43f, 0.33f,2,0,2,0,2,0);

		blue=staticColor+(1-staticColor)*blueFactor*normalizers[index]*rms[index];
		green=staticColor+(1-staticColor)*(1-normalizers[index]*rms[index]);
		red=staticColor+(1-staticColor)*redFactor*(1-normalizers[index]*rms[index]);
		adjust();
	}
	/**
	 * Green rises with the band using blueFactor; blue and red fall as the band gets louder.
	 */
	private void slowlyGreen(int index) { // sloowly change colors

		changeColorsSlowly( 0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		green=staticColor+(1-staticColor)*blueFactor*normalizers[index]*rms[index];
		blue=staticColor+(1-staticColor)*(1-normalizers[index]*rms[index]);
		red=staticColor+(1-staticColor)*redFactor*(1-normalizers[index]*rms[index]);

		adjust();
	}

	/**
	 * Red rises with the band using blueFactor; green falls using redFactor, and blue falls
	 * unscaled.
	 */
	private void slowlyRed(int index) { // sloowly change colors

		changeColorsSlowly(0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		red=staticColor+(1-staticColor)*blueFactor*normalizers[index]*rms[index];
		blue=staticColor+(1-staticColor)*(1-normalizers[index]*rms[index]);
		green=staticColor+(1-staticColor)*redFactor*(1-normalizers[index]*rms[index]);
		adjust();
	}


	/**
	 * Same as slowlyRed except blue is held at the midpoint staticColor + (1 - staticColor) * 0.5.
	 */
	private void pulsingRed(int index) { // sloowly change
		changeColorsSlowly(0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		red=staticColor+(1-staticColor)*blueFactor*normalizers[index]*rms[index];
		blue=staticColor+(1-staticColor)*0.5f;
		green=staticColor+(1-staticColor)*redFactor*(1-normalizers[index]*rms[index]);
		adjust();

	}

	/**
	 * Red is held at the midpoint; blue rises with the band and green falls with it.
	 */
	private void slowly7(int index) { // sloowly change colors2

		changeColorsSlowly(	0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		red=staticColor+(1-staticColor)*0.5f;
		blue=staticColor+(1-staticColor)*blueFactor*normalizers[index]*rms[index];
		green=staticColor+(1-staticColor)*redFactor*(1-normalizers[index]*rms[index]);
		adjust();
	}

	/**
	 * Red falls and blue rises with the band; green is held at the midpoint.
	 */
	private void redAndBlue(int index) { // red and blue change

		changeColorsSlowly(	0.49f, 0.63f, 0.43f,2,0,2,0,2,0);
		red=staticColor+(1-staticColor)*redFactor*(1-normalizers[index]*rms[index]);
		blue=staticColor+(1-staticColor)*blueFactor*normalizers[index]*rms[index];
		green=staticColor+(1-staticColor)*0.5f;
		adjust();
	}
	/**
	 * Clamps each channel into 0..1. A NaN fails every comparison and passes through unchanged.
	 */
	private void adjust() {
		if(blue<0)
			blue=0;
		if(red<0)
			red=0;
		if(green<0)
			green=0;
		if(blue>1)
			blue=1;
		if(red>1)
			red=1;
		if(green>1)
			green=1;
	}

	/**
	 * With staticColor 0, red ignores the audio and moves toward 1 on each call: 0, 0.33, 0.5511,
	 * 0.6992 and so on. Green follows the band, and blue reduces to 1 - green.
	 */
	private void yellowToRed(int index){
		red=staticColor+(1-staticColor)*0.33f+red*0.67f;
		green=staticColor+(1-staticColor)*normalizers[index]*rms[index];
		blue=staticColor+(1-staticColor)*1-green;

	}
	/**
	 * Blue follows the band at 0.85 scale, green is zero and red reduces to 1 - blue.
	 */
	private void redToBlue(int index){
		blue=staticColor+(1-staticColor)*normalizers[index]*rms[index]*0.85f;
		green=0;
		red=staticColor+(1-staticColor)*1-blue;

	}
	/**
	 * Green follows the band at 0.7 scale, blue is zero and red reduces to 1 - green.
	 */
	private void greenToRed(int index){
		blue=0;
		green=staticColor+(1-staticColor)*normalizers[index]*rms[index]*0.7f;
		red=staticColor+(1-staticColor)*1-green;
	}

	/**
	 * Gray equal to the normalized band, unclamped.
	 */
	private void noColors(int index){
		blue=normalizers[index]*rms[index];
		green=normalizers[index]*rms[index];
		red=normalizers[index]*rms[index];

	}
	/**
	 * Gray from the loudest band, the same for all five bands.
	 */
	private void amplitude(){
		blue=amplitude*normalizationConstant;
		green=amplitude*normalizationConstant;
		red=amplitude*normalizationConstant;
	}

	/**
	 * Redraws among six slowly palettes only on a pending request, but clears the request on every
	 * call. oldcolorChooser is set on every call, so it always equals colorChooser afterwards.
	 */
	private void slowlyRandoms(int index) {
		if (changeColors) {
			colorChooser = this.getMusicChooser6(oldcolorChooser);
		}
		{
			oldcolorChooser = colorChooser;
			changeColors = false;
			{
				switch (colorChooser) {

					case 0: slowlyBlue(index); break;
					case 1: slowlyGreen(index); break;
					case 2: slowlyRed(index); break;
					case 3: pulsingRed(index); break;
					case 4: slowly7(index); break;
					case 5: redAndBlue(index); break;

				}
			}
		}
	}


	/**
	 * Single-magnitude palettes driven by rms[0] and normalizerNebulaOneColor; each writes
	 * allSounds through adjust1, except case 99, which writes it directly. Scheme values not
	 * listed leave allSounds as it was. Cases 64 and 85 both use lots21.
	 */
	public void calculateOneColors(int colorScheme){

		{
			switch(colorScheme){
				case 55:this.yellowToBlue1();break;
				case 56:this.greenToPurple1();break;
				case 58:this.yellowToRed1();break;
				case 61:this.redToBlue1();break;
				case 63:this.greenToRed1();break;
				case 64:this.lots21();break;
				case 65:this.mystikal();break;
				case 66:this.ultratech();break;
				case 85:this.lots21();break;
				case 91:this.slowly1();break;
				case 93:this.slowlyBlue1();break;
				case 94:this.slowlyGreen1();break;
				case 95:this.slowlyRed1();break;
				case 96:this.pulsingRed1();break;
				case 97:this.slowly71();break;
				case 98:this.redAndBlue1();break;
				case 99:this.complementaryConstrasts1();break;
			}
		}
	}


	/**
	 * For example, with normalizerNebulaOneColor 0.005 and rms[0] 120, green = 0.6 * 0.7 = 0.42,
	 * red = 0.58 and blue = 0.
	 */
	private void greenToRed1(){
		green = normalizerNebulaOneColor*rms[0]*0.7f;
		red=1.0f-green;
		blue=0.0f;
		adjust1();
	}
	/**
	 * Red moves toward 1 on each call (r → 0.67r + 0.33), independent of the audio; blue mirrors
	 * green.
	 */
	private void yellowToRed1(){
		green=normalizerNebulaOneColor*rms[0];
		red*=0.67f;
		red+=0.33f;
		blue=1.0f-green;
		adjust1();
	}
	/**
	 * Green blends a base of 0.33 with the new red; blue is 1 - red before clamping.
	 */
	private void yellowToBlue1(){
		red=normalizerNebulaOneColor*rms[0]*0.7f;
		green=red*0.67f;
		green+=0.33f;
		blue=1-red;
		adjust1();
	}

	private void redToBlue1(){
		blue=normalizerNebulaOneColor*rms[0]*0.85f;
		green=0;
		red=1f-blue;
		adjust1();
	}
	private void greenToPurple1(){
		red=normalizerNebulaOneColor*rms[0]*0.7f;
		green=1f-red;
		blue=1f;
		adjust1();
	}

	/**
	 * Green is computed from the red of the previous call, then red becomes 1 - blue.
	 */
	private void lots21(){
		blue=normalizerNebulaOneColor*rms[0];
		green=red*0.67f;
		green+=0.33f;
		red=1.0f-blue;
		adjust1();

	}
	/**
	 * Red is mirrored on every call: 0.3 becomes 0.7, then 0.3 again. Green is taken from red
	 * before the flip, and only blue follows the audio.
	 */
	public void ultratech(){
		blue=normalizerNebulaOneColor*rms[0];
		green=red*0.67f;
		green+=0.33f;
		red=1.0f-red;
		adjust1();

	}
	/**
	 * All three channels follow the same magnitude, each weighted by a factor that pulseColors3
	 * re-rolls rarely, on top of the staticColor floor.
	 */
	public void mystikal(){
		pulseColors3();
		red=staticColor+(1-staticColor)*redFactor*(normalizerNebulaOneColor*rms[0]);
		blue=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		green=staticColor+(1-staticColor)*greenFactor*normalizerNebulaOneColor*rms[0];
		adjust1();

	}


	/**
	 * Single-magnitude twin of slowly: the same factor stepping, using rms[0] and
	 * normalizerNebulaOneColor in place of the band pair.
	 */
	private void slowly1() { // sloowly change colors
		changeColorsSlowly(0.38f, 0.47f, 0.63f,2,0,2,0,2,0);
		blue=blueFactor*normalizerNebulaOneColor*rms[0];
		green=greenFactor*(1-normalizerNebulaOneColor*rms[0]);
		red=redFactor*(1-normalizerNebulaOneColor*rms[0]);
		adjust1();

	}

	/**
	 * Single-magnitude twin of slowlyBlue.
	 */
	private void slowlyBlue1() { // sloowly change colors
		changeColorsSlowly( 0.59f, 0.43f, 0.33f,2,0,2,0,2,0);

		blue=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		green=staticColor+(1-staticColor)*(1-normalizerNebulaOneColor*rms[0]);
		red=staticColor+(1-staticColor)*redFactor*(1-normalizerNebulaOneColor*rms[0]);
		adjust1();
	}
	/**
	 * Single-magnitude twin of slowlyGreen.
	 */
	private void slowlyGreen1() { // sloowly change colors

		changeColorsSlowly(	0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		green=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		blue=staticColor+(1-staticColor)*(1-normalizerNebulaOneColor*rms[0]);
		red=staticColor+(1-staticColor)*redFactor*(1-normalizerNebulaOneColor*rms[0]);

		adjust1();
	}

	/**
	 * Single-magnitude twin of slowlyRed.
	 */
	private void slowlyRed1() { // sloowly change colors

		changeColorsSlowly(0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		red=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		blue=staticColor+(1-staticColor)*(1-normalizerNebulaOneColor*rms[0]);
		green=staticColor+(1-staticColor)*redFactor*(1-normalizerNebulaOneColor*rms[0]);
		adjust1();
	}

	/**
	 * Single-magnitude twin of pulsingRed, with blue at the midpoint.
	 */
	private void pulsingRed1() { // sloowly change
		changeColorsSlowly(0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		red=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		blue=staticColor+(1-staticColor)*0.5f;
		green=staticColor+(1-staticColor)*redFactor*(1-normalizerNebulaOneColor*rms[0]);
		adjust1();

	}

	/**
	 * Single-magnitude twin of slowly7, with red at the midpoint.
	 */
	private void slowly71() { // sloowly change colors2

		changeColorsSlowly(	0.49f, 0.63f, 0.43f,2,0,2,0,2,0);

		red=staticColor+(1-staticColor)*0.5f;
		blue=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		green=staticColor+(1-staticColor)*redFactor*(1-normalizerNebulaOneColor*rms[0]);
		adjust1();
	}

	/**
	 * Single-magnitude twin of redAndBlue, with green at the midpoint.
	 */
	private void redAndBlue1() { // red and blue change

		changeColorsSlowly(	0.49f, 0.63f, 0.43f,2,0,2,0,2,0);
		red=staticColor+(1-staticColor)*redFactor*(1-normalizerNebulaOneColor*rms[0]);
		blue=staticColor+(1-staticColor)*blueFactor*normalizerNebulaOneColor*rms[0];
		green=staticColor+(1-staticColor)*0.5f;
		adjust1();
	}


	/**
	 * Same clamping as adjust, then publishes the color into allSounds as red, green, blue.
	 */
	private void adjust1() {
		if(blue<0)
			blue=0;
		if(red<0)
			red=0;
		if(green<0)
			green=0;
		if(blue>1)
			blue=1;
		if(red>1)
			red=1;
		if(green>1)
			green=1;
		allSounds[0]=red;
		allSounds[1]=green;
		allSounds[2]=blue;

	}
	/**
	 * Red and green follow rms[0], each weighted by its own factor. Blue is blueFactor times the
	 * complement of red, so blue fades as red brightens. The factors drift through pulseColors2 at
	 * speed 0.005.
	 */
	private void complementaryConstrasts1() {


		pulseColors2(0.005f);

		red=staticColor+(1-staticColor)*redFactor*(normalizerNebulaOneColor*rms[0]);
		blue=blueFactor*(1-red);
		green=staticColor+(1-staticColor)*greenFactor*normalizerNebulaOneColor*rms[0];
		adjust();
		allSounds[0]=red;
		allSounds[1]=green;
		allSounds[2]=blue;

	}
	/**
	 * On the first call it rolls random maxima in [0, 2), minima below them, and per-channel
	 * steps. After that, each call moves each factor one step toward its current bound.
	 */
	private void pulseColors2(float speedPulse) {

		float nextR;
		float nextG;
		float nextB;
		if(randomizePulses){
			nextR=rand.nextFloat();
			nextG=rand.nextFloat();
			nextB=rand.nextFloat();
			maxR=rand.nextFloat()*2;
			maxG=rand.nextFloat()*2;
			maxB=rand.nextFloat()*2;
            // Integer division then +2, so the divisor is a whole number of at least 2 for any
            // non-negative draw. For example, a draw of 47 gives 4 + 2 = 6, and maxR 1.6 then
            // gives miniR ≈ 0.267, which keeps each minimum at or below half its maximum.
            float divisor= RandomLibrary.Intervall(rand,0,9*10)/10+2;
            miniR=maxR/(divisor);
			divisor=RandomLibrary.Intervall(rand,0,9*10)/10+2;
			miniG=maxG/(divisor);
            divisor=RandomLibrary.Intervall(rand,0,9*10)/10+2;
			miniB=maxB/(divisor);
			colIncrR1=nextR*speedPulse;
			colIncrg1=nextG*speedPulse;
			colIncrb1=nextB*speedPulse;
			randomizePulses=false;
		}

		// At the top the factor does not move on that call; instead it gets a new step and a new
		// maximum and turns downward. The new maximum may lie below the current factor, which the
		// falling phase does not check.
		if(dirR1){
			if( redFactor<maxR)
				redFactor+=colIncrR1;
			else {
				colIncrR1 = rand.nextFloat() * speedPulse;
				maxR = rand.nextFloat() * 2;
				dirR1 = false;
			}
		}
		else {
			if( redFactor>miniR)
				redFactor-=colIncrR1;
			else {
                // At the bottom, a new minimum is derived from the current maximum and the factor
                // turns upward without moving this call.
                float divisor = RandomLibrary.Intervall(rand,0,9*10)/10+2;
                miniR=maxR/(divisor);
				dirR1 = true;
			}
		}
		// Green mirrors the red logic, with its own bounds and step.
		if(dirG1){
			if( greenFactor<maxG)
				greenFactor+=colIncrg1;
			else {
				colIncrg1 = rand.nextFloat() * speedPulse;
				maxG = rand.nextFloat() * 2;
				dirG1 = false;
			}
		}
		else {
			if( greenFactor>miniG)
				greenFactor-=colIncrg1;
			else {
                float divisor = RandomLibrary.Intervall(rand,0,9*10)/10+2;
				miniG=maxG/(divisor);
				dirG1 = true;
			}
		}
		// Blue mirrors the red logic, with its own bounds and step.
		if(dirB1){
			if( blueFactor<maxB)
				blueFactor+=colIncrb1;
			else {
				colIncrb1 = speedPulse * rand.nextFloat();
				maxB = rand.nextFloat() * 2;
                dirB1 = false;
			}
		}
		else {
			if( blueFactor>miniB)
				blueFactor-=colIncrb1;
			else {
                float divisor = RandomLibrary.Intervall(rand,0,9*10)/10+2;
                miniB=maxB/(divisor);
				dirB1 = true;
			}
		}
	}

	/**
	 * RGB calculation for each of the five bands; bands 1 to 4 are stored in their cluster arrays.
	 */

	public void calculateBassMidTrebleColors(int fixedColorChooser){
		// Runs the palette chosen by the colorScheme field once per band, then copies the result
		// into the band arrays. Band 0's color is not stored, but it stays in red, green and blue,
		// where palettes that read the previous red pick it up for band 1.
		for(int i=0;i<equalizerSteps;i++) {
			{
				switch (colorScheme) {
					case 55:yellowToBlue(i);break;
					case 56: greenToPurple(i); break;
					case 58: yellowToRed(i); break;
					case 60:
						// Only a positive fixedColorChooser pins the palette, so chooser 0 cannot
						// be fixed this way; 0 or below falls through to random selection.
						if (fixedColorChooser > 0) {
							sameMusicColorsForEachCluster(i, fixedColorChooser);
							break;
						}
						changingMusicColors(i);
						break;
					case 61: redToBlue(i); break;
					case 63: greenToRed(i); break;
					case 64:lots2(i); break;
					// amplitude(), red() and green() ignore the band index, so all four band
					// arrays receive the same color.
					case 65: amplitude(); break;
					case 66: noColors(i); break;

					case 67:lots2(i);break;
					case 68:lots2(i);break;
					case 69:lots2(i);break;
					case 70:lots2(i);break;
					case 71:lots2(i);break;
					case 72:lots2(i);break;
					case 73:lots2(i);break;
					case 74:lots2(i);break;
					case 79:lots2(i);break;
					case 80:lots2(i);break;
					case 81:lots2(i);break;
					case 82:lots2(i);break;
					case 83:lots2(i);break;
					case 84:lots2(i);break;
					case 85:lots2(i);break;

					case 86:yellowOpt(i);break;
					case 87:yellowOpt2(i);break;
					case 88:red();break; //red
					case 89:green();break; //green
					case 90:blue(i);break; //blue
					case 91:slowly(i);break;
					case 92:slowly2(i);break;
					case 93:slowlyBlue(i);break;
					case 94:slowlyGreen(i);break;
					case 95:slowlyRed(i);break;
					case 96:pulsingRed(i);break;
					case 97:slowly7(i);break;
					case 98:redAndBlue(i);break;
					case 99:slowlyRandoms(i);break;
					case 101:changingMusicColors(i);break;//musiccolor
					// complementaryConstrasts1 reads rms[0] for every band, but each of the five
					// calls advances pulseColors2, so the bands differ slightly.
					case 102:complementaryConstrasts1();break;//complementaryConstrasts
				}
			}

			// store the band color in its cluster
			if (i == 1) {
				// Copies the three floats rather than sharing an array, so later bands do not
				// alter an earlier band's color.
				deepBass[0] = red;
				deepBass[1] = green;
				deepBass[2] = blue;
			}
			else if (i == 2) {
				lightBass[0] = red;
					lightBass[1] = green;
					lightBass[2] = blue;
				}
			else if (i == 3) {
				mid[0] = red;
					mid[1] = green;
					mid[2] = blue;
				}
			else 		if (i == 4) {
				lightTreble[0] = red;
					lightTreble[1] = green;
					lightTreble[2] = blue;
				}
			}
		}
		/**
		 * Two-by-two pattern with the outer loop over cols: on even y, even z gets color1 and odd
		 * z color2; on odd y, even z gets color3 and odd z color1. For example, a 2-by-2 grid
		 * gives color1, color2, color3, color1, at four floats per cell.
		 */
		public void transcendent(float[] color1,
				float[] color2, float[] color3, int cols, int rows, float alpha, float[] vertexColor) {
			int index = 0;

			for ( int y = 0; y < cols; y++ )
			{
				for ( int z = 0; z < rows; z++ )
				{
					if(y%2==0){
					if(z%2==0){
						vertexColor[index++] = color1[0];
						vertexColor[index++] = color1[1];
						vertexColor[index++] = color1[2];
						vertexColor[index++] = alpha;
					}else{
						vertexColor[index++] = color2[0];
						vertexColor[index++] = color2[1];
						vertexColor[index++] = color2[2];
						vertexColor[index++] = alpha;
					}


					}else{

						if(z%2==0){

							vertexColor[index++] = color3[0];
							vertexColor[index++] = color3[1];
							vertexColor[index++] = color3[2];
							vertexColor[index++] = alpha;
						}else{
							vertexColor[index++] = color1[0];
							vertexColor[index++] = color1[1];
							vertexColor[index++] = color1[2];
							vertexColor[index++] = alpha;
						}
					}
				}
			}
		}


		/**
		 * Three-cell repeat along z: even y runs color1, color2, color3 and odd y runs the
		 * reverse, color3, color2, color1.
		 */
		public void hypno(float[] color1,
						  float[] color2, float[] color3, int cols, int rows, float alpha, float[] vertexColor) {
			int index = 0;


			for ( int y = 0; y < cols; y++ )
			{
				for ( int z = 0; z < rows; z++ )
				{
					if(y%2==0){
						if(z%3==0){
							vertexColor[index++] = color1[0];
							vertexColor[index++] = color1[1];
							vertexColor[index++] = color1[2];
							vertexColor[index++] = alpha;
						}else if(z%3==1){
							vertexColor[index++] = color2[0];
							vertexColor[index++] = color2[1];
							vertexColor[index++] = color2[2];
							vertexColor[index++] = alpha;
						}else{
							vertexColor[index++] = color3[0];
							vertexColor[index++] = color3[1];
							vertexColor[index++] = color3[2];
							vertexColor[index++] = alpha;
						}


					}else{

						if(z%3==0){

							vertexColor[index++] = color3[0];
							vertexColor[index++] = color3[1];
							vertexColor[index++] = color3[2];
							vertexColor[index++] = alpha;
						}else if(z%3==1){
							vertexColor[index++] = color2[0];
							vertexColor[index++] = color2[1];
							vertexColor[index++] = color2[2];
							vertexColor[index++] = alpha;
						}else{
							vertexColor[index++] = color1[0];
							vertexColor[index++] = color1[1];
							vertexColor[index++] = color1[2];
							vertexColor[index++] = alpha;
						}
					}
				}
			}
		}

		/**
		 * Same checkerboard as transcendent, except every row with y%5 == 2 (y = 2, 7, 12 and so
		 * on) ends up solid color2, because both branches overwrite each cell just written.
		 */
		public void underworld(float[] color1,
				float[] color2, float[] color3, int cols, int rows, float alpha, float[] vertexColor) {
			int index = 0;

			for ( int y = 0; y < cols; y++ )
			{
				for ( int z = 0; z < rows; z++ )
				{
					if(y%2==0){
						if(z%2==0){
							vertexColor[index++] = color1[0];
							vertexColor[index++] = color1[1];
							vertexColor[index++] = color1[2];
							vertexColor[index++] = alpha;
						}else{
							vertexColor[index++] = color2[0];
							vertexColor[index++] = color2[1];
							vertexColor[index++] = color2[2];
							vertexColor[index++] = alpha;
						}
						if(y%5==2){ // overwrite the cell just written
							vertexColor[index-4] = color2[0];
							vertexColor[index-3] = color2[1];
							vertexColor[index-2] = color2[2];
							vertexColor[index-1] = alpha;

						}



					}else{

						if(z%2==0){

							vertexColor[index++] = color3[0];
							vertexColor[index++] = color3[1];
							vertexColor[index++] = color3[2];
							vertexColor[index++] = alpha;
						}else{
							vertexColor[index++] = color1[0];
							vertexColor[index++] = color1[1];
							vertexColor[index++] = color1[2];
							vertexColor[index++] = alpha;

						}
						if(y%5==2){ // overwrite the cell just written
							vertexColor[index-4] = color2[0];
							vertexColor[index-3] = color2[1];
							vertexColor[index-2] = color2[2];
							vertexColor[index-1] = alpha;

						}

					}
				}
			}
		}

	/**
	 * Ignores y entirely: along z the colors repeat as color1, color4, color2, color3, so every
	 * row is identical.
	 */
	public void infraColors(float[] color1,
						float[] color2, float[] color3,float[] color4, int cols, int rows, float alpha, float[] vertexColor) {
		int index = 0;


		for ( int y = 0; y < cols; y++ )
		{
			for ( int z = 0; z < rows; z++ )
			{
				if(z%4==0){
					vertexColor[index++] = color1[0];
					vertexColor[index++] = color1[1];
					vertexColor[index++] = color1[2];
					vertexColor[index++] = alpha;
				}else if(z%4==2){
					vertexColor[index++] = color2[0];
					vertexColor[index++] = color2[1];
					vertexColor[index++] = color2[2];
					vertexColor[index++] = alpha;
				}
				else if(z%4==3){
					vertexColor[index++] = color3[0];
					vertexColor[index++] = color3[1];
					vertexColor[index++] = color3[2];
					vertexColor[index++] = alpha;
				}else{
					vertexColor[index++] = color4[0];
					vertexColor[index++] = color4[1];
					vertexColor[index++] = color4[2];
					vertexColor[index++] = alpha;
				}
			}
		}
	}

	/**
	 * Three-cell repeat: even y runs color1, color2, color3 and odd y runs color4, color1, color2.
	 */
	public void shiningEctoplasma(float[] color1,
						float[] color2, float[] color3, float[] color4, int cols, int rows, float alpha, float[] vertexColor) {
		int index = 0;


		for ( int y = 0; y < cols; y++ )
		{
			for ( int z = 0; z < rows; z++ )
			{

				if(y%2==0){

					if(z%3==0){
						vertexColor[index++] = color1[0];
						vertexColor[index++] = color1[1];
						vertexColor[index++] = color1[2];
						vertexColor[index++] = alpha;
					}else if(z%3==1){
						vertexColor[index++] = color2[0];
						vertexColor[index++] = color2[1];
						vertexColor[index++] = color2[2];
						vertexColor[index++] = alpha;
					}
					else {
						vertexColor[index++] = color3[0];
						vertexColor[index++] = color3[1];
						vertexColor[index++] = color3[2];
						vertexColor[index++] = alpha;
					}

				}
				else {

					if(z%3==0){
						vertexColor[index++] = color4[0];
						vertexColor[index++] = color4[1];
						vertexColor[index++] = color4[2];
						vertexColor[index++] = alpha;
					}else if(z%3==1) {
						vertexColor[index++] = color1[0];
						vertexColor[index++] = color1[1];
						vertexColor[index++] = color1[2];
						vertexColor[index++] = alpha;

					}else {

						vertexColor[index++] = color2[0];
						vertexColor[index++] = color2[1];
						vertexColor[index++] = color2[2];
						vertexColor[index++] = alpha;
					}
				}
			}
		}
	}



	/**
	 * Paints every cell of the whole array with one color, regardless of grid size. The length
	 * must be a multiple of 4, or the last partial cell overruns the array.
	 */
	public void nebColors(float [] vertexColor,float[] color1,float alpha){

			for ( int i = 0; i < vertexColor.length; i+=4 )
			{
				vertexColor[i] = color1[0];
				vertexColor[i+1] = color1[1];
				vertexColor[i+2] = color1[2];
				vertexColor[i+3] = alpha;
			}

	}


		/**
		 * Four-cell repeat: even y runs color1 to color4 and odd y runs color4 down to color1.
		 */
		public void underThePyramids(float[] color1, float[] color2, float[] color3, float[] color4, int cols, int rows, float alpha, float[] vertexColor) {
		int index = 0;

		for ( int y = 0; y < cols; y++ )
		{
			for ( int z = 0; z < rows; z++ )
			{
				if(y%2==0){
					if(z%4==0){
						vertexColor[index++] = color1[0];
						vertexColor[index++] = color1[1];
						vertexColor[index++] = color1[2];
						vertexColor[index++] = alpha;
					}else if(z%4==1){
						vertexColor[index++] = color2[0];
						vertexColor[index++] = color2[1];
						vertexColor[index++] = color2[2];
						vertexColor[index++] = alpha;
					}else if(z%4==2){
						vertexColor[index++] = color3[0];
						vertexColor[index++] = color3[1];
						vertexColor[index++] = color3[2];
						vertexColor[index++] = alpha;
					}else if(z%4==3){
						vertexColor[index++] = color4[0];
						vertexColor[index++] = color4[1];
						vertexColor[index++] = color4[2];
						vertexColor[index++] = alpha;
					}

				}else{

					if(z%4==0){

						vertexColor[index++] = color4[0];
						vertexColor[index++] = color4[1];
						vertexColor[index++] = color4[2];
						vertexColor[index++] = alpha;
					}else if(z%4==1){
						vertexColor[index++] = color3[0];
						vertexColor[index++] = color3[1];
						vertexColor[index++] = color3[2];
						vertexColor[index++] = alpha;
					}else if(z%4==2){
						vertexColor[index++] = color2[0];
						vertexColor[index++] = color2[1];
						vertexColor[index++] = color2[2];
						vertexColor[index++] = alpha;
					}else if(z%4==3){
						vertexColor[index++] = color1[0];
						vertexColor[index++] = color1[1];
						vertexColor[index++] = color1[2];
						vertexColor[index++] = alpha;
					}

				}
			}
		}
	}

		/* mentalColors */

	private int randomMental(){ // picks one of 7 mental color schemes
		// Picks one of seven mental schemes, avoiding a repeat, and maps selections 0 to 6 onto
		// schemes 3, 7, 11, 12, 19, 20 and 5. It writes colorChooser and oldcolorChooser and
		// clears changeColors, which are shared with the music palettes, so a mental draw consumes
		// a pending color request.
		int colorChooser7;
		int result=0;
		colorChooser7 = this.getMusicChooser7(oldcolorChooser);
		colorChooser=colorChooser7;
		oldcolorChooser=colorChooser7;


		changeColors=false;
		switch (colorChooser7) {
			case 0:result=3;break;
			case 1:result=7;break;
			case 2:result=11;            	break;
			case 3:result=12;            break;
			case 4:result=19;           break;
			case 5:result=20;     	    	break;
			case 6:result=5;         	break;
		}
		// A selection outside 0 to 6 would leave result at 0.
		return result;
	}


    /* mentalColors */
	public void mentalColors(float[] color1,
                             float[] color2, float[] color3, float[] color4, int cols,
                             int rows, int colorschemeMental, float alpha, float[] vertexColor,int numberOfColors, int maxanalyzer,boolean randomColors) {


        // index steps four floats per cell. steps counts cells, cellPair groups them in pairs and
        // wraps at numberOfColors/2, and method is a counter used by schemes 5 and 7. A
        // numberOfColors parameter below 2 makes colcounter 0, and the modulo at the end of the
        // first cell then throws ArithmeticException.
        int index = 0;
        int cellPair=0;
        int method=0;
        int steps=0;
        int colcounter=numberOfColors/2;

        // In random mode the scheme changes only when a color request is pending; otherwise the
        // last stored scheme is kept, starting from 0. Without random mode the parameter is copied
        // in.
        if(randomColors){

            if(changeColors)
            this.colorschemeMental=randomMental();

        }
		else this.colorschemeMental=colorschemeMental;


		for ( int y = 0; y < cols; y++ )
		{
			for ( int z = 0;z < rows; z++ )
			{
              // Read from the field for each cell, but nothing in the loop changes it, so one
              // scheme covers the whole call.
              int currentScheme=this.colorschemeMental;

              // Schemes 0, 1, 2 and 6 paint alike: color1 on even cellPair and color2 on odd.
              // Cells with cellPair at or above maxanalyzer are skipped and keep their old
              // contents. For example, with numberOfColors 8 and maxanalyzer 3, cellPair runs 0,
              // 0, 1, 1, 2, 2, 3, 3, so cells 7 and 8 are left untouched.
              if(currentScheme==0){
					if(cellPair%2==0){
						if(cellPair<maxanalyzer){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
						}
					} else  {
						if(cellPair<maxanalyzer){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
						}
					}
				} else  if(currentScheme==1){
					if(cellPair%2==0){
						if(cellPair<maxanalyzer){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
						}
					} else  {
						if(cellPair<maxanalyzer){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
						}
					}
				} else  if(currentScheme==2){
					if(cellPair%2==0){
						if(cellPair<maxanalyzer){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
						}
					} else  {
						if(cellPair<maxanalyzer){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
						}
					}
				} else if(currentScheme==3){
					// Schemes 3 and 4 cycle cellPair%3 as color1, color2, color1, still limited by
					// maxanalyzer.
					int item=cellPair%3;
					if(item==0){
						if(cellPair<maxanalyzer){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
						}
					} else  if(item==1){
						if(cellPair<maxanalyzer){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
						}
					} else{
						if(cellPair<maxanalyzer){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
						}
					}
				} else if(currentScheme==4){
					int item=cellPair%3;
					if(item==0){
						if(cellPair<maxanalyzer){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					} else  if(item==1){
						if(cellPair<maxanalyzer){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					} else{
						if(cellPair<maxanalyzer){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else if(currentScheme==5){
					// method advances every cell and once more when cellPair%3==0, which shifts the
					// two-color pattern.
					method++;
					if(cellPair%3==0) method++;
					// Traced from the start, cells with cellPair 0, 0, 1, 1, 2, 2 give method 2,
					// 4, 5, 6, 7, 8. That paints color1, color1, color2, color1, color2, color1.
					// This scheme ignores maxanalyzer.
					if(method%2==0){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					}
					else{
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					}

				}
				else if(currentScheme==6){
					if(cellPair%2==0){
						if(cellPair<maxanalyzer){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					} else  {
						if(cellPair<maxanalyzer){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}
				}else if(currentScheme==7){
					// method advances only when cellPair%3==0, so each color holds for several cells.
					if(cellPair%3==0) method++;
					// item 1 paints color2 and items 0 and 2 paint color1. The first two cells
					// bring method to 1 and then 2, giving color2 and then color1.
					int item=method%3;
					if(item==0){
					if(cellPair<maxanalyzer) {

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					}
					} else  if(item==1){
						if(cellPair<maxanalyzer) {
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					} else{
						if(cellPair<maxanalyzer) {
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else if(currentScheme==8){
					// Schemes 8, 9 and 28 paint every cell color1.
					vertexColor[index] = color1[0];
					vertexColor[index+1] = color1[1];
					vertexColor[index+2] = color1[2];
					vertexColor[index+3] = alpha;
				}
                else if(currentScheme==9) {

					vertexColor[index] = color1[0];
					vertexColor[index+1] = color1[1];
					vertexColor[index+2] = color1[2];
					vertexColor[index+3] = alpha;

				}
				else if(currentScheme==10){

					// Like scheme 0 but without the maxanalyzer limit.
					if(cellPair%2==0){

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else  {


						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;

					}
				}
				else if(currentScheme==11){
					// Like scheme 3 but without the maxanalyzer limit.
					int item=cellPair%3;
					if(item==0){


						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else  if(item==1){

						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else{

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;

					}
				} else if(currentScheme==12){
					// Keyed on grid position, not cellPair: even y runs color1 to color4, and odd
					// y runs color3, color1, color4, color2.
					if(y%2==0){
						int item=z%4;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else if(item==2){
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==3){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;
						}

					}else{
						int item=z%4;
						if(item==0){
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==2){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;
						}else if(item==3){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}

				} else if(currentScheme==13){
					// Even y runs color1 to color4 and odd y reverses it, the same layout as
					// underThePyramids.
					if(y%2==0){
						int item=z%4;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else if(item==2){
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==3){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;
						}

					}else{
						int item=z%4;
						if(item==0){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;}else
						if(item==1){

							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==2){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else if(item==3){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else if(currentScheme==14){
					// Five-cell repeat: even y runs color1, color2, color3, color4, color4, and
					// odd y runs color4, color3, color2, color1, color1.
					if(y%2==0){
						int item=z%5;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else if(item==2){
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==3){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;
						} else{
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;
						}

					}else{
						int item=z%5;
						if(item==0){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;}else
							if(item==1){

								vertexColor[index] = color3[0];
								vertexColor[index+1] = color3[1];
								vertexColor[index+2] = color3[2];
								vertexColor[index+3] = alpha;
							}else if(item==2){
								vertexColor[index] = color2[0];
								vertexColor[index+1] = color2[1];
								vertexColor[index+2] = color2[2];
								vertexColor[index+3] = alpha;
							}else if(item==3){
								vertexColor[index] = color1[0];
								vertexColor[index+1] = color1[1];
								vertexColor[index+2] = color1[2];
								vertexColor[index+3] = alpha;
							}
							else{
								vertexColor[index] = color1[0];
								vertexColor[index+1] = color1[1];
								vertexColor[index+2] = color1[2];
								vertexColor[index+3] = alpha;
							}
					}
				}

                    else if(currentScheme==15){
					// Even y runs color1, color2, color3 and odd y runs color4, color1, color2,
					// matching shiningEctoplasma.
					if(y%2==0){
						int item=z%3;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else {
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}

					}else{
						int item=z%3;
						if(item==0){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;}else
						if(item==1){

							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
						else{
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else if(currentScheme==16){
					// Even y runs color1, color2, color3 and odd y runs color3, color1, color2.
					if(y%2==0){
						int item=z%3;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else {
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}

					}else{
						int item=z%3;
						if(item==0){

							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){

							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
						else{
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else 	if(currentScheme==17){
					// Even y runs color1, color2, color3; odd y alternates color3 and color2 on
					// z%2.
					if(y%2==0){
						int item=z%3;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}else {
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}
						// This override sits inside the even-y branch, so only rows 2, 12, 22 and
						// so on become solid color4.
						if(y%5==2){
							vertexColor[index] = color4[0];
							vertexColor[index+1] = color4[1];
							vertexColor[index+2] = color4[2];
							vertexColor[index+3] = alpha;
						}

					}else{
						int item=z%2;
						if(item==0){

							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else if(item==1){

							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
						else{
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}

					}
				} else if(currentScheme==18){
					// Checkerboard like transcendent. Both branches test y%5 == 2, so rows 2, 7,
					// 12 and so on become solid color2, matching underworld.
					if(y%2==0){


						if(z%2==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;}else{
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
						if(y%5==2){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}else{

						if(z%2==0){

							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}else{
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
						if(y%5==2){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else if(currentScheme==19){ // alternates per row

					if(y%2==0){

							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					 else  {
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					}
					}
					else if(currentScheme==20){ // alternates per column

					if(z%2==0){

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					}
					else  {
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					}
				}
				else if(currentScheme==21){
					// Same checkerboard as transcendent, with no row override.
					if(y%2==0){

						if(z%2==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;}else {
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						}
					}else{

						if(z%2==0){

							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						} else {
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}
					}
				}
				else if(currentScheme==22){
					// Depends only on z: the colors repeat color1, color2, color1 in every row,
					// with no maxanalyzer limit.
					int item=z%3;
					if(item==0){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else  if(item==1){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else{
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					}
				}
					else if(currentScheme==23){

				// Five-cell repeat that mixes channels: item 1 takes red and blue from color2 and
				// green from color1, item 2 does the reverse, item 3 is plain color2, and items 0
				// and 4 are color1.
				int item=z%5;
				if(item==0){


					vertexColor[index] = color1[0];
					vertexColor[index+1] = color1[1];
					vertexColor[index+2] = color1[2];
					vertexColor[index+3] = alpha;
				} else  if(item==1){

					vertexColor[index] = color2[0];
					vertexColor[index+1] = color1[1];
					vertexColor[index+2] = color2[2];
					vertexColor[index+3] = alpha;
				} else  if(item==2){

					vertexColor[index] = color1[0];
					vertexColor[index+1] = color2[1];
					vertexColor[index+2] = color1[2];
					vertexColor[index+3] = alpha;
				} else  if(item==3){

					vertexColor[index] = color2[0];
					vertexColor[index+1] = color2[1];
					vertexColor[index+2] = color2[2];
					vertexColor[index+3] = alpha;
				}
				else{

					vertexColor[index] = color1[0];
					vertexColor[index+1] = color1[1];
					vertexColor[index+2] = color1[2];
					vertexColor[index+3] = alpha;

				}

			}
			else if(currentScheme==24){
				// Even y runs color1, color2, color1 and odd y runs color2, color1, color2.
				if(y%2==0){
					int item=z%3;
					if(item==0){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else  if(item==1){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else{
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					}

				}

				else{

					int item=z%3;
					if(item==0){

						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else  if(item==1){

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else{

						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					}


				}
			}
			else if(currentScheme==25){
				// Schemes 25 and 26 paint alike: even y runs color1, color2, color3 and odd y runs
				// color3, color2, color1.
				if(y%2==0){

					int item=z%3;
					if(item==0){
						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else  if(item==1){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else{
						vertexColor[index] = color3[0];
						vertexColor[index+1] = color3[1];
						vertexColor[index+2] = color3[2];
						vertexColor[index+3] = alpha;
					}

				}

				else{

					int item=z%3;
					if(item==0){

						vertexColor[index] = color3[0];
						vertexColor[index+1] = color3[1];
						vertexColor[index+2] = color3[2];
						vertexColor[index+3] = alpha;
					} else  if(item==1){

						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else{

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					}


				}
			}


			   else if(currentScheme==26){
					if(y%2==0){
						int item=z%3;
						if(item==0){
							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						} else  if(item==1){
							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						} else{
							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						}

					}

					else{

						int item=z%3;
						if(item==0){

							vertexColor[index] = color3[0];
							vertexColor[index+1] = color3[1];
							vertexColor[index+2] = color3[2];
							vertexColor[index+3] = alpha;
						} else  if(item==1){

							vertexColor[index] = color2[0];
							vertexColor[index+1] = color2[1];
							vertexColor[index+2] = color2[2];
							vertexColor[index+3] = alpha;
						} else{

							vertexColor[index] = color1[0];
							vertexColor[index+1] = color1[1];
							vertexColor[index+2] = color1[2];
							vertexColor[index+3] = alpha;
						}


					}
				}
				else if(currentScheme==27){
					// Depends only on z: the colors repeat color1, color4, color2, color3, as in
					// infraColors.
					int item=z%4;
					if(item==0){

						vertexColor[index] = color1[0];
						vertexColor[index+1] = color1[1];
						vertexColor[index+2] = color1[2];
						vertexColor[index+3] = alpha;
					} else  if(item==2){
						vertexColor[index] = color2[0];
						vertexColor[index+1] = color2[1];
						vertexColor[index+2] = color2[2];
						vertexColor[index+3] = alpha;
					} else if(item==3){
						vertexColor[index] = color3[0];
						vertexColor[index+1] = color3[1];
						vertexColor[index+2] = color3[2];
						vertexColor[index+3] = alpha;
					}else{
						vertexColor[index] = color4[0];
						vertexColor[index+1] = color4[1];
						vertexColor[index+2] = color4[2];
						vertexColor[index+3] = alpha;
					}



				}
				else if(currentScheme==28){
					vertexColor[index] = color1[0];
					vertexColor[index+1] = color1[1];
					vertexColor[index+2] = color1[2];
					vertexColor[index+3] = alpha;


				}

				// every cell advances the index; cellPair steps every second cell and wraps at numberOfColors/2
				index += 4;
				steps++;
				if(steps%2==0) cellPair++;
				// cellPair is not reset per row, so it carries across row boundaries. For example,
				// with numberOfColors 6, colcounter is 3 and cellPair runs 0, 0, 1, 1, 2, 2, 0, 0
				// through the whole grid. Schemes not listed above write nothing, but the cell is
				// still skipped.
				cellPair=cellPair%colcounter;

			}
		}
	}




    /**
     * Moves each factor by 0.018 times its base speed per call. For 0.38 that is 0.00684. The
     * factor bounces between the min argument and the max argument, which acts as the upper
     * bound. It shares the dir flags and factors with pulseColors2, so the two modes affect each
     * other.
     */
    private void changeColorsSlowly(float redspeeddefaulta, float greenspeeddefaulta, float bluespeeddefaulta,float maxRed, float minRed, float maxGreen,
									float minGreen, float maxBlue, float minBlue)
	{

		float redspeeddefault = 0.018f*redspeeddefaulta;
		float greenspeeddefault = 0.018f*greenspeeddefaulta;
		float bluespeeddefault = 0.018f*bluespeeddefaulta;

		if (dirR1) {
			// The bound test happens before the step, so a factor can overshoot by one step. For
			// example, redFactor 1.995 with step 0.00684 becomes 2.00184, and the next call only
			// flips the direction without moving the factor.
			if (redFactor < (maxRed))
				redFactor += (redspeeddefault);
			else {
				dirR1 = false;
			}
		} else {
			if (redFactor > (minRed))
				redFactor -= (redspeeddefault);
			else {

				dirR1 = true;
			}
		}
		// Green follows the same bounce rule as red, with its own bounds and speed.
		if (dirG1) {
			if (greenFactor < (maxGreen))
				greenFactor += (greenspeeddefault);
			else {
				dirG1 = false;
			}
		} else {
			if (greenFactor > (minGreen))
				greenFactor -= (greenspeeddefault);
			else {
				dirG1 = true;
			}
		}
		// Blue follows the same bounce rule as red, with its own bounds and speed.
		if (dirB1) {
			if (blueFactor < (maxBlue))
				blueFactor += (bluespeeddefault);
			else {
				dirB1 = false;
			}
		} else {
			if (blueFactor > (minBlue))
				blueFactor -= (bluespeeddefault);
			else {

				dirB1 = true;
			}
		}
	}

	/**
	 * Mic counterpart of renderBaseMidTreble with narrower bands, 0-2, 3-9, 10-35, 36-74 and
	 * 75-119, so mag must hold at least 240 doubles. It does not update amplitude or rcounter or
	 * call checkForChange, so this path raises no change requests.
	 */
	public void micBaseMidTreble( double mag[] )
	{

		rms[0] = (float) magnitudeInPartOfSpectrumMic(mag, 0, 2);
		rms[1] = (float) magnitudeInPartOfSpectrumMic(mag, 3, 9);
		rms[2] = (float) magnitudeInPartOfSpectrumMic(mag, 10, 35);
		rms[3] = (float) magnitudeInPartOfSpectrumMic(mag, 36, 74);
		rms[4] = (float) magnitudeInPartOfSpectrumMic(mag, 75, 119);


	}

	/**
	 * Same interleaved real-and-imaginary pairing as the byte version, with bin i at 2i and 2i+1
	 * over an inclusive range. A null spectrum yields 0.7 rather than 0.
	 */
	private double magnitudeInPartOfSpectrumMic(double[] spectrum, int start, int stop)
	{

		double mag = 0;
		if ( spectrum != null )
		{
			for( int i = start; i <= stop ; i++ )
			{
				mag += spectrum[i*2]*spectrum[i*2] + spectrum[i*2+1]*spectrum[i*2+1];
			}
		}
		// The square root is rounded to float precision before being stored back into the double.
		mag = (float)Math.sqrt(mag);
		if(mag==0) mag=0.7f; // silent or missing spectrum gets a small default
		return mag;
	}



	public int getEqualizerSteps() {
		return equalizerSteps;
	}




	}
