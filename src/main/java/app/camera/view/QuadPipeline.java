/*
 * Holds the copy shader's source, read from raw resources, with direct float buffers for quad
 * positions and texture coordinates and one generated framebuffer id. The constructor calls
 * glGenFramebuffers, so it must run with a current GL context. PreviewRenderer builds one during
 * onSurfaceChanged and compiles the program afterwards.
 */
package app.camera.view;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.view.core.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class QuadPipeline {
    public int program;
    public final String vertexShader;
    public final String fragmentShader;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public int[] framebufferIds = null;

    public QuadPipeline(Context context) {
        new LinkedList<>();
        this.vertexShader = GlUtils.readRawResource(context, R.raw.copy_vertex);
        this.fragmentShader = GlUtils.readRawResource(context, R.raw.copy_fragment);
        float[] vertexCoords = GlUtils.VERTEX_COORDS;
        // Direct buffers in native byte order, at 4 bytes per float, are what
        // glVertexAttribPointer can read.
        this.vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer.put(vertexCoords).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(GlUtils.TEXTURE_COORDS_FLIPPED.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer.put(GlUtils.COPY_TEXTURE_COORDS).position(0);
        this.framebufferIds = new int[1];
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
    }
}
