/*
 * Backs the watchlist edit screen: it loads the device's watchlist from OptionalDBManager, keeps
 * the entries checked for deletion, deletes them and rewrites their sort order. mOptionalList
 * changes only in getOptionalList, so size comparisons and updateSortValue work on the last loaded
 * list. Each change to the selection calls checkedChange on the EditOptionalAddAll listener,
 * followed by havaCheckAll when the selection equals the list size or noChecked when it does not.
 * Every database call is scoped by the OpenUDID device id.
 */
package com.jalvirex.aqf.services;

import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.openudid.OpenUDID;

import java.util.ArrayList;

/**
 * 自选股编辑页面业务层处理类，包括复选框变化，删除自选，数据库更新等
 *
 *
 */
public class EditOptionalServiceImpl {
    public TKFragmentActivity mTKFragmentActivity;

    private OptionalDBManager mOptionalDBManager;
    private ArrayList<OptionalBean> mOptionalList;
    /**
     * Holds the entries picked for deletion. contains and remove rely on OptionalBean equality.
     */
    private ArrayList<OptionalBean> mSelectedDeleteList;


    /**
     * May be null; every callback call is guarded.
     */
    private EditOptionalAddAll editOptionalAddAll;

    public EditOptionalServiceImpl(TKFragmentActivity mTKFragmentActivity) {
        this.mTKFragmentActivity = mTKFragmentActivity;
        initObject();
    }

    /**
     * 初始化数据库管理及列表
     *
     */
    private void initObject() {
        // Both lists start empty, so size comparisons work before getOptionalList is called.
        mOptionalDBManager = OptionalDBManager.getInstance(mTKFragmentActivity);
        this.mOptionalList = new ArrayList<OptionalBean>();
        this.mSelectedDeleteList = new ArrayList<OptionalBean>();
    }

    /**
     * 添加要删除的自选股列表
     *
     * @param optionalBean
     */
    public final void addSelectedDeleteList(OptionalBean optionalBean) {
        if (mSelectedDeleteList != null) {
            // Skipping duplicates keeps the selection size comparable with the list size.
            if (!mSelectedDeleteList.contains(optionalBean)) {
                mSelectedDeleteList.add(optionalBean);
            }
            if (editOptionalAddAll != null) {
                editOptionalAddAll.checkedChange();
            }
            // For example, with 5 entries loaded, selecting the fifth makes both sizes 5 and fires
            // havaCheckAll.
            if (mOptionalList.size() == mSelectedDeleteList.size() && editOptionalAddAll != null) {
                editOptionalAddAll.havaCheckAll();
            }
        }
    }

    /**
     * 删除自选记录
     *
     * @param optionalBean
     */
    public final void deleteOptionalBean(OptionalBean optionalBean) {
        // Deletes the row matching name, market, code and device id. Neither in-memory list
        // changes.
        mOptionalDBManager.delete(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode(), OpenUDID.getUdid());
    }

    /**
     * 删除选定自选股列表
     */
    public final void deleteSelected() {
        // Every selected row is deleted, then the selection is cleared. mOptionalList is not
        // reloaded, so a later getOptionalList call is needed to refresh it.
        int count = mSelectedDeleteList.size();
        for (int i = 0; i < count; i++) {
            OptionalBean optional = mSelectedDeleteList.get(i);
            mOptionalDBManager.delete(optional.getName(), optional.getMarket(), optional.getCode(), OpenUDID.getUdid());
        }
        mSelectedDeleteList.clear();
        if (editOptionalAddAll != null) {
            editOptionalAddAll.checkedChange();
        }

    }

    /**
     * 添加全部或取消选中全部回调
     *
     */
    public interface EditOptionalAddAll {
        /**
         * 数据checkbox全选
         */
        void havaCheckAll();

        /**
         * checkbox没有选择
         */
        void noChecked();

        /**
         * checkbox选择已经变更
         */
        void checkedChange();
    }

    public void setEditOptionalAddAll(EditOptionalAddAll editOptionalAddAll) {
        this.editOptionalAddAll = editOptionalAddAll;
    }

    public EditOptionalAddAll getEditOptionalAddAll() {
        return editOptionalAddAll;
    }

    /**
     * 获取自选股列表
     *
     * @return
     */
    public final ArrayList<OptionalBean> getOptionalList() {
        // Replaces the cached list with a fresh query. The cast requires query to return an
        // ArrayList.
        mOptionalList = (ArrayList<OptionalBean>) mOptionalDBManager.query(OpenUDID.getUdid());
        return mOptionalList;
    }

    /**
     * 获取选中删除自选股的列表
     *
     * @return
     */
    public final ArrayList<OptionalBean> getSelectedDeleteList() {
        // Returns the internal list itself, so changes made by the caller alter the selection.
        return mSelectedDeleteList;
    }

    /**
     * 从要删除的自选股列表中移除
     *
     * @param optionalBean
     */
    public final void reMoveSelectedDeleteList(OptionalBean optionalBean) {
        if (mSelectedDeleteList != null) {
            mSelectedDeleteList.remove(optionalBean);
            if (editOptionalAddAll != null) {
                editOptionalAddAll.checkedChange();
            }
            // For example, with 5 loaded and 5 selected, unchecking one leaves 4 of 5, so
            // noChecked fires.
            if (mOptionalList.size() != mSelectedDeleteList.size() && editOptionalAddAll != null) {
                editOptionalAddAll.noChecked();
            }
        }
    }

    /**
     * 调整自选股列表顺序，排序值从 count-1 递减到 0
     *
     */
    public final void updateSortValue() {
        // For example, with 3 entries, indexes 0, 1 and 2 get sort values 2, 1 and 0.
        int count = mOptionalList.size();
        int sortValue = count;
        for (int index = 0; index < count; index++) {
            OptionalBean optionalBean = mOptionalList.get(index);
            sortValue--;
            mOptionalDBManager.updateSort(optionalBean.getCode(), optionalBean.getMarket(),
                    sortValue, OpenUDID.getUdid());
        }
    }
}
