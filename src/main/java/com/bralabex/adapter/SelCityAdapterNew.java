/*
 * Fills grid cells with Region entries. Each cell shows the Chinese name and English name in
 * simulated bold above an image loaded from Config.imgUrl plus the region's picture path. The
 * citylogo drawable is shown while the image loads and when loading fails. HotCitiesAdapter builds
 * one of these for each region grid it shows.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.bralabex.vo.Region;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class SelCityAdapterNew extends BaseAdapter {
    private List<Region> mList;
    private Context mContext;

    boolean isright=true;
    /**
     * This one field is reassigned on every getView call, so after a call it holds only that row's
     * holder and stores no state for any particular row.
     */
    SelCityAdapterNew.ViewHoldercity holdercity = null;
    /**
     * The inflater is created once in the constructor and reused for every new cell.
     */
    private LayoutInflater mInflater;

    public SelCityAdapterNew(Context context, List<Region> list,boolean isrighta) {
        mContext = context;
        mList = list;
        isright=isrighta;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holdercity = new ViewHoldercity();
            // Inflating with no parent means the layout's own root layout attributes are not used;
            // the grid gives the cell its size.
            convertView = mInflater.inflate(R.layout.country_item_city_new, null);
            holdercity.text1 = (TextView) convertView.findViewById(R.id.text1);
            holdercity.text2 = (TextView) convertView.findViewById(R.id.text2);
            holdercity.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holdercity);
        } else {
            holdercity = (SelCityAdapterNew.ViewHoldercity) convertView.getTag();
        }
        TextPaint tp=holdercity.text1.getPaint();
        // Fake bold draws a thickened stroke through the paint, so the name looks bold even when
        // the font has no bold style.
        tp.setFakeBoldText(true);
        holdercity.text1.setText(mList.get(position).getRegionCnName());
        holdercity.text2.getPaint().setFakeBoldText(true);
        holdercity.text2.setText(mList.get(position).getRegionEnName());
        // The options are rebuilt on every bind. They cache in memory and on disk and decode as
        // RGB_565, which uses two bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.citylogo)
                .showImageOnFail(R.drawable.citylogo)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // The image URL is Config.imgUrl followed directly by getRegionPicUrl(), so the path is
        // expected to fit right after the base with no separator added.
        ImageLoader.getInstance().displayImage(
                Config.imgUrl + mList.get(position).getRegionPicUrl(), holdercity.img
                , options);
        return convertView;
    }
    private class ViewHoldercity {
        ImageView img;
        TextView text1,text2;
    }
}
