/*
 * Feeds a list of guides to pick one service from. Each row shows the guide's name, labels and
 * avatar, the first car of the plan, and a marker when the row is selected. Selection state lives
 * in a map keyed by position strings that the caller hands in, and getView reads it every time.
 * The caller changes that map and refreshes the adapter to move the marker, while rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralabex.bean.Config;
import com.bralabex.util.RoundImageView;
import com.bralabex.vo.GuideInfoListItem;
import com.bralabex.vo.GuiderCar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class DataSigleSelServiceAdapter extends BaseAdapter {

	private List<GuideInfoListItem> mList;
	private Context mContext;

	/**
	 * Replaced by the constructor's map, so the caller and the adapter share one object. Keys are
	 * row positions written as decimal strings, and the values are never read here.
	 */
	private Map<String, String> map = new HashMap<>();
	
	public DataSigleSelServiceAdapter(Context context,List<GuideInfoListItem> list,Map<String, String> sel) {
		this.mContext = context;
		this.mList = list;
		this.map=sel;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sel_service_item,null, false);
			viewholder.name = (TextView) convertView.findViewById(R.id.name);
			viewholder.tags = (TextView) convertView.findViewById(R.id.tags);
			viewholder.cars = (TextView) convertView.findViewById(R.id.cars);
			viewholder.sel = (TextView) convertView.findViewById(R.id.sel);
			viewholder.ava = (RoundImageView) convertView.findViewById(R.id.ava);

			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// 设置数据
		viewholder.name.setText(mList.get(position).getGuider().getUserName());
		if(mList.get(position).getGuider().getLabels()!=null){
			// Labels arrive separated by semicolons, so "a;b" is shown as "a  b".
			viewholder.tags.setText(mList.get(position).getGuider().getLabels().replace(";", "  "));
		}else{
			viewholder.tags.setText("");
		}
		ImageLoader.getInstance().displayImage(
				Config.imgUrl + mList.get(position).getGuider().getAvatarPicURL(), viewholder.ava);

		// Only the first plan service is shown. With 5 seats the text reads
		// "brand  model  5座  舒适".
		if(mList.get(position).getPlanServiceList()!=null&&mList.get(position).getPlanServiceList().size()>0){
			GuiderCar guiderCar=mList.get(position).getPlanServiceList().get(0);
			viewholder.cars.setText(guiderCar.getBrand() + "  " + guiderCar.getModel() + "  "+guiderCar.getSeats()+"座  " + "舒适");
		}else{
			// A recycled row may still show another guide's car.
			viewholder.cars.setText("");
		}
		
		// Row 3 is selected when the map holds the key "3". Both branches set visibility because a
		// recycled row may still show the marker of another position.
		if(map.containsKey(position+"")){
			viewholder.sel.setVisibility(View.VISIBLE);
		}else{
			viewholder.sel.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView tags;
		TextView cars;
		RoundImageView ava;
		TextView sel;
	}

}
