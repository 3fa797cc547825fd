// Stand-in for the LoadToast library's net.steamcrafted.loadtoast.LoadToast: a small progress
// toast drawn over the activity. show() puts up a spinner at the top of the window (moved down by
// setTranslationY); success() and error() replace the spinner with a mark and hide the toast a
// moment later. The colour setters take a colour or an R.color id.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadToast {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout view;
    private final ProgressBar progress;
    private final TextView text;
    private final Runnable hide = new Runnable() {
        public void run() {
            view.setVisibility(View.GONE);
        }
    };

    public LoadToast(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(Color.WHITE);
        view.setVisibility(View.GONE);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        view.addView(progress, new LinearLayout.LayoutParams(pad * 4, pad * 4));
        text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(pad, 0, pad, 0);
        view.addView(text);
    }

    public LoadToast setTranslationY(int y) {
        view.setTranslationY(y);
        return this;
    }

    public LoadToast setTextColor(int color) {
        text.setTextColor(color(color));
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        view.setBackgroundColor(color(color));
        return this;
    }

    public LoadToast setProgressColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color(color)));
        return this;
    }

    public void show() {
        ui(() -> {
            main.removeCallbacks(hide);
            attach();
            progress.setVisibility(View.VISIBLE);
            text.setText("");
            view.setVisibility(View.VISIBLE);
        });
    }

    public void success() {
        finish("\u2713");
    }

    public void error() {
        finish("\u2717");
    }

    private void finish(final String mark) {
        ui(() -> {
            attach();
            progress.setVisibility(View.GONE);
            text.setText(mark);
            view.setVisibility(View.VISIBLE);
            main.removeCallbacks(hide);
            main.postDelayed(hide, 1500);
        });
    }

    /** Adds the toast to the activity's window the first time it is shown (the content is set by then). */
    private void attach() {
        if (view.getParent() != null || !(context instanceof Activity)) return;
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    /** Callers pass R.color ids as well as colours: an id of a colour resource is resolved. */
    private int color(int value) {
        Resources res = context.getResources();
        if ((value >>> 24) != 0 && (value >>> 24) != 0xFF) { // no resource package has id 0 or 0xFF
            try {
                if ("color".equals(res.getResourceTypeName(value))) return res.getColor(value);
            } catch (Resources.NotFoundException e) {
                // not a resource id: a colour value
            }
        }
        return value;
    }
}
