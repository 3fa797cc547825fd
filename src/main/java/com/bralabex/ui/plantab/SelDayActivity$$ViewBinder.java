/*
 * Binds SelDayActivity's annotated fields to the listview, finish and right_add views and routes
 * clicks on the latter two to target.onClick. findRequiredView fails on a missing view, naming the
 * field in its message; unbind clears the fields.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.util.DragListView.DragListView;

import visitor.qmh.com.visitor.R;

public class SelDayActivity$$ViewBinder<T extends SelDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<DragListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.<TextView>castView(view, R.id.finish, "field 'finish'");
    // DebouncingOnClickListener drops a click arriving right after another, so a double tap cannot
    // fire finish or add twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_add, "field 'rightAdd' and method 'onClick'");
    target.rightAdd = finder.<LinearLayout>castView(view, R.id.right_add, "field 'rightAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the fields drops the activity's view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.finish = null;
    target.rightAdd = null;
  }
}
