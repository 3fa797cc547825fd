/*
 * Bottom-sheet picker of a party: two wheels, adults (1 to 30) and children (0 to 30). The
 * "hintdata" extra ("成人N人,儿童M人") sets the wheels it starts on. Tapping yes leaves the counts in
 * Config.orderpnum1 (adults) and Config.orderpnum2 (children), the party the order form sends, and
 * returns the choice in the same form as the "sel" extra with RESULT_OK; touching outside the
 * sheet or pressing back finishes with RESULT_CANCELED. "type" "1" is the one party picker the
 * callers ask for.
 */
package com.bralabex.ui.bottomdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bralabex.bean.Config;
import com.bralabex.util.MyNumberPick;

import visitor.qmh.com.visitor.R;

public class SelPeople extends Activity {
    String type = "";
    String hintdata = "";
    private MyNumberPick adultpicker, kidpicker;
    private LinearLayout yes, lin1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_people);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("hintdata") != null) {
            hintdata = getIntent().getStringExtra("hintdata");
        }
        adultpicker = (MyNumberPick) findViewById(R.id.adultpicker);
        kidpicker = (MyNumberPick) findViewById(R.id.kidpicker);
        yes = (LinearLayout) findViewById(R.id.yes);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        init(adultpicker, 1);
        init(kidpicker, 0);
        // "成人4人,儿童0人" starts the wheels on 4 and 0.
        String[] parts = hintdata.split(",");
        if (parts.length == 2) {
            try {
                adultpicker.setValue(Integer.parseInt(parts[0].replace("成人", "").replace("人", "")));
                kidpicker.setValue(Integer.parseInt(parts[1].replace("儿童", "").replace("人", "")));
            } catch (NumberFormatException e) {
            }
        }
        lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sel = "成人" + adultpicker.getValue() + "人,儿童" + kidpicker.getValue() + "人";
                Config.orderpnum1 = adultpicker.getValue();
                Config.orderpnum2 = kidpicker.getValue();
                setResult(RESULT_OK, new Intent().putExtra("sel", sel));
                finish();
            }
        });
    }

    private void init(MyNumberPick picker, int min) {
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(30);
        picker.setValue(min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
