/*
 * Shown right after an order was placed: the order's number and amount, and the ways to pay it.
 * The one way offered is a bank transfer, which opens BlankPay with the amount under the same
 * "costMoney" key this screen receives. The callers pass "orderNo", "orderid" and "costMoney" as
 * strings and close themselves, so back leaves the booking.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class PlanOrderSelPayOld extends Activity implements View.OnClickListener {
    String orderNo = "";
    String orderid = "";
    String costMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_order_sel_pay_old);
        if (getIntent().getStringExtra("orderNo") != null) {
            orderNo = getIntent().getStringExtra("orderNo");
        }
        if (getIntent().getStringExtra("orderid") != null) {
            orderid = getIntent().getStringExtra("orderid");
        }
        if (getIntent().getStringExtra("costMoney") != null) {
            costMoney = getIntent().getStringExtra("costMoney");
        }
        ((TextView) findViewById(R.id.orderno)).setText(orderNo);
        ((TextView) findViewById(R.id.costmoney)).setText(getString(R.string.pay_amount, costMoney));
        findViewById(R.id.leftbacklin).setOnClickListener(this);
        findViewById(R.id.blankpay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbacklin:
                finish();
                break;
            case R.id.blankpay:
                Intent intent = new Intent(this, BlankPay.class);
                intent.putExtra("costMoney", costMoney);
                startActivity(intent);
                break;
        }
    }
}
