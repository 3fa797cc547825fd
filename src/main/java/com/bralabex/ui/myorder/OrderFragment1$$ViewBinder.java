/*
 * Binds OrderFragment1's list and refresh container from the inflated tab view passed as source.
 * unbind nulls both, and the fragment calls it from onDestroyView, so neither field is usable
 * after the view is gone.
 */
package com.bralabex.ui.myorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import visitor.qmh.com.visitor.R;

public class OrderFragment1$$ViewBinder<T extends com.bralabex.ui.myorder.OrderFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in activity_orders_list, or findRequiredView throws with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.swipeContainer = null;
  }
}
