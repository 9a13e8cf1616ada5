/*
 * Hosts a two-tab screen where the message and contact fragments share the R.id.content container
 * and are swapped by hiding one and showing or adding the other in a single transaction. Intent
 * extras choose the starting tab and whether the message badge starts visible. Two RxBus topics
 * toggle the message and contact red dots while the activity lives. The observables are registered
 * when the instance is built, subscribed in init() and unregistered by topic in onDestroy(). Tab
 * clicks restyle the labels and indicators, then call showTab().
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.ui.fragment.ContactFragment;
import com.dalterex.news.ui.fragment.MessageFragment;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;

public class MsgContactActivity extends NBaseActivity {

    private TextView msgTab;
    private TextView contactTab;
    private View msgIndicator;
    private View contactIndicator;
    private View contactRedDot;
    private View msgRedDot;
    private boolean showContact;
    /**
     * Registered in the field initializer, so the topic is held from construction; onDestroy()
     * passes this same instance back to unregister it.
     */
    private Observable<Boolean> msgRedDotObservable = RxBus.getInstance().register("new_msg_reddot", Boolean.class);
    private Observable<Boolean> contactRedDotObservable = RxBus.getInstance().register("new_contact_reddot", Boolean.class);

    /**
     * Created lazily by showTab(), or picked up from the fragment manager by tag, so either may be
     * null until its tab is first shown.
     */
    private MessageFragment messageFragment;
    private ContactFragment contactFragment;

    @Override
    protected void setListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tab_msg).setOnClickListener(this);
        findViewById(R.id.tab_contact).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        boolean showReddot = getIntent().getBooleanExtra("showReddot", false);
        showContact = getIntent().getBooleanExtra("show_contact", false);
        msgTab = (TextView) getView(R.id.tv_msg);
        contactTab = (TextView) getView(R.id.tv_contact);
        contactRedDot = getView(R.id.contact_reddot);
        msgRedDot = getView(R.id.msg_reddot);
        msgIndicator = getView(R.id.msg_line);
        contactIndicator = getView(R.id.contact_line);

        // The badge starts from the caller's extra; later "new_msg_reddot" events override it.
        msgRedDot.setVisibility(showReddot ? View.VISIBLE : View.GONE);

        // Shows the contact fragment first when "show_contact" is true, otherwise the message
        // fragment.
        showTab(showContact ? 1 : 0);

        // Only the contact case is restyled here, with the same colours, sizes and indicator
        // visibility that a tab_contact click applies.
        if (showContact) {
            contactTab.setTextColor(getResources().getColor(R.color.blue_001));
            msgTab.setTextColor(getResources().getColor(R.color.gray_001));
            msgTab.setTextSize(15);
            contactTab.setTextSize(17);
            contactIndicator.setVisibility(View.VISIBLE);
            msgIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        super.init();


        // observeOn moves each badge update onto the main thread, whatever thread posts the event;
        // a null Boolean would throw when unboxed in the ternary.
        msgRedDotObservable.observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean visible) {
                msgRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });

        contactRedDotObservable.observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean visible) {
                contactRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_msg_contact;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                recordBehaviorWithPageName("pg_msg_contact", "click", "click_pg_msg_contact_back", null);
                finish();
                break;
            case R.id.tab_msg:
                recordBehaviorWithPageName("pg_msg_contact", "click", "click_msg", null);
                // Mirrors the contact branch with the roles swapped: the selected label becomes
                // blue at size 17, the other gray at 15, and only the selected tab's indicator is
                // visible.
                msgTab.setTextColor(getResources().getColor(R.color.blue_001));
                msgTab.setTextSize(17);
                contactTab.setTextSize(15);
                contactTab.setTextColor(getResources().getColor(R.color.gray_001));
                msgIndicator.setVisibility(View.VISIBLE);
                contactIndicator.setVisibility(View.GONE);

                showTab(0);
                break;
            case R.id.tab_contact:
                recordBehaviorWithPageName("pg_msg_contact", "click", "click_contact", null);
                contactTab.setTextColor(getResources().getColor(R.color.blue_001));
                msgTab.setTextColor(getResources().getColor(R.color.gray_001));
                msgTab.setTextSize(15);
                contactTab.setTextSize(17);
                contactIndicator.setVisibility(View.VISIBLE);
                msgIndicator.setVisibility(View.GONE);

                showTab(1);
                break;
        }
    }


    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks are needed because a tab's fragment does not exist until that tab is
        // first shown.
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (contactFragment != null) {
            transaction.hide(contactFragment);
        }
    }


    private void showTab(int idx) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looking fragments up by tag first reuses any the manager already holds, for example
        // after the activity is recreated, instead of adding a second copy under the same tag.
        if (messageFragment == null) {
            messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("msg");
        }
        if (contactFragment == null) {
            contactFragment = (ContactFragment) getSupportFragmentManager().findFragmentByTag("contact");
        }
        // Both fragments are hidden before the chosen one is shown or added, so only that one is
        // visible after commit; an index other than 0 or 1 leaves both hidden.
        hideFragments(transaction);
        switch (idx) {
            case 0:// msg tab
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.content, messageFragment, "msg");
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 1:// contact tab
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                    // The initial position is applied only when the contact fragment is created
                    // here; a fragment reused from the manager keeps its own state.
                    contactFragment.setInitialPosition(showContact ? 1 : 0);
                    transaction.add(R.id.content, contactFragment, "contact");
                } else {
                    transaction.show(contactFragment);
                }
                break;
        }
        transaction.commit();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same topic names used at registration, passing the instances
        // registered in the field initializers.
        RxBus.getInstance().unregister("new_msg_reddot", msgRedDotObservable);
        RxBus.getInstance().unregister("new_contact_reddot", contactRedDotObservable);
    }
}
