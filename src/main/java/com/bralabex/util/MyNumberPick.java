/*
 * Placeholder for issue 7's class (replaced at the merge): the wheel picker of the selection
 * dialogs, a NumberPicker that the layouts name.
 */
package com.bralabex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MyNumberPick extends NumberPicker {

    public MyNumberPick(Context context) {
        super(context);
    }

    public MyNumberPick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
