package ads.video.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;

import androidx.annotation.MainThread;

import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.Layer;
import lib.wallpaper.app.core.engine.live.gl.mesh.ExternalTextureMesh;
import lib.wallpaper.app.core.engine.live.gl.mesh.GlMesh;

import com.google.android.exoplayer2.ExoPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws video frames from a SurfaceTexture bound to an OES texture. reset, loadTexture and setViewport
 * run on the GL thread, while releaseResources runs on the main thread.
 */
public class VideoTextureRenderer implements Layer {
    public Handler mainHandler;
    public final String mediaPath;
    public ExoPlayer player;
    
    public SurfaceTexture surfaceTexture;
    public ChangeListener listener;
    public final Context context;
    public GlMesh drawer;
    
    public boolean frameAvailable;
    /**
     * Stays -1 until reset() generates the texture.
     */
    public int textureId = -1;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    /**
     * Full-screen quad in clip space, two floats per vertex, in this order: bottom-left,
     * bottom-right, top-left, top-right.
     */
    public static final float[] VERTEX_COORDS = {
        -1.f, -1.f, 
        1.f, -1.f, 
        -1.f, 1.f, 
        1.f, 1.f 
    };

    /**
     * The second coordinate runs opposite to Y: the bottom-left vertex samples (0, 1), so the
     * image is flipped vertically.
     */
    public static final float[] TEXTURE_COORDS = {
    	0.f, 1.f, 
        1.f, 1.f, 
        0.f, 0.f, 
        1.f, 0.f 
    };
	
    /**
     * Identity 4x4 matrix in column-major order, handed to the mesh in reset().
     */
    public final float[] transformMatrix = {
        1.f, 0.f, 0.f, 0.f, 
        0.f, 1.f, 0.f, 0.f, 
        0.f, 0.f, 1.f, 0.f, 
        0.f, 0.f, 0.f, 1.f 
    };

    @Override
    public void release() {
        // The mesh is disposed before the player and surface texture are released.
        this.drawer.release();
        // The OES texture generated in reset() goes with the layer.
        if (this.textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = -1;
        }
        releaseResources();
    }

    @Override
    public void reset() {
    	
    	// Generate a texture ID for the OES texture
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        
        // Bind the texture ID to the OES texture
        GLES20.glBindTexture(ExternalTextureMesh.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        GLES20.glTexParameterf(ExternalTextureMesh.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(ExternalTextureMesh.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(ExternalTextureMesh.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(ExternalTextureMesh.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        
        // Get the texture ID
        int textureId = textureIds[0];
        // The texture must exist before the SurfaceTexture is built on it.
        this.textureId = textureId;
        
        // Initialize SurfaceTexture with the texture ID
        SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
        this.surfaceTexture = surfaceTexture;
        // Reset before the listener is attached, so loadTexture() waits for a frame from this new
        // SurfaceTexture.
        this.frameAvailable = false;
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
        
        // Initialize the GL mesh and set its transform matrix
        this.drawer.init();
        this.drawer.setMatrix(this.transformMatrix);
        
        // If the player is available, post the setup task to the main handler
        if (this.player != null) {
            if (this.mainHandler != null) {
                this.mainHandler.post(new PlayerSetupTask(this));
            }
        }
    }

    @Override
    public void pan(float x, float y){
        // Empty implementation
    }

    @Override
    public void draw(float[] matrix, float time) {
        // Empty implementation
    }

    @Override
    public void loadTexture() {
        // Nothing is drawn until the first frame arrives.
        if (!this.frameAvailable) {
            return;
        }
        // A local copy keeps the reference stable if releaseResources() nulls the field mid-draw.
        // A texture that is already released throws, and that throw is ignored.
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (Exception ignored) {
            }
        }
        
        // Runs even after the surface texture is gone, drawing whatever the texture last held.
        this.drawer.draw(this.textureId, this.vertexBuffer, this.textureBuffer);
    }

    @Override
    public void setViewport(int width, int height) {
    	
    	this.drawer.setSize(width, height);
    }

    public VideoTextureRenderer(Context context, String mediaPath) {
    	
        this.context = context;
        this.mediaPath = mediaPath;
        this.drawer = new ExternalTextureMesh();
        
        // Allocate a direct ByteBuffer of vertex coordinates
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4 * 2);

        // Set the byte order to native (little-endian or big-endian as per the hardware)
        vertexByteBuffer.order(ByteOrder.nativeOrder());

        // Get a FloatBuffer view of the byte buffer
        this.vertexBuffer = vertexByteBuffer.asFloatBuffer();

        // Put the vertex coordinates into the FloatBuffer
        ((Buffer) this.vertexBuffer.put(VERTEX_COORDS)).position(0);
        
        // Allocate a direct ByteBuffer of texture coordinates
        ByteBuffer textureByteBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4 * 2);

        // Set the byte order to native (little-endian or big-endian as per the hardware)
        textureByteBuffer.order(ByteOrder.nativeOrder());

        // Get a FloatBuffer view of the byte buffer
        this.textureBuffer = textureByteBuffer.asFloatBuffer();

        // Put the texture coordinates into the FloatBuffer
        ((Buffer) this.textureBuffer.put(TEXTURE_COORDS)).position(0);
    }

    // Posts the player release to its handler and releases the surface texture
    @MainThread
    public void releaseResources() {
        // Errors from releasing are swallowed, so a failed release does not stop the caller.
        try {
        	
            // Both fields are nulled, so a second call is a no-op. With no handler, the player is
            // neither posted nor dropped.
            if (mainHandler != null && player != null) {
                mainHandler.post(new ReleasePlayerTask(player));
                mainHandler = null;
                player = null;
            }
            
            if (surfaceTexture != null) {
            	
                surfaceTexture.release();
                surfaceTexture = null;
            }
            
        } catch (Exception ignored) {
        }
    }
}
