/*
 * Binds AboutActivity's annotated fields and its onClick handler to the views of its layout. Each
 * id is looked up as a required view and cast into its field. leftbt and version_isNew forward
 * their clicks to target.onClick, while version_isNewTv is bound only as a field.
 */
package com.bralabex.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name versionIsNew differs from the id version_isNew, and this line matches them
    // up.
    view = finder.findRequiredView(source, R.id.version_isNew, "field 'versionIsNew' and method 'onClick'");
    target.versionIsNew = finder.castView(view, R.id.version_isNew, "field 'versionIsNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_isNewTv, "field 'version_isNewTv'");
    target.version_isNewTv = finder.castView(view, R.id.version_isNewTv, "field 'version_isNewTv'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.leftbt = null;
    target.versionIsNew = null;
    target.version_isNewTv = null;
  }
}
