/*
 * Draws one image, fetched with Glide, as a full-screen textured quad, and moves a camera over it
 * to pan and zoom. Each frame, draw sets the matrix and loadTexture then loads the texture once
 * and issues the draw.
 */
package app.wallpaper.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.Matrix;

import lib.wallpaper.app.core.engine.live.gl.Layer;
import lib.wallpaper.app.core.engine.live.gl.mesh.GlMesh;

import com.bumptech.glide.Glide;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ImageRenderer implements Layer {
    /**
     * The corners form a triangle strip; the texture v coordinates are flipped so the bitmap's top
     * row lands at the top of the screen.
     */
    public static final float[] QUAD_VERTICES = {-1, -1, 1, -1, -1, 1, 1, 1}, TEXTURE_COORDS = {0, 1, 1, 1, 0, 0, 1, 0};
    public final Context context;
    public GlMesh mesh;
    public FloatBuffer vertexBuffer, texCoordBuffer;
    public final String imageUrl;

    public int viewWidth, viewHeight, textureId = -1;
    public float offsetX, offsetY;

    public final float[] viewMatrix = new float[16],
            mvpMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

    public ImageRenderer(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        mesh = new GlMesh();
        // GL reads vertex data from direct buffers in native byte order; the position is rewound
        // so drawing starts at the first value.
        vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length*8).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD_VERTICES);
        vertexBuffer.position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length*8).order(ByteOrder.nativeOrder()).asFloatBuffer().put(TEXTURE_COORDS);
        texCoordBuffer.position(0);
    }

    @Override
    public void release() {
        mesh.release();
    }

    @Override
    public void reset() {
        // A new GL context drops old textures, so -1 marks the image to be loaded again on the
        // next frame.
        textureId = -1;
        mesh.init();
    }

    @Override
    public void pan(float dx, float dy) {
        offsetX += dx; offsetY += dy;
    }

    @Override
    public void draw(float[] matrix, float zoomFactor) {
        // The eye sits at height zoomFactor above the pan point and looks straight down at it, so
        // panning slides the view across the image.
        Matrix.setLookAtM(viewMatrix, 0, offsetX, offsetY, zoomFactor, offsetX, offsetY, 0, 0, 1, 0);
        Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, viewMatrix, 0);
        mesh.setMatrix(mvpMatrix);
    }

    @Override
    public void loadTexture() {
        if (textureId == -1) {
            try {
                // get blocks the calling thread until Glide delivers a bitmap fitted to the
                // current viewport size.
                Bitmap bitmap = Glide.with(context).asBitmap().load(imageUrl).fitCenter().submit(viewWidth, viewHeight).get();

                textureId = GlMesh.loadTexture(bitmap, -1, false);
            } catch (Exception e) {
                // Zero marks a failed load; it is not retried, and every later frame draws
                // nothing.
                textureId = 0;
            }
        }
        if (textureId <= 0) {
            return;
        }
        mesh.draw(textureId, vertexBuffer, texCoordBuffer);
    }

    @Override
    public void setViewport(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        offsetX = offsetY = 0;
    }
}
