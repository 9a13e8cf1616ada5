/*
 * Serializable page of selected articles: the SelectBean list, the index where the next page
 * starts and an is_last flag. Getters return values as stored, so data may be null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class SelectData implements Serializable {

    /**
     * data	精选文章list	[精选文章信息,...]
     * index	下一页起始	600
     * is_last	是否还有下一页	false
     */
    private long index;
    private boolean is_last;
    private List<SelectBean> data;

    public List<SelectBean> getData() {
        return data;
    }

    public long getIndex() {
        return index;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public void setData(List<SelectBean> data) {
        this.data = data;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }
}
