/*
 * Connects a TicketAddOne activity to its layout: bind looks up each view by resource id, stores
 * it in the matching field of the target and, for the clickable ones, installs a listener that
 * forwards the click to the target's single onClick(View) method. Because every listener calls
 * that same method, TicketAddOne tells the controls apart by switching on the view id. bind must
 * run after the target's layout has been set, since the views are found inside the given source.
 * unbind clears the field references again.
 */
package com.raldarel.ui.ticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

/**
 * The type parameter lets one binder serve TicketAddOne or any subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class TicketAddOne$$ViewBinder<T extends com.raldarel.ui.ticket.TicketAddOne> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails with an error naming the field when the id
   * is absent from the source, and castView fails when the view's class does not match the field's
   * type, so a layout change that drops or retypes one of these ids breaks binding at startup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reusing it does not change which object receives a click.
    View view;
    view = finder.findRequiredView(source, R.id.pricelistvie, "field 'pricelistvie'");
    target.pricelistvie = finder.castView(view, R.id.pricelistvie, "field 'pricelistvie'");
    view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a quick double tap reaches onClick once; the clicked view is
    // passed on as p0 so the target can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener, like this input, are only looked up and cast.
    view = finder.findRequiredView(source, R.id.edit1, "field 'edit1'");
    target.edit1 = finder.castView(view, R.id.edit1, "field 'edit1'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_re, "field 'imgRe' and method 'onClick'");
    target.imgRe = finder.castView(view, R.id.img_re, "field 'imgRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.img_re_car, "field 'imgReCar' and method 'onClick'");
    target.imgReCar = finder.castView(view, R.id.img_re_car, "field 'imgReCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save and send both forward to onClick; in the target the save path always uses status 0,
    // while send picks its status from the button's current label.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right is wired to onClick too, and the target handles it exactly like save.
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelmonth, "field 'cancelmonth' and method 'onClick'");
    target.cancelmonth = finder.castView(view, R.id.cancelmonth, "field 'cancelmonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // calendarCenter only shows the month title and gets no listener, while the calendarLeft and
    // calendarRight arrows beside it forward to onClick to page the month.
    view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
    target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
    view = finder.findRequiredView(source, R.id.calendarLeft, "field 'calendarLeft' and method 'onClick'");
    target.calendarLeft = finder.castView(view, R.id.calendarLeft, "field 'calendarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.calendarRight, "field 'calendarRight' and method 'onClick'");
    target.calendarRight = finder.castView(view, R.id.calendarRight, "field 'calendarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // calendar is cast to the target's CalendarViewNewShowPrice type; its day taps go through a
    // listener the target installs itself, not through this binder.
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.add_more, "field 'addMore' and method 'onClick'");
    target.addMore = finder.castView(view, R.id.add_more, "field 'addMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_byday, "field 'add_byday' and method 'onClick'");
    target.add_byday = finder.castView(view, R.id.add_byday, "field 'add_byday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editscensport, "field 'editscensport'");
    target.editscensport = finder.castView(view, R.id.editscensport, "field 'editscensport'");
    view = finder.findRequiredView(source, R.id.edittime, "field 'edittime'");
    target.edittime = finder.castView(view, R.id.edittime, "field 'edittime'");
    view = finder.findRequiredView(source, R.id.edit5, "field 'edit5'");
    target.edit5 = finder.castView(view, R.id.edit5, "field 'edit5'");
    view = finder.findRequiredView(source, R.id.listview_des, "field 'listview_des'");
    target.listview_des = finder.castView(view, R.id.listview_des, "field 'listview_des'");
    view = finder.findRequiredView(source, R.id.add_notice, "field 'add_notice' and method 'onClick'");
    target.add_notice = finder.castView(view, R.id.add_notice, "field 'add_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plansettext_re, "field 'plansettext_re' and method 'onClick'");
    target.plansettext_re = finder.castView(view, R.id.plansettext_re, "field 'plansettext_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plansettext, "field 'plansettext'");
    target.plansettext = finder.castView(view, R.id.plansettext, "field 'plansettext'");
    view = finder.findRequiredView(source, R.id.count_click, "field 'count_click' and method 'onClick'");
    target.count_click = finder.castView(view, R.id.count_click, "field 'count_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // is_can_giveother is the last clickable control; the target treats it as an on/off switch.
    view = finder.findRequiredView(source, R.id.is_can_giveother, "field 'is_can_giveother' and method 'onClick'");
    target.is_can_giveother = finder.castView(view, R.id.is_can_giveother, "field 'is_can_giveother'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the target no longer holds its views; the click
   * listeners installed in bind stay on the views and still call into target if clicked.
   */
  @Override public void unbind(T target) {
    target.pricelistvie = null;
    target.leftbackLin = null;
    target.edit1 = null;
    target.img = null;
    target.imgRe = null;
    target.imgCar = null;
    target.imgReCar = null;
    target.save = null;
    target.send = null;
    target.right = null;
    target.cancelmonth = null;
    target.calendarCenter = null;
    target.calendarLeft = null;
    target.calendarRight = null;
    target.calendar = null;
    target.addMore = null;
    target.add_byday = null;
    target.editscensport = null;
    target.edittime = null;
    target.edit5 = null;
    target.listview_des = null;
    target.add_notice = null;
    target.delete = null;
    target.plansettext_re = null;
    target.plansettext = null;
    target.count_click = null;
    target.is_can_giveother = null;
  }
}
