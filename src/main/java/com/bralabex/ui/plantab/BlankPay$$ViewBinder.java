/*
 * Connects BlankPay's layout to its fields. Each of the five ids is looked up with
 * findRequiredView, cast to the field's type and stored on the target. The four clickable views
 * get a DebouncingOnClickListener that forwards to target.onClick, whose switch tells them apart
 * by id. bind needs the content view already set, because the views are searched for in source.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class BlankPay$$ViewBinder<T extends BlankPay> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftbacklin, "field 'leftbacklin' and method 'onClick'");
    target.leftbacklin = finder.castView(view, R.id.leftbacklin, "field 'leftbacklin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // price gets no listener because it is not in BlankPay's @OnClick list, so taps on it do
    // nothing.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.lookorder, "field 'lookorder' and method 'onClick'");
    target.lookorder = finder.castView(view, R.id.lookorder, "field 'lookorder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five fields are set to null, so the activity drops its references to the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.leftbacklin = null;
    target.price = null;
    target.lookorder = null;
    target.edit = null;
    target.phone = null;
  }
}
