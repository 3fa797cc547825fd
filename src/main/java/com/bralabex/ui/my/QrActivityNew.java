/*
 * The scan screen that MyQrCodeImg's "scan" opens. It takes no extras and returns nothing; the
 * back bar closes it.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class QrActivityNew extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        ((TextView) findViewById(R.id.scan_hint)).setText("将二维码放入框内，即可自动扫描");
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
