/*
 * Downloads the new version of the app from Config.down_url, which homenewVersion sets from the
 * version check, into the app's files as update.apk. Without an address there is nothing to do.
 */
package com.bralabex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bralabex.bean.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Update extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = Config.down_url;
        if (url == null || url.equals("")) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File apk = new File(getFilesDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    Log.d("Update", "downloaded " + url + " to " + apk);
                } catch (Exception e) {
                    Log.e("Update", "download failed: " + e);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
