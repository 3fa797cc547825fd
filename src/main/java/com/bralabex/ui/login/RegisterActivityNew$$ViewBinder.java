/*
 * Copies five views of the register screen from the source into the matching fields of the target
 * activity during bind, and clears the same five fields during unbind.
 */
package com.bralabex.ui.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import visitor.qmh.com.guide.R;

public class RegisterActivityNew$$ViewBinder<T extends com.bralabex.ui.login.RegisterActivityNew> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is missing from the source, with the quoted field
   * name in its message; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.pwd_edit, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.confirmPwdBtn, "field 'confirmPwdBtn'");
    target.confirmPwdBtn = finder.castView(view, R.id.confirmPwdBtn, "field 'confirmPwdBtn'");
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    view = finder.findRequiredView(source, R.id.psw_lin, "field 'psw_lin'");
    target.psw_lin = finder.castView(view, R.id.psw_lin, "field 'psw_lin'");
    view = finder.findRequiredView(source, R.id.selcountry, "field 'selcountry'");
    target.selcountry = finder.castView(view, R.id.selcountry, "field 'selcountry'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.pwdEdit = null;
    target.confirmPwdBtn = null;
    target.leftbt = null;
    target.psw_lin = null;
    target.selcountry = null;
  }
}
