/*
 * Lists a plan's destination cities by their Chinese names. Every row except the last shows the
 * delete area, and the last row shows an add-city entry instead. The adapter keeps the caller's
 * list itself, so a removal by a click listener changes that list, and notifyDataSetChanged
 * redraws the rows. The add listener opens the country picker with the type "editplan" and the row
 * position as a string extra.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.vo.SchedulePlaceBean;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class EditCityAdapter extends BaseAdapter{
	
	 private List<SchedulePlaceBean> mList;
	 private Context mContext;
	 private int pop;
	     
	 public EditCityAdapter(Context context,List<SchedulePlaceBean> list,int pop) {
		 this.mContext = context;
		 this.mList=list;
		 this.pop=pop;
	 }
	 @Override
	 public int getCount() {
		 
	  return mList == null ?0 : mList.size();
	 }

	 @Override
	 public Object getItem(int position) {
	  
	  return mList == null?null : mList.get(position);
	 }

	 @Override
	 public long getItemId(int position) {
	  
	  return position;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder viewholder = null;
	  if(convertView==null){
		  viewholder = new ViewHolder();
		  convertView = LayoutInflater.from(mContext).inflate(R.layout.edititemcityitem,null,false);
		  
		  viewholder.text=(TextView) convertView.findViewById(com.cjj.R.id.text);
		  viewholder.delte=(TextView) convertView.findViewById(R.id.delte);
		  viewholder.addcity=(TextView) convertView.findViewById(R.id.addcity);
		  viewholder.re=(RelativeLayout) convertView.findViewById(R.id.re);
		  
		  convertView.setTag(viewholder);
	  }else{ 
		  viewholder = (ViewHolder) convertView.getTag();
	  }
	  
	  //设置数据
	  viewholder.text.setText(mList.get(position).getCityNameCn());
		  // In a list of 3, only position 2 swaps the delete area for the add entry. Both branches
		  // set both views because rows are recycled.
		  if(position==mList.size()-1){
			  viewholder.re.setVisibility(View.GONE);
			  viewholder.addcity.setVisibility(View.VISIBLE);
		  }else {
			  viewholder.re.setVisibility(View.VISIBLE);
			  viewholder.addcity.setVisibility(View.GONE); 
		  }
		  // Attached on every call, so each row's listeners carry its current position.
		  viewholder.re.setOnClickListener(new Ongetpadd(position));
		  viewholder.delte.setOnClickListener(new Ongetpadd1(position));
		  viewholder.addcity.setOnClickListener(new Ongetpaddcity(position));
	  return convertView;
	 }
	 
	 /*
	  * 
	  * 删除目的地
	  */
	 class Ongetpadd implements View.OnClickListener{
		  /**
		   * The position is fixed when the listener is built, so it must still match the list at
		   * click time. After a removal, later rows shift down by one.
		   */
		  private int position;
		  public Ongetpadd(int position){
		   this.position = position;
		  }
		  @Override
		  public void onClick(View v) {
			  mList.remove(position);
			  notifyDataSetChanged();
		  }
	 }

	 /**
	  * Does the same as Ongetpadd: it removes the captured position from the shared list and
	  * redraws the rows.
	  */
	 class Ongetpadd1 implements View.OnClickListener{
		  private int position;
		  public Ongetpadd1(int position){
		   this.position = position;
		  }
		  @Override
		  public void onClick(View v) {
			  mList.remove(position);
			  notifyDataSetChanged();
		  }
	 }
	 
	 /**
	  * 添加目的地
	  */
	 class Ongetpaddcity implements View.OnClickListener{
		    /**
		     * The row index to report back to the country picker.
		     */
		    private int pos; 
		    public Ongetpaddcity(int pos){
		    	this.pos=pos;
		    }
		  @Override
		  public void onClick(View v) {
			  Intent intent=new Intent(mContext,SelCountryActivity.class);
			  intent.putExtra("type", "editplan");
			  // The position goes as a string under the key "posion", so pos 1 gives "1". The
			  // receiving screen must use the same key spelling.
			  intent.putExtra("posion",""+pos);
			  mContext.startActivity(intent);
		  }
	 }

	 /**
	  * Caches the row's views so recycled rows reuse them.
	  */
	 private class ViewHolder {
		  TextView text;
		  TextView delte;
		  TextView addcity;
		  RelativeLayout re;
	 }
}
