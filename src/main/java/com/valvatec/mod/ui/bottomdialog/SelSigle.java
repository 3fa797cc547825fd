/*
 * A bottom sheet that picks one value on a wheel. The "type" extra picks the list: "3" days
 * (1 to 30 "N天"), "8" adults (1 to 20) and "9" kids (0 to 20); the "hintdata" extra is the
 * caller's current text, and the wheel starts on the entry equal to it. Tapping yes returns the
 * shown text as "sel" with RESULT_OK and, for the head counts, keeps the count in
 * Config.orderpnum1 (adults) or Config.orderpnum2 (kids), which the caller prices from. Cancel,
 * a touch outside the sheet or back finishes with RESULT_CANCELED.
 */
package com.valvatec.mod.ui.bottomdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralabex.bean.Config;

import visitor.qmh.com.visitor.R;

public class SelSigle extends Activity {
    String type = "";
    String hintdata = "";
    /** The count of each wheel entry, and the text shown for it. */
    int[] values;
    String[] strings;
    private NumberPicker selpicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_sigle);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("hintdata") != null) {
            hintdata = getIntent().getStringExtra("hintdata");
        }
        int from = type.equals("9") ? 0 : 1;
        int to = type.equals("3") ? 30 : 20;
        values = new int[to - from + 1];
        strings = new String[values.length];
        int start = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] = from + i;
            strings[i] = getString(type.equals("3") ? R.string.sel_days : R.string.sel_people, values[i]);
            if (strings[i].equals(hintdata)) {
                start = i;
            }
        }
        selpicker = (NumberPicker) findViewById(R.id.selpicker);
        selpicker.setDisplayedValues(strings);
        selpicker.setMinValue(0);
        selpicker.setMaxValue(strings.length - 1);
        selpicker.setValue(start);
        selpicker.setWrapSelectorWheel(false);
        ((TextView) findViewById(R.id.title)).setText(type.equals("3") ? R.string.sel_title_days
                : type.equals("9") ? R.string.sel_title_kids : R.string.sel_title_adults);
        findViewById(R.id.lin1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = selpicker.getValue();
                if (type.equals("8")) {
                    Config.orderpnum1 = values[pos];
                } else if (type.equals("9")) {
                    Config.orderpnum2 = values[pos];
                }
                setResult(RESULT_OK, new Intent().putExtra("sel", strings[pos]));
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
