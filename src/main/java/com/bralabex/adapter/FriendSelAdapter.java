/*
 * Shows FriendInfo rows with a name, a country|city line and an avatar, and marks each row whose
 * user ID, as a string, is a key in the map given to the constructor. The map is held by reference
 * and this adapter only reads it. The caller changes the selection by editing the map and then
 * having the list redraw, so the marks follow the map on the next getView. Tapping the avatar
 * opens WebViewBaseInfo for that user, the same way FriendAdapter does.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvatec.mod.ui.base.WebViewBaseInfo;
import com.valvatec.mod.vo.FriendInfo;
import com.bralabex.bean.Config;

import io.rong.imageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class FriendSelAdapter extends BaseAdapter {
    private List<FriendInfo> mList;
    private Context mContext;
    /**
     * The empty map from the initializer is always replaced by the constructor argument, which
     * must be non-null because getView calls containsKey on it.
     */
    private Map<String,?> mapsel=new HashMap<>();
    public FriendSelAdapter(Context context, List<FriendInfo> list,Map<String,?> selmap1) {
        mContext = context;
        mList = list;
        mapsel=selmap1;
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
        FriendSelAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new FriendSelAdapter.ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.firendsel_item, null, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.city = (TextView) convertView.findViewById(R.id.city);
            holder.sel_bg = (TextView) convertView.findViewById(R.id.sel_bg);
            holder.avaimg = (ImageView) convertView.findViewById(R.id.avaimg);
            convertView.setTag(holder);
        } else {
            holder = (FriendSelAdapter.ViewHolder) convertView.getTag();
        }
        // The key is getUserID() + "", so map keys must be the plain decimal text of the ID; for
        // example, user 42 matches key "42". The stored values are never read.
        if(mapsel.containsKey(mList.get(position).getUserID()+"")){
            holder.sel_bg.setVisibility(View.VISIBLE);
        }else{
            // The mark is hidden explicitly so that a recycled row does not keep the previous
            // item's selection.
            holder.sel_bg.setVisibility(View.GONE);
        }
        holder.name.setText(mList.get(position).getUserName());
        // Country and city are always joined with "|"; for example, "A" and "B" give "A|B".
        holder.city.setText(mList.get(position).getCountryName()+"|"+mList.get(position).getCityCnName());

        // No options are passed, so the image loader's configured default display options apply to
        // these avatars.
        ImageLoader.getInstance().displayImage(
                Config.imgUrl + mList.get(position).getAvatarPicURL(),
                holder.avaimg);
        // A new listener is attached on each bind so that a recycled row opens the profile of its
        // current item.
        holder.avaimg.setOnClickListener(new FriendSelAdapter.clickAva(position));
        return convertView;
    }

    private class ViewHolder {
        TextView name, city,sel_bg;
        ImageView avaimg;
    }

    /**
     * 查看好友信息
     */
    class clickAva implements View.OnClickListener {
        private int pos;

        public clickAva(int position) {
            pos = position;
        }

        @Override
        public void onClick(View v) {

            // The extras match FriendAdapter's avatar click: the user ID and name as strings, and
            // showChat set to "1".
            Intent intent = new Intent(mContext, WebViewBaseInfo.class);
            intent.putExtra("userID", mList.get(pos).getUserID() + "");
            intent.putExtra("username", mList.get(pos).getUserName()
                    + "");
            intent.putExtra("showChat", "1");
            mContext.startActivity(intent);

        }
    }

}
