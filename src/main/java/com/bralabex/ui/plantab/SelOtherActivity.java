/*
 * Lists spots for one city and category and reports each pick to other screens by broadcast. The
 * category comes from the "type" extra, which also sets the title, and goes to the server as type
 * minus one. The city comes from the horizontal city list, with its first entry preselected. The
 * refresh layout drives loading: getdata reloads page 1 and replaces the list, and loadmore
 * appends the next page. A pick is stored in Config.spotInfoeanVo and announced on
 * "com.task.updatelist"; in add mode the screen stays open, otherwise it closes.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.adapter.SelCityAdapter;
import com.bralabex.adapter.SelOtherAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.HorizontalListView;
import com.bralabex.vo.SpotInfoBeanResponseVo;
import com.bralabex.vo.SpotInfoBeanVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class SelOtherActivity extends Activity {
    @Bind(R.id.finish)
    TextView finish;
    private SelOtherAdapter adapter;
    @Bind(R.id.listview)
    ListView listview;
    private List<SpotInfoBeanVo> mList = new ArrayList<SpotInfoBeanVo>();
    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Positions already picked, shared with SelOtherAdapter; key and value are the same position
     * string.
     */
    Map<String,String> mapsel = new HashMap<String,String>();
    @Bind(com.cjj.R.id.title)
    TextView title;
    /**
     * Holds the single selected city position, read by SelCityAdapter.
     */
    Map<String,String> mapcity = new HashMap<String,String>();
    SelCityAdapter cityadapter;
    private String type = "1";
    private String posion = "";
    /**
     * "yes" keeps the screen open for several picks and broadcasts type "3"; "no" broadcasts type
     * "4" and closes after one pick.
     */
    private String isadd = "yes";
    /**
     * Reset to 1 by getdata and advanced only after a successful loadmore.
     */
    private int page = 1;
    @Bind(R.id.city_listview)
    HorizontalListView cityListview;
    /**
     * Stays 0 when Config.citylists is empty, and requests go out with that value.
     */
    int cityid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_other);
        ButterKnife.bind(this);
        // An adapter from the start, so a page loaded more before the first is shown.
        adapter = new SelOtherAdapter(this, mList, mapsel);
        listview.setAdapter(adapter);
        initview();
    }

    private void initview() {

        // Putting "0" in mapcity marks the first city, matching the cityid taken from it.
        if(Config.citylists.size()>0){
            mapcity.put("0","0");
            cityid = Config.citylists.get(0).getCityID();
            cityadapter = new SelCityAdapter(this,Config.citylists,mapcity);
            cityListview.setAdapter(cityadapter);
            cityListview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // Clearing first keeps exactly one city marked; the spot list then reloads
                    // from page 1 for the new city.
                    mapcity.clear();
                    mapcity.put(""+position,""+position);
                    // Picks are kept by row position, so they belong to the city shown.
                    mapsel.clear();

                    cityadapter.notifyDataSetChanged();
                    cityid = Config.citylists.get(position).getCityID();
                    getdata();
                }
            });
        }


        posion = getIntent().getStringExtra("posion");
        type = getIntent().getStringExtra("type");
        isadd = getIntent().getStringExtra("isadd");
        // Types without a branch here, such as "1" or "5", keep the layout's title.
        if (type.equals("2")) {
            title.setText("选择景点");
        } else if (type.equals("3")) {
            title.setText("选择餐饮");
        } else if (type.equals("4")) {
            title.setText("选择住宿");
        } else if(type.equals("6")){
            title.setText("选择投资");
        }else if(type.equals("7")){
            title.setText("选择娱乐");
        }

        materialRefreshLayout.setWaveColor(getResources().getColor(R.color.transparen3));
        materialRefreshLayout.setIsOverLay(true);
        materialRefreshLayout.setWaveShow(true);
        materialRefreshLayout
                .setMaterialRefreshListener(new MaterialRefreshListener() {
                    @Override
                    public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                       getdata();
                    }

                    @Override
                    public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                        loadmore();
                    }
                });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position already in mapsel is ignored, so each row is broadcast at most once
                // while it stays there.
                if (mapsel.containsKey("" + position)) {

                } else {
                mapsel.put(""+position,""+position);
                // The receiver reads the pick from this shared field, so it must be set before
                // sendBroadcast.
                Config.spotInfoeanVo =  mList.get(position);
                Intent intentend = new Intent();
                intentend.setAction("com.task.updatelist");
                intentend.putExtra("posion", posion);
                if(isadd.equals("yes")){
                    intentend.putExtra("type", "3");
                }else if(isadd.equals("no")){
                    intentend.putExtra("type","4");
                }
                intentend.putExtra("sechetype", "" + type);
                sendBroadcast(intentend);
                 if(isadd.equals("no")){
                     finish();
                 }else{
                     // Refreshing lets the adapter show the new mapsel entry as picked.
                     adapter.notifyDataSetChanged();
                 }
                }
            }
        });
        getdata();
    }

    private void getdata() {
        page = 1;
        // The category sent is type minus one, e.g. type "3" sends "2"; the callback runs later,
        // asynchronously.
        ApiService.getHttpService().getSpotsByCityID(cityid,""+(Integer.valueOf(type)-1),page,Config.guideid ,new Callback<SpotInfoBeanResponseVo>() {

                    @Override
                    public void success(SpotInfoBeanResponseVo spotInfoBeanResponseVo, Response response) {
                        if (spotInfoBeanResponseVo.getDatas() != null && spotInfoBeanResponseVo.getDatas().getSpotInfoBeanList() != null) {
                            if (spotInfoBeanResponseVo.getDatas().getSpotInfoBeanList().size() > 0) {

                            } else {
                                Toast.makeText(SelOtherActivity.this,"没有数据",Toast.LENGTH_SHORT).show();
                            }
                            mList.clear();
                            // Picks are kept by row position, so they belong to the list replaced.
                            mapsel.clear();
                            // The list reference is replaced by the response's list, so a new
                            // adapter is built around it, and loadmore later appends into this
                            // same list.
                            mList = spotInfoBeanResponseVo.getDatas().getSpotInfoBeanList();
                            adapter = new SelOtherAdapter(SelOtherActivity.this,mList,mapsel);
                            listview.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
        // Runs as soon as the request is queued, so the refresh indicator stops before the
        // response arrives.
        materialRefreshLayout.finishRefresh();
    }

    private void loadmore() {
        ApiService.getHttpService().getSpotsByCityID(cityid,""+(Integer.valueOf(type)-1),page+1,Config.guideid ,new Callback<SpotInfoBeanResponseVo>() {

                    @Override
                    public void success(SpotInfoBeanResponseVo spotInfoBeanResponseVo, Response response) {
                        if (spotInfoBeanResponseVo.getDatas() != null && spotInfoBeanResponseVo.getDatas().getSpotInfoBeanList() != null) {
                            // Advancing only on success means a failed load-more asks for the same
                            // page next time.
                            page = page+1;
                            mList.addAll(spotInfoBeanResponseVo.getDatas().getSpotInfoBeanList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
        // As in getdata, the load-more indicator stops without waiting for the response.
        materialRefreshLayout.finishRefreshLoadMore();
    }



    @OnClick({R.id.finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;

        }
    }


    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("planselsche"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("planselsche");
        MobclickAgent.onPause(this);
    }
}
