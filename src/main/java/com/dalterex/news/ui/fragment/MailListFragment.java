/*
 * Shows the device's phone contacts as a list in which each contact can be followed, unfollowed or
 * sent an invite SMS. Once READ_CONTACTS is granted, an AsyncQueryHandler reads the contacts
 * provider, builds a phone-to-name JSON object and hands it to FollowPresenter. onContentLoaded
 * then prepends an unsorted block of leading relation-type-0 contacts to the adapter, sorts the
 * rest by pinyin on an io thread into allContacts, and sorts the full list the same way into
 * searchableContacts for the search screen. Follow results restyle the tapped button and post a
 * follow_author event on RxBus, and incoming follow_author events update the matching row.
 */
package com.dalterex.news.ui.fragment;

import android.Manifest;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.bean.ContentBean;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.tool.CNPinYin.CNPinyin;
import com.dalterex.news.common.tool.CNPinYin.CNPinyinFactory;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.widgets.CharIndexView;
import com.dalterex.news.ui.activity.SearchMailList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import permission.PermissionRequester;
import bus.RxBus;
import toast.ToastUtil;
import com.dalterex.news.common.adapter.mail_list_adapter.ContactAdapter;
import decoration.SectionDecoration;
import app.presenter.FollowPresenter;
import view.FollowView;
import util.ListUtil;

public class MailListFragment extends BaseLayoutFragment implements FollowView {


    /**
     * follow_author events from RxBus, registered in the constructor and unregistered in
     * onDestroy; initViews4 subscribes to it.
     */
    private Observable<RxSubscribe> followEvents;

    private RecyclerView recyclerView;
    private ContactAdapter adapter;
    private ContactQueryHandler queryHandler;
    private FollowPresenter followPresenter;
    /**
     * Backing list handed to ContactAdapter in onViewsReady; holds CNPinyin wrappers of the sorted
     * contacts, and the click, index and event handlers look items up in it by position.
     */
    private ArrayList allContacts;
    /**
     * Bean last touched by an item click or by the follow_author loop; onFollowResult and
     * onUnfollowResult change it, so a click must set it before a follow request returns.
     */
    private ContentBean currentBean;
    /**
     * The view passed to the last item click, restyled when a follow or unfollow succeeds.
     */
    private TextView followButton;
    /**
     * Set when this fragment posts its own follow_author event, so the subscriber skips one event
     * and then clears it.
     */
    private boolean ignoreNextUpdate;
    private LinearLayout permissionLayout;
    /**
     * Every loaded contact, pinyin-sorted, passed to the search screen.
     */
    private ArrayList searchableContacts;
    private RelativeLayout contactListLayout;
    private CharIndexView charIndexView;
    private TextView indexHintView;
    private Subscription loadSubscription;
    /**
     * Index of the first contact whose relation type is not 0.
     */
    private int splitIndex;
    /**
     * Leading type-0 contacts plus SectionMarker header and footer, prepended to the adapter.
     */
    private ArrayList displayList;

    public MailListFragment() {
        this.allContacts = new ArrayList();
        this.searchableContacts = new ArrayList();
        this.followEvents = RxBus.getInstance().register("follow_author", RxSubscribe.class);
    }

    /**
     * Starts an asynchronous query of phone rows, sorted by the provider's primary sort key with
     * locale-aware collation; results arrive in ContactQueryHandler.onQueryComplete. The handler
     * is created once and reused.
     */
    private void queryPhoneContacts() {

        if (queryHandler == null) {
            queryHandler = new ContactQueryHandler(getContext().getContentResolver());
        }

        Uri url = Uri.parse("content://com.android.contacts/data/phones");
        //查询字段
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
        };
        String sortOrder = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
                + " COLLATE LOCALIZED asc";

