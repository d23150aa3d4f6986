package lib.wallpaper.app.core.engine.live.gl.mesh;

/**
 * GlMesh for an external (OES) texture, the kind a SurfaceTexture fills with video frames.
 */
public class ExternalTextureMesh extends GlMesh {
    public static final int GL_TEXTURE_EXTERNAL_OES = 36197;

    @Override
    public String fragmentShader() {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "uniform samplerExternalOES uTexture;\n"
                + "varying vec2 vTexCoord;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                + "}\n";
    }

    @Override
    public int textureTarget() {
        return GL_TEXTURE_EXTERNAL_OES;
    }
}
