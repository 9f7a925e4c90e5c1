/*
 * Static Android bitmap helpers: blurring through a native library loaded when the class
 * initializes, capturing views onto transparent ARGB_8888 bitmaps, sample-size and fit-to-bounds
 * arithmetic, alpha rewriting, rotation, and reading image size from the file header. The blur
 * works in place on the bitmap it is given. downscaleAndBlurBitmap and createBlurBitmap first make
 * a smaller copy, so the blur has fewer pixels to process. createBlurBitmap chains
 * captureViewScaled into blurBitmap and logs how long each stage took.
 */
package com.talvetra.momo.util.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.galravan.mdlog.MDLog;

public class BitmapUtil {
   public final static int MODE_ON = 1;
   public final static int MODE_OFF = 0;

   static {
      try {
         // Runs once, when the class initializes. On failure the error is only logged, so the
         // native methods throw UnsatisfiedLinkError when they are later called.
         System.loadLibrary("bmputil");
      } catch (Throwable e) {
         Log.i("fweffsdf", e.getMessage());
      }
   }

   public static native int cacluateColorInBitmap(Bitmap src, int mode);

   private static native void nativeBlurBitmap(Bitmap bitmap, int radius);

   /**
    * Blurs the bitmap in place and returns that same instance. A null bitmap, or a radius of 1 or
    * less, comes back untouched.
    */
   public static Bitmap blurBitmap(Bitmap originBitmap, int radius) {
      if (originBitmap != null) {
         if (radius > 1) {
            try {
               nativeBlurBitmap(originBitmap, radius);
            } catch (UnsatisfiedLinkError e) {
               // libbmputil is absent (e.g. on the JVM): blur with its Java stand-in.
               LibBmpUtil.blur(originBitmap, radius);
            }
         }
      }

      return originBitmap;
   }

   public static Bitmap downscaleAndBlurBitmap(Bitmap originBitmap, int factor, int radius) {
      // With factor 4, an 800x600 source becomes a 200x150 copy, and only the copy is blurred.
      // With factor 1 or less, the caller's own bitmap is blurred in place.
      if (factor <= 1) {
         return blurBitmap(originBitmap, radius);
      } else {
         Bitmap bitmap = Bitmap.createScaledBitmap(originBitmap, originBitmap.getWidth() / factor, originBitmap.getHeight() / factor, false);
         return blurBitmap(bitmap, radius);
      }
   }

   public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
      int sampleSize = 1;
      // For a 4000x3000 image and a 1000x750 request, the halved sizes are 2000x1500. The sample
      // size grows from 1 to 2, since 1500>=750 and 2000>=1000, and then to 4, since 750>=750 and
      // 1000>=1000. It stops there because 375<750, so the result is 4.
      if (height > reqHeight || width > reqWidth) {
         final int heightRatio = height / 2;
         final int widthRatio = width / 2;
         // Largest power of two that keeps both halved dimensions at or above the requested size
         while ((heightRatio / sampleSize) >= reqHeight && (widthRatio / sampleSize) >= reqWidth) {
            sampleSize *= 2;
         }
      }

      return sampleSize;
   }

   /**
    * Capture current view and save to a bitmap
    */
   public static Bitmap captureView(View view) {
      return captureViewScaled(view, 1.0f);
   }


   public static Bitmap captureViewScaled(View view, float scale) {
      int w = view.getWidth();
      int h = view.getHeight();

      if (w > 0 && h > 0) {
         // scale shrinks the output: scale 2 on a 400x300 view gives a 200x150 bitmap, and the
         // canvas scale of 1/2 fits the whole view into it.
         Bitmap bmp = Bitmap.createBitmap((int) (w / scale), (int) (h / scale), Bitmap.Config.ARGB_8888);
         Canvas c = new Canvas(bmp);

         // CLEAR mode ignores the colour and wipes the bitmap to fully transparent, so any area
         // the view leaves undrawn stays clear.
         c.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
         c.scale(1.0f / scale, 1.0f / scale);
         view.draw(c);
         // Detaches the bitmap so the canvas no longer draws into it.
         c.setBitmap(null);
         return bmp;
      }

      return null;
   }

   public static Bitmap captureViewRegion(View view, int regionWidth, int regionHeight, int x, int y) {
      int w = view.getWidth();
      int h = view.getHeight();

      if (w > 0 && h > 0) {
         if (regionWidth <= 0 || regionHeight <= 0) {
            return null;
         }

         Bitmap bmp = Bitmap.createBitmap(regionWidth, regionHeight, Bitmap.Config.ARGB_8888);
         Canvas c = new Canvas(bmp);

         c.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
         // Shifting by (-x, -y) puts the view's point (x, y) at the bitmap's origin. Parts of the
         // region beyond the view stay transparent.
         c.translate(-x, -y);
         view.draw(c);
         c.setBitmap(null);
         return bmp;
      }

      return null;
   }

   public static Bitmap createBlurBitmap(View view, float scale, int radius) {
      int w = view.getWidth();
      int h = view.getHeight();

      if (w > 0 && h > 0) {
         // Timestamps in milliseconds, used to log the capture time, the blur time and their sum.
         long x = System.currentTimeMillis();
         Bitmap bmp = captureViewScaled(view, scale);
         long y = System.currentTimeMillis();
         bmp = blurBitmap(bmp, radius);
         long z = System.currentTimeMillis();
         String info = new StringBuilder(" BitmapUtil--- createBlurBitmap : create time: ")
                 .append(y - x)
                 .append(" blur time : ")
                 .append(z - y)
                 .append(" total time : ")
                 .append(z - x).toString();

         MDLog.i("BitmapUtil", info);
         return bmp;
      }

      return null;
   }

   public static Bitmap setBitmapAlpha(Bitmap originBitmap, int percent) {
      int length = originBitmap.getWidth() * originBitmap.getHeight();
      int[] colorsargb = new int[length];
      originBitmap.getPixels(colorsargb, 0, originBitmap.getWidth(), 0, 0, originBitmap.getWidth(), originBitmap.getHeight());
      // percent 50 gives 255*50/100 = 127. Each pixel keeps its RGB and has its alpha replaced,
      // not multiplied.
      int alpha = 255 * percent / 100;
      for (int i = 0; i < length; i++) {
         colorsargb[i] = (alpha << 24) | (colorsargb[i] & 0x00FFFFFF);
      }

      return Bitmap.createBitmap(colorsargb, originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
   }

   public static int[] getImageSize(String path) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, only the header is read, no pixels are allocated, and the
      // size lands in outWidth and outHeight.
      BitmapFactory.decodeFile(path, options);

      return new int[]{options.outWidth, options.outHeight};
   }


   public static Bitmap rotateBitmap(Bitmap source, int angle) {
      Matrix matrix = new Matrix();
      matrix.setRotate(angle);
      // Filtering is on. For angles that are not multiples of 90, the result grows to hold the
      // rotated corners.
      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
   }


   public static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();

      float scaleW = maxWidth / (float) w;
      float scaleH = maxHeight / (float) h;

      // The bitmap is returned as is only when it is smaller than both limits. Otherwise the
      // smaller ratio wins: 2000x1000 fitted into 1000x1000 gives ratios 0.5 and 1.0, so it
      // becomes 1000x500.
      if (scaleW > 1.0f && scaleH > 1.0f) {
         return bitmap;
      }
      float scale = scaleW < scaleH ? scaleW : scaleH;

      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
   }
}
