package ads.video.render;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import app.data.settings.WallpaperSettingsBase;
import b.wallpaper.live.app.core.render.base.ChangeListener;
import b.wallpaper.live.app.core.render.base.RendererCallback;
import b.g.b.a.i.t.i.u;
import b.g.b.b.a1;
import b.g.b.b.b2.q;
import b.g.b.b.h1;
import b.g.b.b.o2.c0;
import b.g.b.b.o2.f0;
import b.g.b.b.u0;
import b.g.b.b.v1;

import java.io.File;
import java.util.Collections;
import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives a VideoTextureRenderer from GL callbacks and relays its frame notifications to the outer
 * listener.
 */
public class VideoGlRenderer implements RendererCallback, ChangeListener {
    public float[] projectionMatrix = new float[16];
    public WallpaperSettingsBase mediaConfig;
    public ChangeListener listener;
    public final Context context;
    public VideoTextureRenderer renderer;

    @Override
    public int getType() {
        return 0;
    }

    public VideoGlRenderer(Context context, WallpaperSettingsBase config) {
        this.context = context;

        // Only wallpaperType 3 builds a renderer.
        if (config.wallpaperType != 3 || (this.mediaConfig != null && Objects.equals(this.mediaConfig.wallpaperPath, config.wallpaperPath))) {
            return;
        }

        renderer = new VideoTextureRenderer(context, config.wallpaperPath);
        // Frames from the renderer reach onChanged() and are forwarded to the outer listener.
        renderer.listener = this;
        mediaConfig = config;
    }

    @Override
    public void destroy() {
        if (this.mediaConfig != null) {
            this.mediaConfig = null;

        }
        renderer.release();
    }

    @Override
    public void setListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    @Override
    public void onChanged() {
        ChangeListener changeListener = this.listener;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    @Override
    @MainThread
    public void stop(boolean flag) {
    	renderer.releaseResources();
    }

    @Override
    @MainThread
    public void start(boolean flag) {
        VideoTextureRenderer renderer = this.renderer;
        // Any previous player and surface texture are released first, so repeated starts do not
        // stack players.
        renderer.releaseResources();
        // Needs a thread with a Looper. Later player tasks are posted to this handler.
        renderer.mainHandler = new Handler(Looper.myLooper());

        // Create the player for the media file
        v1.b_2 builder = new v1.b_2(renderer.context.getApplicationContext());
        u.s(!builder.s);
        builder.s = true;
        (renderer.player = new v1(builder)).E = false;
        Uri uri = Uri.fromFile(new File(renderer.mediaPath));
        a1.c_2 itemBuilder = new a1.c_2();
        itemBuilder.b_4 = uri;
        a1 mediaItem = itemBuilder.a();
        v1 player = renderer.player;
        player.x(Collections.singletonList(mediaItem), true);

        player = renderer.player;
        player.B();
        u0 playerImpl = player.e;
        // The change is pushed through h and i only when s_2 differs, so a repeated start sends
        // nothing.
        if (playerImpl.s_2 != 2) {
            playerImpl.s_2 = 2;
            ((c0.b_2) playerImpl.h.q_2.a(11, 2, 0)).b();
            playerImpl.i.b(9, new b.g.b.b.d_2(2));
            playerImpl.A();
            playerImpl.i.a();
        }

        player = renderer.player;
        player.B();
        float volume = f0.g(0.0F, 0.0F, 1.0F);
        // Listeners are notified only when the value differs from player.B.
        if (player.B != volume) {
            player.B = volume;
            player.w(1, 2, player.o_2.g * volume);
            player.m_2.s(volume);
            for (q audioListener : player.i) {
                audioListener.s(volume);
            }
        }
        renderer.player.y(false);

        // Prepare the player
        player = renderer.player;
        player.B();
        boolean playing = player.s();
        int command = player.o_2.e(playing, 2);
        player.A(playing, command, v1.t(playing, command));
        playerImpl = player.e;
        h1 playbackInfo = playerImpl.A;
        // Runs only from state e == 1. The next state is 4 when q() on the cleared info's a is
        // true, otherwise 2. The counter t is bumped before the message is sent.
        if (playbackInfo.e == 1) {
            h1 clearedInfo = playbackInfo.e(null);
            h1 nextInfo = clearedInfo.f(clearedInfo.a.q() ? 4 : 2);
            playerImpl.t++;
            ((c0.b_2) playerImpl.h.q_2.c(0)).b();
            playerImpl.B(nextInfo, 1, 1, false, false, 5, -9223372036854775807L, -1);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        renderer.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // A zero size is raised to 1, so the viewport and resize always get positive values.
        int w = width == 0 ? 1 : width;
        int h = height == 0 ? 1 : height;
        GLES20.glViewport(0, 0, w, h);
        // Symmetric frustum with half-width 0.1 at near 0.1, which gives a 90-degree field of
        // view, clipped at far 2.0.
        Matrix.frustumM(this.projectionMatrix, 0, -0.1f, 0.1f, -0.1f, 0.1f, 0.1f, 2.0f);
        renderer.resize(w, h);
        
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // This must run on the GL thread with a current context, since it generates the texture
        // and initializes the mesh.
        renderer.create();
    }
}
