/*
 * Binds a list of FriendInfo records to rows that show a name, a country|city line, an avatar and
 * an action label, and lets the user act on each row. The msgType given to the constructor sets
 * the row mode: "1" hides the action label, "3" shows apply/applied labels, and any other value
 * shows agree/agreed labels. Tapping the label runs Ongetpadd, which sends a relation request
 * through ApiService. On success it changes the item's constant value in the list and calls
 * notifyDataSetChanged, so getView redraws the label from the new value. The list is held by
 * reference, so the caller and the adapter see the same items. Tapping the avatar opens
 * WebViewBaseInfo for that user.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvatec.mod.ui.base.WebViewBaseInfo;
import com.valvatec.mod.vo.FriendInfo;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ResposePartVo;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.ImageScaleType;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class FriendAdapter extends BaseAdapter {
    private List<FriendInfo> mList;
    private Context mContext;
    /**
     * msgType must not be null, because getView calls type.equals on it for every row.
     */
    private String type="";

    public FriendAdapter(Context context, List<FriendInfo> list,String msgType) {
        mContext = context;
        mList = list;
        this.type=msgType;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and the click handlers never index into a null
        // list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the ID, so IDs follow the list order and are not tied to a
        // particular friend.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FriendAdapter.ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the cached
        // ViewHolder stored in the tag is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            holder = new FriendAdapter.ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.firendlist, null, false);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.city = (TextView) convertView.findViewById(R.id.city);
            holder.yes = (TextView) convertView.findViewById(R.id.yes);
            holder.avaimg = (ImageView) convertView.findViewById(R.id.avaimg);
            convertView.setTag(holder);
        } else {
            holder = (FriendAdapter.ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous item left on it.
        if(type.equals("1")){
            holder.yes.setVisibility(View.GONE);
        }else{
            holder.yes.setVisibility(View.VISIBLE);
        }

        // In mode "3" only constant 2 shows the applied label; 0 and 1 both show the apply label.
        if (type.equals("3")) {//我请求Ta的
            if (mList.get(position).getConstant() == 2) {//（1已关注，2申请，0无关系）
                holder.yes.setText("已申请");

            } else {
                holder.yes.setText("申请");

            }
        } else {
            // In every other mode only constant 1 shows the agreed label; 0 and 2 both show the
            // agree label.
            if (mList.get(position).getConstant() == 1) {
                holder.yes.setText("已同意");

            } else {
                holder.yes.setText("同意");

            }
        }
        holder.name.setText(mList.get(position).getUserName());
        // Country and city are added only when present. For example, country "A" with city "B"
        // gives "A|B", a null country with city "B" gives "|B", and both null give an empty line.
        String add="";
        if(mList.get(position).getCountryName()!=null){
            add=mList.get(position).getCountryName();
        }
        if(mList.get(position).getCityCnName()!=null){
            add=add+"|"+mList.get(position).getCityCnName();
        }
        holder.city.setText(add);
        // The options are rebuilt on each bind. They show the launcher icon while loading and on
        // failure, cache in memory and on disk, and decode as RGB_565, which uses two bytes per
        // pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        ImageLoader.getInstance().displayImage(
                Config.imgUrl + mList.get(position).getAvatarPicURL(),
                holder.avaimg, options);
        // Fresh listeners are attached on every bind so that a recycled row acts on its current
        // position and not on the item it showed before.
        holder.yes.setOnClickListener(new FriendAdapter.Ongetpadd(position));
        holder.avaimg.setOnClickListener(new FriendAdapter.clickAva(position));
        return convertView;
    }

    private class ViewHolder {
        TextView name, city,yes;
        ImageView avaimg;
    }

    /**
     * 同意申请或发送申请
     */
    class Ongetpadd implements View.OnClickListener {
        /**
         * The index into mList captured at bind time; onClick and the network callbacks read the
         * item through it.
         */
        private int position;

        public Ongetpadd(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            String uid = PrefInstance.getInstance(mContext).getString(
                    "userid", "");
            // The stored user ID is required for both requests, so an empty value stops the click
            // with a login prompt.
            if(uid==null||uid.equals("")){
                Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                return;
            }
            // When User.isFastDoubleClick reports true the tap is dropped, which keeps a quick
            // double tap from sending the request twice.
            if (User.isFastDoubleClick()) {
                return;
            } else {
                // A request is sent only for items with no relation (constant 0). Tapping a row
                // that is already applied or followed does nothing, and so does any mode other
                // than "2" and "3".
                if (mList.get(position).getConstant() == 0) {//（1已关注，2申请，0无关系）
                    if (type.equals("2")) {
                        // Mode "2" accepts a request: it passes the friend's ID first, then the
                        // current user's ID, then status "1". On success the item's constant
                        // becomes 1 and the label turns to agreed.
                        ApiService.getHttpService().updateIMRelationStatus(mList.get(position).getUserID() + "", uid, "1"
                                , new Callback<ResposePartVo>() {
                                    @Override
                                    public void success(ResposePartVo resposePartVo, Response response) {
                                        // Only errcode 0 counts as success. Any other code shows
                                        // the server's message and leaves the item unchanged, and
                                        // a null body shows nothing.
                                        if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
                                            mList.get(position).setConstant(1);
                                            Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                                        } else if (resposePartVo != null) {
                                            Toast.makeText(mContext, resposePartVo.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                        // The redraw runs on both outcomes, so the label always
                                        // matches the item's current constant.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // On a network or HTTP failure the item is left unchanged
                                        // and no redraw happens.
                                        Toast.makeText(mContext, "操作失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else if (type.equals("3")) {
                        // Mode "3" sends a request with the current user's ID first and the
                        // friend's ID second. On success constant becomes 2, which mode "3" shows
                        // as applied.
                        ApiService.getHttpService().addIMRelation(uid, mList.get(position).getUserID() + "", new Callback<ResposePartVo>() {
                            @Override
                            public void success(ResposePartVo resposePartVo, Response response) {
                                if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
                                    mList.get(position).setConstant(2);
                                    Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (resposePartVo != null) {
                                    Toast.makeText(mContext, resposePartVo.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(mContext, "操作失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }


        }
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

            // Opens the profile page with the user ID and name turned into strings by the + ""
            // concatenation, plus showChat set to "1".
            Intent intent = new Intent(mContext, WebViewBaseInfo.class);
            intent.putExtra("userID", mList.get(pos).getUserID() + "");
            intent.putExtra("username", mList.get(pos).getUserName()
                    + "");
            intent.putExtra("showChat", "1");
            mContext.startActivity(intent);

        }
    }

}
