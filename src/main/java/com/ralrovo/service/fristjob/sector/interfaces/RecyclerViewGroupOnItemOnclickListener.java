/*
 * Click callback for a grouped RecyclerView's child item, located by group position and child
 * position.
 */
package com.ralrovo.service.fristjob.sector.interfaces;

import android.view.View;

/**
 *说明：关于RecyclerView的子菜单的点击响应
 */

public interface RecyclerViewGroupOnItemOnclickListener {
    void clickItem(View view, int groupPosition, int childPosition, int flag,String data);
}
