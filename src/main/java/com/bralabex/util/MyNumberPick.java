/*
 * The app's wheel picker, placed by the bottom-sheet pickers' layouts (SelSex, SelCountry,
 * SelPeople): a NumberPicker as the layouts create it.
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
