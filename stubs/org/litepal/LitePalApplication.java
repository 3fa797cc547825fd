// Stand-in for LitePal's org.litepal.LitePalApplication (the ORM is not served on Maven Central):
// initialize(Context) names the context whose SQLite database the DataSupport stand-in uses.
package org.litepal;

import android.content.Context;

public class LitePalApplication {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
