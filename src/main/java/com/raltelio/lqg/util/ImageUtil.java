/*
 * Static helpers that decode image files into downsampled bitmaps, rotate them by an EXIF-derived
 * angle, and turn bitmaps into PNG or JPEG bytes, Base64 text or files. fileToBase64 chains the
 * pieces: readPictureDegree supplies the angle, getSmallBitmap decodes bounds only, picks a sample
 * size with calculateInSampleSize, decodes and rotates through rotaingImageView, and the result is
 * JPEG-compressed and encoded. revitionImageSize is a separate downsampling path that fits a
 * power-of-two sample size under one size limit. No state is kept between calls.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @description：图片处理类.
 */

public class ImageUtil {
    /**
     * 获取图片的旋转角度.
     *
     * @param filePath 图片路径
     * @return degree 旋转角度
     */
    public static int readPictureDegree(String filePath) {
        // Stays 0 when the orientation tag is missing, for any value other than the three pure
        // rotations (mirrored or transposed values included), and when the file cannot be read,
        // where the IOException is printed and swallowed.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 根据路径获得图片信息并按比例压缩，返回bitmap.
     */
    public static Bitmap revitionImageSize(String path, int size) throws IOException {
        // A missing file throws FileNotFoundException to the caller here. This first pass sets
        // inJustDecodeBounds so only outWidth and outHeight are filled; the stream is closed and
        // reopened later because this pass has consumed it.
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap = null;
        // Finds the smallest i at which both dimensions shifted right by i fit within size, then
        // decodes once with inSampleSize 2^i. Example: 4000x3000 with size 1000 fails at i=0 and
        // i=1 (2000 > 1000) and passes at i=2 (1000 and 750), so the decode uses inSampleSize 4.
        while (true) {
            if ((options.outWidth >> i <= size)
                    && (options.outHeight >> i <= size)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }

    /**
     * 旋转图片.
     *
     * @param angle  旋转角度
     * @param bitmap 被旋转图片
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // A null bitmap yields null rather than an exception.
        if (bitmap == null) {
            return null;
        }

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // createBitmap sizes the result to the rotated bounds, so a 640x480 bitmap rotated by 90
        // comes back 480x640; the final true asks for filtering of the transformed pixels.
        matrix.postRotate(angle);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 将图片保存到指定路径。
     */
    public static boolean saveBitmapToPath(Context context, String path,
                                           Bitmap bitmap) {
        // A null bitmap returns false before the file is touched; otherwise any existing file is
        // deleted and rewritten as PNG, where quality 100 has no effect because PNG is lossless.
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
            // true only after flush and close complete; an unwritable path or an IOException ends
            // in the false below.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 将图片转换为BASE64编码
     *
     * @param filePath 图片路径
     */
    public static String fileToBase64(String filePath) {
        //压缩图片，防止OOM出现
        int angle = readPictureDegree(filePath);
        // Downsamples toward 480x800 and applies the EXIF angle before compressing, so the encoded
        // image is both smaller and rotated.
        Bitmap bitmap = getSmallBitmap(filePath, angle);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // JPEG at quality 40 is lossy, and Base64.DEFAULT output contains line breaks, so a
        // consumer needing one continuous string must strip them.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] buffer = baos.toByteArray();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * 将图片转换为BASE64编码
     *
     * @param bitmap  图片
     * @param angle   旋转角度，传0则不旋转
     */
    public static String rotatedBitmapToBase64(Bitmap bitmap, int angle) {
        Bitmap returnBitMap;

        if (angle != 0) {
            returnBitMap = ImageUtil.rotaingImageView(angle, bitmap);
        } else {
            returnBitMap = bitmap;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality 80 is ignored for PNG; new String over the encoded bytes matches encodeToString
        // because Base64 output is ASCII.
        returnBitMap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] byteArray = baos.toByteArray();
        byte[] encode = Base64.encode(byteArray, Base64.DEFAULT);
        return new String(encode);
    }

    /**
     * 将图片转换为BASE64编码（不旋转）
     *
     * @param bitmap  图片
     * @param angle   未使用
     */
    public static String bitmapToBase64(Bitmap bitmap, int angle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] byteArray = baos.toByteArray();
        byte[] encode = Base64.encode(byteArray, Base64.DEFAULT);
        return new String(encode);
    }

    /**
     * 计算缩放比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //Raw height and width of image.
        final int height = options.outHeight;
        // Reads outWidth and outHeight, so options must come from a decode with inJustDecodeBounds
        // set. Each side's ratio to its request is rounded and the smaller wins; an image within
        // both limits gets 1. Example: 3000 wide by 4000 high against 480x800 gives widthRatio
        // round(6.25)=6 and heightRatio 5, so 5 is returned.
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 获取小尺寸bitmap
     * @param imgPath 需要操作的照片
     * @param angle 旋转角度
     */
    public static Bitmap getSmallBitmap( String imgPath, int angle){
        // Decodes the path twice: a bounds pass feeding calculateInSampleSize with a 480-wide,
        // 800-high target, then the real decode, which needs inJustDecodeBounds back at false or
        // it returns no bitmap.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //inJustDecodeBounds，它允许用户不必将它们解析为Bitmap来查询位图，从而避免了内存上的开销。
        //若将它设置为true的话，则表示只获取位图的尺寸大小。
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inSampleSize = calculateInSampleSize(options, 480 , 800);//480*800
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        // If decoding yielded null, null comes back on both branches.
        if(angle != 0){
            return rotaingImageView(angle, bitmap);
        }else{
            return  bitmap;
        }
    }

    /***
     * 把bitmap转成Byte数组
     * @param bm    需要转换的照片
     * @param needRecycle 是否需要回收
     */
    public static byte[] bmpToByteArray(final Bitmap bm, final boolean needRecycle) {
        // Compression happens before the optional recycle because a recycled bitmap can no longer
        // be compressed; with needRecycle true the caller must not use bm afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bm.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
