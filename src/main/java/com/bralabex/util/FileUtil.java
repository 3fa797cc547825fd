/*
 * Temporary picture files for uploads: a new file name in the temporary directory, and a bitmap
 * saved there as JPEG.
 */
package com.bralabex.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static int count;

    /** The full path of a new JPEG file in the temporary directory. */
    public static synchronized String getFileName() {
        return new File(System.getProperty("java.io.tmpdir"),
                "img" + System.currentTimeMillis() + "_" + (count++) + ".jpg").getPath();
    }

    public static boolean saveImgFile(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
