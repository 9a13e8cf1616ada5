/*
 * One page of feed items with a follow count; getList returns the stored list or null, so callers
 * must handle a missing list.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class DynamicData {
    private int follow_count;
    private List<DynamicBean> list;

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public List<DynamicBean> getList() {
        return list;
    }

    public void setList(List<DynamicBean> list) {
        this.list = list;
    }
}
