/*
 * Runs a paged fuzzy search over the code table and returns the matches regrouped by their type
 * value. handler reads "key", "currentpage" and "rowofpage" from the Parameter given at
 * construction and queries CodeTableDBManager. It passes the matches through sortStocksfirst and
 * hands a Bundle holding the result under BUNDLE_KEY to the stored ResponseAction through the
 * MessageAction. Any exception is printed, and then no transfer happens.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;

import java.util.ArrayList;
import java.util.List;

public class RequestSearchDataBase implements CallBack.SchedulerCallBack {
	/**
	 * Bundle key for the delivered list; the receiver must read it with this same string.
	 */
	public static final String BUNDLE_KEY = "stockCachSearchRequest";
	private Parameter param = null;
	private ResponseAction action;
	private CodeTableDBManager mCodeTableDBManager;

	public RequestSearchDataBase(Parameter param, ResponseAction action,
			CodeTableDBManager mCodeTableDBManager) {
		super();
		this.param = param;
		this.action = action;
		this.mCodeTableDBManager = mCodeTableDBManager;
	}

	/**
	 * 按证券类型分组排序，未列出的类型被丢弃
	 */
	private ArrayList<CodeTableBean> sortStocksfirst(List<CodeTableBean> list) {
		// Each bucket keeps the query's order, so order within a group is preserved. For example,
		// types [7, -2, 99, 0] come out as [-2, 7, 0], and 99 is dropped because no branch lists
		// it.
		ArrayList<CodeTableBean> result = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> hushen = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> fund = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> zhishu = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> bond = new ArrayList<CodeTableBean>();
		ArrayList<CodeTableBean> other = new ArrayList<CodeTableBean>();

		for (CodeTableBean bean : list) {
			int type = bean.getType();
			if (-2 == type) {
				hushen.add(bean);
			} else if (7 == type || 15 == type) {
				fund.add(bean);
			} else if (type == 0 || 1 == type || 2 == type || 9 == type
					|| 10 == type || 17 == type || 18 == type || 66 == type) {
				zhishu.add(bean);
			} else if (3 == type || 4 == type || 11 == type || 12 == type
					|| 19 == type || 20 == type || 20 == type) {
				bond.add(bean);
			} else if (5 == type || 14 == type || 6 == type || 26 == type
					|| 25 == type || 27 == type || 30 == type || 22 == type
					|| 21 == type || 23 == type || 24 == type || 13 == type) {
				other.add(bean);
			}
		}
		// The append order sets group precedence: hushen, then fund, zhishu, bond and other.
		result.addAll(hushen);
		result.addAll(fund);
		result.addAll(zhishu);
		result.addAll(bond);
		result.addAll(other);
		return result;
	}
	
	@Override
	public void handler(MessageAction ma) {
		try {
			String searchWord = param.getString("key");
			// getBytes() encodes with the platform default charset and the bytes are decoded as
			// UTF-8; when the default is UTF-8, as on Android, the text is unchanged. A null key
			// throws here and is caught below.
			searchWord = new String(searchWord.getBytes(), "UTF-8");
			String currentpage = param.getString("currentpage");
			String rowofpage = param.getString("rowofpage");
			// Integer.valueOf throws for a null or non-numeric page value; the catch swallows it,
			// so the action is never reached.
			List<CodeTableBean> queryList = mCodeTableDBManager.fuzzyQuery(
					searchWord, Integer.valueOf(currentpage),
					Integer.valueOf(rowofpage));
		
			ArrayList<CodeTableBean> codeTableList = sortStocksfirst(queryList);
			
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(BUNDLE_KEY,codeTableList);
			// Passes 1, the bundle and the action given to the constructor to the framework's
			// transferAction.
			ma.transferAction(1, bundle, action);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
