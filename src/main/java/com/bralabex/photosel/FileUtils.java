/*
 * Writes a bitmap as a JPEG at quality 90 into the folder SDPATH, creating the folder first when
 * it is missing; a write that fails is only printed, so the caller never learns of it.
 */
package com.bralabex.photosel;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a copy of each decoded picture as SDPATH + name + ".JPEG".
 */
public class FileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file of the same name is overwritten.
        File f = new File(SDPATH, picName + ".JPEG");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
