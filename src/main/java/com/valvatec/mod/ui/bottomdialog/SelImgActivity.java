/*
 * Starts either the camera or a gallery picker with startActivityForResult. In onActivityResult it
 * turns that answer into its own result and closes. The photo field links the two steps: the
 * camera writes into the file it names, and the result is read from that same file.
 */
package com.valvatec.mod.ui.bottomdialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import visitor.qmh.com.visitor.R;

/**
 * Bottom dialog to choose one picture: from the camera or from the gallery. Its result carries
 * the picture's Uri as the Intent's data; cancelling returns no data.
 */
public class SelImgActivity extends Activity {

    private static final int CAMERA = 1;
    private static final int GALLERY = 2;
    /**
     * Set just before the camera starts; stays null when only the gallery was used.
     */
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_foodselitem_popupwindows);
        findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is created on demand. If it cannot be created, the camera has nowhere
                // to write, the photo never exists, and no result is set.
                File dir = new File(Environment.getExternalStorageDirectory() + "/myimage/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // A millisecond timestamp names each shot, e.g. 1500000000000.jpg, so successive
                // photos do not overwrite one another.
                photo = new File(dir, System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                startActivityForResult(intent, CAMERA);
            }
        });
        findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY);
            }
        });
        findViewById(R.id.text_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every outcome finishes the activity. A result is set only for RESULT_OK with a usable
        // picture, so a cancelled picker or a missing file leaves RESULT_CANCELED with no data.
        if (resultCode == RESULT_OK) {
            // The camera's own data Intent is ignored because the image goes to EXTRA_OUTPUT. The
            // exists() check covers a camera that answered OK without writing the file.
            if (requestCode == CAMERA && photo != null && photo.exists()) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            } else if (requestCode == GALLERY && data != null && data.getData() != null) {
                setResult(RESULT_OK, new Intent().setData(data.getData()));
            }
        }
        finish();
    }
}
