/*
 * Renders HotCityVo entries in two forms. An entry whose Chinese region name is empty becomes a
 * header row showing its continent name. Any other entry becomes a non-scrolling grid of its
 * cities, drawn by SelCityAdapterNew. Tapping a city writes its name and region ID into both the
 * country and city fields of the shared Config.city object. It then sends the "com.task.selresult"
 * broadcast, so a receiver can read the choice back from Config.city.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.HotCityVo;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class HotCitiesAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotCityVo> mList;

    public HotCitiesAdapter(Context context, List<HotCityVo> list) {
        mContext = context;
        mList = list;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_hot_city_item, null, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.grideview = (NoScrollGridView) convertView.findViewById(R.id.grideview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getRegionCnName must not be null, since equals is called on it. An empty name marks a
        // continent header, which hides the grid.
        if (mList.get(position).getRegionCnName().equals("")) {
            holder.title.setText(mList.get(position).getContinentName());
            holder.title.setVisibility(View.VISIBLE);
            holder.grideview.setVisibility(View.GONE);

        } else {
            // Title and grid visibility are swapped in both branches because a recycled row may
            // have shown the other form before.
            holder.title.setVisibility(View.GONE);
            holder.grideview.setVisibility(View.VISIBLE);
            // A new grid adapter is built on each bind from the entry's city list. The false
            // argument sets SelCityAdapterNew's isright flag.
            holder.grideview.setAdapter(new SelCityAdapterNew(mContext, mList.get(position).getCityVos(), false));
            // The listener captures the outer position, and pos indexes that entry's city list.
            // For example, a tap on the third cell of row 5 reads
            // mList.get(5).getCityVos().get(2).
            holder.grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    PrefInstance.getInstance(mContext).getString("userid", "");
                    // The same region's name and ID fill both the country and the city fields.
                    Config.city.setCountryNameCn(mList.get(position).getCityVos(). get(pos).getRegionCnName());
                    Config.city.setCountryID(mList.get(position).getCityVos(). get(pos).getRegionID());
                    Config.city.setCityNameCn(mList.get(position).getCityVos(). get(pos).getRegionCnName());
                    Config.city.setCityID(mList.get(position).getCityVos(). get(pos).getRegionID());
                    Intent intent = new Intent();
                    // The broadcast carries no extras, so Config.city has to be written before it
                    // is sent; otherwise a receiver would read the previous choice.
                    intent.setAction("com.task.selresult");
                    mContext.sendBroadcast(intent);
                }
            });

        }
        return convertView;
    }

    private class ViewHolder {
        NoScrollGridView grideview;
        TextView title;
    }

}
