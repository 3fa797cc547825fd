/*
 * Lets the user pick one guide from a list fetched for a plan and hands the pick back through a
 * shared Config field. Each onResume calls refresh, whose Retrofit callback replaces datas and
 * posts message 1 to mHandler, which builds a new adapter over datas and the selection map.
 * Tapping a row rewrites map to hold only that row. The right button copies the chosen item into
 * Config.guideInfoListItem and finishes with RESULT_OK, and the left button finishes with result 0
 * (RESULT_CANCELED). A refresh empties the shown list and the pick until its reply.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralabex.adapter.DataSigleSelServiceAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.vo.GuideInfoListItem;
import com.bralabex.vo.getGuideInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class DataSigleSelService extends Activity implements View.OnClickListener {
    @Bind(R.id.moresel_listview)
    ListView moreselListview;
    @Bind(R.id.rightbt)
    LinearLayout rightbt;
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    private List<GuideInfoListItem> datas = new ArrayList<GuideInfoListItem>();
    /**
     * Selection state shared with the adapter: key and value are both the tapped row's position as
     * a string, and it holds at most one entry.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private DataSigleSelServiceAdapter dataMoreSelAdapter;
    /**
     * Stays empty unless the Intent carries "planid"; it is the first argument of
     * getGuideInfoList.
     */
    String planid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_sigle_sel_service);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("planid") != null) {
            planid = getIntent().getStringExtra("planid");
        }
        findview();

    }

    private void findview() {
        moreselListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int posion, long arg3) {
                // Clearing before the put keeps the choice single: tapping row 3 after row 1
                // leaves only {"3":"3"}.
                map.clear();
                map.put(posion + "", posion + "");

                // A redraw is enough because the adapter holds this same map instance; rows only
                // exist to be tapped once mHandler has set the adapter.
                dataMoreSelAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created as a field during construction, so it uses the main thread's Looper and
     * handleMessage may touch the ListView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A fresh adapter per refresh, because the previous one still points at the
                    // old list object that datas no longer references.
                    dataMoreSelAdapter = new DataSigleSelServiceAdapter(DataSigleSelService.this, datas, map);
                    moreselListview.setAdapter(dataMoreSelAdapter);
                    break;
            }
        }
    };

    private void refresh() {
        datas.clear();
        map.clear();
        // The list shown (and so a pick by its position) is emptied until the new reply.
        if (dataMoreSelAdapter != null) {
            dataMoreSelAdapter.notifyDataSetChanged();
        }
        ApiService.getHttpService().getGuideInfoList(planid, "0", new retrofit.Callback<getGuideInfoList>() {
            @Override
            public void success(getGuideInfoList getGuideInfoList, Response response) {
                // Only a status of 0 with a non-null list updates the screen; any other reply
                // leaves datas (and the pick) empty after the clear in refresh.
                if (getGuideInfoList.getStatus() == 0 && getGuideInfoList.getDatas() != null && getGuideInfoList.getDatas().getGuideInfoList() != null) {
                    // Assigned before the message is sent so the handler builds its adapter over
                    // the new list.
                    datas = getGuideInfoList.getDatas().getGuideInfoList();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();

    }

    @Override
    @OnClick({R.id.leftbt, R.id.rightbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                this.setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.rightbt:

                if (map.size() != 0) {
                    Set<Map.Entry<String, String>> set = map.entrySet();
                    for (Iterator<Map.Entry<String, String>> iter = set.iterator(); iter.hasNext(); ) {
                        Map.Entry<String, String> entry = iter.next();
                        String posion = entry.getKey();
                        String value = entry.getValue();
                        // The key is parsed back to an index; with map {"2":"2"} this stores
                        // datas.get(2).
                        Config.guideInfoListItem = datas.get(Integer.valueOf(posion));

                    }
                    this.setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, "请选择！", Toast.LENGTH_SHORT).show();
                }


                break;

        }
    }
}
