/*
 * Connects DataSigleSelService's list and two buttons to the activity's fields, failing through
 * findRequiredView if an id is missing. Taps on both buttons reach target.onClick through
 * DebouncingOnClickListener. unbind sets the three fields to null.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class DataSigleSelService$$ViewBinder<T extends DataSigleSelService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is bound as a field only; its item taps go through the OnItemClickListener set in
    // findview rather than onClick.
    view = finder.findRequiredView(source, R.id.moresel_listview, "field 'moreselListview'");
    target.moreselListview = finder.castView(view, R.id.moresel_listview, "field 'moreselListview'");
    view = finder.findRequiredView(source, R.id.rightbt, "field 'rightbt' and method 'onClick'");
    target.rightbt = finder.castView(view, R.id.rightbt, "field 'rightbt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.moreselListview = null;
    target.rightbt = null;
    target.leftbt = null;
  }
}
