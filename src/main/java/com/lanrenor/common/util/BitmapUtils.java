/*
 * Shrinks an image file into a JPEG. compressImage first reads only the bounds and picks a
 * sampling factor with calculateInSampleSize. It then decodes at that factor in RGB_565 and hands
 * the bitmap to saveBitmap, which encodes it in memory and writes the bytes to the target file.
 * Write failures are printed and swallowed, so callers have to check whether the file exists.
 */
package com.lanrenor.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    private static int DEFAULT_QUALITY = 30;

    public static void saveBitmap(Bitmap bitmap, File targetFile, int quality) {
        // A quality of zero or below falls back to DEFAULT_QUALITY, which is 30.
        if (quality <= 0) {
            quality = DEFAULT_QUALITY;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

        try {
            FileOutputStream fos = new FileOutputStream(targetFile);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void compressImage(String imgPath, File targetFile, int width, int height, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight, which calculateInSampleSize reads; no
        // pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        saveBitmap(bitmap, targetFile, quality);
    }

    public static int calculateInSampleSize(BitmapFactory.Options opts, int width, int height) {
        int inSampleSize;
        final int rawHeight = opts.outHeight;
        final int rawWidth = opts.outWidth;

        // Example: a 4000x3000 image with a 720x1080 target gives ratios round(5.56)=6 and
        // round(2.78)=3, so it starts at 3; 12,000,000/9 is about 1,333,333, which is under
        // 1,555,200, so 3 is returned. Images already within both bounds decode at 1.
        if (rawHeight > height || rawWidth > width) {
            final int heightRatio = Math.round((float) rawHeight / (float) height);
            final int widthRatio = Math.round((float) rawWidth / (float) width);
            inSampleSize = Math.min(heightRatio, widthRatio);
            // 增大采样率，直到解码后的像素数不超过目标像素数的两倍
            while ((float) (rawWidth * rawHeight) / (inSampleSize * inSampleSize) > (width * height) * 2) {
                inSampleSize++;
            }
        } else {
            inSampleSize = 1;
        }
        return inSampleSize;
    }


}
