/*
 * Connects SChiefInfoActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view by id and casts it into the matching target field. For five ids (the
 * avatar image, the birth-date row, the education row, the status row and the next button) it also
 * installs a listener that forwards to s_onClick, which tells them apart by view id. unbind clears
 * only the nine field references.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrovo.service.fristjob.R;

/**
 * The type bound T is SChiefInfoActivity or a subclass, so it can reach the package-private fields
 * and s_onClick directly.
 */
public class SChiefInfoActivity$$ViewBinder<T extends SChiefInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when an id is absent. The description
        // string names the field and method that needed the view, so the failure message points to
        // them.
        view = finder.findRequiredView(source, R.id.iv_student_icon, "field 'icon' and method 's_onClick'");
        target.icon = finder.castView(view, R.id.iv_student_icon, "field 'icon'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches s_onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.s_onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_student_name, "field 'name'");
        target.name = finder.castView(view, R.id.et_student_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.et_student_school_name, "field 'school'");
        target.school = finder.castView(view, R.id.et_student_school_name, "field 'school'");
        view = finder.findRequiredView(source, R.id.et_student_domain, "field 'domain'");
        target.domain = finder.castView(view, R.id.et_student_domain, "field 'domain'");
        view = finder.findRequiredView(source, R.id.tv_student_chief_infoxl, "field 'edu'");
        target.edu = finder.castView(view, R.id.tv_student_chief_infoxl, "field 'edu'");
        view = finder.findRequiredView(source, R.id.tv_student_chief_state, "field 'state'");
        target.state = finder.castView(view, R.id.tv_student_chief_state, "field 'state'");
        view = finder.findRequiredView(source, R.id.tv_chief_age, "field 'age'");
        target.age = finder.castView(view, R.id.tv_chief_age, "field 'age'");
        // The two radio buttons are kept as fields because submit reads sexBoy's checked state and
        // the load callback checks one of them.
        view = finder.findRequiredView(source, R.id.radio_chief_boy, "field 'sexBoy'");
        target.sexBoy = finder.castView(view, R.id.radio_chief_boy, "field 'sexBoy'");
        view = finder.findRequiredView(source, R.id.radio_chief_girl, "field 'sexGirl'");
        target.sexGirl = finder.castView(view, R.id.radio_chief_girl, "field 'sexGirl'");
        // The remaining four ids get only a click listener. No field stores them, so their views
        // are not kept after bind.
        view = finder.findRequiredView(source, R.id.ll_student_chief_xl, "method 's_onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.s_onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_student_info_next, "method 's_onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.s_onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_student_chief_state, "method 's_onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.s_onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_chief_age, "method 's_onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.s_onClick(p0);
            }
        });
    }

    /**
     * Only field references are nulled here. The listeners installed in bind stay on their views
     * and still point at target.
     */
    @Override public void unbind(T target) {
        target.icon = null;
        target.name = null;
        target.school = null;
        target.domain = null;
        target.edu = null;
        target.state = null;
        target.age = null;
        target.sexBoy = null;
        target.sexGirl = null;
    }
}
