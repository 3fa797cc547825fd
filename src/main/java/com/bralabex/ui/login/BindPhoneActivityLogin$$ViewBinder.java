/*
 * Connects the login activity to its layout for ButterKnife: bind looks up each required view by
 * id in the source, casts it to the field's declared type and stores it on the target, and unbind
 * clears the same fields. The description string passed with each lookup names the field, so a
 * missing or wrongly typed view fails with a message pointing at that field. Any field added to or
 * removed from the activity's @Bind set must change in both methods.
 */
package com.bralabex.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import visitor.qmh.com.guide.R;

public class BindPhoneActivityLogin$$ViewBinder<T extends BindPhoneActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.pwd_edit, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.confirmPwdBtn, "field 'confirmPwdBtn'");
    target.confirmPwdBtn = finder.castView(view, R.id.confirmPwdBtn, "field 'confirmPwdBtn'");
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    view = finder.findRequiredView(source, R.id.psw_lin, "field 'psw_lin'");
    target.psw_lin = finder.castView(view, R.id.psw_lin, "field 'psw_lin'");
    view = finder.findRequiredView(source, R.id.code_lin, "field 'code_lin'");
    target.code_lin = finder.castView(view, R.id.code_lin, "field 'code_lin'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'code_edit'");
    target.code_edit = finder.castView(view, R.id.code_edit, "field 'code_edit'");
    view = finder.findRequiredView(source, R.id.rightbt, "field 'rightbt'");
    target.rightbt = finder.castView(view, R.id.rightbt, "field 'rightbt'");
    view = finder.findRequiredView(source, R.id.selcountry, "field 'selcountry'");
    target.selcountry = finder.castView(view, R.id.selcountry, "field 'selcountry'");
    // The title view is the only one resolved through the com.cjj library's R rather than the
    // app's R, so the inflated layout must contain a view carrying that library id.
    view = finder.findRequiredView(source, com.cjj.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.cjj.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.regist_text, "field 'regist_text'");
    target.regist_text = finder.castView(view, R.id.regist_text, "field 'regist_text'");
  }

  /**
   * Clears exactly the fields that bind sets, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.pwdEdit = null;
    target.confirmPwdBtn = null;
    target.leftbt = null;
    target.psw_lin = null;
    target.code_lin = null;
    target.code_edit = null;
    target.rightbt = null;
    target.selcountry = null;
    target.title = null;
    target.regist_text = null;
  }
}
