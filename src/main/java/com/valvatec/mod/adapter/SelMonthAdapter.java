/*
 * Draws each month string as a label and picks the cell colour from the shared map at every bind,
 * so the screen moves marks by editing the map and refreshing. The map's values are never read.
 */
package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

/**
 * The month grid of the price calendar: one cell per "yyyy-MM" month, marked when the month is a
 * key of the chosen-months map that the screen shares with it.
 */
public class SelMonthAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    private final Map<String, String> selmonth;

    public SelMonthAdapter(Context context, List<String> list, Map<String, String> selmonth) {
        mContext = context;
        mList = list;
        this.selmonth = selmonth;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sel_month, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.month_text);
        // A month part "03" becomes 3 through Integer.valueOf, so the label reads the year, 年, 3
        // and 月.
        String[] ym = mList.get(position).split("-");
        text.setText(ym[0] + "年" + Integer.valueOf(ym[1]) + "月");
        // Set on every bind, not only on inflation, so a recycled cell never keeps the colour of
        // the month it showed before.
        text.setBackgroundResource(selmap(position) ? R.color.ticket_month_chosen : R.color.ticket_month_normal);
        return convertView;
    }

    private boolean selmap(int position) {
        return selmonth.containsKey(mList.get(position));
    }
}
