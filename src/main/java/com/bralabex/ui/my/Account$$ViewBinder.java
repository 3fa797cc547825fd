/*
 * Connects Account's views to its fields and its click handler. For each id it finds the required
 * view and casts it into the matching field. For the six clickable ids it also attaches a
 * DebouncingOnClickListener that passes the view on to Account.onClick, where the id picks the
 * action. bindphone is only stored, not made clickable. unbind sets every field back to null, so
 * the activity no longer keeps the views after it is unbound.
 */
package com.bralabex.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class Account$$ViewBinder<T extends Account> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method in this description when
    // the layout lacks the id, so a missing view shows up at bind time rather than as a later
    // null.
    view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
    // The debouncing listener ignores a click that arrives while an earlier click on any bound
    // view is still being handled, so onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_rel, "field 'setRel' and method 'onClick'");
    target.setRel = finder.castView(view, R.id.set_rel, "field 'setRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_login_out, "field 'profileLoginOut' and method 'onClick'");
    target.profileLoginOut = finder.castView(view, R.id.profile_login_out, "field 'profileLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_psw, "field 'edit_psw' and method 'onClick'");
    target.edit_psw = finder.castView(view, R.id.edit_psw, "field 'edit_psw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindwebchat, "field 'bindwebchat' and method 'onClick'");
    target.bindwebchat = finder.castView(view, R.id.bindwebchat, "field 'bindwebchat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone_re, "field 'bind_phone_re' and method 'onClick'");
    target.bind_phone_re = finder.castView(view, R.id.bind_phone_re, "field 'bind_phone_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bindphone only has its label text and color changed by Account, so it gets no listener.
    view = finder.findRequiredView(source, R.id.bindphone, "field 'bindphone'");
    target.bindphone = finder.castView(view, R.id.bindphone, "field 'bindphone'");
  }

  /**
   * Clears the view references in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.leftbackLin = null;
    target.setRel = null;
    target.profileLoginOut = null;
    target.edit_psw = null;
    target.bindwebchat = null;
    target.bind_phone_re = null;
    target.bindphone = null;
  }
}
