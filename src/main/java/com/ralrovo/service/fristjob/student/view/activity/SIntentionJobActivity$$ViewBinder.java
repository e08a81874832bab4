/*
 * Connects SIntentionJobActivity's bound fields and its click handler to views found in a source.
 * bind looks up each required view by id, casts four of them into the target's fields, and sends
 * clicks on four other views to the one intentionJob method. unbind clears those four fields so
 * the target no longer holds the views.
 */
package com.ralrovo.service.fristjob.student.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrovo.service.fristjob.R;

public class SIntentionJobActivity$$ViewBinder<T extends SIntentionJobActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. The description string passed with each id is the text
        // the finder puts in its error when a required view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.chief_dream_career_name, "field 'dreamCareerName'");
        target.dreamCareerName = finder.castView(view, R.id.chief_dream_career_name, "field 'dreamCareerName'");
        view = finder.findRequiredView(source, R.id.chief_dream_money_name, "field 'dreamSalary'");
        target.dreamSalary = finder.castView(view, R.id.chief_dream_money_name, "field 'dreamSalary'");
        view = finder.findRequiredView(source, R.id.chief_dream_city, "field 'dreamCity'");
        target.dreamCity = finder.castView(view, R.id.chief_dream_city, "field 'dreamCity'");
        view = finder.findRequiredView(source, R.id.iv_icon_intention, "field 'intentionIcon'");
        target.intentionIcon = finder.castView(view, R.id.iv_icon_intention, "field 'intentionIcon'");
        view = finder.findRequiredView(source, R.id.ll_chief_dream_job, "method 'intentionJob'");
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a quick double tap does not run intentionJob twice. All four listeners pass the
        // clicked view on, so intentionJob can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentionJob(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_chief_line_money, "method 'intentionJob'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentionJob(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_chief_dream_address, "method 'intentionJob'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentionJob(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_submit, "method 'intentionJob'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentionJob(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the four click listeners stay attached to their views.
        target.dreamCareerName = null;
        target.dreamSalary = null;
        target.dreamCity = null;
        target.intentionIcon = null;
    }
}
