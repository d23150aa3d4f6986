/*
 * Adapts a VideoTextureRenderer to the wallpaper engine's GL callbacks. start() on the main thread
 * builds a looping, muted ExoPlayer for the media file. onSurfaceCreated resets the layer,
 * creating the OES texture and SurfaceTexture, and posts PlayerSetupTask if a player and handler
 * exist; onDrawFrame draws the latest frame. Frame notifications reach requestRender(), which
 * passes them to whatever listener was set.
 */
package ads.video.render;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import app.data.settings.WallpaperSettingsBase;
import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.Collections;
import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoGlRenderer implements RendererCallback, ChangeListener {
    public float[] projectionMatrix = new float[16];
    public WallpaperSettingsBase mediaConfig;
    public ChangeListener listener;
    public final Context context;
    public VideoTextureRenderer renderer;

    @Override
    public int getMode() {
        return 0;
    }

    public VideoGlRenderer(Context context, WallpaperSettingsBase config) {
        this.context = context;

        // In a new instance mediaConfig is still null, so only wallpaperType decides whether the
        // video renderer and its config are set up.
        if (config.wallpaperType != 3 || (this.mediaConfig != null && Objects.equals(this.mediaConfig.wallpaperPath, config.wallpaperPath))) {
            return;
        }

        renderer = new VideoTextureRenderer(context, config.wallpaperPath);
        // Frames from the renderer reach requestRender() and are forwarded to the outer listener.
        renderer.listener = this;
        mediaConfig = config;
    }

    @Override
    public void release() {
        if (this.mediaConfig != null) {
            this.mediaConfig = null;

        }
        // Releasing the layer frees its mesh, OES texture, player and surface texture.
        renderer.release();
    }

    @Override
    public void setListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    @Override
    public void requestRender() {
        ChangeListener changeListener = this.listener;
        if (changeListener != null) {
            changeListener.requestRender();
        }
    }

    @Override
    @MainThread
    public void stop(boolean flag) {
    	// Only the player and surface texture are dropped; the mesh and GL texture are kept.
    	renderer.releaseResources();
    }

    @Override
    @MainThread
    public void start(boolean flag) {
        VideoTextureRenderer renderer = this.renderer;
        // Releasing first means a repeated start() posts the old player's release before a new
        // player replaces it.
        renderer.releaseResources();
        // The handler runs on the calling thread's looper, and the player release and setup tasks
        // are posted to it.
        renderer.mainHandler = new Handler(Looper.myLooper());

        // Create the player for the media file
        renderer.player = new ExoPlayer.Builder(renderer.context.getApplicationContext()).build();
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.fromFile(new File(renderer.mediaPath))).build();
        ExoPlayer player = renderer.player;
        // Passing true resets playback to the start of the item.
        player.setMediaItems(Collections.singletonList(mediaItem), true);

        // Loop, silently; PlayerSetupTask starts playing once the surface is attached.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setVolume(0.0F);
        player.setPlayWhenReady(false);

        // Prepare the player
        player.prepare();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        renderer.loadTexture();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // A zero size is raised to 1, so the viewport and setViewport always get positive values.
        int w = width == 0 ? 1 : width;
        int h = height == 0 ? 1 : height;
        GLES20.glViewport(0, 0, w, h);
        Matrix.frustumM(this.projectionMatrix, 0, -0.1f, 0.1f, -0.1f, 0.1f, 0.1f, 2.0f);
        renderer.setViewport(w, h);
        
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending takes the source colour at full weight and scales the
        // destination by one minus the source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Each surface creation yields a fresh texture and SurfaceTexture, and playback setup is
        // posted only if start() has already built the player.
        renderer.reset();
    }
}
