package com.dalterex.news.common.widgets.flowLayout.tagflowlayout.bean;

import java.io.Serializable;

/**
 * 一个标签: id 与显示的文字.
 */
public class TagBean implements Serializable {
    private int id;
    private String name;

    public TagBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
