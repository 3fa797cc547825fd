/*
 * The days of a schedule in their current order, one row each ("第N天" from the day's sort
 * number), with the drag handle imageView1 by which DragListView moves a row.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.vo.SelDayBean;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class SelDayAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SelDayBean> mList;

    public SelDayAdapter(Context context, List<SelDayBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sel_day, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.day_text)).setText("第" + mList.get(position).getSortnum() + "天");
        return convertView;
    }
}
