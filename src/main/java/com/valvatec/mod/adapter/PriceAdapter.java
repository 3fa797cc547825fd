package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.vo.PlanSpendInfo;

import java.util.List;

/**
 * A plain list of a plan's spends (name per row). The ticket screen only declares a field of this
 * type and never fills it.
 */
public class PriceAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PlanSpendInfo> mList;

    public PriceAdapter(Context context, List<PlanSpendInfo> list) {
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
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        text.setText(mList.get(position).getSpendName());
        return text;
    }
}
