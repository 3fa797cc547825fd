/*
 * Connects SelAirPlanActivity's annotated fields to its layout views and sends clicks on the
 * finish and delete buttons to the activity's onClick. Each view is found by id, cast and stored,
 * and unbind clears them. This runs inside ButterKnife.bind(this), before the activity attaches
 * its watcher or listeners.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;

import visitor.qmh.com.visitor.R;

public class SelAirPlanActivity$$ViewBinder<T extends com.bralabex.ui.plantab.SelAirPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing required id makes findRequiredView throw, with the given text naming the field in
    // the error.
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.delte, "field 'delte' and method 'onClick'");
    target.delte = finder.castView(view, R.id.delte, "field 'delte'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The layout id is refresh, but the field it fills is materialRefreshLayout.
    view = finder.findRequiredView(source, R.id.refresh, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listviewserch, "field 'listviewserch'");
    target.listviewserch = finder.castView(view, R.id.listviewserch, "field 'listviewserch'");
  }

  /**
   * Clears each view field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.finish = null;
    target.edit = null;
    target.delte = null;
    target.listview = null;
    target.materialRefreshLayout = null;
    target.listviewserch = null;
  }
}
