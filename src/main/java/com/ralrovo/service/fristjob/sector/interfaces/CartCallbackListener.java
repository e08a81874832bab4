package com.ralrovo.service.fristjob.sector.interfaces;

/**
 *说明：购物车点击回调
 */

public interface CartCallbackListener {
    /**
     * 监听父商品是否被选中
     */
    void changeAmountListener(int position);

    //父商品选中的复选框
    void onSelect(int groupPosition, int childPosition, boolean isSelected);

    // 点击删除回调
    void onDelete(int groupPosition, int childPosition);

    // 点击加减回调
    void onGoodsCount(int groupPosition, int childPosition, String spec_id, String cart_num);

}
