package com.valvatec.mod.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.valvatec.mod.vo.ImageVo;

import java.util.List;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import visitor.qmh.com.visitor.R;

/**
 * The pictures a service or spot already has on the server, each with a delete mark. A loaded
 * picture is kept in Config.bmp under its id, so that a form that posts its pictures anew sends
 * the kept ones too. Deleting a picture takes it out of the list and of Config.bmp and adds its id
 * to Config.delids, the ids the server is to delete.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageVo> list;

    public ImageAdapter(Context context, List<ImageVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guide_item_edit_image, parent, false);
        }
        final ImageVo imageVo = list.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        TextView delete = (TextView) convertView.findViewById(R.id.item_delete);
        ImageLoader.getInstance().displayImage(Config.imgUrl + imageVo.getImgurl(), image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (list.contains(imageVo)) {
                    Config.bmp.put(imageVo.getImgid(), loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(imageVo);
                Config.bmp.remove(imageVo.getImgid());
                Config.delids = Config.delids.equals("") ? imageVo.getImgid() : Config.delids + "," + imageVo.getImgid();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
