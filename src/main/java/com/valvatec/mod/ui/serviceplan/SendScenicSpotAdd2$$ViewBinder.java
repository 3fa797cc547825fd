/*
 * Connects each view field of SendScenicSpotAdd2 to the view with the same id in the inflated
 * layout. Clicks on the clickable views go to the activity's single onClick(View), which
 * dispatches on the view id. bind does the same two steps for every field: it looks the view up
 * with findRequiredView, then casts it to the field's declared type with castView. unbind reverses
 * this by setting every field that bind filled back to null. The fields are assigned directly from
 * this class, so each must exist under the name used here and must not be private.
 */
package com.valvatec.mod.ui.serviceplan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.util.NoScrollGridView;

import visitor.qmh.com.visitor.R;

/**
 * Generic over T, so one binder serves the activity and any subclass of it. ButterKnife finds this
 * class by taking the target class name and adding the "$$ViewBinder" suffix.
 */
public class SendScenicSpotAdd2$$ViewBinder<T extends SendScenicSpotAdd2> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in, and finder decides how to search it. For an
     * activity, that means its content view. The third argument of each lookup only appears in the
     * error message. A mismatch between the layout and a field therefore fails here, when binding,
     * rather than later when the field is first used.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws when the id is not in the layout. Every id listed in this method
      // must therefore exist in the activity's content view, because nothing here is bound as
      // optional.
      view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
      // castView casts the found view to the field's type. If the layout element has a different
      // class, it fails with a message that names the field given in this string.
      target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
      // DebouncingOnClickListener shares one enabled flag across all its instances and turns it
      // back on at the next main-loop pass. Two taps in the same frame, even on two different rows
      // here, therefore reach onClick only once. Each listener holds the final target, so it
      // always calls the same activity instance.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // A field without a click handler stops after the cast, and its description string leaves
      // out "and method".
      view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
      target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
      view = finder.findRequiredView(source, R.id.right_add, "field 'rightAdd' and method 'onClick'");
      target.rightAdd = finder.castView(view, R.id.right_add, "field 'rightAdd'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The EditText fields (edit1 to edit6 and editen) get no listener, because the activity
      // reads their text directly when it saves.
      view = finder.findRequiredView(source, R.id.edit1, "field 'edit1'");
      target.edit1 = finder.castView(view, R.id.edit1, "field 'edit1'");
      view = finder.findRequiredView(source, R.id.car_text, "field 'carText'");
      target.carText = finder.castView(view, R.id.car_text, "field 'carText'");
      view = finder.findRequiredView(source, R.id.tag_text, "field 'tagText'");
      target.tagText = finder.castView(view, R.id.tag_text, "field 'tagText'");
      view = finder.findRequiredView(source, R.id.edit2, "field 'edit2'");
      target.edit2 = finder.castView(view, R.id.edit2, "field 'edit2'");
      view = finder.findRequiredView(source, R.id.edit3, "field 'edit3'");
      target.edit3 = finder.castView(view, R.id.edit3, "field 'edit3'");
      view = finder.findRequiredView(source, R.id.edit4, "field 'edit4'");
      target.edit4 = finder.castView(view, R.id.edit4, "field 'edit4'");
      view = finder.findRequiredView(source, R.id.editen, "field 'editen'");
      target.editen = finder.castView(view, R.id.editen, "field 'editen'");
      view = finder.findRequiredView(source, R.id.edit5, "field 'edit5'");
      target.edit5 = finder.castView(view, R.id.edit5, "field 'edit5'");
      view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
      target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
      // re1 to re4 each get the same forwarding listener. The activity tells them apart only
      // through view.getId() in its switch.
      view = finder.findRequiredView(source, R.id.re_1, "field 're1' and method 'onClick'");
      target.re1 = finder.castView(view, R.id.re_1, "field 're1'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This id comes from com.cjj.R instead of the app's own R class. The lookup still matches by
      // integer value, so the layout must contain a view whose id has that same value.
      view = finder.findRequiredView(source, com.cjj.R.id.text2, "field 'text2'");
      target.text2 = finder.castView(view, com.cjj.R.id.text2, "field 'text2'");
      view = finder.findRequiredView(source, R.id.re_2, "field 're2' and method 'onClick'");
      target.re2 = finder.castView(view, R.id.re_2, "field 're2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
      target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
      view = finder.findRequiredView(source, R.id.re_3, "field 're3' and method 'onClick'");
      target.re3 = finder.castView(view, R.id.re_3, "field 're3'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
      target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
      view = finder.findRequiredView(source, R.id.re_4, "field 're4' and method 'onClick'");
      target.re4 = finder.castView(view, R.id.re_4, "field 're4'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_re, "field 'carRe' and method 'onClick'");
      target.carRe = finder.castView(view, R.id.car_re, "field 'carRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tag_re, "field 'tagRe' and method 'onClick'");
      target.tagRe = finder.castView(view, R.id.tag_re, "field 'tagRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit6, "field 'edit6'");
      target.edit6 = finder.castView(view, R.id.edit6, "field 'edit6'");
      view = finder.findRequiredView(source, R.id.servicetype_text, "field 'servicetypeText'");
      target.servicetypeText = finder.castView(view, R.id.servicetype_text, "field 'servicetypeText'");
      view = finder.findRequiredView(source, R.id.servicetype_re, "field 'servicetypeRe' and method 'onClick'");
      target.servicetypeRe = finder.castView(view, R.id.servicetype_re, "field 'servicetypeRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Binding only supplies the view reference for gvTag. The activity sets its adapter and
      // item-click listener later, in onCreate.
      view = finder.findRequiredView(source, R.id.gv_tag, "field 'gvTag'");
      target.gvTag = finder.castView(view, R.id.gv_tag, "field 'gvTag'");
      view = finder.findRequiredView(source, R.id.peoplenum_text, "field 'peoplenumText'");
      target.peoplenumText = finder.castView(view, R.id.peoplenum_text, "field 'peoplenumText'");
      view = finder.findRequiredView(source, R.id.peoplenum_re, "field 'peoplenumRe' and method 'onClick'");
      target.peoplenumRe = finder.castView(view, R.id.peoplenum_re, "field 'peoplenumRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.roomnum_text, "field 'roomnumText'");
      target.roomnumText = finder.castView(view, R.id.roomnum_text, "field 'roomnumText'");
      view = finder.findRequiredView(source, R.id.roomnum_re, "field 'roomnumRe' and method 'onClick'");
      target.roomnumRe = finder.castView(view, R.id.roomnum_re, "field 'roomnumRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bednum_text, "field 'bednumText'");
      target.bednumText = finder.castView(view, R.id.bednum_text, "field 'bednumText'");
      view = finder.findRequiredView(source, R.id.bednum_re, "field 'bednumRe' and method 'onClick'");
      target.bednumRe = finder.castView(view, R.id.bednum_re, "field 'bednumRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.toiletnum_text, "field 'toiletnumText'");
      target.toiletnumText = finder.castView(view, R.id.toiletnum_text, "field 'toiletnumText'");
      view = finder.findRequiredView(source, R.id.toiletnum_re, "field 'toiletnumRe' and method 'onClick'");
      target.toiletnumRe = finder.castView(view, R.id.toiletnum_re, "field 'toiletnumRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.intime_text, "field 'intimeText'");
      target.intimeText = finder.castView(view, R.id.intime_text, "field 'intimeText'");
      view = finder.findRequiredView(source, R.id.intime_re, "field 'intimeRe' and method 'onClick'");
      target.intimeRe = finder.castView(view, R.id.intime_re, "field 'intimeRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.outtime_text, "field 'outtimeText'");
      target.outtimeText = finder.castView(view, R.id.outtime_text, "field 'outtimeText'");
      view = finder.findRequiredView(source, R.id.outtime_re, "field 'outtimeRe' and method 'onClick'");
      target.outtimeRe = finder.castView(view, R.id.outtime_re, "field 'outtimeRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // img and imgRe form a pair, like the other text and row pairs: the row gets the click
      // listener, and the inner view shows the value the activity puts there.
      view = finder.findRequiredView(source, R.id.img, "field 'img'");
      target.img = finder.castView(view, R.id.img, "field 'img'");
      view = finder.findRequiredView(source, R.id.img_re, "field 'imgRe' and method 'onClick'");
      target.imgRe = finder.castView(view, R.id.img_re, "field 'imgRe'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_image, "field 'edit_image'");
      target.edit_image = finder.castView(view, R.id.edit_image, "field 'edit_image'");
      view = finder.findRequiredView(source, R.id.plan_re, "field 'plan_re' and method 'onClick'");
      target.plan_re = finder.castView(view, R.id.plan_re, "field 'plan_re'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.plan_text, "field 'plan_text'");
      target.plan_text = finder.castView(view, R.id.plan_text, "field 'plan_text'");
      view = finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
      target.address_text = finder.castView(view, R.id.address_text, "field 'address_text'");
      view = finder.findRequiredView(source, R.id.address_re, "field 'address_re' and method 'onClick'");
      target.address_re = finder.castView(view, R.id.address_re, "field 'address_re'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // send gets the same forwarding listener as the rows. Its case in onClick runs the save that
      // also requires a phone number.
      view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
      target.send = finder.castView(view, R.id.send, "field 'send'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.show_gone_info, "field 'show_gone_info'");
      target.show_gone_info = finder.castView(view, R.id.show_gone_info, "field 'show_gone_info'");
      // lin_gone_info is a container that the activity shows or hides, so only the field reference
      // is needed here.
      view = finder.findRequiredView(source, R.id.lin_gone_info, "field 'lin_gone_info'");
      target.lin_gone_info = finder.castView(view, R.id.lin_gone_info, "field 'lin_gone_info'");
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds its views. Any later
     * access to these fields from the activity throws a NullPointerException. The listeners set in
     * bind are not removed and stay on the views, still pointing at the target.
     */
    @Override public void unbind(T target) {
      target.leftbackLin = null;
      target.titleText = null;
      target.rightAdd = null;
      target.edit1 = null;
      target.carText = null;
      target.tagText = null;
      target.edit2 = null;
      target.edit3 = null;
      target.edit4 = null;
      target.editen = null;
      target.edit5 = null;
      target.text1 = null;
      target.re1 = null;
      target.text2 = null;
      target.re2 = null;
      target.text3 = null;
      target.re3 = null;
      target.text4 = null;
      target.re4 = null;
      target.carRe = null;
      target.tagRe = null;
      target.edit6 = null;
      target.servicetypeText = null;
      target.servicetypeRe = null;
      target.gvTag = null;
      target.peoplenumText = null;
      target.peoplenumRe = null;
      target.roomnumText = null;
      target.roomnumRe = null;
      target.bednumText = null;
      target.bednumRe = null;
      target.toiletnumText = null;
      target.toiletnumRe = null;
      target.intimeText = null;
      target.intimeRe = null;
      target.outtimeText = null;
      target.outtimeRe = null;
      target.img = null;
      target.imgRe = null;
      target.edit_image = null;
      target.plan_re = null;
      target.plan_text = null;
      target.address_text = null;
      target.address_re = null;
      target.send = null;
      target.show_gone_info = null;
      target.lin_gone_info = null;
    }
  }
