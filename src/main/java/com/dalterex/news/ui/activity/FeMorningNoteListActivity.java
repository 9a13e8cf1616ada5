/*
 * Shows the user's morning notes in a paged list and lets them open the linked news item, add or
 * edit a remark, and delete a note. NoteListPresenter supplies the list: cached notes appear
 * first, then a first page of 20 is requested, and reaching the footer requests 10 more starting
 * from lastCreateTime. NotePresenter handles remark updates and deletions and reports back through
 * onCommentSent and onNoteDeleted. Row handlers store the tapped row and note in currentHolder and
 * currentNote, which sendComment reads later. A login event on RxBus reloads the first page and
 * removes the login footer.
 */
package com.dalterex.news.ui.activity;

import a4.NoteListPresenter;
import a4.NotePresenter;

import bus.RxBus;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b4.NoteEditView;
import b4.NoteListView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.library.thrift.api.service.thrift.gen.FE_NOTE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNote;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import n3.NoteAdapter;
import n3.NoteViewHolder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.upload.UserManager;

import util.ListUtil;
import toast.ToastUtil;

public class FeMorningNoteListActivity extends NBaseActivity implements NoteListView,NoteEditView {
    private RecyclerView recyclerView;
    private NoteAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private NoteListPresenter listPresenter;
    private NotePresenter notePresenter;
    /**
     * Paging cursor: the create time of the last note received, set by onNotesLoaded and
     * onMoreNotesLoaded and passed to loadMoreNotes. For example, if a page ends with a note
     * created at time T, the next request is made with T.
     */
    private long lastCreateTime;
    private EndlessRecyclerOnScrollListener scrollListener;
    CommentEditDialog commentDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.fe_morning_note_list_view_layout;
    }

    private ArrayList<FeNote> notes;
    private ImageView emptyImage;
    private TextView emptyText;
    private InputMethodManager inputMethodManager;

    /**
     * Note and row being edited. The add and edit buttons set them before the dialog opens, and
     * the dialog's send handler reads them, so they must be set before sendComment runs.
     */
    private FeNote currentNote;
    private NoteViewHolder currentHolder;
    /**
     * Login results registered on RxBus under "is_login_sucess". The field is kept so that
     * onDestroy can unregister this same instance.
     */
    private Observable<Boolean> loginObservable;

    /**
     * Adds a footer whose button opens LoginActivity only when the current user id is 0. initViews
     * calls this after initRecyclerView, so the header-and-footer adapter is already in place. The
     * login subscription removes the footer again.
     */
    private void initLoginFooter() {
        if (UserManager.getInstance().getUser().getUser_id() == 0) {
            loginFooterView = View.inflate(this, R.layout.dalterex_login_footer_view, null);
            loginFooterView.findViewById(R.id.tv_head_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GOTO(LoginActivity.class);
                }
            });
            RecyclerViewUtils.setFooterView(recyclerView,loginFooterView);
        }
    }


    /**
     * The note parameter is not read. Every handler except delete resolves the note from the
     * holder's position at click time, so it follows the row even if rows have shifted since
     * binding.
     */
    private void bindNoteListeners(final NoteViewHolder holder, final FeNote note) {

        holder.editRemarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentHolder = holder;
                // The position is mapped through RecyclerViewUtils so that header rows do not
                // offset the index into notes.
                currentNote = notes.get(RecyclerViewUtils.getItemPosition(recyclerView, currentHolder));
                recordBehaviorWithPageName("pg_personal_note", "click", "click_input_modify", JsonUtil.getJsonStr("noteid", currentNote.getId()));
                showCommentDialog(currentHolder.remarkText.getText().toString());
            }
        });

        holder.addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentHolder = holder;
                currentNote = notes.get(RecyclerViewUtils.getItemPosition(recyclerView, currentHolder));
                recordBehaviorWithPageName("pg_personal_note", "click", "click_input_note", JsonUtil.getJsonStr("noteid", currentNote.getId()));
                showCommentDialog("");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeNote note = adapter.getItem(RecyclerViewUtils.getItemPosition(recyclerView, holder));
                // Only notes of the morning type open a detail screen, which receives the note's
                // obj_id as newsId.
                if (note.getType() == FE_NOTE_TYPE.MORNING) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("newsId", note.getObj_id());
                    bundle.putBoolean("isNews", true);
                    recordBehaviorWithPageName("pg_personal_note", "click", "click_note_content", JsonUtil.getJsonStr("newsid", note.getObj_id()));
                    GOTO(FeMorningNewsDetailActivity.class, bundle);
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeNote note = adapter.getItem(RecyclerViewUtils.getItemPosition(recyclerView, holder));
                recordBehaviorWithPageName("pg_personal_note", "click", "click_cross", JsonUtil.getJsonStr("noteid", note.getId()));
                // Toggles the delete button. If it is shown, it plays the hide animations and is
                // set to GONE; otherwise it plays the show animations and is set to VISIBLE.
                if (holder.deleteButton.getVisibility() == View.VISIBLE) {
                    holder.moreButton.startAnimation(AnimationUtils.loadAnimation(FeMorningNoteListActivity.this, R.anim.rotate_then_hide));
                    holder.deleteButton.startAnimation(AnimationUtils.loadAnimation(FeMorningNoteListActivity.this, R.anim.roll_to_left_hide));
                    holder.deleteButton.setVisibility(View.GONE);
                } else {
                    holder.moreButton.startAnimation(AnimationUtils.loadAnimation(FeMorningNoteListActivity.this, R.anim.rotate_then_show));
                    holder.deleteButton.startAnimation(AnimationUtils.loadAnimation(FeMorningNoteListActivity.this, R.anim.roll_to_right));
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note comes from the tag that bindNoteItem put on moreButton. The row stays
                // in the list until onNoteDeleted removes it.
                FeNote note = (FeNote) holder.moreButton.getTag();
                recordBehaviorWithPageName("pg_personal_note", "click", "click_delete", JsonUtil.getJsonStr("noteid", note.getId()));
                notePresenter.deleteNote(note.getId(), note);
            }
        });

    }

    private void initAdapter() {
        notes = new ArrayList<>();
        // Each bind is routed to bindNoteItem, so every row gets this activity's listeners.
        adapter = new NoteAdapter(this, notes) {
            @Override
            public void onBindItem(NoteViewHolder holder) {
                bindNoteItem(holder);
            }
        };

        // The RecyclerView sees this wrapper, which places the login and loading footers around
        // the note rows. This is why positions are mapped back through RecyclerViewUtils.
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

    }

    /**
     * The adapter position is mapped through RecyclerViewUtils so that header or footer rows do not
     * shift the index into the note list.
     */
    private void bindNoteItem(NoteViewHolder holder) {
        FeNote note = adapter.getItem(RecyclerViewUtils.getItemPosition(recyclerView, holder));
        holder.moreButton.setTag(note);
        holder.addNoteButton.setTag(holder);
        holder.editRemarkButton.setTag(holder);
        holder.timeText.setText(DateUtil.format(note.getCreate_time(), "MM/dd HH:mm"));
        holder.contentText.setText(note.getContent());
        String remark = note.getRemark();
        // A non-empty remark is shown with the label from buildRemarkText and hides the add
        // button. Otherwise only the add button shows.
        if (!TextUtils.isEmpty(remark)) {
            holder.remarkText.setText(buildRemarkText(remark));
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.addNoteButton.setVisibility(View.GONE);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
            holder.addNoteButton.setVisibility(View.VISIBLE);
        }
        bindNoteListeners(holder, note);
    }

    private void loadFirstPage() {
        // First page: offset 0, 20 notes of the morning type.
        listPresenter.loadNotes(FE_NOTE_TYPE.MORNING, 0, 20);
    }

    private void initNoteData() {
        listPresenter.loadCachedNotes();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        initAdapter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        recyclerView = (RecyclerView) getView(R.id.recyclerview);
        getView(R.id.btn_back).setOnClickListener(this);
        getView(R.id.saved).setOnClickListener(this);
        listPresenter = new NoteListPresenter(this, this);
        notePresenter = new NotePresenter(this, this);

        // A true value means login succeeded, so the first page is fetched again and the login
        // footer is removed. A false value is ignored.
        loginObservable = RxBus.getInstance().register("is_login_sucess", Boolean.class);
        loginObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    loadFirstPage();
                    RecyclerViewUtils.removeFooterView(recyclerView);
                }
            }
        });
        emptyImage = (ImageView) getView(R.id.iv_empty_image);
        emptyText = (TextView) getView(R.id.tv_empty_hint);
        // Order matters: the RecyclerView and its adapter must exist before the login footer is
        // attached and before cached or fresh notes arrive.
        initRecyclerView();
        initLoginFooter();
        initNoteData();
        loadFirstPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackClicked();
                break;
            case R.id.saved:
                recordBehaviorWithPageName("pg_personal_note", "click", "click_collect", null);
                finish();
                overridePendingTransition(0,0);
                break;
        }
    }
    private View loginFooterView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the stored observable so that login events no longer reach this destroyed
        // activity.
        RxBus.getInstance().unregister("is_login_sucess", loginObservable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的笔记");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的笔记");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * Used on the network-error footer. It shows the loading state and requests the next page
     * again with the unchanged lastCreateTime.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(FeMorningNoteListActivity.this, recyclerView, 10, LoadingFooter.State.Loading, null);
            loadOldNotes();
        }
    };

    @Override
    protected void setListeners() {
        super.setListeners();
        initScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Replaces the whole list. If no notes arrive, the empty image and hint take the list's place.
     * Otherwise the page is shown, saved to the cache, and its last note's create time becomes the
     * paging cursor.
     */
    @Override
    public void onNotesLoaded(List<FeNote> xFeNotes) {
        adapter.clear();
        if (ListUtil.isEmpty(xFeNotes) && adapter.getItemCount() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(xFeNotes);
            listPresenter.saveNotes(xFeNotes);
            lastCreateTime = xFeNotes.get(xFeNotes.size() - 1).getCreate_time();
        }
    }

    @Override
    public void onCommentSent(String s, NoteViewHolder holder, boolean isSuccess) {
        ToastUtil.show(s);
        if (isSuccess) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.addNoteButton.setVisibility(View.GONE);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
            holder.addNoteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable throwable, FeStatus status, String s) {
        if (throwable != null)
            throwable.printStackTrace();
        if (status != null)
            Log.e(getClass().getSimpleName(), "error info:" + status.toString());
        ToastUtil.show(s);
    }

    @Override
    public void onNoteDeleted(String s, FeNote note) {
        ToastUtil.show(s);
        adapter.remove(note);
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefixes the remark with a fixed label and colors indices 0 to label length minus 1 with the
     * primary color. Because the result goes into remarkText, showCommentDialog strips the same
     * label before editing.
     */
    public SpannableString buildRemarkText(String remark){
        String remarkNoteStr = "我的笔记：";
        SpannableString text = new SpannableString(remarkNoteStr+remark);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(FeMorningNoteListActivity.this, R.color.DalteRex_primary_color)), 0, remarkNoteStr.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public void loadOldNotes() {
        recordBehaviorWithPageName("pg_personal_note","requestOldData", "oldData_note", null);
        listPresenter.loadMoreNotes(FE_NOTE_TYPE.MORNING,lastCreateTime, 10);
    }

    @Override
    public void onMoreNotesLoaded(List<FeNote> xFeNotes) {
        if (ListUtil.isEmpty(xFeNotes)) {
            RecyclerViewStateUtils.setFooterViewState(FeMorningNoteListActivity.this, recyclerView, 10, LoadingFooter.State.TheEnd, null, getString(R.string.dalterex_load_theend_info));
        } else {
            lastCreateTime = xFeNotes.get(xFeNotes.size() - 1).getCreate_time();
            updateFooterState(xFeNotes.size());
            adapter.addAll(xFeNotes);
            wrapperAdapter.notifyDataSetChanged();

        }

    }


    @Override
    public void onRequestFailed(Throwable throwable, FeStatus status) {
        throwable.printStackTrace();
        showNetworkError();
    }

    private void initScrollListener() {
        scrollListener = new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadNextPage(View v) {
                super.onLoadNextPage(v);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.NetWorkError) {
                    showNetworkError();
                    return;
                }
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(FeMorningNoteListActivity.this, recyclerView, 10, LoadingFooter.State.Loading, null);
                loadOldNotes();
            }
        };
    }

    private void showNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 10, LoadingFooter.State.NetWorkError, retryClickListener);
    }

    /**
     * The dialog is created once and reused. Its send handler reads currentNote and currentHolder
     * when tapped, so the row chosen most recently is the one updated. An empty s opens a blank
     * dialog for a new remark.
     */
    private void showCommentDialog(String s) {
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(FeMorningNoteListActivity.this);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordBehaviorWithPageName("pg_personal_note", "click", "click_input_send", JsonUtil.getJsonStr("noteid", currentNote.getId()));
                    sendComment();
                }
            });
        }
        // strip the prefix added by buildRemarkText
        if (!TextUtils.isEmpty(s) && s.startsWith("我的笔记："))
            s = s.substring(5, s.length());
        commentDialog.setComment(s);
        commentDialog.show();
    }

    /**
     * Sends the remark URL-encoded as UTF-8 with '+' turned into %20, so "a b" is sent as "a%20b".
     * If encoding throws, an empty string is sent. The local note and row text are updated at
     * once, without waiting for onCommentSent.
     */
    private void sendComment() {
        String comment = commentDialog.getComment();
        String mComment = "";
        try {
            mComment = URLEncoder.encode(comment, "utf-8").replaceAll("\\+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        notePresenter.updateRemark(currentNote.getId(), mComment, currentHolder);
        currentNote.setRemark(comment);
        currentHolder.remarkText.setText(buildRemarkText(comment));
        commentDialog.dismiss();
    }

    /**
     * The page size of 10 decides the footer state. A page of 7 notes sets TheEnd, while a full
     * page of 10 leaves the footer in Normal, ready for the next load.
     */
    private void updateFooterState(int dataSize) {
        if (10 > dataSize) {
            RecyclerViewStateUtils.setFooterViewState(FeMorningNoteListActivity.this, recyclerView, 10, LoadingFooter.State.TheEnd, null, getString(R.string.dalterex_load_theend_info));
        } else {
            RecyclerViewStateUtils.setFooterViewState(FeMorningNoteListActivity.this, recyclerView, 10, LoadingFooter.State.Normal, null);
        }
    }
}
