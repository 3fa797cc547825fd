/*
 * Lists the spots of the spot picker with the general item layout: the Chinese name as title and
 * the English name (or the address) as content; the edit controls and the picture are hidden. A
 * row whose position is a key of the picked-positions map shows the selection overlay sel_re.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.vo.SpotInfoBeanVo;

import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class SelOtherAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SpotInfoBeanVo> mList;
    private final Map<String, String> mapsel;

    public SelOtherAdapter(Context context, List<SpotInfoBeanVo> list, Map<String, String> mapsel) {
        mContext = context;
        mList = list;
        this.mapsel = mapsel;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.edititemsportcontent, parent, false);
        }
        SpotInfoBeanVo spot = mList.get(position);
        convertView.findViewById(R.id.img).setVisibility(View.GONE);
        convertView.findViewById(R.id.text).setVisibility(View.GONE);
        convertView.findViewById(R.id.change).setVisibility(View.GONE);
        convertView.findViewById(R.id.delte).setVisibility(View.GONE);
        convertView.findViewById(R.id.line1).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.title)).setText(spot.getNameCh());
        ((TextView) convertView.findViewById(R.id.content)).setText(
                spot.getNameEn() != null && !spot.getNameEn().equals("") ? spot.getNameEn() : spot.getAddress());
        ((RelativeLayout) convertView.findViewById(R.id.sel_re))
                .setVisibility(mapsel.containsKey("" + position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
