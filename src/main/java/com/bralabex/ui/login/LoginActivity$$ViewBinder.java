/*
 * Binds the login screen's five Butter Knife fields by looking up each view id in the source and
 * casting it to the field's type, and clears them again in unbind. Each lookup is required, so a
 * missing id makes binding fail with the quoted field name in the message.
 */
package com.bralabex.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import visitor.qmh.com.guide.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftback_lin'");
    target.leftback_lin = finder.castView(view, R.id.leftback_lin, "field 'leftback_lin'");
    view = finder.findRequiredView(source, R.id.selcountry, "field 'selcountry'");
    target.selcountry = finder.castView(view, R.id.selcountry, "field 'selcountry'");
    view = finder.findRequiredView(source, R.id.loginbyvcode, "field 'loginbyvcode'");
    target.loginbyvcode = finder.castView(view, R.id.loginbyvcode, "field 'loginbyvcode'");
    view = finder.findRequiredView(source, R.id.avaimg, "field 'avaimg'");
    target.avaimg = finder.castView(view, R.id.avaimg, "field 'avaimg'");
    view = finder.findRequiredView(source, R.id.webchatlogin, "field 'webchatlogin'");
    target.webchatlogin = finder.castView(view, R.id.webchatlogin, "field 'webchatlogin'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity no longer holds those view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.leftback_lin = null;
    target.selcountry = null;
    target.loginbyvcode = null;
    target.avaimg = null;
    target.webchatlogin = null;
  }
}
