/*
 * Holds the settings screen's view for a presenter that defines no requests or behaviour of its
 * own.
 */
package com.ralrovo.service.fristjob.sector.presenter;

import com.ralrovo.service.fristjob.sector.view.iactivityview.ISettingActivityView;

public class SettingActivityPresenter implements IBasePresenter {

    private ISettingActivityView iSettingActivityView;

    public SettingActivityPresenter(ISettingActivityView iSettingActivityView) {
        this.iSettingActivityView = iSettingActivityView;
    }

}
