/*
 * The city bar of the spot picker: one cell per city of the schedule (its Chinese name), the
 * cell whose position is a key of the selected-position map marked.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.vo.SchedulePlaceBean;

import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

/**
 * Cells are built from the given list and marked from the given map, and both are kept as passed
 * rather than copied. So after changing either one, the caller has to notify the adapter before
 * the bar shows the change.
 */
public class SelCityAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SchedulePlaceBean> mList;
    /**
     * Keys are list positions as decimal strings. Only the keys are read here, and their values
     * are ignored.
     */
    private final Map<String, String> mapcity;

    public SelCityAdapter(Context context, List<SchedulePlaceBean> list, Map<String, String> mapcity) {
        mContext = context;
        mList = list;
        this.mapcity = mapcity;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the list must be non-null when the adapter is asked for
        // its count.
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
        // A recycled cell is reused. It is inflated with attachToRoot false, so the bar's parent
        // attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sel_city, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.city_text);
        text.setText(mList.get(position).getCityNameCn());
        // Position 3 is looked up as the key "3". Both branches set a background, so a recycled
        // cell never keeps the mark of the city it showed before.
        text.setBackgroundResource(mapcity.containsKey("" + position) ? R.color.ticket_month_chosen : R.color.ticket_month_normal);
        return convertView;
    }
}
