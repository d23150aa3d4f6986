/*
 * Draws one image of the parallax stack as a full-screen textured quad. Glide loads the image and
 * fits it into the viewport size recorded by setViewport. This happens on the first loadTexture
 * after construction or reset. pan accumulates deltas scaled by the layer's config factors. draw
 * turns that pan and the renderer's zoom into a camera over the quad, so within a frame
 * loadTexture must come after draw.
 */
package wallpaper.layer;

import android.content.Context;
import android.opengl.Matrix;

import lib.wallpaper.app.core.engine.live.gl.Layer;
import lib.wallpaper.app.core.engine.live.gl.mesh.GlMesh;

import com.bumptech.glide.Glide;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wall4c.Wall4dConfigNew;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ImageLayer implements Layer {

    // The filled rectangle
    public static final float[] VERTEX_COORDS = new float[]{
        -1.0f, -1.0f,
         1.0f, -1.0f,
        -1.0f,  1.0f,
         1.0f,  1.0f,};
    public static final float[] TEXTURE_COORDS = new float[]{
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f};

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    /**
     * -1 means not loaded yet, 0 marks a failed load that is never retried, and any value above 0
     * is a texture that gets drawn.
     */
    public int textureId = -1;

    public int viewWidth;
    public int viewHeight;
    public float panX;
    public float panY;
    public final float[] modelMatrix = new float[16];
    public final float[] mvpMatrix = new float[]{1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1};
    public final Context context;
    public final String dirPath;
    public final Wall4dConfigNew.LayerConfig layerConfig;
    public GlMesh textureRenderer;

    public ImageLayer(Context context, String dirPath, Wall4dConfigNew.LayerConfig config) {
        this.context = context;
        this.dirPath = dirPath;
        this.layerConfig = config;
        textureRenderer = new GlMesh();
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * Float.BYTES * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * Float.BYTES * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TEXTURE_COORDS).position(0);
    }

    @Override
    public void release() {
        textureRenderer.release();
    }

    @Override
    public void reset() {
        textureId = -1;
        textureRenderer.init();
    }

    @Override
    public void pan(float pendingDeltaX, float pendingDeltaY) {
        // Each axis is scaled by the product of its two config factors; a delta of 0.01 with xs 2
        // and xr 0.5 moves panX by 0.01.
        panX += pendingDeltaX * layerConfig.getXs()* layerConfig.getXr();
        panY += pendingDeltaY * layerConfig.getYs()* layerConfig.getYr();
    }

    @Override
    public void draw(float[] projectionMatrix, float zoomFactor) {
        // The camera sits zoomFactor above (panX, panY) and looks straight down. Because the
        // frustum's half-extent equals the distance, zoom 0.88 shows ±0.88 of the ±1 quad, leaving
        // a 0.12 margin on each side.
        Matrix.setLookAtM(modelMatrix, 0, panX, panY, zoomFactor, panX, panY, 0f, 0f, 1.0f, 0.0f);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

        textureRenderer.setMatrix(mvpMatrix);
    }

    @Override
    public void loadTexture() {
        // Blocks the GL thread until Glide decodes; fitCenter scales the image into the size last
        // given to setViewport.
        if (textureId == -1) {
            try {
                textureId = GlMesh.loadTexture(Glide.with(context).asBitmap().load(dirPath + layerConfig.getName())
                    .fitCenter()
                    .submit(viewWidth, viewHeight).get(), -1, false);
            } catch (Exception e) {
                textureId = 0;//如果图片没有，就不会用到
            }
        }
        if (textureId > 0) {
            textureRenderer.draw(textureId, vertexBuffer, textureBuffer);
        }
    }

    @Override
    public void setViewport(int width, int height) {
        // Recenters panning for the new surface; the size is used the next time the texture is
        // loaded.
        viewWidth = width;
        viewHeight = height;
        panX = 0;
        panY = 0;
    }

}
