/*
 * GLSurfaceView renderer for the camera preview. It lays out a circular preview, creates the
 * native blur engine, and draws the engine's output as a full-screen quad. onSurfaceChanged does
 * all layout and GL setup: it writes circle and texture geometry into the shared CoordinateManager
 * singleton, builds shader programs and textures, and hands a new SurfaceTexture to
 * textureListener. onPreviewFrame queues a YuvFrameTask on the GL thread through cameraView and
 * requests a render. onDrawFrame then runs the native pass on framebufferTexture and textureIds[1]
 * and draws textureIds[1]. captureEnabled is static, so it is shared by every instance.
 */
package app.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.camera.view.core.R;

import com.megvii.lv5.lib.jni.MegBlur;
import com.megvii.lv5.sdk.view.CameraGLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, CameraController.FrameSource {

    public Context context;

    public DrawProgram drawProgram;
    public QuadPipeline copyProgram;
    public int[] textureIds;
    /**
     * Starting sizes only. onSurfaceChanged overwrites them, taking viewWidth from
     * CoordinateManager.textureHeight and viewHeight from textureWidth, so the axes are swapped.
     */
    public int viewWidth = 1080;
    public int viewHeight = 810;
    /**
     * Overwritten the same swapped way from previewTextureHeight and previewTextureWidth; these
     * sizes go to the offscreen framebufferTexture.
     */
    public int textureWidth = 1080;
    public int textureHeight = 810;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    /**
     * Surface size that was last built for; a later call with the same size and no new context
     * does nothing.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * True at start and after onSurfaceCreated. It forces a rebuild at an unchanged size and stops
     * the rebuild from deleting GL ids that came from the earlier context.
     */
    public boolean sizeChanged = true;
    public AppConfig appConfig = new AppConfig();
    public SurfaceTexture previewTexture;
    /**
     * -1 until the first rebuild creates the offscreen texture passed as the first texture
     * argument to nativeProcess.
     */
    public int framebufferTexture = -1;
    /**
     * Frames counted since captureEnabled was set; the native pass runs only while this is below
     * 2.
     */
    public int frameCount = 0;
    /**
     * Volatile so that another thread can switch it; each new renderer resets it to false.
     */
    public static volatile boolean captureEnabled = false;
    public PreviewController pipelineConfig;
    public CameraGLSurfaceView.RenderTarget cameraView;
    public PreviewCallback frameCallback;
    public TextureListener textureListener;

    public PreviewRenderer(Context context, PreviewController pipelineConfig, PreviewCallback previewCallback, TextureListener textureListener) {
        this.frameCallback = previewCallback;
        this.textureListener = textureListener;
        this.context = context;
        this.pipelineConfig = pipelineConfig;
        captureEnabled = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new GL context holds none of the earlier objects, so the next onSurfaceChanged rebuilds.
        this.sizeChanged = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Rebuilds only when the size differs or the context is new; otherwise the call leaves
        // everything as it is.
        if (this.surfaceWidth != width || this.surfaceHeight != height || this.sizeChanged) {
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;
            // The old SurfaceTexture is released first; a fresh one is created near the end of the
            // rebuild.
            if (this.previewTexture != null) {
                this.previewTexture.release();
                this.previewTexture = null;
            }
            // Captured before sizeChanged is cleared, because it decides below whether the old GL
            // ids may be deleted.
            boolean contextIsNew = this.sizeChanged;
            if (this.sizeChanged) {
                this.sizeChanged = false;
            }
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            CoordinateManager coordinateManager = CoordinateManager.INSTANCE;
            int screenWidth = ScreenSize.screenWidth;
            int screenHeight = ScreenSize.screenHeight;
            // If any size is 0, the geometry is skipped and the GL objects are rebuilt from
            // CoordinateManager's existing values.
            if (height != 0 && width != 0 && screenWidth != 0 && screenHeight != 0) {
                // The context used for resource lookups comes from SessionConfig or CoreConfig,
                // depending on SdkFlags.useSessionConfig.
                if (SdkFlags.useSessionConfig) {
                    int state = SessionConfig.state;
                    coordinateManager.context = SessionConfig.Holder.config.context;
                } else {
                    int state = CoreConfig.state;
                    coordinateManager.context = CoreConfig.Holder.config.context;
                }
                int i = EffectController.INSTANCE.mode;
                coordinateManager.isCustomAdjusted = false;
                // Example with a 1080 by 2160 surface: circleRadius = 1080 times 0.85 / 2 = 459
                // and centerY = 2160 times 0.37 = 799.2. This gives textureTop = 340.2 and
                // textureWidth = 918.
                coordinateManager.circleRadius = (float) ((((double) (((float) width) * 0.85f)) / 2.0d));
                coordinateManager.centerX = ((float) width) / 2.0f;
                coordinateManager.centerY = ((float) height) * 0.37f;
                coordinateManager.textureTop = coordinateManager.centerY - coordinateManager.circleRadius;
                coordinateManager.textureWidth = (float) Math.round(coordinateManager.circleRadius * 2.0f);
                // textureHeight scales textureWidth by the screen's width/height ratio; for a 1080
                // by 2160 screen, 918 times 0.5 = 459.
                coordinateManager.textureHeight = (float) Math.round(coordinateManager.textureWidth * ((float) (((double) screenWidth) / (((double) screenHeight) * 1.0d))));
                // The inner preview is 85% of the texture in mode 0 and 78% in any other mode.
                // With the example numbers, mode 0 gives a preview of 780 by 390.
                if (EffectController.INSTANCE.mode == 0) {
                    coordinateManager.previewScale = 0.85f;
                } else {
                    coordinateManager.previewScale = 0.78f;
                }
                coordinateManager.previewTextureWidth = (float) Math.round(coordinateManager.textureWidth * coordinateManager.previewScale);
                coordinateManager.previewTextureHeight = (float) Math.round(coordinateManager.textureHeight * coordinateManager.previewScale);
                // aX to bY are the texture bounds as fractions of the surface. In the example, aX
                // = ((1080 - 918) / 2) / 1080 = 0.075, bX = 0.925, aY = round(799.2 - 229.5) /
                // 2160 = 570 / 2160, about 0.264, and bY is about 0.476. The integer division
                // drops half a pixel when the difference is odd.
                coordinateManager.aX = (((float) ((width - ((int) coordinateManager.textureWidth)) / 2)) * 1.0f) / ((float) width);
                coordinateManager.aY = (((float) Math.round(coordinateManager.centerY - (coordinateManager.textureHeight / 2.0f))) * 1.0f) / ((float) height);
                coordinateManager.bX = 1.0f - coordinateManager.aX;
                coordinateManager.bY = (1.0f * coordinateManager.textureHeight) / ((float) height);
                coordinateManager.bY += coordinateManager.aY;
                // The preview bounds follow the same scheme, but are centred vertically at 39% of
                // the height instead of at centerY.
                coordinateManager.aXPreview = (((float) ((width - ((int) coordinateManager.previewTextureWidth)) / 2)) * 1.0f) / ((float) width);
                coordinateManager.aYPreview = (((float) Math.round((((float) height) * 0.39000002f) - (coordinateManager.previewTextureHeight / 2.0f))) * 1.0f) / ((float) height);
                coordinateManager.bXPreview = 1.0f - coordinateManager.aXPreview;
                coordinateManager.bYPreview = (1.0f * coordinateManager.previewTextureHeight) / ((float) height);
                coordinateManager.bYPreview += coordinateManager.aYPreview;
                // Starting tips-image position; every branch below overwrites it.
                coordinateManager.imageY = coordinateManager.textureTop * 0.3f;
                int dimensionPixelSize = coordinateManager.context.getResources().getDimensionPixelSize(R.dimen.tips_image_size);
                int i2 = FileUtils2.getConfig(coordinateManager.context).layoutMode;
                int dpToPx = UiUtils.dpToPx(coordinateManager.context, 56.0f);
                int dpToPx2 = UiUtils.dpToPx(coordinateManager.context, 36.0f);
                float f = coordinateManager.textureTop;
                float f2;
                // Layout modes 1 and 2 centre the image between a 56 dp top band and textureTop.
                // If that space is negative, the image is sized to 1.1 times the space below a 36
                // dp band and isCustomAdjusted is set. Other modes put the image two thirds of the
                // way down the free space above the circle.
                if (i2 == 1 || i2 == 2) {
                    f2 = ((f - ((float) dpToPx)) - ((float) dimensionPixelSize)) / 2.0f;
                    if (f2 < 0.0f) {
                        coordinateManager.imageAdjustSize = (coordinateManager.textureTop - ((float) dpToPx2)) * 1.1f;
                        coordinateManager.imageY = (coordinateManager.imageAdjustSize * 0.05f) + ((float) dpToPx2);
                        coordinateManager.isCustomAdjusted = true;
                    } else {
                        coordinateManager.imageAdjustSize = (float) dimensionPixelSize;
                        coordinateManager.imageY = f2 + ((float) dpToPx);
                    }
                } else {
                    f2 = ((f - ((float) dimensionPixelSize)) * 2.0f) / 3.0f;
                    coordinateManager.imageAdjustSize = (float) dimensionPixelSize;
                    coordinateManager.imageY = f2;
                }
                // Clamps the position so the image never starts above the top of the surface.
                if (coordinateManager.imageY < 0.0f) {
                    coordinateManager.imageY = 0.0f;
                }
                // With the tips below the circle, countDownTipsY is centerY plus half the surface
                // width: 799.2 + 540 = 1339.2 in the example, past the circle's bottom edge at
                // 1258.2. The action tips go 22 dp lower.
                if (SdkFlags.tipsBelowCircle) {
                    coordinateManager.countDownTipsY = (float) ((((double) width) / 2.0d) + ((double) coordinateManager.centerY));
                    coordinateManager.actionTipsY = coordinateManager.countDownTipsY + ((float) UiUtils.dpToPx(coordinateManager.context, 22.0f));
                    coordinateManager.failTipsY = coordinateManager.countDownTipsY;
                } else {
                    // Otherwise, the action tips go 24 dp above the point half a radius over the
                    // centre, and that value is scaled by 1.08. The countdown goes another 24 dp
                    // above.
                    coordinateManager.actionTipsY = (coordinateManager.centerY - (coordinateManager.circleRadius / 2.0f)) - ((float) UiUtils.dpToPx(coordinateManager.context, 24.0f));
                    coordinateManager.actionTipsY *= 1.08f;
                    coordinateManager.countDownTipsY = coordinateManager.actionTipsY - ((float) UiUtils.dpToPx(coordinateManager.context, 24.0f));
                    coordinateManager.failTipsY = coordinateManager.textureTop * 0.7f;
                }
                coordinateManager.finishTipsY = coordinateManager.centerY;
                coordinateManager.colorTipsY = coordinateManager.textureTop * 0.3f;
                // The vertical tips box is 1.1 times the radius wide, and its height follows from
                // the fixed ratio below.
                coordinateManager.verticalWidth = coordinateManager.circleRadius * 1.1f;
                coordinateManager.verticalHeight = coordinateManager.verticalWidth / 1.4615384f;
                int dpToPx3 = UiUtils.dpToPx(coordinateManager.context, 6.0f);
                int dimensionPixelSize2 = coordinateManager.context.getResources().getDimensionPixelSize(R.dimen.vertical_tips_height);
                // The box is centred on centerY. When the tips are above the circle, it is raised
                // by half of vertical_tips_height and by half of 6 dp more.
                if (SdkFlags.tipsBelowCircle) {
                    coordinateManager.verticalY = coordinateManager.centerY - (coordinateManager.verticalHeight / 2.0f);
                } else {
                    coordinateManager.verticalY = (coordinateManager.centerY - (coordinateManager.verticalHeight / 2.0f)) - (((float) dimensionPixelSize2) / 2.0f);
                    coordinateManager.verticalY -= ((float) dpToPx3) / 2.0f;
                }
                coordinateManager.transform = new NormalizedRect(coordinateManager.aX, coordinateManager.aY, coordinateManager.bX, coordinateManager.bY);
                coordinateManager.transformPreview = new NormalizedRect(coordinateManager.aXPreview, coordinateManager.aYPreview, coordinateManager.bXPreview, coordinateManager.bYPreview);
                // Blur centre in texture pixels, used by EffectController to place its layers. In
                // the example, X = 459 and Y = 229.5 times 1.08, about 247.9.
                coordinateManager.blurCenterX = coordinateManager.circleRadius;
                coordinateManager.blurCenterY = coordinateManager.textureHeight / 2.0f;
                coordinateManager.blurCenterY *= 1.08f;
                // wbRight and wbLeft are fractions of previewTextureHeight, clamped to 0..1
                // afterwards. In the example, (247.9 - 459 - 34.4) / 390 is about -0.63, so
                // wbRight is about 1.63 and wbLeft = 1.63 - 918 / 390, about -0.72. They clamp to
                // 1 and 0.
                coordinateManager.wbRight = 1.0f - (((coordinateManager.blurCenterY - coordinateManager.blurCenterX) - ((1.0f - coordinateManager.previewScale) * coordinateManager.textureHeight / 2.0f)) / coordinateManager.previewTextureHeight);
                coordinateManager.wbLeft = coordinateManager.wbRight - ((coordinateManager.blurCenterX * 2.0f) / coordinateManager.previewTextureHeight);
                if (coordinateManager.wbRight > 1.0f) {
                    coordinateManager.wbRight = 1.0f;
                }
                if (coordinateManager.wbLeft < 0.0f) {
                    coordinateManager.wbLeft = 0.0f;
                }
            }
            coordinateManager.toString();
            this.viewWidth = (int) coordinateManager.textureHeight;
            this.viewHeight = (int) coordinateManager.textureWidth;
            this.textureWidth = (int) coordinateManager.previewTextureHeight;
            this.textureHeight = (int) coordinateManager.previewTextureWidth;
            // Old textures and programs are deleted only when the context survived. After
            // onSurfaceCreated, those ids belonged to the earlier context.
            if (!contextIsNew && this.textureIds != null) {
                GLES20.glDeleteTextures(2, this.textureIds, 0);
                GLES20.glDeleteTextures(1, new int[]{this.framebufferTexture}, 0);
                GLES20.glDeleteProgram(this.drawProgram.programId);
                GLES20.glDeleteProgram(this.copyProgram.program);
            }
            this.drawProgram = new DrawProgram(this.context);
            this.copyProgram = new QuadPipeline(this.context);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            // Depth testing is enabled here, but onDrawFrame disables it again before every draw.
            GLES20.glEnable(2929);
            int height2 = this.viewHeight;
            int width2 = this.viewWidth;
            EffectController effectController = EffectController.INSTANCE;
            Context context2 = this.context;
            // Runs only while initialized is false, so later rebuilds, even on a new context,
            // reuse the first native handle and textures.
            if (!effectController.initialized) {
                effectController.initialized = true;
                BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
                NativeHandle nativeHandle = blurEngine.nativeHandle;
                // nativeInit receives viewHeight then viewWidth. A returned address of 0 turns
                // every later native call into a no-op.
                nativeHandle.address = MegBlur.nativeInit(height2, width2);
                float f2 = FileUtils2.getConfig(context2).beautifyStrength;
                float f3 = FileUtils2.getConfig(context2).beautifySmooth;
                long j = blurEngine.nativeHandle.address;
                if (j != 0) {
                    MegBlur.nativeSetBeautify(j, f2, f3);
                }
                effectController.maskTexture = TextureUtils.loadTexture(context2, R.raw.mask);
                effectController.contourTexture = TextureUtils.loadTexture(context2, R.raw.contour);
                // colorIndex is set before applyColorIndex, because the non-0/1 branch of
                // applyColor reads colorIndex itself.
                effectController.colorIndex = -1;
                effectController.applyContour(effectController.contourTexture);
                effectController.applyColorIndex(effectController.colorIndex);
                effectController.setColorContour(-1, 0.1f);
                blurEngine.setBlur(3, 1.0f);
                effectController.setBlendStrength(0.085f);
            }
            // The offscreen texture is created from the preview sizes, which were swapped above.
            this.framebufferTexture = GlUtils.createTexture(this.textureHeight, this.textureWidth);
            int width4 = this.viewHeight;
            int height4 = this.viewWidth;
            this.textureIds = new int[2];
            // Creates two RGBA textures with linear filtering and edge clamping, sized from the
            // view fields. textureIds[1] is passed to nativeProcess and drawn each frame;
            // textureIds[0] is only allocated here and deleted on a rebuild.
            GLES20.glGenTextures(2, this.textureIds, 0);
            for (int i5 : this.textureIds) {
                GLES20.glBindTexture(3553, i5);
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameterf(3553, 10242, 33071.0f);
                GLES20.glTexParameterf(3553, 10243, 33071.0f);
                GLES20.glTexImage2D(3553, 0, 6408, width4, height4, 0, 6408, 5121, null);
            }
            SurfaceTexture previewST = this.previewTexture;
            if (previewST != null) {
                previewST.release();
            }
            this.previewTexture = new SurfaceTexture(10);
            if (this.textureListener != null) {
                // A failure in the listener is printed and swallowed, so it cannot stop the rest
                // of the GL setup.
                try {
                    this.textureListener.onTextureReady(this.previewTexture);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DrawProgram drawProgram = this.drawProgram;
            // ready is set only after all the shader locations are looked up; onDrawFrame skips
            // drawing until then.
            drawProgram.programId = GlUtils.createProgram(drawProgram.vertexShader, drawProgram.fragmentShader);
            drawProgram.positionLocation = GLES20.glGetAttribLocation(drawProgram.programId, "position");
            drawProgram.textureLocation = GLES20.glGetUniformLocation(drawProgram.programId, "inputImageTexture");
            drawProgram.texCoordLocation = GLES20.glGetAttribLocation(drawProgram.programId, "inputTextureCoordinate");
            drawProgram.ready = true;
            QuadPipeline quadPipeline = this.copyProgram;
            quadPipeline.program = GlUtils.createProgram(quadPipeline.vertexShader, quadPipeline.fragmentShader);
            GLES20.glGetAttribLocation(quadPipeline.program, "position");
            GLES20.glGetUniformLocation(quadPipeline.program, "inputImageTexture");
            GLES20.glGetAttribLocation(quadPipeline.program, "inputTextureCoordinate");
            GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Trace: with capture on and frameCount at 0, the next frame makes it 1 and still
        // processes; the frame after makes it 2 and skips processing. After capture starts,
        // exactly one more frame is processed, and the last output texture keeps being drawn.
        if (captureEnabled) {
            this.frameCount++;
        }
        if (this.frameCount < 2) {
            BlurEngine blurEngine = BlurEngine.Holder.INSTANCE;
            int i = this.framebufferTexture;
            int i2 = this.textureIds[1];
            long address = blurEngine.nativeHandle.address;
            if (address != 0) {
                MegBlur.nativeProcess(address, i, i2);
            }
        }
        // Depth, stencil, scissor and face culling are turned off, so the full-screen quad is
        // never clipped or rejected.
        GLES20.glDisable(2929);
        GLES20.glDisable(2960);
        GLES20.glDisable(3089);
        GLES20.glDisable(2884);
        GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
        DrawProgram drawProgram = this.drawProgram;
        int i4 = this.textureIds[1];
        boolean v = this.pipelineConfig.isFrontCamera();
        GLES20.glUseProgram(drawProgram.programId);
        // Tasks queued on drawProgram run here on the GL thread, under the list's lock, before the
        // draw.
        synchronized (drawProgram.pendingTasks) {
            while (!drawProgram.pendingTasks.isEmpty()) {
                drawProgram.pendingTasks.removeFirst().run();
            }
        }
        if (drawProgram.ready) {
            drawProgram.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(drawProgram.positionLocation, 2, 5126, false, 0, drawProgram.vertexBuffer);
            GLES20.glEnableVertexAttribArray(drawProgram.positionLocation);

            // A front camera selects the flipped coordinate set. The buffer is refilled every
            // frame, so a camera switch shows on the next draw.
            drawProgram.texCoords = v ? GlUtils.TEXTURE_COORDS_FLIPPED : GlUtils.TEXTURE_COORDS;

            drawProgram.texCoordBuffer.clear();
            drawProgram.texCoordBuffer.put(drawProgram.texCoords).position(0);
            GLES20.glVertexAttribPointer(drawProgram.texCoordLocation, 2, 5126, false, 0, drawProgram.texCoordBuffer);
            GLES20.glEnableVertexAttribArray(drawProgram.texCoordLocation);

            // Binds textureIds[1] to texture unit 0 and points the sampler uniform at that unit.
            if (i4 != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, i4);
                GLES20.glUniform1i(drawProgram.textureLocation, 0);
            }
            // The four vertices, drawn as a triangle strip, form the full-screen quad.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(drawProgram.positionLocation);
            GLES20.glDisableVertexAttribArray(drawProgram.texCoordLocation);
            // Unbinds the texture afterwards, so later GL work on this context starts with nothing
            // bound on unit 0.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, 0);
        }
        // glFinish blocks until the GPU has completed the frame.
        GLES20.glFlush();
        GLES20.glFinish();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PreviewController globalState = this.pipelineConfig;
        int width = globalState.previewWidth;
        int height = globalState.previewHeight;

        // The frame bytes go to the GL thread through queueEvent, and then a render is requested;
        // with no cameraView, the frame is dropped.
        if (this.cameraView != null) {
            Runnable yuvFrameTask = new YuvFrameTask(this, data, width, height, camera);
            ((CameraGLSurfaceView.RenderTargetImpl) this.cameraView).owner.queueEvent(yuvFrameTask);
        }
        if (this.cameraView != null) {
            ((CameraGLSurfaceView.RenderTargetImpl) this.cameraView).owner.requestRender();
        }
    }

    /**
     * Called on each rebuild with the new SurfaceTexture; by then the previous one has already
     * been released.
     */
    public interface TextureListener {
        void onTextureReady(SurfaceTexture texture);
    }

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, Camera camera);
    }

}
