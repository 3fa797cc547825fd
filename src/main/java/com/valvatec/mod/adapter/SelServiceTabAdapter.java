/*
 * Turns a list of service-code strings "1" to "11" into tab cells of the guide_selservice_tab_item
 * layout. Each code sets a fixed Chinese title and a background drawable. Inflated cells are
 * reused through a ViewHolder stored in the view's tag.
 */
package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class SelServiceTabAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public SelServiceTabAdapter(Context ct, List<String> list) {
        this.mContext = ct;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.guide_selservice_tab_item, null, false);
            // The title id comes from the com.cjj library's R class, not the app's own R, so the
            // inflated layout must contain a view with that id.
            holder.title = (TextView) view.findViewById(com.cjj.R.id.title);
            // img is a TextView, but it is used only for its background drawable.
            holder.img = (TextView) view.findViewById(R.id.img);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Codes are compared as strings. For example "5" gives 接机服务 with serviceimg6. Codes "5" to
        // "9" use drawables numbered one higher than the code, and "10" and "11" share
        // serviceimg5.
        if(mList.get(i).equals("1")){
            holder.title.setText("创建方案");
            holder.img.setBackgroundResource(R.drawable.serviceimg1);

        }else if(mList.get(i).equals("2")){
            holder.title.setText("玩乐活动");
            holder.img.setBackgroundResource(R.drawable.serviceimg2);
        }else if(mList.get(i).equals("3")){
            holder.title.setText("租车服务");
            holder.img.setBackgroundResource(R.drawable.serviceimg3);
        }else if(mList.get(i).equals("4")){
            holder.title.setText("车船服务");
            holder.img.setBackgroundResource(R.drawable.serviceimg4);
        }else if(mList.get(i).equals("5")){
            holder.title.setText("接机服务");
            holder.img.setBackgroundResource(R.drawable.serviceimg6);
        }else if(mList.get(i).equals("6")){
            holder.title.setText("送机服务");
            holder.img.setBackgroundResource(R.drawable.serviceimg7);
        }else if(mList.get(i).equals("7")){
            holder.title.setText("民宿服务");
            holder.img.setBackgroundResource(R.drawable.serviceimg8);
        }else if(mList.get(i).equals("8")){
            holder.img.setBackgroundResource(R.drawable.serviceimg9);

            holder.title.setText("其他服务");
        }else if(mList.get(i).equals("9")){
            holder.img.setBackgroundResource(R.drawable.serviceimg10);

            holder.title.setText("当地推荐");
        }else if(mList.get(i).equals("10")){
            holder.title.setText("陪游服务");
            holder.img.setBackgroundResource(R.drawable.serviceimg5);
        }else if(mList.get(i).equals("11")){
            holder.title.setText("门票采购");
            holder.img.setBackgroundResource(R.drawable.serviceimg5);
        }

        // A code outside "1" to "11" sets nothing, so a recycled cell keeps the previous code's
        // title and image.
        return view;
    }
    private class ViewHolder {
        TextView title,img;
    }
}