        // Token 0 and a null cookie; onQueryComplete ignores both.
        queryHandler.startQuery(0, null, url, projection, null, null, sortOrder);
    }

    /**
     * Only a true result hides the prompt, shows the list and starts the contact query. A denial
     * or an error changes nothing, so the prompt stays up for another try.
     */
    private void requestContactsPermission() {
        new PermissionRequester(this)
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            permissionLayout.setVisibility(View.GONE);
                            contactListLayout.setVisibility(View.VISIBLE);
                            queryPhoneContacts();
                        }
                    }
                });
    }

    /**
     * Wraps the beans in CNPinyin and sorts them by their natural order on an io thread, then on
     * the main thread adds them to allContacts when append is false or to searchableContacts when
     * it is true, and refreshes the whole adapter. The empty onError leaves both lists as they
     * were on failure. loadSubscription keeps only the latest call's subscription.
     */
    private void sortAndAppend(final List<ContentBean> contacts, final boolean append) {
        loadSubscription = Observable.create(new Observable.OnSubscribe<List<CNPinyin<ContentBean>>>() {
            @Override
            public void call(Subscriber<? super List<CNPinyin<ContentBean>>> subscriber) {
                // Skips the work if the subscriber unsubscribed before the io thread started.
                if (!subscriber.isUnsubscribed()) {
                    List<CNPinyin<ContentBean>> models = CNPinyinFactory.createCNPinyinList(contacts);
                    Collections.sort(models);
                    subscriber.onNext(models);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CNPinyin<ContentBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CNPinyin<ContentBean>> models) {
                        // Both lists are only added to here; onContentLoaded clears them before
                        // starting a new load.
                        if (!append) {
                            allContacts.addAll(models);
                        } else {
                            searchableContacts.addAll(models);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 发送短信
     *
     * @param bean 联系人对应的数据
     */
    private void sendInviteSms(ContentBean bean) {
        // The smsto: URI carries no recipient; the number goes in the address extra and the text
        // in sms_body. Request code is 1002.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("address", bean.getPhone());
        intent.putExtra("sms_body", "推荐应用《财经头条》给你,你的独家财经资讯.下载地址。\nhttp://a.app.qq" +
                ".com/o/simple.jsp?pkgname=com.dalterex.news");//短信内容
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onMoreDataLoaded(Object o) {


    }

    @Override
    public void onRequestFinished(boolean isStart, String s) {

    }

    @Override
    public void onFollowResult(boolean isSuccess, int authorId, int type, int status,
                               String msg) {
        // On success, marks currentBean as followed (relation type 1) and restyles followButton as
        // a grey followed label, both left from the last item click; the posted event carries
        // is_follow true for other follow_author subscribers.
        if (isSuccess) {
            ToastUtil.show("关注成功");
            currentBean.setRelation_type(1);
            followButton.setText("已关注");
            followButton.setTextColor(getResources().getColor(R.color.c_bbbbbb));
            followButton.setBackgroundResource(R.drawable.bg_gray_frame);
            followButton.setCompoundDrawables(null, null, null, null);
            // Set before posting so this fragment's own subscriber skips the next event, since
            // this row is already restyled.
            ignoreNextUpdate = true;

            RxBus.getInstance().post("follow_author", new RxSubscribe(authorId, type, true));
        } else {
            ToastUtil.show("关注失败");
        }
    }

    @Override
    public void onBlacklistResult(int position, boolean success, int status, String errMsg) {

    }

    /**
     * Example with relation types [0, 0, 1, -1, 0]: the loop stops at index 2, so splitIndex is 2
     * and displayList gets beans 0 and 1; since 2 < 5 a footer follows and a header goes in front,
     * giving [header, b0, b1, footer]. Beans 2 to 4 are pinyin-sorted into allContacts, bean 4
     * included despite type 0, and all five into searchableContacts.
     */
    @Override
    public void onContentLoaded(List<ContentBean> contacts) {
        // An empty result returns before any list is cleared, so the previous contents stay.
        if (ListUtil.isEmpty(contacts)) {
            return;
        }

        splitIndex = contacts.size();
        boolean showSectionHeader = false;
        displayList = new ArrayList<>();
        displayList.clear();
        allContacts.clear();
        searchableContacts.clear();
        for (int i = 0; i < contacts.size(); i++) {
            ContentBean contentBean = contacts.get(i);
            if (contentBean.getRelation_type() != 0) {
                // If no contact has a type other than 0, splitIndex stays at contacts.size().
                splitIndex = i;
                break;
            } else {
                displayList.add(contentBean);
                showSectionHeader = true;
            }
        }

        // A footer is added whenever some contact lies past the split, even when no type-0 contact
        // came first; then displayList is just [footer] and no header follows.
        if (displayList.size() < contacts.size()) {
            SectionMarker footer = new SectionMarker();
            footer.label = "脚";
            displayList.add(footer);
        }

        // showSectionHeader is true only if at least one leading contact had type 0.
        if (showSectionHeader && !ListUtil.isEmpty(displayList)) {
            SectionMarker header = new SectionMarker();
            header.label = "头";
            displayList.add(0, header);
        }

        if (displayList.size() > 0) {
            adapter.prependItems(displayList);
        }

        // The two sorts run independently, so allContacts and searchableContacts can fill in
        // either order, each with its own notifyDataSetChanged.
        sortAndAppend(contacts.subList(splitIndex, contacts.size()), false);
        sortAndAppend(contacts, true);
    }

    /**
     * Mirror of onFollowResult: sets relation type 0, restores the blue follow style and posts
     * is_follow false.
     */
    @Override
    public void onUnfollowResult(boolean isSuccess, int authorId, int type, int status) {
        if (isSuccess) {
            ToastUtil.show("取消关注成功");
            currentBean.setRelation_type(0);
            followButton.setText("+ 关注");
            followButton.setTextColor(getResources().getColor(R.color.c_4990e2));
            followButton.setBackgroundResource(R.drawable.bg_blue_frame);
            followButton.setCompoundDrawables(null, null, null, null);
            ignoreNextUpdate = true;

            RxBus.getInstance().post("follow_author", new RxSubscribe(authorId, type, false));
        } else {
            ToastUtil.show("取消关注失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mailist;
    }

    /**
     * Reads permissionLayout and contactListLayout, which onViewsReady assigns, so it depends on
     * those being found first. Without permission only the prompt shows and its button asks for
     * it; with permission the list shows and requestContactsPermission still runs, since its grant
     * callback is what starts the contact query.
     */
    @Override
    protected void initViews4() {
        super.initViews4();

        followPresenter = new FollowPresenter(this, "pg_caiyou_maillist");
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionLayout.setVisibility(View.VISIBLE);
            contactListLayout.setVisibility(View.GONE);

            findViewById2(R.id.contact_tip_enable).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestContactsPermission();
                }
            });
        } else {
            permissionLayout.setVisibility(View.GONE);
            contactListLayout.setVisibility(View.VISIBLE);
            requestContactsPermission();
        }

        // Applies follow changes posted elsewhere: finds the first allContacts entry with the same
        // source id and type, sets its relation type to 1 or 0 and redraws only that row. It
        // reuses currentBean as its loop variable, so afterwards currentBean points at the last
        // bean checked.
        followEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe rxSubscribe) {
                if (!ignoreNextUpdate) {
                    for (int i = 0, size = allContacts.size(); i < size; i++) {
                        Object object = allContacts.get(i);
                        if (object instanceof CNPinyin) {
                            CNPinyin cnPinyin = (CNPinyin) object;
                            currentBean = (ContentBean) cnPinyin.data;
                        } else if (object instanceof ContentBean) {
                            currentBean = (ContentBean) object;
                        }

                        if (currentBean == null) {
                            continue;
                        }

                        if (currentBean.getSource_id() == rxSubscribe.getSource_id()
                                && currentBean.getSource_type() == rxSubscribe.getSource_type()) {
                            currentBean.setRelation_type(rxSubscribe.isIs_follow() ? 1 : 0);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    // This event is the one this fragment just posted; it is skipped and normal
                    // handling resumes with the next one.
                    ignoreNextUpdate = false;
                }
            }
        });
    }

    @Override
    public void onRefreshLoaded(Object o) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the registration made in the constructor.
        RxBus.getInstance().unregister("follow_author", followEvents);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing: onResume starts and onPause ends the same page name.
        MobclickAgent.onPageEnd("通讯录列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("通讯录列表");
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        // Search gets the full searchableContacts list unless NotificationUtils.is8848Phone() is
        // true, in which case the search screen opens through GOTO without it.
        findViewById2(R.id.iv_nav_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("pg_caiyou_maillist", "click", "click_search", null);
                if (!NotificationUtils.is8848Phone()) {
                    SearchMailList.start(getContext(), searchableContacts);
                } else {
                    activityRef.get().GOTO(SearchMailList.class);
                }
            }
        });

        permissionLayout = (LinearLayout) findViewById2(R.id.enable_contact_list);
        contactListLayout = (RelativeLayout) findViewById2(R.id.rl_contact_list);

        recyclerView = (RecyclerView) findViewById2(R.id.rv_friend_tab_content_list);
        charIndexView = (CharIndexView) findViewById2(R.id.view_char_index);
        indexHintView = (TextView) findViewById2(R.id.tv_char_index_hint);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        charIndexView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Scrolls so the first CNPinyin whose first char matches sits at the top; if none
                // matches, nothing moves.
                for (int i = 0; i < allContacts.size(); i++) {
                    if (allContacts.get(i) instanceof CNPinyin) {
                        if (((CNPinyin) allContacts.get(i)).getFirstChar() == c) {
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {
                // A null letter ends the selection, so the floating hint is hidden.
                if (s == null) {
                    indexHintView.setVisibility(View.INVISIBLE);
                    return;
                }

                indexHintView.setVisibility(View.VISIBLE);
                indexHintView.setText(s);
            }
        });

        adapter = new ContactAdapter(allContacts, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SectionDecoration(adapter));

        adapter.setItemClickListener(new ContactAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked view is kept as the follow button so the result callbacks can
                // restyle it.
                followButton = (TextView) v;

                if (allContacts.get(position) instanceof CNPinyin) {
                    CNPinyin cnPinyin = (CNPinyin) allContacts.get(position);
                    currentBean = (ContentBean) cnPinyin.data;
                } else if (allContacts.get(position) instanceof ContentBean) {
                    currentBean = (ContentBean) allContacts.get(position);
                }

                if (currentBean == null) {
                    return;
                }

                // Relation type 1 sends 0 (unfollow), type 0 sends 1 (follow), -1 opens the invite
                // SMS; any other value does nothing. The logged type equals the value sent.
                if (currentBean.getRelation_type() == 1) {
                    trackEvent("pg_caiyou_maillist", "click", "click_contact_attention", JsonUtil.getJsonStr("phone", currentBean.getPhone(), "type", 0));
                    followPresenter.setFollow(position, currentBean.getSource_id(),
                            currentBean.getSource_type(), 0);
                } else if (currentBean.getRelation_type() == 0) {
                    trackEvent("pg_caiyou_maillist", "click", "click_contact_attention", JsonUtil.getJsonStr("phone", currentBean.getPhone(), "type", 1));
                    followPresenter.setFollow(position, currentBean.getSource_id(),
                            currentBean.getSource_type(), 1);
                } else if (currentBean.getRelation_type() == -1) {
                    sendInviteSms(currentBean);
                    trackEvent("pg_caiyou_maillist", "click", "click_invate", JsonUtil.getJsonStr("phone", currentBean.getPhone()));

                }
            }
        });
    }

    /**
     * Placeholder row in displayList carrying only a label; onContentLoaded uses one label for the
     * header and another for the footer.
     */
    public class SectionMarker {
        public String label;
    }

    /**
     * AsyncQueryHandler delivers onQueryComplete on the thread that created the handler.
     */
    private class ContactQueryHandler extends AsyncQueryHandler {

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor sends nothing to the presenter.
            if (cursor != null && cursor.getCount() > 0) {
                //光标移动至开头，获取通讯录
                cursor.moveToFirst();
                JSONObject contactsJson = new JSONObject();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);

                    // Columns 1 and 2 follow the projection order: display name, then number.
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);


                    if (!TextUtils.isEmpty(number)) {
                        // Strips spaces and hyphens, so "12 34-56" becomes key "123456"; numbers
                        // that reduce to the same key keep the later row's name, since put
                        // replaces it.
                        String phone = number.replaceAll(" ", "").replaceAll("-", "");
                        try {
                            contactsJson.put(phone, name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();

                // The server result comes back through onContentLoaded.
                followPresenter.translateContacts(contactsJson);
            }
        }
    }
}
