package com.lorsavel.pickerview.wheelview.adapter;

/**
 * 数据转换接口
 */
public interface WheelAdapter<T> {

    /**
     * 获取条目对象
     */
    T getItem(int index);

    /**
     * 获取条目总数
     */
    int getItemsCount();

    /**
     * 获取条目的索引
     */
    int indexOf(T o);
}
