/*
 * Feeds the stock options of one day to a grid. Each cell shows the option's spend name and how
 * many are left; the cell whose position is a key of the caller's selection map is drawn as
 * chosen. The caller changes that map and refreshes the adapter to move the mark. The list may be
 * null (a day without stock), which gives an empty grid.
 */
package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvatec.mod.vo.SingleStockInfo;

import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class StockAdapter extends BaseAdapter {

    private List<SingleStockInfo> mList;
    private Context mContext;
    private Map<String, String> sel;

    public StockAdapter(Context context, List<SingleStockInfo> list, Map<String, String> sel) {
        this.mContext = context;
        this.mList = list;
        this.sel = sel;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stock_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.stockname);
        TextView left = (TextView) convertView.findViewById(R.id.stockleft);
        SingleStockInfo info = mList.get(position);
        name.setText(info.getSpendName());
        left.setText(mContext.getString(R.string.stock_left, "" + info.getStockQuantity()));
        boolean chosen = sel.containsKey(position + "");
        convertView.setSelected(chosen);
        convertView.setBackgroundResource(chosen ? R.drawable.stock_item_chosen : R.drawable.stock_item_normal);
        return convertView;
    }
}
