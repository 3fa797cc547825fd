/*
 * Lets the user pick airports from a paged list fetched from the server, or from search results
 * that replace the list while text is typed. Each pick is recorded in a map of airport ids that
 * both list adapters share. The picked airport is stored in Config.selAirportBean and announced by
 * a "com.task.updatelist" broadcast carrying the caller's posion and type. For type "4" or "6" the
 * screen closes after one pick; for other types it stays open so more airports can be picked. A
 * pull-to-refresh layout reloads page 1 and loads further pages when the list is pulled up.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.adapter.SelAirPlanAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.vo.AirPortResposeVo;
import com.bralabex.vo.AirportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class SelAirPlanActivity extends Activity {
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.delte)
    TextView delte;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.listviewserch)
    ListView listviewserch;
    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Rows of the paged list; getdata replaces this object with the server's list, and loadmore
     * appends to it.
     */
    private List<AirportBean> mList = new ArrayList<>();
    /**
     * Rows of the latest search reply; replaced whole on every search.
     */
    private List<AirportBean> mListseach = new ArrayList<>();
    private SelAirPlanAdapter adapter, adaptersearch;
    /**
     * Both come unchanged from the starting intent and go back out in every broadcast so the
     * receiver knows which entry the pick belongs to.
     */
    private String type = "", posion = "";
    /**
     * Number of the last page successfully added to mList; getdata resets it to 1.
     */
    private int page = 1;
    /**
     * Ids of airports already picked, keyed and valued by the id as text. Both adapters get this
     * same map, and an id in it cannot be picked again while this screen is open.
     */
    private Map<String, String> selmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_aircountry);
        ButterKnife.bind(this);
        // The watcher is a field initialised before onCreate runs, so it is ready to attach here.
        edit.addTextChangedListener(textWatcher);
        // An adapter from the start, so a page loaded more before the first is shown.
        adapter = new SelAirPlanAdapter(this, mList, selmap);
        listview.setAdapter(adapter);
        initview();
    }

    private void initview() {
        posion = getIntent().getStringExtra("posion");
        type = getIntent().getStringExtra("type");
        materialRefreshLayout.setWaveColor(getResources().getColor(R.color.transparen3));
        materialRefreshLayout.setIsOverLay(true);
        materialRefreshLayout.setWaveShow(true);
        // Pull down reloads from page 1; pull up asks for the next page.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadmore();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a first pick of an airport counts; tapping a row whose id is already in
                // selmap does nothing.
                if (!selmap.containsKey("" + mList.get(position).getAirPortID())) {
                    selmap.put("" + mList.get(position).getAirPortID(), mList.get(position).getAirPortID() + "");
                    // Set before the broadcast so the receiver can read the picked airport from
                    // Config when the broadcast arrives.
                    Config.selAirportBean = mList.get(position);
                    Intent intentend = new Intent();
                    intentend.setAction("com.task.updatelist");
                    intentend.putExtra("posion", posion);
                    intentend.putExtra("type", type);
                    intentend.putExtra("sechetype", "1");
                    sendBroadcast(intentend);
                    // For types other than "4" and "6" the list is redrawn so the adapter can show
                    // the newly picked row from the updated map.
                    if (type.equals("4") || (type.equals("6"))) {
                        finish();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        listviewserch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pick handling as the main list, reading rows from the search results
                // instead.
                if (!selmap.containsKey("" + mListseach.get(position).getAirPortID())) {
                    selmap.put("" + mListseach.get(position).getAirPortID(), mListseach.get(position).getAirPortID() + "");
                    Config.selAirportBean = mListseach.get(position);
                    Intent intentend = new Intent();
                    intentend.setAction("com.task.updatelist");
                    intentend.putExtra("posion", posion);
                    intentend.putExtra("type", type);
                    intentend.putExtra("sechetype", "1");
                    sendBroadcast(intentend);
                    if (type.equals("4") || (type.equals("6"))) {
                        finish();
                    } else {
                        adaptersearch.notifyDataSetChanged();
                    }
                }
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // IME_NULL is the action id reported for the Enter key; an empty field shows a
                // prompt instead of searching.
                if (arg1 == EditorInfo.IME_NULL) {
                    if (!edit.getText().toString().equals("")) {
                        search();
                    } else {
                        Toast.makeText(SelAirPlanActivity.this, "请输入内容！", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false lets the editor carry on with its default handling of the key.
                return false;
            }
        });
        getdata();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change to non-empty text starts a new search; clearing the text hides the
            // search list and brings back the paged list without a new request.
            if (s.length() > 0) {
                delte.setVisibility(View.VISIBLE);
                search();
            } else {
                delte.setVisibility(View.GONE);
                materialRefreshLayout.setVisibility(View.VISIBLE);
                listviewserch.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void getdata() {
        // A refresh always starts again from the first page.
        page = 1;
        ApiService.getHttpService().getAllAirPort(page, new Callback<AirPortResposeVo>() {
            @Override
            public void success(AirPortResposeVo airPortResposeVo, Response response) {
                if (airPortResposeVo.getDatas() != null) {
                    if (airPortResposeVo.getDatas().getAirportBeanList() != null) {
                        // The old list is emptied before the reference is replaced, and a new
                        // adapter is built around the new list and the shared selmap.
                        mList.clear();
                        mList = airPortResposeVo.getDatas().getAirportBeanList();
                        adapter = new SelAirPlanAdapter(SelAirPlanActivity.this, mList, selmap);
                        listview.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // Called right after the request is queued, so the refresh spinner stops before the reply
        // arrives.
        materialRefreshLayout.finishRefresh();
    }

    private void loadmore() {
        // Asks for the page after the current one; page itself changes only after a reply with a
        // list. For example, with page 1 this requests page 2, and page becomes 2 only on success,
        // so a failed page is asked for again next time. A reply for a page that another reply
        // (or a refresh) has already passed is dropped.
        final int next = page + 1;
        ApiService.getHttpService().getAllAirPort(next, new Callback<AirPortResposeVo>() {
            @Override
            public void success(AirPortResposeVo airPortResposeVo, Response response) {
                if (airPortResposeVo.getDatas() != null) {
                    if (airPortResposeVo.getDatas().getAirportBeanList() != null && next == page + 1) {
                        page++;
                        mList.addAll(airPortResposeVo.getDatas().getAirportBeanList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // Like finishRefresh above, this stops the load-more indicator without waiting for the
        // reply.
        materialRefreshLayout.finishRefreshLoadMore();
    }
    private void search() {
        // Uses the field's text at the moment of the call; replies to earlier searches each
        // install their own results as they arrive.
        ApiService.getHttpService().searchAirPort(edit.getText().toString(), new Callback<AirPortResposeVo>() {
            @Override
            public void success(AirPortResposeVo airPortResposeVo, Response response) {
                if (airPortResposeVo.getDatas() != null) {
                    if (airPortResposeVo.getDatas().getAirportBeanList() != null && edit.getText().length() > 0) {
                        // A reply with a list hides the paged list and shows the search list in
                        // its place, unless the text has been cleared meanwhile.
                        materialRefreshLayout.setVisibility(View.GONE);
                        listviewserch.setVisibility(View.VISIBLE);
                        mListseach = airPortResposeVo.getDatas().getAirportBeanList();
                        adaptersearch = new SelAirPlanAdapter(SelAirPlanActivity.this, mListseach, selmap);
                        listviewserch.setAdapter(adaptersearch);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @OnClick({R.id.delte, R.id.finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delte:
                // Clearing the text goes through the watcher, which hides the delete button and
                // brings back the paged list.
                edit.setText("");
                break;
            case R.id.finish:
                finish();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end share the "selairplan" name so the analytics library can pair them.
        MobclickAgent.onPageStart("selairplan");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("selairplan");
        MobclickAgent.onPause(this);
    }
}
