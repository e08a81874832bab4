/*
 * Callback that receives a finished filter's position, title and urlValue.
 */
package com.ralrovo.service.fristjob.library.menu.interfaces;

public interface OnFilterDoneListener {
    public void onFilterDone(int position, String positionTitle, String urlValue);
}
