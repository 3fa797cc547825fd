/*
 * Connects an OrderDetail instance to its inflated layout. bind looks up every annotated id in
 * source, casts the view to the field's type and stores it in target. For the five clickable ids
 * it also installs a listener that forwards to target.onClick. unbind sets the same fields back to
 * null. Each quoted description names the field or method, so a failed lookup or cast reports
 * which binding it concerns.
 */
package com.bralabex.ui.myorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

/**
 * The type parameter lets one binder serve OrderDetail and any subclass, because target is used
 * only through its fields and onClick.
 */
public class OrderDetail$$ViewBinder<T extends com.bralabex.ui.myorder.OrderDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener must be attached before view is reassigned, because
    // setOnClickListener acts on the current value.
    View view;
    // findRequiredView throws, quoting this description, when the id is absent, so every bound id
    // must exist in activity_order_detail.
    view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, and otherwise calls doClick. doClick passes the clicked view on, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only found and cast. If the layout holds a different widget
    // type, castView throws.
    view = finder.findRequiredView(source, R.id.point1, "field 'point1'");
    target.point1 = finder.castView(view, R.id.point1, "field 'point1'");
    view = finder.findRequiredView(source, R.id.lines1, "field 'lines1'");
    target.lines1 = finder.castView(view, R.id.lines1, "field 'lines1'");
    view = finder.findRequiredView(source, R.id.point2, "field 'point2'");
    target.point2 = finder.castView(view, R.id.point2, "field 'point2'");
    view = finder.findRequiredView(source, R.id.lines21, "field 'lines21'");
    target.lines21 = finder.castView(view, R.id.lines21, "field 'lines21'");
    view = finder.findRequiredView(source, R.id.lines22, "field 'lines22'");
    target.lines22 = finder.castView(view, R.id.lines22, "field 'lines22'");
    view = finder.findRequiredView(source, R.id.point3, "field 'point3'");
    target.point3 = finder.castView(view, R.id.point3, "field 'point3'");
    view = finder.findRequiredView(source, R.id.point4, "field 'point4'");
    target.point4 = finder.castView(view, R.id.point4, "field 'point4'");
    view = finder.findRequiredView(source, R.id.lines3, "field 'lines3'");
    target.lines3 = finder.castView(view, R.id.lines3, "field 'lines3'");
    view = finder.findRequiredView(source, R.id.tx1, "field 'tx1'");
    target.tx1 = finder.castView(view, R.id.tx1, "field 'tx1'");
    view = finder.findRequiredView(source, R.id.tx2, "field 'tx2'");
    target.tx2 = finder.castView(view, R.id.tx2, "field 'tx2'");
    view = finder.findRequiredView(source, R.id.tx3, "field 'tx3'");
    target.tx3 = finder.castView(view, R.id.tx3, "field 'tx3'");
    view = finder.findRequiredView(source, R.id.tx4, "field 'tx4'");
    target.tx4 = finder.castView(view, R.id.tx4, "field 'tx4'");
    view = finder.findRequiredView(source, R.id.look_msg, "field 'lookMsg' and method 'onClick'");
    target.lookMsg = finder.castView(view, R.id.look_msg, "field 'lookMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_detail_click, "field 'moreDetailClick' and method 'onClick'");
    target.moreDetailClick = finder.castView(view, R.id.more_detail_click, "field 'moreDetailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // more_detail is the section that more_detail_click shows and hides, so it needs no listener
    // of its own.
    view = finder.findRequiredView(source, R.id.more_detail, "field 'moreDetail'");
    target.moreDetail = finder.castView(view, R.id.more_detail, "field 'moreDetail'");
    // chat_visttor is listed in the activity's @OnClick, so it gets the same forwarding listener
    // as the other clickable rows.
    view = finder.findRequiredView(source, R.id.chat_visttor, "field 'chatVisttor' and method 'onClick'");
    target.chatVisttor = finder.castView(view, R.id.chat_visttor, "field 'chatVisttor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bline1, "field 'bline1'");
    target.bline1 = finder.castView(view, R.id.bline1, "field 'bline1'");
    // accept_order is the view that init hides for states "3" and "4"; it still gets a listener
    // here regardless of state.
    view = finder.findRequiredView(source, R.id.accept_order, "field 'acceptOrder' and method 'onClick'");
    target.acceptOrder = finder.castView(view, R.id.accept_order, "field 'acceptOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.leftbackLin = null;
    target.point1 = null;
    target.lines1 = null;
    target.point2 = null;
    target.lines21 = null;
    target.lines22 = null;
    target.point3 = null;
    target.point4 = null;
    target.lines3 = null;
    target.tx1 = null;
    target.tx2 = null;
    target.tx3 = null;
    target.tx4 = null;
    target.lookMsg = null;
    target.moreDetailClick = null;
    target.moreDetail = null;
    target.chatVisttor = null;
    target.bline1 = null;
    target.acceptOrder = null;
  }
}
