/*
 * Shows a list of hot regions grouped by continent, fetched once from the remote API and rendered
 * through HotCitiesAdapter. The screen closes itself with an OK result in three cases: a selection
 * from SearchCity or SelCountryActivity comes back OK, or a "com.task.selresult" broadcast
 * arrives; as the home's tab it stays open, and the home with it. Views are bound in onCreate
 * before anything uses them. The region list lives in
 * cityVos, and its emptiness decides whether onResume fetches again.
 */
package com.bralabex.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.adapter.HotCitiesAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.ui.selcountry.SearchCity;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.vo.HotCityVo;
import com.bralabex.vo.Region;
import com.bralabex.vo.ResponseHotCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class LocalTable extends Activity{
    /**
     * A flat list of continent header rows and group rows. Each successful getdata empties and
     * refills it.
     */
    private List<HotCityVo> cityVos = new ArrayList<HotCityVo>();
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.selcountry)
    TextView selcountry;
    @Bind(R.id.search)
    RelativeLayout search;
    @Bind(R.id.listview)
    ListView listview;
    private HotCitiesAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_table);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.task.selresult");
        // Paired with the unregister in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(selresult, mFilter);

    }

    /** As a child of the home's ActivityGroup, finishing would go on to finish the home. */
    @Override
    public void finish() {
        if (getParent() == null) {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(selresult);
    }

    /**
     * Hands the broadcast to mHandler rather than finishing directly from onReceive.
     */
    private BroadcastReceiver selresult = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.task.selresult")) {
                mHandler.sendEmptyMessage(1);
            }
        }
    };
    /**
     * Built during field initialisation, so it uses the looper of the thread that creates the
     * activity. What 1 means: pass RESULT_OK back to the caller and close.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };
    /**
     * Flattens the API list into alternating rows. For input A:x, A:y, B:z it yields header A,
     * group [x,y], header B, group [z]. Items of one continent must be contiguous, because a
     * continent seen earlier only appends to whatever group is open.
     */
    private void getdata(){
    	ApiService.getHttpService().getAllHotRegionList(new Callback<ResponseHotCity>() {
			
			@Override
			public void success(ResponseHotCity responseHotCity, Response response) {
                // If any level is null, the adapter is never set and cityVos stays empty.
                if (responseHotCity!=null&&responseHotCity.getDatas()!=null&&responseHotCity.getDatas().getHotRegionInfoList()!=null) {
                    // A second fetch started before the first answered must not add its rows twice.
                    cityVos.clear();
                    Map<String , String > cid = new HashMap<String, String>();
                    List<HotCityVo> ld = responseHotCity.getDatas().getHotRegionInfoList();
                    List<Region> lddd = new ArrayList<Region>();
                    HotCityVo ss = new HotCityVo();
                    Region sss = new Region();
                    for(int i = 0;i<ld.size();i++){

                        // Continent already seen: the region joins the open group.
                        if (cid.containsKey(ld.get(i).getContinentName())){
                            Region region = new Region();
                            region.setRegionID(ld.get(i).getRegionID());
                            region.setRegionCnName(ld.get(i).getRegionCnName());
                            region.setRegionEnName(ld.get(i).getRegionEnName());
                            region.setRegionPicUrl(ld.get(i).getRegionPicUrl());
                            lddd.add(region);
                            // The last item has no successor to close its group, so it is closed
                            // here.
                            if (i == ld.size() - 1) {
                                HotCityVo hotCityVo = new HotCityVo();
                                hotCityVo.setRegionCnName(ld.get(i).getRegionCnName());
                                hotCityVo.setCityVos(lddd);
                                cityVos.add(hotCityVo);
                            }
                        }else{
                            cid.put(ld.get(i).getContinentName(),ld.get(i).getContinentName());
                            // A new continent closes the previous group. At index 0 there is no
                            // previous group to close.
                            if (i != 0){
                                HotCityVo hotCityVo = new HotCityVo();
                                hotCityVo.setRegionCnName(ld.get(i).getRegionCnName());
                                hotCityVo.setCityVos(lddd);
                                cityVos.add(hotCityVo);
                            }
                            ss = new HotCityVo();
                            lddd = new ArrayList<Region>();
                            Region region = new Region();
                            HotCityVo hotCityVo = new HotCityVo();
                            hotCityVo.setContinentName(ld.get(i).getContinentName());
                            hotCityVo.setContinentID(ld.get(i).getContinentID());
                            // An empty regionCnName distinguishes the header row from group rows.
                            hotCityVo.setRegionCnName("");
                            cityVos.add(hotCityVo);

                            region.setRegionID(ld.get(i).getRegionID());
                            region.setRegionCnName(ld.get(i).getRegionCnName());
                            region.setRegionEnName(ld.get(i).getRegionEnName());
                            region.setRegionPicUrl(ld.get(i).getRegionPicUrl());
                            lddd.add(region);
                            if (i == ld.size() - 1) {
                                HotCityVo hotCityVo1 = new HotCityVo();
                                hotCityVo1.setRegionCnName(ld.get(i).getRegionCnName());
                                hotCityVo1.setCityVos(lddd);
                                cityVos.add(hotCityVo1);
                            }

                        }

                    }

                    // A new adapter is built over the whole list each time a fetch succeeds.
                    adapter = new HotCitiesAdapter(LocalTable.this, cityVos);
                    listview.setAdapter(adapter);
                }

			
			}
			
			@Override
			public void failure(RetrofitError error) {
                // The list stays empty, so the next resume fetches again.
                Toast.makeText(LocalTable.this, "获取失败！", Toast.LENGTH_SHORT).show();
			}
		});
    }
    @OnClick({R.id.leftbt,R.id.search, R.id.selcountry})
    public void onClick(View view){
        Intent intent;
        Intent intents;
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.selcountry:
                intents = new Intent(LocalTable.this, SelCountryActivity.class);
                intents.putExtra("type","sigleselhaveprovince");
                // Request code 2 is matched in onActivityResult.
                startActivityForResult(intents, 2);
                break;
            case R.id.search:
                intent = new Intent(LocalTable.this, SearchCity.class);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent,1);
                break;
        }
    }
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mytab"); //统计页面
        MobclickAgent.onResume(this);
        // Fetches only while nothing has been loaded, so returning to the screen does not
        // duplicate rows.
        if (cityVos.size()<=0){
            getdata();
        }
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mytab");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens end this one the same way, by passing RESULT_OK back up.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
