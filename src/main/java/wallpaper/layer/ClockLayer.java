/*
 * Draws a clock as a textured quad over the wallpaper layers. setViewport loads the clock images
 * through Glide, waiting for each one. It then creates the square drawing bitmap, fills
 * clockText's fields directly and sizes the quad from the config. loadTexture draws nothing until
 * that has succeeded. On each frame, draw sets a fixed camera, so the clock ignores panning and
 * zoom. loadTexture then repaints the bitmap through ClockTextRenderer when the second changes,
 * uploads it and draws the quad.
 */
package wallpaper.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.Matrix;

import lib.wallpaper.app.core.engine.live.gl.Layer;
import lib.wallpaper.app.core.engine.live.gl.mesh.GlMesh;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wall4c.Wall4dConfigNew;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Calendar;

public class ClockLayer implements Layer {

    // The filled rectangle
    public static final float[] VERTEX_COORDS = new float[]{
        -1.0f, -1.0f,
         1.0f, -1.0f,
        -1.0f,  1.0f,
         1.0f,  1.0f,};
    /**
     * Matches VERTEX_COORDS corner for corner with v flipped, 1 at the bottom and 0 at the top, so
     * the bitmap's top row lands at the quad's top.
     */
    public static final float[] TEXTURE_COORDS = new float[]{
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f};
    public ClockTextRenderer clockText;

    public final Context context;
    public final Wall4dConfigNew.WallClockConfig clockConfig;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    /**
     * -1 means no texture has been uploaded since construction or the last reset.
     */
    public int textureId = -1;

    public GlMesh textureRenderer;
    public final float[] modelMatrix = new float[16];
    public final float[] mvpMatrix = new float[]{1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1};
    public float[] projectionMatrix = new float[16];

    public ClockLayer(Context context, String dirPath, Wall4dConfigNew.WallClockConfig clockConfig) {
        this.context = context;
        this.clockConfig = clockConfig;
        clockText = new ClockTextRenderer(context, dirPath, clockConfig);
        textureRenderer = new GlMesh();
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // position(0) rewinds after put so the mesh reads from the first corner.
        vertexBuffer.put(VERTEX_COORDS).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TEXTURE_COORDS).position(0);
    }

    @Override
    public void release() {
        textureRenderer.release();
    }

    @Override
    public void reset() {
        // Called from onSurfaceCreated; the next upload gets -1 as its earlier id and happens when
        // the second next changes.
        textureId = -1;
        textureRenderer.init();

    }

    @Override
    public void pan(float pendingDeltaX, float pendingDeltaY) {

    }

    @Override
    public void draw(float[] projectionMatrix, float zoomFactor) {
        // The eye sits at z=1 looking at the origin with y up, regardless of zoomFactor. With the
        // renderer's frustum (±0.1 at near 0.1) the visible half-extent at z=0 is 1, so quad
        // coordinates of ±1 reach the viewport edges.
        Matrix.setLookAtM(modelMatrix, 0, 0, 0, 1.0f, 0, 0, 0f, 0f, 1.0f, 0.0f);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

        textureRenderer.setMatrix(mvpMatrix);
    }

    public int hour;
    public int minute;
    public int second;

    @Override
    public void loadTexture() {
        if (clockText != null && clockText.ready) {
            Calendar cal = Calendar.getInstance();
            // Calendar.HOUR is the 12-hour field, 0 to 11.
            int hour = cal.get(Calendar.HOUR);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            // The bitmap is repainted and re-uploaded only when one field differs from the last
            // drawn time, so at most once a second; the quad is still drawn every frame with the
            // current texture.
            if (hour != this.hour || minute != this.minute || second != this.second) {
                clockText.drawClock(clockText.canvas, cal);
                this.hour = hour;
                this.minute = minute;
                this.second = second;
                // The current id is passed back in and the returned id is kept for drawing and the
                // next upload.
                textureId = GlMesh.loadTexture(clockText.bitmap, textureId, false);
            }
            textureRenderer.draw(textureId, vertexBuffer, textureBuffer);
        }
    }

    @Override
    public void setViewport(int width, int height) {
        // Each bitmap is waited for until it has loaded. A failed load leaves ready unchanged,
        // which hides the clock, but the vertex setup below still runs.
        try {
            clockText.paint = new Paint();
            clockText.paint.setTypeface(Typeface.DEFAULT_BOLD);
            clockText.paint.setAntiAlias(true);
            // Each get() blocks the calling thread, here the GL thread inside onSurfaceChanged,
            // until Glide delivers the bitmap or throws.
            clockText.bpBitmap = Glide.with(clockText.context)
                    .asBitmap()
                    .load(clockText.dirPath + clockText.config.getBp_img())
                    .submit()
                    .get();
            clockText.fzBitmap = Glide.with(clockText.context)
                    .asBitmap()
                    .load(clockText.dirPath + clockText.config.getFz_img())
                    .submit()
                    .get();
            clockText.szBitmap = Glide.with(clockText.context)
                    .asBitmap()
                    .load(clockText.dirPath + clockText.config.getSz_img())
                    .submit()
                    .get();
            clockText.mzBitmap = Glide.with(clockText.context)
                    .asBitmap()
                    .load(clockText.dirPath + clockText.config.getMz_img())
                    .submit()
                    .get();
            String zzImg = clockText.dirPath + clockText.config.getZz_img();
            // Only this image is checked for existence before loading.
            if (FileUtils.isFileExists(zzImg)) {
                clockText.zzBitmap = Glide.with(clockText.context)
                        .asBitmap()
                        .load(zzImg)
                        .submit()
                        .get();
            }
            clockText.szOffset = clockText.config.getSz_offset();
            clockText.fzOffset = clockText.config.getFz_offset();
            clockText.mzOffset = clockText.config.getMz_offset();
            // The dial image's width sets the side of the square canvas; a 600 px wide dial gives
            // a 600×600 ARGB_4444 bitmap.
            clockText.size = clockText.bpBitmap.getWidth();
            clockText.scale = 1f;
            clockText.bitmap = Bitmap.createBitmap(clockText.size, clockText.size, Bitmap.Config.ARGB_4444);
            clockText.canvas = new Canvas(clockText.bitmap);
            // Set last, so loadTexture sees ready only once the bitmap and canvas exist.
            clockText.ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getSize is the clock's half-width in quad units, where ±1 spans the viewport.
        float left = -clockConfig.getSize();
        float right = clockConfig.getSize();

        // Half height keeps the clock square on a non-square viewport
        float centerY = 1 - clockConfig.getCenterY() * 2;
        // centerY maps a top-down fraction to GL y: 0 gives 1 (top) and 0.5 gives 0. Example: size
        // 0.5 on 1080×2160 gives halfHeight 0.25; with getCenterY 0.3, centerY is 0.4, top 0.65
        // and bottom 0.15.
        float halfHeight = right / height * width;
        float top = halfHeight + centerY;
        float bottom = -halfHeight + centerY;


        // Same corner order as VERTEX_COORDS, so TEXTURE_COORDS still lines up.
        float[] vertexes = new float[8];
        vertexes[0] = left;
        vertexes[1] = bottom;
        vertexes[2] = right;
        vertexes[3] = bottom;
        vertexes[4] = left;
        vertexes[5] = top;
        vertexes[6] = right;
        vertexes[7] = top;
        vertexBuffer = ByteBuffer.allocateDirect(vertexes.length * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();

        vertexBuffer.put(vertexes).position(0);

        projectionMatrix = new float[16];
        Matrix.frustumM(projectionMatrix, 0, -0.1f, 0.1f, -0.1f, 0.1f, 0.1f, 2f);
    }
}
