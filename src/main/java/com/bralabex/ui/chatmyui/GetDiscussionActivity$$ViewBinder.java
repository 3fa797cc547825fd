/*
 * Connects GetDiscussionActivity's annotated fields to views in its inflated layout and routes
 * taps on leftbt and rightbt to its onClick through a debouncing listener. bind must run before
 * the fields are used, and unbind clears them.
 */
package com.bralabex.ui.chatmyui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class GetDiscussionActivity$$ViewBinder<T extends GetDiscussionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up and cast; the description strings name the field and method
   * that need it and appear in the library's error if a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rightbt, "field 'rightbt' and method 'onClick'");
    target.rightbt = finder.castView(view, R.id.rightbt, "field 'rightbt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls every bound field so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.leftbt = null;
    target.rightbt = null;
    target.edit = null;
    target.listview = null;
  }
}
