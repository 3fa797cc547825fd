/*
 * ButterKnife binder for ConversationListActivity. bind looks up each required view by id in the
 * source and casts it into the matching field. For the ids named in the activity's @OnClick, it
 * also attaches a listener that forwards the click to onClick. titleR2 and titleimg are only
 * assigned and get no listener, and unbind later sets every field back to null.
 */
package com.bralabex.ui.chatmyui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.util.RoundImageView;

import visitor.qmh.com.guide.R;

public class ConversationListActivity$$ViewBinder<T extends ConversationListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, citing the description string with the field and method, when
		// the id is absent from the layout, so every bound view must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
		target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
		// DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
		// it posts re-enables them, so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right_add, "field 'right_add' and method 'onClick'");
		target.right_add = finder.castView(view, R.id.right_add, "field 'right_add'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The title id comes from com.cjj.R and must match the id used in the activity's @Bind and
		// @OnClick declarations.
		view = finder.findRequiredView(source, com.cjj.R.id.title, "field 'title' and method 'onClick'");
		target.title = finder.castView(view, com.cjj.R.id.title, "field 'title'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.avat, "field 'avat' and method 'onClick'");
		target.avat = finder.castView(view, R.id.avat, "field 'avat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.wish, "field 'wish' and method 'onClick'");
		target.wish = finder.castView(view, R.id.wish, "field 'wish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.titleR2, "field 'titleR2'");
		target.titleR2 = finder.castView(view, R.id.titleR2, "field 'titleR2'");
		view = finder.findRequiredView(source, R.id.addchat, "field 'addchat' and method 'onClick'");
		target.addchat = finder.castView(view, R.id.addchat, "field 'addchat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.myfriend, "field 'myfriend' and method 'onClick'");
		target.myfriend = finder.castView(view, R.id.myfriend, "field 'myfriend'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.addfriend, "field 'addfriend' and method 'onClick'");
		target.addfriend = finder.castView(view, R.id.addfriend, "field 'addfriend'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right_pop, "field 'rightPop' and method 'onClick'");
		target.rightPop = finder.castView(view, R.id.right_pop, "field 'rightPop'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.titleimg, "field 'titleimg'");
		target.titleimg = finder.castView(view, R.id.titleimg, "field 'titleimg'");
	}

	/**
	 * Clearing the fields drops the activity's references to its views; after this every bound
	 * field in the activity reads null.
	 */
	@Override public void unbind(T target) {
		target.leftbackLin = null;
		target.right_add = null;
		target.title = null;
		target.avat = null;
		target.wish = null;
		target.titleR2 = null;
		target.addchat = null;
		target.myfriend = null;
		target.addfriend = null;
		target.rightPop = null;
		target.titleimg = null;
	}
}
