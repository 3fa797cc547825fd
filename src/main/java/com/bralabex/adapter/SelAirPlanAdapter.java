/*
 * Lists AirportBean entries using a general item layout that has edit controls. It hides the
 * image, the change and delete controls and the divider line. Each row shows the airport code, the
 * Chinese name as title and the English name as content. A selection overlay, sel_re, appears when
 * the airport ID as a string is a key in the map given to the constructor. The map is shared with
 * the caller, who updates the selection and asks the list to redraw.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.vo.AirportBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

/**
 * 自定义选择机场列表
 */
public class SelAirPlanAdapter extends BaseAdapter {
    private List<AirportBean> mList;
    private Context mContext;
    /**
     * The empty map from the initializer is always replaced by the constructor argument, which
     * must be non-null because getView calls containsKey.
     */
    private Map<String, String> selmap = new HashMap<>();

    public SelAirPlanAdapter(Context context, List<AirportBean> list, Map<String, String> selmap) {
        mContext = context;
        mList = list;
        this.selmap = selmap;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never indexes into a null list.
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
            // The layout is inflated only when there is no recycled view; the holder in the view's
            // tag keeps the eight looked-up child views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.edititemsportcontent, null, false);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.change = (TextView) convertView.findViewById(R.id.change);
            holder.delte = (TextView) convertView.findViewById(R.id.delte);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.line1 = (TextView) convertView.findViewById(R.id.line1);
            holder.sel_re = (RelativeLayout) convertView.findViewById(R.id.sel_re);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every visibility is set on each bind, so a recycled row never keeps a control that an
        // earlier item showed.
        holder.img.setVisibility(View.GONE);
        holder.text.setVisibility(View.VISIBLE);
        holder.text.setText(mList.get(position).getAirPortCode());
        holder.title.setText(mList.get(position).getAirPortNameCN());
        holder.content.setText(mList.get(position).getAirPortNameEN());
        holder.change.setVisibility(View.GONE);
        holder.delte.setVisibility(View.GONE);
        holder.line1.setVisibility(View.GONE);
        // Keys are the decimal text of getAirPortID(); for example, ID 12 matches "12". Values in
        // the map are never read.
        if (selmap.containsKey(mList.get(position).getAirPortID() + "")) {
            holder.sel_re.setVisibility(View.VISIBLE);
        } else {
            holder.sel_re.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView text, title, content, change, delte, line1;
        RelativeLayout sel_re;
        ImageView img;
    }

}
