package lanrito.nebula.musicvisualizer;

public final class BuildConfig {
    public static final String APPLICATION_ID = "lanrito.nebula.musicvisualizer";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 186;
    public static final String VERSION_NAME = "186";
}
