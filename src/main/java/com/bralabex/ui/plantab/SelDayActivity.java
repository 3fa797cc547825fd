/*
 * Lets the user reorder day entries copied from Config.seldaysList by dragging and returns the new
 * order as a comma-separated list of sort numbers. Drag callbacks reorder mList and refresh the
 * adapter. The finish button and the back key build the same result string before closing, while
 * the add button only broadcasts "com.task.addOnday" and closes.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.adapter.SelDayAdapter;
import com.bralabex.bean.Config;
import com.bralabex.util.DragListView.DragItemChangeListener;
import com.bralabex.util.DragListView.DragListView;
import com.bralabex.vo.SelDayBean;

import java.util.ArrayList;
import java.util.List;

import visitor.qmh.com.visitor.R;

public class SelDayActivity extends Activity implements DragItemChangeListener {

    private SelDayAdapter adapter;
    /**
     * Holds its own copy of the entries, so reordering never changes the order of
     * Config.seldaysList.
     */
    private  List<SelDayBean> mList = new ArrayList<SelDayBean>();
    @Bind(R.id.listview)
    DragListView listview;
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.right_add)
    LinearLayout rightAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_day);
        ButterKnife.bind(this);
        initview();
    }
    private void initview() {

        getdata();
    }

    @Override
    public void onDragItemChange(int dragSrcPosition, int dragPosition) {
        // 这里DragItemChange 的两个参数是两个item的position  , dragSrcPosition代表from position , dragPosition代表to position.
        SelDayBean selDayBean    = mList.get(dragSrcPosition);
        // Removing first shifts later items left, so inserting at dragPosition lands the item at
        // its target index; e.g. [A,B,C] dragged 0 to 2 becomes [B,C], then [B,C,A].
        mList.remove(dragSrcPosition);
        mList.add(dragPosition, selDayBean);
        adapter.notifyDataSetChanged();
    }

    private void getdata() {
        mList.clear();
        mList.addAll(Config.seldaysList);
        adapter = new SelDayAdapter(SelDayActivity.this,mList);
        listview.setAdapter(adapter);
        listview.setDragImageSourceId(R.id.imageView1); // 设置拖动时image来源id.
        listview.setDragItemChangeListener(this);
    }

    @OnClick({R.id.right_add, R.id.finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_add:
                Intent intentend = new Intent();
                intentend.setAction("com.task.addOnday");
                sendBroadcast(intentend);
                // No setResult here, so the caller receives RESULT_CANCELED.
                finish();
                break;

            case R.id.finish:
                String s = "";
                // Joins sort numbers in current list order, e.g. entries with sortnum 3, 1, 2 give
                // "3,1,2"; an empty list gives "".
                for (int i = 0; i < mList.size();i++){
                    if(s.equals("")){
                        s = mList.get(i).getSortnum()+"";
                    }else{
                        s = s + ","+mList.get(i).getSortnum();
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("result", s));
                finish();

                break;
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press is handled, so holding the key does not finish
        // repeatedly; not calling super skips the default back handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            String s = "";
            for (int i = 0; i < mList.size();i++){
                if(s.equals("")){
                    s = mList.get(i).getSortnum()+"";
                }else{
                    s = s + ","+mList.get(i).getSortnum();
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("result", s));
            finish();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("selday");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("selday");
        MobclickAgent.onPause(this);
    }
}
