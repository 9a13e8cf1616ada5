package com.jalvirex.aqf.bean.parameter;

/**
 * Query of a Hong Kong Connect quotation list: list type, sort column and order, page and page size.
 */
public class GGTServiceParam extends BasicServiceParameter {
    private int serviceType = -999;
    private int sortBy;
    private int order;
    private int curPage;
    private int rowOfPage;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getRowOfPage() {
        return rowOfPage;
    }

    public void setRowOfPage(int rowOfPage) {
        this.rowOfPage = rowOfPage;
    }
}
