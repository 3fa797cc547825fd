package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvatec.mod.vo.ShowBean;

import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

/**
 * The labels a spot can carry; a label whose key (item1) is in the selected map shows as
 * chosen (activated: the grid resets a cell's selected state when it lays it out). The form
 * toggles the map and refreshes the adapter.
 */
public class TagsShowBeanAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShowBean> list;
    private final Map<String, String> selected;

    public TagsShowBeanAdapter(Context context, List<ShowBean> list, Map<String, String> selected) {
        this.context = context;
        this.list = list;
        this.selected = selected;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guide_item_tag, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tag_name);
        name.setText(list.get(position).getItem2());
        name.setActivated(selected.containsKey(list.get(position).getItem1()));
        return convertView;
    }
}
