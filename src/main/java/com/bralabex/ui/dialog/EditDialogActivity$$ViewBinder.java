/*
 * ButterKnife binder that looks up the three @Bind views of EditDialogActivity, assigns them to
 * its fields, and clears them again on unbind.
 */
package com.bralabex.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import visitor.qmh.com.guide.R;

public class EditDialogActivity$$ViewBinder<T extends EditDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the layout, and
   * castView converts each view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
    target.dialog_title = finder.castView(view, R.id.dialog_title, "field 'dialog_title'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
  }

  @Override public void unbind(T target) {
    target.dialog_title = null;
    target.btn_left = null;
    target.btn_right = null;
  }
}
