/*
 * Compiles one GLES 2 program from a fixed vertex shader and an overridable fragment shader. It
 * then draws a quad with a texture bound to the target that textureTarget names. init must run in
 * the current context before draw. setMatrix sets the transform used by each later draw, and
 * release deletes the program. The static loadTexture uploads a bitmap into a 2D texture, whose id
 * is then passed to draw.
 */
package lib.wallpaper.app.core.engine.live.gl.mesh;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;

/**
 * Draws a textured quad (a triangle strip of four vertices, two floats each) through one GLES 2
 * program. GL thread only.
 */
public class GlMesh {
    /**
     * Positions are multiplied by uMatrix, and texture coordinates pass through unchanged.
     */
    public static final String VERTEX_SHADER = "uniform mat4 uMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMatrix * aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    public static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    /**
     * Identity in column-major order, which is how glUniformMatrix4fv reads it with transpose
     * false. draw uses it until setMatrix replaces it.
     */
    public final float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public int program, positionHandle, texCoordHandle, matrixHandle;

    /**
     * An override must keep the uTexture sampler and the vTexCoord varying that the vertex shader
     * and init expect.
     */
    public String fragmentShader() {
        return FRAGMENT_SHADER;
    }

    public int textureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    /**
     * Builds the program in the current GL context, dropping one built earlier.
     */
    public void init() {
        // Calling init a second time deletes the previous program first.
        release();
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader()));
        GLES20.glLinkProgram(program);
        // glGetAttribLocation returns -1 for a name the linked program does not use.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        matrixHandle = GLES20.glGetUniformLocation(program, "uMatrix");
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void setMatrix(float[] m) {
        // Copies the first 16 floats, so m must hold at least that many.
        System.arraycopy(m, 0, matrix, 0, 16);
    }

    public void setSize(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    public void draw(int textureId, FloatBuffer vertices, FloatBuffer texCoords) {
        GLES20.glUseProgram(program);
        // uTexture is never set, so it keeps its default of unit 0; that is why the texture is
        // bound to GL_TEXTURE0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget(), textureId);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
        // Each buffer holds four x,y pairs in strip order. For example, (-1,-1), (1,-1), (-1,1),
        // (1,1) with the identity matrix fills the viewport.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so that a later draw with other arrays does not read these buffers.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * Uploads the bitmap into texture textureId, or into a new texture when textureId is -1, and
     * returns the texture's id.
     */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        // A one-element array, so that glGenTextures can write the new id into it.
        int[] ids = {textureId};
        if (textureId == -1) {
            GLES20.glGenTextures(1, ids, 0);
        }
        // Always binds the 2D target, whatever textureTarget returns.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping to the edge, with no mipmaps, lets GLES 2 sample textures whose sides are not
        // powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Level 0 is reallocated at the bitmap's size and format on every call.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (recycle) {
            // The pixels now live in GL, so the bitmap is no longer needed.
            bitmap.recycle();
        }
        return ids[0];
    }
}
