/*
 * Shows a news excerpt and its date, both passed in the intent extras, and lets the user write a
 * note on it. The title bar's right action URL-encodes both texts and asks NotePresenter to add a
 * morning-type note for newsId. A presenter message is shown as a toast and closes the screen. An
 * error shows a fixed toast and keeps the screen open, so the user can try again.
 */
package com.dalterex.news.ui.activity;

import a4.NotePresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import b4.NoteEditView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.widgets.TitleView;
import com.library.thrift.api.service.thrift.gen.FE_NOTE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNote;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import n3.NoteViewHolder;
import toast.ToastUtil;

public class FemorningAddNoteActivity extends NBaseActivity implements NoteEditView{

    private TitleView titleView;
    private TextView contentText, sourceText;
    private EditText noteEdit;
    private String content;
    private String dateText;
    private NotePresenter presenter;
    private long time;
    private int newsId;

    @Override
    protected int getLayoutId() {
        return R.layout.add_note_view_layout;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) getView(R.id.note_title_view);
        contentText = (TextView) getView(R.id.tv_original_content);
        sourceText = (TextView) getView(R.id.tv_content_source);
        noteEdit = (EditText) getView(R.id.et_note_content);
        titleView.getRightTextView().setTextColor(getResources().getColor(R.color.note_save_text));
        initData();
    }

    private void initData() {
        // Reads content, newsId and time from the extras, with both numbers defaulting to 0.
        // newsId is narrowed to int for addNote.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("content");
        newsId = (int) bundle.getLong("newsId", 0);
        time = bundle.getLong("time", 0);
        String date = DateUtil.format(time, "yyyy年MM月dd日");
        // Keeps only the text after the year marker, so the source line shows just the month and
        // day.
        dateText = date.substring(date.indexOf("年") + 1, date.length());
        presenter = new NotePresenter(this, this);
        fillViews();
    }

    private void fillViews() {
        titleView.setText("早餐笔记");
        contentText.setText(content);
        sourceText.setText("来自" + dateText + "财经早餐");
    }

    @Override
    protected void attachSlidr(boolean isEnable, SlideConfig listener) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("早餐笔记");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("早餐笔记");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil.show(message);
        finish();
    }

    @Override
    public void onError(Throwable throwable, FeStatus status, String s) {
        ToastUtil.show("笔记添加失败");
    }

    /**
     * This screen has no note list, so the list-related NoteEditView callbacks do nothing here.
     */
    @Override
    public void onNoteDeleted(String s, FeNote note) {

    }

    @Override
    protected void setListeners() {
        titleView.setOnLeftClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setOnRightClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The excerpt is encoded with plain URLEncoder, so its spaces become '+'. The note
                // is trimmed and its '+' replaced by %20. If encoding throws, any value not yet
                // encoded stays as it was: note may be null, and trim may hold the raw, untrimmed
                // text.
                String trim = null;
                String note = null;
                try {
                    trim = noteEdit.getText().toString();
                    note = URLEncoder.encode(content, "utf-8");
                    trim = URLEncoder.encode(trim.trim(), "utf-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                presenter.addNote(FE_NOTE_TYPE.MORNING, newsId, note, trim);
            }
        });
    }

    @Override
    public void onCommentSent(String s, NoteViewHolder holder, boolean isSuccess) {

    }
}
