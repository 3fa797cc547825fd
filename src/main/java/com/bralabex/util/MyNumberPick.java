package com.bralabex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Placeholder for issue 7's class: the number wheel of the bottom pickers.
 */
public class MyNumberPick extends NumberPicker {

    public MyNumberPick(Context context) {
        super(context);
    }

    public MyNumberPick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
