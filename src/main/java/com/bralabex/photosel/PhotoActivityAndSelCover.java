package com.bralabex.photosel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import visitor.qmh.com.visitor.R;

/**
 * Preview of one picked picture (extra "ID" = its index in Bimp.bmp). "Delete" takes it out of
 * Bimp.bmp and Bimp.drr; "cover" moves it to the first place. Both keep Bimp.bmp, Bimp.drr and
 * Bimp.max in step.
 */
public class PhotoActivityAndSelCover extends Activity {

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_photo_preview);
        id = getIntent().getIntExtra("ID", 0);
        if (id < 0 || id >= Bimp.bmp.size()) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img)).setImageBitmap(Bimp.bmp.get(id));
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bimp.bmp.remove(id);
                Bimp.drr.remove(id);
                Bimp.max -= 1;
                finish();
            }
        });
        findViewById(R.id.photo_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = Bimp.bmp.remove(id);
                String path = Bimp.drr.remove(id);
                Bimp.bmp.add(0, bitmap);
                Bimp.drr.add(0, path);
                finish();
            }
        });
    }
}
