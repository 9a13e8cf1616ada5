/*
 * Shows one conversation, picked by the friend_id and friend_name extras, and sends new messages
 * to that friend. loadData fetches the conversation from MessagePresenter into the adapter.
 * sendMessage checks the input and hands it to the presenter. sendMessageStart,
 * sendMessageSuccess, sendMessageFailure and sendMessagetFinish then lock the button, report the
 * outcome and unlock it. A scroll listener anchors the list to its bottom once it overflows, and
 * clickFinish posts a SendMessageEvent so the message list rereads its cache.
 */
package com.dalterex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalterex.adapter.MessageDetailViewAdapter;
import com.dalterex.model.MessageBean;
import com.dalterex.mvp.presenter.IMessage;
import com.dalterex.news.R;
import com.dalterex.presenter.MessagePresenter;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SendMessageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MessageDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ListView mListView;
    private EditText mMessageEditText;
    private Button mSendButton;

    private MessageDetailViewAdapter mListAdapter;
    private MessagePresenter        mMessagePresenter;

    private ArrayList<MessageBean> mData = new ArrayList<MessageBean>();
    private String mFriendID;
    /**
     * Once true, the list mode switch in onScroll never runs again. Focusing the input, the list
     * going idle after a scroll, or the switch itself all set it.
     */
    private Boolean isScrollToBottom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        TextView title = (TextView) findViewById(R.id.title_textview);

        // Assumes the extras exist; MessageActivity always sets both keys.
        String friendName = getIntent().getExtras().getString("friend_name");
        title.setText(friendName);
        mFriendID = getIntent().getExtras().getString("friend_id");

        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnItemClickListener(this);

        mSendButton = (Button) findViewById(R.id.send);

        mMessageEditText = (EditText) findViewById(R.id.message_edit_text);
        mMessageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    isScrollToBottom = true;
                }
            }
        });

        mListAdapter = new MessageDetailViewAdapter(this);
        mListView.setAdapter(mListAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    isScrollToBottom = true;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // On the first onScroll where fewer rows are visible than there are messages, for
                // example 5 of 12, the list is stacked from the bottom with transcript scrolling
                // so the newest rows stay in view. This happens only if nothing set the flag
                // earlier.
                if (visibleItemCount < mData.size() && !isScrollToBottom) {
                    mListView.setStackFromBottom(true);
                    mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    isScrollToBottom = true;
                }
            }
        });

        mMessagePresenter = new MessagePresenter(this, this);

        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {

        // mData is replaced with the new list rather than merged, and onScroll compares against
        // its size.
        mData = mMessagePresenter.getMessageDetailList(mFriendID);

        if (mData.size() > 0) {
            mListAdapter.addItems(mData);
            mListAdapter.notifyDataSetChanged();
            mListView.setSelection(0);
        }
    }

    /**
     * 发消息
     * @param v
     */
    public void sendMessage(View v) {

        String content = mMessageEditText.getText().toString().trim();

        // The input is trimmed first, so whitespace alone counts as empty and is not sent.
        if (content.isEmpty()) {
            ProgressHUD.show(this, "内容不能为空");
        } else {
            // mFriendID must be a decimal number string, because Long.valueOf throws
            // NumberFormatException otherwise.
            mMessagePresenter.sendMessage(Long.valueOf(mFriendID), content);
        }
    }

    /**
     * 发消息开始
     */
    public void sendMessageStart() {
        // The button stays unclickable until sendMessagetFinish, which blocks a second send while
        // one is in flight.
        mSendButton.setClickable(false);
        ProgressHUD.showLoding(this);
    }

    /**
     * 发消息成功
     * @param message
     */
    public void sendMessageSuccess(IMessage message) {
        // A nonzero status shows the returned message and keeps the typed text, so the user can
        // retry.
        if (message.status != 0) {
            ProgressHUD.show(this, message.msg);
        } else {
            mMessageEditText.setText("");
            // After a successful send the input is cleared and the conversation is reloaded, so
            // the new message appears.
            loadData();
        }
    }

    /**
     * 发消息失败
     */
    public void sendMessageFailure() {
        ProgressHUD.show(this, "操作失败，请重试或检查网络");
    }

    /**
     * 发消息完成
     */
    public void sendMessagetFinish() {
        mSendButton.setClickable(true);
        ProgressHUD.hidden();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping any message row hides the soft keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void clickFinish(View v) {
        // Posted before finishing so that MessageActivity.onEventMainThread rereads its cache and
        // reflects messages sent here.
        EventBus.getDefault().post(new SendMessageEvent(SendMessageEvent.SUCCESS));
        finish();
    }
}
