/*
 * Carries one tab's configuration and preloaded rows as a Serializable bean, so it can travel in
 * fragment arguments, where NewTabItemFragment reads it under "tab_item". Besides the channel,
 * title, position and layout id, it holds a RecyclerViewStyle that picks a linear or grid list,
 * and a lazily created list of ItemContent rows. Because the object is serialized, any non-null
 * field value, including the channel, subscription, banner and stock objects, must itself be
 * serializable or writing it fails.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.StockBean;
import com.dalterex.news.common.bean.Subscription;
import com.dalterex.news.common.bean.VideoChannel;
import com.library.thrift.api.service.thrift.gen.FeNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab status
 */

public class TabItem implements Serializable{

    //------------------tab固定形式-----------------------------
    private int mTabChannelId;
    //Tab Settings
    private Subscription subscription;
    //Tab Position Order
    private int mPositon;
    private int mTabLayoutId;
    private String mTabTitle;
    //Channel
    private HeadChannel mNewsChannel;
    private VideoChannel mFevideoChannel ;
    private RecyclerViewStyle recyclerViewStyle;
    /**
     * Rows available before any load; NewTabItemFragment counts them into pageState.totalCount.
     */
    private List<ItemContent> mDatas;
    private int mVideoId;
    /**
     * These lists are public as well as reachable through getters, so callers can also assign them
     * directly.
     */
    public List<FeNews> bannerList;
    public List<StockBean> storkList;

    public List<FeNews> getBannerList() {
        return bannerList;
    }

    public RecyclerViewStyle getRecyclerViewStyle() {
        return recyclerViewStyle;
    }

    public List<StockBean> getStorkList() {
        return storkList;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public int getVideoId() {
        return mVideoId;
    }

    public List<ItemContent> getmDatas() {
        // Creates the list on first access, so callers never get null; the returned list is the
        // stored one, and adding to it changes this TabItem.
        if(mDatas == null) mDatas = new ArrayList<>() ;
        return mDatas;
    }

    public VideoChannel getmFevideoChannel() {
        return mFevideoChannel;
    }

    public HeadChannel getmNewsChannel() {
        return mNewsChannel;
    }

    public int getmPositon() {
        return mPositon;
    }

    public int getmTabChannelId() {
        return mTabChannelId;
    }

    public int getmTabLayoutId() {
        return mTabLayoutId;
    }

    public String getmTabTitle() {
        return mTabTitle;
    }

    public void setBannerList(List<FeNews> bannerList) {
        this.bannerList = bannerList;
    }

    public void setRecyclerViewStyle(RecyclerViewStyle recyclerViewStyle) {
        this.recyclerViewStyle = recyclerViewStyle;
    }

    public void setStorkList(List<StockBean> storkList) {
        this.storkList = storkList;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setVideoId(int videoId) {
        mVideoId = videoId;
    }

    public void setmDatas(List<ItemContent> mDatas) {
        // Passing null is allowed; the next getmDatas call replaces it with a new empty list.
        this.mDatas = mDatas;
    }

    public void setmFevideoChannel(VideoChannel mFevideoChannel) {
        this.mFevideoChannel = mFevideoChannel;
    }

    public void setmNewsChannel(HeadChannel mNewsChannel) {
        this.mNewsChannel = mNewsChannel;
    }

    public void setmPositon(int mPositon) {
        this.mPositon = mPositon;
    }

    public void setmTabChannelId(int mTabChannelId) {
        this.mTabChannelId = mTabChannelId;
    }

    public void setmTabLayoutId(int mTabLayoutId) {
        this.mTabLayoutId = mTabLayoutId;
    }

    public void setmTabTitle(String mTabTitle) {
        this.mTabTitle = mTabTitle;
    }

    @Override
    public String toString() {
        // Leaves out mTabChannelId, mVideoId, bannerList and storkList.
        return "TabItem{" +
                "subscription=" + subscription +
                ", mPositon=" + mPositon +
                ", mTabLayoutId=" + mTabLayoutId +
                ", mTabTitle='" + mTabTitle + '\'' +
                ", mNewsChannel=" + mNewsChannel +
                ", mVideoChannel=" + mFevideoChannel +
                ", recyclerViewStyle=" + recyclerViewStyle +
                ", mDatas=" + mDatas +
                '}';
    }

    /**
     * Wraps one list row: mViewType tags the kind of row and mContent carries its data, alongside
     * read, note, comment and new-message flags. For serialization to succeed, mContent must
     * itself be serializable.
     */
    public static class ItemContent<T> implements Serializable {
        public int mViewType ;
        public T mContent ;
        //是否加载完数据
        public boolean isLast ;
        //已读视图条目
        public boolean hasRead ;
        public boolean hasNote ;
        //私有意见
        public boolean isSelfComment ;
        //有最新的数据
        public boolean hasNewMsg ;

        @Override
        public boolean equals(Object obj) {
            // Only mViewType and mContent are compared and the flags are ignored, so a read copy
            // and an unread copy of the same row are equal.
            if(obj != null && obj instanceof ItemContent) {
                ItemContent content = (ItemContent)obj ;
                // A null mContent is equal only to another null mContent. hashCode is overridden to match.
                return content.mViewType == this.mViewType && (content.mContent == null ? this.mContent == null : content.mContent.equals(this.mContent)) ;
            }
            // For an argument that is not an ItemContent, this falls back to identity, which gives
            // false.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Example: mViewType 2 with a content hash of 7 gives 31*2+7 = 69, and null content
            // gives 62; equal items share type and content, so they hash alike.
            return 31 * mViewType + (mContent == null ? 0 : mContent.hashCode());
        }
    }

    /**
     * Chooses the list layout: mLayoutManager 1 means a vertical linear list and 2 a grid with
     * mColumns spans; any other value leaves NewTabItemFragment on its linear default.
     */
    public static class RecyclerViewStyle implements Serializable {
        public static final int LINEARLAYOUT_MANAGER = 1;
        public static final int GRIDLAYOUT_MANAGER = 2;
        public int mLayoutManager = LINEARLAYOUT_MANAGER;
        /**
         * Read only for grids, where it must be at least 1.
         */
        public int mColumns;
        public int itemViewLayoutId;
    }

}
