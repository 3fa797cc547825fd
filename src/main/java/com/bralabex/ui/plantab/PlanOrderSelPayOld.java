/*
 * Placeholder for issue 6's PlanOrderSelPayOld (payment of a new order): the screen the order forms
 * open with "orderNo", "orderid" and "costMoney"; it shows the order number and amount.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlanOrderSelPayOld extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("orderNo") + " " + getIntent().getStringExtra("costMoney"));
        setContentView(text);
    }
}
