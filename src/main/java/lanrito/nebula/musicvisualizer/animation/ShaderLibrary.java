package lanrito.nebula.musicvisualizer.animation;

import android.opengl.GLES20;

/**
 * Shader sources are joined from string pieces. A piece without "\n" continues the same GLSL line,
 * so a "//" comment inside a piece must end with "\n" or it hides the code after it. Point sprites
 * get size psize_value * heightOfNearPlane / gl_Position.w, e.g. 0.5 * 800 / 4 = 100 pixels, so
 * points shrink with distance. The point fragment shader samples with gl_PointCoord, so the
 * texture spans each sprite. The texture fragment shaders scale alpha by u_Alpha: 1 keeps it, 0
 * hides it.
 */
class ShaderLibrary {

    /**
     * GLSL Shaders
     */
    // Simple vertex shader, used for normal textures.
    static final String V_SHADER__TEXTURES = "" +
            "uniform mat4 u_MVPMatrix; //model/view/projection matrix.\n" +
            "                      \n" +
            "attribute vec4 a_Position; //Per-vertex position information we will pass in.\n" +
            "attribute vec2 a_TexCoordinate;// Per-vertex texture coordinate information we will pass in.\n" +
            "                                        \n" +
            "varying vec2 v_TexCoordinate; //This will be passed into the fragment shader.\n" +
            "\n" +
            "void main()\n" +
            "{                                                         \n" +
            "    // Pass through the texture coordinate.\n" +
            "    v_TexCoordinate = a_TexCoordinate;\n" +
            "          \n" +
            "    // multiply the vertex by the matrix to get the normalized screen coordinates.\n" +
            "    gl_Position = u_MVPMatrix * a_Position;\n" +
            "} ";
    // Simple vertex shader, used for normal textures.And color buffer shader.
    static final String V_SHADER__TEXTURES_COLORS = "" +
            "uniform mat4 u_MVPMatrix; \n" +
            "                      \n" +
            "attribute vec4 a_Position; \n" +
            "attribute vec4 a_Color_Buffer;" +
            "attribute vec2 a_TexCoordinate;\n" +
            "varying vec4 v_Color_Buffer;                                        \n" +
            "varying vec2 v_TexCoordinate; \n" +
            "\n" +
            "void main()\n" +
            "{                                                         \n" +
            "     v_Color_Buffer = a_Color_Buffer;" +
            "    v_TexCoordinate = a_TexCoordinate;\n" +
            "          \n" +
            "    // multiply the vertex by the matrix to get the normalized screen coordinates.\n" +
            "    gl_Position = u_MVPMatrix * a_Position;\n" +
            "} ";
    // Simple vertex shader, used for particle systems and sprite textures.
    static final String V_SHADER_POINT_STRIPES_TEXTURES_DIST = "" +
            "attribute float pointSize;                          \n" +
            "uniform float heightOfNearPlane;" +
            "uniform mat4 u_MVPMatrix;" +
            "attribute vec4 a_Position;" +
            "uniform float psize_value;" +
            "attribute vec2 a_TexCoordinate;" +
            "varying vec2 v_TexCoordinate;" +
            "void main()                                          \n" +
            "{                                                    \n" +
            "gl_Position= u_MVPMatrix* a_Position; " +
            " gl_PointSize = ( psize_value*heightOfNearPlane/ gl_Position.w) ; " +
            "gl_Position = u_MVPMatrix * a_Position;" +
            "}";
    // Simple fragment shader, used for normal textures.
    // With alpha for fade in and out at start and end
    static final String F_SHADER__TEXTURES = "" +
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture;\n" +
            "uniform float u_Alpha;" +
            "varying vec2 v_TexCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = (texture2D(u_Texture, v_TexCoordinate));\n" +
            "gl_FragColor.a *= u_Alpha;" +
            "}";
    // Simple fragment shader, used for normal textures. With alpha for fade in and out at start and end
    // And color buffer.
    static final String F_SHADER__TEXTURES_COLORS = "" +
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture;\n" +
            "uniform float u_Alpha;" +
            "varying vec2 v_TexCoordinate;\n" +
            "varying vec4 v_Color_Buffer;" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = v_Color_Buffer *(texture2D(u_Texture, v_TexCoordinate));\n" +
            "gl_FragColor.a *= u_Alpha;" +
            "}";

    /**
     * Fragment shader, used for particle systems and sprite textures.
     */

    static final String F_SHADER_POINT_STRIPES_TEXTURES = "" +
            "precision mediump float;                             \n" +

            "uniform vec4 u_color;                                \n" +
            "uniform sampler2D s_texture;                         \n" +
            "varying vec2 v_TexCoordinate;" +
            "void main()                                          \n" +
            "{                                                    \n" +
            "  vec4 texColor;                                     \n" +
            "  texColor = texture2D( s_texture, gl_PointCoord );  \n" +
            "  gl_FragColor = vec4( u_color ) * texColor;         \n" +
            "}       \n";

    Nebula magic_constallations_gl2;

    public ShaderLibrary(Nebula nebula) {
        magic_constallations_gl2 = nebula;
    }

    /**
     * Convenience method to compile a shader.
     * <p>
     * Deletes the shader if compiling fails.
     *
     * @param type
     * @param shaderCode
     * @return
     */
    int loadShader(int type, String shaderCode) {
        // Needs a current GL context on the calling thread; without one the handle is 0.
        int shader = GLES20.glCreateShader(type);
        // Add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        // compiled[0] is 0 when compilation failed.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
        }
        // The same handle is returned on success and failure. After a failure it has already been
        // deleted.
        return shader;
    }
}
