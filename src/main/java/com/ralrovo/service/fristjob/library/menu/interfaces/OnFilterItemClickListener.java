/*
 * Generic callback that hands back the clicked item as the DATA type.
 */
package com.ralrovo.service.fristjob.library.menu.interfaces;

public interface OnFilterItemClickListener<DATA> {
    public void onItemClick(DATA item);
}
