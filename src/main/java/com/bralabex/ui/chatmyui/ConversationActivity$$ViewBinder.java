/*
 * Binds the views of ConversationActivity by id. leftbackLin, right and title get click listeners
 * that forward to onClick. bottom is only assigned, since the activity sets its own listener when
 * it shows that button. Each lookup uses findRequiredView, which fails with the given description
 * if the layout lacks the id. DebouncingOnClickListener drops a repeat click that arrives before
 * the previous one is handled.
 */
package com.bralabex.ui.chatmyui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class ConversationActivity$$ViewBinder<T extends com.bralabex.ui.chatmyui.ConversationActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
		target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
		target.right = finder.castView(view, R.id.right, "field 'right'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// Title taps reach onClick too, where the title case does nothing.
		view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
		target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
	}

	/**
	 * Nulls the four view fields so the activity stops holding them after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.leftbackLin = null;
		target.right = null;
		target.title = null;
		target.bottom = null;
	}
}
