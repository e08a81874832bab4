/*
 * Connects the three annotated fields of SettingActivity to their views: bind looks up each view
 * by id and casts it, and unbind sets each field back to null.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrovo.service.fristjob.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.line_switch, "field 'line_switch'");
    target.line_switch = finder.castView(view, R.id.line_switch, "field 'line_switch'");
    view = finder.findRequiredView(source, R.id.line_ext, "field 'line_ext'");
    target.line_ext = finder.castView(view, R.id.line_ext, "field 'line_ext'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tv_user_type'");
    target.tv_user_type = finder.castView(view, R.id.tv_user_type, "field 'tv_user_type'");
  }

  @Override public void unbind(T target) {
    target.line_switch = null;
    target.line_ext = null;
    target.tv_user_type = null;
  }
}
