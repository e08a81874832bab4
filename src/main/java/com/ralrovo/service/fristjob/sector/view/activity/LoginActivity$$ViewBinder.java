/*
 * ButterKnife's generated binder for LoginActivity. bind looks up each of six required views by id
 * in the source, casts it to the declared type of the matching target field and stores it. unbind
 * sets the same six fields back to null. Each field is written once per bind, in the order the
 * views are looked up.
 */
package com.ralrovo.service.fristjob.sector.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralrovo.service.fristjob.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a renamed or removed view id stops binding at the first missing one.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.button_sendsms, "field 'button_sendsms'");
    target.button_sendsms = finder.castView(view, R.id.button_sendsms, "field 'button_sendsms'");
    view = finder.findRequiredView(source, R.id.line_user_ceasefire_agreement, "field 'line_user_ceasefire_agreement'");
    target.line_user_ceasefire_agreement = finder.castView(view, R.id.line_user_ceasefire_agreement, "field 'line_user_ceasefire_agreement'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edt_phone'");
    target.edt_phone = finder.castView(view, R.id.edt_phone, "field 'edt_phone'");
    view = finder.findRequiredView(source, R.id.edt_verify_code, "field 'edt_verify_code'");
    target.edt_verify_code = finder.castView(view, R.id.edt_verify_code, "field 'edt_verify_code'");
    view = finder.findRequiredView(source, R.id.password_login, "field 'password_login'");
    target.password_login = finder.castView(view, R.id.password_login, "field 'password_login'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields bind set, so the target stops referring to views from the layout
    // it was bound to.
    target.btn_login = null;
    target.button_sendsms = null;
    target.line_user_ceasefire_agreement = null;
    target.edt_phone = null;
    target.edt_verify_code = null;
    target.password_login = null;
  }
}
