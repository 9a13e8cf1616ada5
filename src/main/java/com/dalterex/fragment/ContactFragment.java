package com.dalterex.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalterex.adapter.ContactAdapter;
import com.dalterex.cms.general.search.service.thrift.gen.Mail;
import com.dalterex.model.FriendBean;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.news.R;
import com.dalterex.presenter.FriendsFragmentPresenter;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;

import java.util.ArrayList;

/**
 * Loads the phone's contacts once, posts them as request 1002 for friend matching, and shows the
 * returned friends with invite and follow buttons.
 */
public class ContactFragment extends Fragment implements FriendsFragmentPresenter.FriendsPresenterDelegate,
        ContactAdapter.ContactDelegate {
    /*
     * 功能：首次调用getPhoneContacts（）加载本地通讯录
     * 然后将通讯录上传到服务器提供匹配功能
     * 最后根据服务器的返回列表重绘本地列表
     */
    public ContactAdapter mAdpter;
    private LinearLayout mLoadingProgress;
    private ListView mListView;
    private Context mContext;
    /**
     * Guards the contact load so only the first of onActivityCreated or setUserVisibleHint to see
     * a visible fragment runs it.
     */
    private Boolean mFristLoad = true;
    private Activity mActivity;
    private FriendsFragmentPresenter mFriendsFragmentPresenter;
    private ArrayList<Mail> mailArrayList = new ArrayList<Mail>();

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    // 获取库Phone表字段
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
            Phone.CONTACT_ID};

    public ContactFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getActivity();
        mActivity = getActivity();
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingProgress = (LinearLayout) view.findViewById(R.id.loading_progress);
        mListView = (ListView) view.findViewById(R.id.list_view_fragment);
        mListView.setSelector(R.drawable.list_item_selected);
        mAdpter = new ContactAdapter(mContext, this);
        mListView.setAdapter(mAdpter);
        mFriendsFragmentPresenter = new FriendsFragmentPresenter(this, mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment is already visible when its activity is created,
        // since setUserVisibleHint may have fired before the presenter existed.
        if (this.getUserVisibleHint() && mFristLoad) {
            mFristLoad = false;
            try {
                getPhoneContacts();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getPhoneContacts() {
        ContentResolver resolver = mContext.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                Mail mail = new Mail();
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // Spaces and the "+86" prefix are removed so the same number matches however it
                // was stored; a number that is only "+86" becomes empty and is skipped.
                phoneNumber = phoneNumber.trim().replace(" ", "").replace("+86", "");
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // 得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                if (StringTool.isNotEmpty(phoneNumber)) {
                    mail.setName(contactName);
                    mail.setPhone(phoneNumber);
                    // mailArrayList is never cleared, so a second load would post earlier contacts
                    // again; the mFristLoad guard keeps that from happening.
                    mailArrayList.add(mail);
                }
            }
            phoneCursor.close();
            // 上传通讯录以匹配好友
            mFriendsFragmentPresenter.postPhoneContacts(1002, mailArrayList);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mFristLoad) {
            // The presenter is null until onViewCreated, so a visibility change before then leaves
            // mFristLoad true and onActivityCreated does the load.
            if (mFriendsFragmentPresenter != null) {
                if (mAdpter.getCount() == 0) {
                    mFristLoad = false;
                    try {
                        getPhoneContacts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void rightButonOnclik(View v) {
        int userId;
        int editType;
        int position;
        TextView butoonTv = (TextView) v;
        // The tag's first element selects the action: 10000 holds a phone number, while 10001 and
        // 10002 hold a user id and a list position, all read by index.
        ArrayList<Object> arrayList = (ArrayList<Object>) v.getTag();
        int i = (int) arrayList.get(0);
        switch (i) {
            case 10000:
                // 短信邀请
                String phoneNumber = arrayList.get(1).toString();
                phoneNumber = phoneNumber.replace(" ", "").trim();
                phoneNumber = phoneNumber.replace("-", "");
                String doanLoadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.dalterex.news";
                String content = "\u63a8\u8350\u5e94\u7528\u300a\u8d22\u7ecf\u5934\u6761\u300b\u7ed9\u4f60,\u4f60\u7684\u72ec\u5bb6\u8d22\u7ecf\u8d44\u8baf.\u4e0b\u8f7d\u5730\u5740\u3002\n";
                String message = content + doanLoadUrl;
                // ACTION_SENDTO with an smsto URI opens an SMS app prefilled with the invite text;
                // startActivity throws if no app handles it.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                sendIntent.putExtra("sms_body", message);
                startActivity(sendIntent);
                break;
            case 10001:
                // 关注
                ProgressHUD.showLoding(mContext);
                userId = Integer.parseInt(arrayList.get(1).toString());
                position = Integer.parseInt(arrayList.get(2).toString());
                // Button text and the item's type change right away, before the server replies;
                // the reply to request 1000 only hides the progress HUD.
                mFriendsFragmentPresenter.focusUser(1000, userId, 1);
                butoonTv.setText("\u53d6\u6d88\u5173\u6ce8");
                // Type 1 marks the row as followed and type 2 as not followed, matching the button
                // text set just above.
                mAdpter.getItem(position).setType(1);
                break;
            case 10002:
                // 取消关注
                ProgressHUD.showLoding(mContext);
                userId = Integer.parseInt(arrayList.get(1).toString());
                position = Integer.parseInt(arrayList.get(2).toString());
                mFriendsFragmentPresenter.focusUser(1000, userId, 0);
                butoonTv.setText("\u5173\u6ce8");
                mAdpter.getItem(position).setType(2);
                break;
            default:
                break;
        }
        // Runs for every tag, including unknown ones, so the list redraws with the changed item
        // type.
        mAdpter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDataStart(Parameter parameter) {

    }

    @Override
    public void onLoadDataFailure(Parameter parameter) {
        // A failed request only hides the loading view, so the list stays empty with no error
        // message.
        onLoadDataFinish(parameter);
    }

    @Override
    public void onLoadDataSuccess(Parameter parameter) {

        if (parameter.requestType == 1002) {
            if (parameter.data != null) {
                ArrayList<FriendBean> friendBeanList = (ArrayList<FriendBean>) parameter.data;
                mAdpter.addItem(friendBeanList);
                mAdpter.notifyDataSetChanged();
            }
            onLoadDataFinish(parameter);
        } else if (parameter.requestType == 1000) {
            ProgressHUD.hidden();
        }
    }

    @Override
    public void onLoadDataFinish(Parameter parameter) {
        mLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProgressHUD.hidden();

    }
}
