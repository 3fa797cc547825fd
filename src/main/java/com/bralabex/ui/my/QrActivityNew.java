/*
 * The scan screen that MyQrCodeImg's "scan" opens. It takes no extras and returns nothing; the
 * back bar closes it. While its preview surface is up, the camera's preview frames are decoded as
 * a QR code with zxing; a decoded user id (what my QR code holds) opens that user's page, as the
 * friend list does, and closes the scanner.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvatec.mod.ui.base.WebViewBaseInfo;

import java.io.IOException;

import visitor.qmh.com.visitor.R;

public class QrActivityNew extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        ((TextView) findViewById(R.id.scan_hint)).setText("将二维码放入框内，即可自动扫描");
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String userID;
        try {
            userID = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
        } catch (ReaderException e) {
            return; // no QR code in this frame
        }
        camera.setPreviewCallback(null);
        Intent intent = new Intent(this, WebViewBaseInfo.class);
        intent.putExtra("userID", userID);
        intent.putExtra("showChat", "1");
        startActivity(intent);
        finish();
    }
}
