/*
 * Gathers picture files from three storage folders, sorts them newest first, shows them as a grid
 * of thumbnails and lets the user tick some. paths is both the full list and the grid's data;
 * checked holds the ticked paths in the order they were ticked. A tick is refused once Bimp.drr
 * plus checked would reach Bimp.maxNum, and "done" appends the ticked paths to Bimp.drr in tick
 * order, stopping at Bimp.maxNum. The adapter decodes thumbnails lazily and keeps them while the
 * activity lives.
 */
package com.bralabex.photosel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import visitor.qmh.com.visitor.R;

/**
 * The album: shows the pictures on the device's storage (camera folders and pictures), lets the
 * user tick some, and on "done" appends their paths to Bimp.drr, up to Bimp.maxNum in all. The
 * calling form decodes them when it comes back to the front.
 */
public class PhotoAlbumActivity extends Activity {

    /**
     * Each path appears once, because collect skips a path that is already present.
     */
    private final List<String> paths = new ArrayList<String>();
    /**
     * Its order is the order in which done appends to Bimp.drr.
     */
    private final List<String> checked = new ArrayList<String>();
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_photo_album);
        // Paths found earlier stay first among files with equal modification times, since
        // Collections.sort is stable.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(new File(Environment.getExternalStorageDirectory() + "/myimage/"));
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // b is compared with a, so newer files come first; a file that no longer exists
                // reports 0 and sorts last.
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        GridView grid = (GridView) findViewById(R.id.gv_album);
        adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (checked.contains(path)) {
                    checked.remove(path);
                } else if (Bimp.drr.size() + checked.size() < Bimp.maxNum) {
                    checked.add(path);
                } else {
                    Toast.makeText(PhotoAlbumActivity.this, "最多选择" + Bimp.maxNum + "张图片", Toast.LENGTH_SHORT).show();
                }
                // Redraws the cells so the frame colours follow the new ticks.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (String path : checked) {
                    // Checked for each path, so Bimp.drr never passes Bimp.maxNum here; paths past
                    // the limit are dropped.
                    if (Bimp.drr.size() < Bimp.maxNum) {
                        Bimp.drr.add(path);
                    }
                }
                finish();
            }
        });
    }

    private void collect(File dir) {
        // listFiles gives null for a folder that is missing or cannot be read, so such a root adds
        // nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Name order fixes the collection order inside a folder, which the stable sort keeps for
        // equal times.
        Arrays.sort(files);
        for (File file : files) {
            // Lower-cased so that ".JPG" or ".Png" also match.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                    && !paths.contains(file.getPath())) {
                paths.add(file.getPath());
            }
        }
    }

    private class AlbumAdapter extends BaseAdapter {
        /**
         * Matches paths by position and is padded with null up to the position asked for; null
         * means not decoded yet or decoding failed, so a failing file is tried again each time its
         * cell is drawn.
         */
        private final List<Bitmap> thumbs = new ArrayList<Bitmap>();

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView == null ? new ImageView(PhotoAlbumActivity.this) : (ImageView) convertView;
            // 100 dp in pixels, e.g. 200 px at density 2.0.
            int size = (int) (100 * getResources().getDisplayMetrics().density);
            image.setLayoutParams(new GridView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(6, 6, 6, 6);
            while (thumbs.size() <= position) {
                thumbs.add(null);
            }
            if (thumbs.get(position) == null) {
                try {
                    // Decodes on the thread that draws the grid, halving the size until the longer
                    // side is at most 1000 pixels.
                    thumbs.set(position, Bimp.revitionImageSize(paths.get(position)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A null thumbnail leaves the cell empty with only its frame.
            image.setImageBitmap(thumbs.get(position));
            // A ticked picture gets a green frame, an unticked one a grey frame.
            image.setBackgroundColor(checked.contains(paths.get(position)) ? Color.rgb(0x33, 0xb5, 0x4a) : Color.LTGRAY);
            return image;
        }
    }
}
