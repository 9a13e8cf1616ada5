/*
 * Bundles a title with a group id, a magicPosition value and paging numbers (current page and
 * total pages), all given at construction and changeable later through setters.
 */
package com.dalterex.news.common.bean;

public class TopicBottom {
    private int group_id;
    private int magicPosition;
    private int pageNum;
    private String title;
    private int totalPage;

    /**
     * The only constructor takes all five values in the order title, group_id, magicPosition,
     * pageNum, totalPage. No range checks are made, so pageNum may be negative or exceed
     * totalPage.
     */
    public TopicBottom(String title,int group_id,int magicPosition,int pageNum,int totalPage){
        this.title = title;
        this.group_id = group_id;
        this.magicPosition = magicPosition;
        this.pageNum = pageNum;
        this.totalPage = totalPage;
    }


    public int getGroup_id() {
        return group_id;
    }

    public int getMagicPosition() {
        return magicPosition;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setMagicPosition(int magicPosition) {
        this.magicPosition = magicPosition;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
