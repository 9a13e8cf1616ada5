/*
 * Pairs a header type code, whose values are listed on the field, with a raw list of child items,
 * forming one group of a grouped list.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class GroupEntity {
    /**
     * 头部类型   1：今日 2：明日  3：有彩币 4：无彩币 5：不限（点赞）6：不限（点评） 7：查看更多
     */
    private int headerType;
    /**
     * Declared as a raw List, so any element type can be stored; readers must cast each element
     * themselves and get no compile-time check.
     */
    private List childrens; //即使多种项目 但是子类都要继承一个父类 所以用list

    public GroupEntity(final int headerType, final List childrens) {
        this.headerType = headerType;
        this.childrens = childrens;
    }

    public List getChildrens() {
        return childrens;
    }

    public void setChildrens(final List childrens) {
        this.childrens = childrens;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(final int headerType) {
        this.headerType = headerType;
    }
}
