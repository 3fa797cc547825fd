package com.bralabex.photosel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a form, shared by the form, the album and the preview: drr holds the
 * picked file paths, bmp the bitmaps decoded from them (bmp[i] from drr[i]) and max how many paths
 * have been decoded so far. maxNum is the most pictures a form takes.
 */
public class Bimp {
    public static int max = 0;
    public static int maxNum = 9;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();

    /**
     * Decodes the picture at path, halving its size until its longer side is at most 1000 pixels.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int i = 0;
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i += 1;
        }
        in = new BufferedInputStream(new FileInputStream(path));
        options = new BitmapFactory.Options();
        options.inSampleSize = (int) Math.pow(2.0D, i);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }
}
