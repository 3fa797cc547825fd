/*
 * Binds only the leftback row of OrderFragmenActivityTab and clears it in unbind. No listener is
 * installed here, because the activity attaches its own in initPagers.
 */
package com.bralabex.ui.myorder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import visitor.qmh.com.visitor.R;

public class OrderFragmenActivityTab$$ViewBinder<T extends com.bralabex.ui.myorder.OrderFragmenActivityTab> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftback, "field 'leftback'");
    target.leftback = finder.castView(view, R.id.leftback, "field 'leftback'");
  }

  @Override
  public void unbind(T target) {
    target.leftback = null;
  }
}
