package com.lorsavel.pickerview.wheelview.interfaces;

/**
 * 如果自定义的选择器reset后列表显示不正常，请在自定义JavaBean中实现这个接口
 * ，返回字符串以供显示
 *
 */
public interface IPickerViewData {
    /**
     * 获取选择器字符串
     *
     * @return 需要显示的字符串
     */
    String getPickerViewText();
}
