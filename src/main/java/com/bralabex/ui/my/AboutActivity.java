/*
 * Shows the installed app's version name on an about screen, and the left button closes the
 * screen. onCreate binds the views first and then writes the result of getVersion into
 * version_isNewTv.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import visitor.qmh.com.visitor.R;

public class AboutActivity extends Activity {


    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.version_isNew)
    RelativeLayout versionIsNew;
    @Bind(R.id.version_isNewTv)
    TextView version_isNewTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_about);
        ButterKnife.bind(this);

        version_isNewTv.setText(getVersion());
    }


    /**
     * Reads versionName for this app's own package from PackageManager. On any exception it prints
     * the stack trace and returns null.
     */
    public String getVersion() {
        String version = null;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * leftbt finishes the activity, while a click on version_isNew reaches the default branch and
     * does nothing.
     */
    @OnClick({ R.id.leftbt, R.id.version_isNew })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;

            default:
                break;
        }
    }
}
