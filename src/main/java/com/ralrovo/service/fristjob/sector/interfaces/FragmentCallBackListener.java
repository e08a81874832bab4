/*
 * Lets a fragment report a clicked item's parent id, name, setMeal value and position.
 */
package com.ralrovo.service.fristjob.sector.interfaces;

/**
 *说明：Fragment数据传递参数
 */

public interface FragmentCallBackListener {
    void clickItem(String parentId, String parName, String setMeal, int position);
}
