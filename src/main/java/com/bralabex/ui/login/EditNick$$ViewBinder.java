/*
 * Connects the nickname screen's views to EditNick. bind looks up each required view by id, stores
 * it in the matching field, and routes taps on the back view and the confirm view to the
 * activity's onClick. unbind clears the same three fields.
 */
package com.bralabex.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class EditNick$$ViewBinder<T extends com.bralabex.ui.login.EditNick> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method to report if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    // The listener forwards the tapped view itself, so onClick can switch on its id to tell back
    // from confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.pwd_edit, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.confirmPwdBtn, "field 'confirmPwdBtn' and method 'onClick'");
    target.confirmPwdBtn = finder.castView(view, R.id.confirmPwdBtn, "field 'confirmPwdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.leftbt = null;
    target.pwdEdit = null;
    target.confirmPwdBtn = null;
  }
}
