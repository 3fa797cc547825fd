/*
 * Wires HelpActivity's back button and text view from the inflated layout into its fields, and
 * sends back-button clicks to the activity's onClick; unbind later clears both references.
 */
package com.bralabex.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class HelpActivity$$ViewBinder<T extends com.bralabex.ui.my.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    // Clicks pass through a debouncing listener, so a quick second tap is dropped before it
    // reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields leaves the activity holding no views after teardown.
    target.leftbt = null;
    target.content = null;
  }
}
