/*
 * Fills ChangeUserTypeActivity's two radio-button fields from the view hierarchy and clears them
 * again: bind looks up each required view by id and casts it into the matching field, and unbind
 * sets both back to null.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.ralrovo.service.fristjob.R;

public class ChangeUserTypeActivity$$ViewBinder<T extends ChangeUserTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_zhao, "field 'btn_zhao'");
    target.btn_zhao = finder.castView(view, R.id.btn_zhao, "field 'btn_zhao'");
    view = finder.findRequiredView(source, R.id.btn_qiu, "field 'btn_qiu'");
    target.btn_qiu = finder.castView(view, R.id.btn_qiu, "field 'btn_qiu'");
  }

  @Override public void unbind(T target) {
    target.btn_zhao = null;
    target.btn_qiu = null;
  }
}
