/*
 * Click callback for a flat RecyclerView item, passing its position, a flag and a data string.
 */
package com.ralrovo.service.fristjob.sector.interfaces;

import android.view.View;

/**
 *说明：关于RecyclerView的点击响应事件
 */

public interface RecyclerViewOnItemOnclickListener<T> {
    void clickItem(View view, int position,int flag,String data);
}
