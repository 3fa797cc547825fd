/*
 * Shows a cost passed in by the launching screen and reacts to four tapped views. The back view
 * closes the screen, the phone view opens PhoneDialog with a number, and the other two do nothing.
 * ButterKnife.bind in onCreate fills the view fields and routes their clicks to onClick through
 * BlankPay$$ViewBinder, so setContentView must run before it. Umeng page tracking opens in
 * onResume and closes in onPause under the same page name.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.ui.dialog.PhoneDialog;

import visitor.qmh.com.visitor.R;

public class BlankPay extends Activity {

    @Bind(R.id.leftbacklin)
    LinearLayout leftbacklin;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.lookorder)
    TextView lookorder;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.phone)
    TextView phone;

    /**
     * Replaced by the "costMoney" extra in onCreate, which is null if the launching Intent did not
     * set it.
     */
    String costMoney ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blankpay);
        ButterKnife.bind(this);
        costMoney=getIntent().getStringExtra("costMoney");
        price.setText(costMoney);
    }
    @OnClick({R.id.leftbacklin  ,R.id.lookorder ,R.id.edit,R.id.phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbacklin:
                finish();
                break;
            case R.id.lookorder:
                break;
            case R.id.edit:
              break;
            case R.id.phone:
                Intent intent2=new Intent(BlankPay.this,PhoneDialog.class);
                // The number travels under the "num" key of the Intent that starts PhoneDialog.
                intent2.putExtra("num", "4000000000");
                startActivity(intent2);
                break;
        } }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause, so the two calls pair up
        // for the same screen.
        MobclickAgent.onPageStart("blankpay");//统计页面
        MobclickAgent.onResume(BlankPay.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("blankpay");//统计页面
        MobclickAgent.onPause(BlankPay.this);
    }
}
