/*
 * Binds SelOtherActivity's annotated fields to its finish button, spot list, refresh layout, title
 * and city list, and routes finish clicks to target.onClick. Each view is required, so a layout
 * missing one fails at bind time with the field named in the message; unbind clears every field.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.bralabex.util.HorizontalListView;

import visitor.qmh.com.visitor.R;

public class SelOtherActivity$$ViewBinder<T extends SelOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.<TextView>castView(view, R.id.finish, "field 'finish'");
    // DebouncingOnClickListener drops a second tap arriving right after the first, so finish runs
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.<MaterialRefreshLayout>castView(view, R.id.refresh, "field 'materialRefreshLayout'");
    // The title id comes from the com.cjj library's resources rather than the app's R, so the
    // layout must use that id.
    view = finder.findRequiredView(source, com.cjj.R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, com.cjj.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.city_listview, "field 'cityListview'");
    target.cityListview = finder.<HorizontalListView>castView(view, R.id.city_listview, "field 'cityListview'");
  }

  @Override public void unbind(T target) {
    target.finish = null;
    target.listview = null;
    target.materialRefreshLayout = null;
    target.title = null;
    target.cityListview = null;
  }
}
