package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class TopicListData implements Serializable {
    private int group_id;
    private List<TopicNews> list;
    private String name;
    private int totalPage;
    private int pageNum;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public List<TopicNews> getList() {
        return list;
    }

    public void setList(List<TopicNews> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
