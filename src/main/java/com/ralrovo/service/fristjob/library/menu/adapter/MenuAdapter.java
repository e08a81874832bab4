/*
 * Supplies a menu's entries by position: a count, each title, a view built inside a given
 * container, and a bottom margin.
 */
package com.ralrovo.service.fristjob.library.menu.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    public int getMenuCount();

    public String getMenuTitle(int position);

    public View getView(int position, FrameLayout parentContainer);

    public int getBottomMargin(int position);
}
