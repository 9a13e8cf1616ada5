/*
 * Shows a vertical list of two-sided discussions that snaps one item at a time, loaded through
 * ThinkPresenter in pages of five. lastPubTime is the paging cursor, and a value of 0 means the
 * first page. initViews builds the adapter and requests the first page. Scrolling to the end calls
 * loadNextPage, and onRefresh resets the cursor and clears the list before reloading. onDataLoaded
 * appends each batch, sets the footer state and advances the cursor to the last item's pub time.
 * The snap helper keeps currentDiscuss on the item last snapped to, and the share button sends
 * that item to ShareThinkActivity.
 */
package com.dalterex.news.ui.fragment;

import presenter.ThinkPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import view.ThinkView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Avatar;
import com.dalterex.news.common.bean.Direction;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.DiscussComment;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.ShareThinkActivity;
import com.dalterex.news.ui.activity.ThinkDeailActivity;
import com.library.custom.CircleImageView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import toast.ToastUtil;
import recycler.PageConfig;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import util.ListUtil;
import util.NetworkUtil;

import java.net.URLDecoder;
import java.util.List;

public class ThinkFragment extends BaseListFragment implements ThinkView {


    /**
     * Wrapped in a HeaderAndFooterRecyclerViewAdapter so RecyclerViewStateUtils can show a loading
     * footer after the data rows.
     */
    private QuickAdapter<DiscussBean> adapter;

    /**
     * The item the share button sends: the first item of the first page, then whichever item the
     * list last snapped to. While it is null, tapping share does nothing.
     */
    private DiscussBean currentDiscuss;

    /**
     * 0 marks the first page; onDataLoaded relies on this to decide on the empty view, the first
     * selection and the scroll position.
     */
    private long lastPubTime = 0;

    private LayoutInflater inflater;

    /**
     * Only pageSize is read here, to decide whether a batch was the last one.
     */
    protected PageConfig pageInfo;

    private ThinkPresenter presenter;

    @Override protected void initViews() {
        super.initViews();
        pageInfo = new PageConfig();
        pageInfo.setPageSize(5);
        pageInfo.totalCount = Integer.MAX_VALUE;
        presenter = new ThinkPresenter(this, "");
        inflater = LayoutInflater.from(getActivity());
        // The override only observes the snap: it keeps the standard target position and records
        // the item there. A negative result such as RecyclerView.NO_POSITION, or the footer
        // position past the data rows, is skipped by the range check.
        new androidx.recyclerview.widget.PagerSnapHelper() {

            @Override public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                    int velocityY) {
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (position >= 0 && position <= adapter.getItemCount() - 1) {
                    /**记录当前的操盘*/
                    currentDiscuss = adapter.getData().get(position);
                }
                return position;
            }
        }.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(loadMoreListener);

        // Avatar sizes in pixels: each avatar is at most 26dp by 20dp, and its height is 6dp less
        // than its width when it has to shrink.
        final int avatar_width = DeviceInfoUtil.dp2px(getActivity(), 26);
        final int avatar_height = DeviceInfoUtil.dp2px(getActivity(), 20);
        final int avatar_space = DeviceInfoUtil.dp2px(getActivity(), 6);

        // Used only to measure the vote-count text at 12sp and never added to a layout; each bound
        // row creates its own label for display.
        final TextView textView = new TextView(getActivity());
        textView.setTextSize(12);

        adapter = new QuickAdapter<DiscussBean>(getActivity(), R.layout.item_discuss_main) {
            @Override protected void convert(QuickViewHolder helper, final DiscussBean bean) {
                // The ranking badge appears only on the row at adapter position 0.
                helper.setVisible(R.id.ranking_badge,
                        helper.getAdapterPosition() == 0);
                RoundCornerImageView imageView =
                        (RoundCornerImageView) helper.getView(R.id.riv_cover);
                ImageLoadHelper.loadSimple(getActivity(), imageView,
                        bean.getImage_url(), R.drawable.bg_loadingnews3);
                helper.setText(R.id.tv_discuss_title, bean.getTitle());
                helper.setText(R.id.ranking, "NO." + bean.getNum());

                List<Direction> directions = bean.getDirection_list();
                // Both side names are set only when at least two directions exist; otherwise the
                // recycled row keeps its earlier names.
                if (!ListUtil.isEmpty(directions) && directions.size() >= 2) {
                    helper.setText(R.id.tv_name_left, directions.get(0).getText());
                    helper.setText(R.id.tv_name_right, directions.get(1).getText());
                }
                /**长度*/
                float length;
                // ls is the space left for avatars: screen width minus the fixed prompt's width,
                // the vote label's width and 34dp. For example, on a 1080px screen at 3x with a
                // 300px prompt and a 200px label, ls = 1080 - 300 - 200 - 102 = 478, so each
                // avatar slot is 119.5px.
                Paint textPaint = helper.getTextView(R.id.tv_text_see).getPaint();
                length = textPaint.measureText("参与投票查看结果");

                textPaint = textView.getPaint();
                float pl = textPaint.measureText(
                        (bean.getTicket_count() > 4 ? "···  " : "") + bean.getTicket_count() + "人参与投票");
                float ls = DeviceInfoUtil.getDisplayWidth(getActivity()) - length - pl
                        - DeviceInfoUtil.dp2px(getActivity(), 34);


                if (!ListUtil.isEmpty(bean.getUser_avatars())) {
                    List<Avatar> users = bean.getUser_avatars();
                    LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.avatar_container);
                    // Rows are recycled, so old avatars and labels are removed first; without this
                    // they would pile up on each bind.
                    linearLayout.removeAllViews();
                    // At most four avatars are shown, however many users voted.
                    for (int i = 0; i < Math.min(users.size(), 4); i++) {
                        View versionView = inflater.inflate(R.layout.div_container, null, false);
                        CircleImageView avatarImg = (CircleImageView) versionView.findViewById(R.id.icon);
                        ImageLoadHelper.load(getActivity(), avatarImg, users.get(i).getUser_avatar());
                        float width = ls / 4.0F;
                        // Example at 3x: the cap is 78x60px. A 119.5px slot is wider than 78, so
                        // the avatar uses 78x60. A 50px slot is not, so it becomes 50x32 (50 minus
                        // 18px for 6dp).
                        ViewGroup.LayoutParams layoutParams =
                                width > avatar_width ? new ViewGroup.LayoutParams(avatar_width, avatar_height) :
                                        new ViewGroup.LayoutParams((int) width, (int) (width - avatar_space));
                        avatarImg.setLayoutParams(layoutParams);
                        linearLayout.addView(versionView);
                    }
                    TextView textView = new TextView(getActivity());
                    textView.setText((bean.getTicket_count() <= 4 ? "" : "···  ") + bean.getTicket_count() + "人参与投票");
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setTextSize(12);
                    textView.setSingleLine();
                    linearLayout.addView(textView);
                } else {
                    ((LinearLayout) helper.getView(R.id.avatar_container)).removeAllViews();
                }
                //红方战报
                List<DiscussComment> content = bean.getComment().getRed_list();
                // Only the first red-side comment is shown. When there is none, the placeholder
                // appears and the avatar, name and text turn INVISIBLE, which keeps their space so
                // the row layout does not shift.
                if (!ListUtil.isEmpty(content)) {
                    /**非空战报*/
                    helper.setVisible(R.id.tv_red_empty, false);

                    helper.getView(R.id.riv_avatar_red).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_red_name).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_red_question).setVisibility(View.VISIBLE);
                    ImageLoadHelper.cashLoadFlash(context, helper.getImageView(R.id.riv_avatar_red),
                            content.get(0).getUser_avatar());

                    helper.setText(R.id.tv_red_name, content.get(0).getUser_name());
                    // Comment content is URL-decoded before display; the single-argument
                    // URLDecoder.decode uses the platform default charset.
                    helper.setText(R.id.tv_red_question,
                            URLDecoder.decode(content.get(0).getContent()));
                } else {
                    /**空白占位*/
                    helper.setVisible(R.id.tv_red_empty, true);

                    helper.getView(R.id.riv_avatar_red).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_red_name).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_red_question).setVisibility(View.INVISIBLE);
                }

                //蓝方战报
                List<DiscussComment> blue_content = bean.getComment().getBlue_list();
                // Same handling as the red side: the first blue comment, or the placeholder with
                // the views kept INVISIBLE.
                if (!ListUtil.isEmpty(blue_content)) {
                    helper.setVisible(R.id.tv_blue_empty, false);

                    helper.getView(R.id.riv_avatar_blue).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_blue_name).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_blue_question).setVisibility(View.VISIBLE);

                    ImageLoadHelper.cashLoadFlash(context,helper.getImageView(R.id.riv_avatar_blue),
                            blue_content.get(0).getUser_avatar());

                    helper.setText(R.id.tv_blue_name, blue_content.get(0).getUser_name());
                    helper.setText(R.id.tv_blue_question,
                            URLDecoder.decode(blue_content.get(0).getContent()));
                } else {
                    helper.setVisible(R.id.tv_blue_empty, true);

                    helper.getView(R.id.riv_avatar_blue).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_blue_name).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_blue_question).setVisibility(View.INVISIBLE);
                }
                // Tapping a row opens its detail screen and passes only the discussion ID.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ThinkDeailActivity.class);
                        intent.putExtra("discuss_id", bean.getDiscuss_id());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // The first request runs with the cursor at 0, so onDataLoaded treats its result as the
        // first page.
        presenter.loadDiscussList(lastPubTime);
    }

    @Override protected void initShareButton() {
        findView(R.id.btn_share).setVisibility(View.VISIBLE);
        // The listener reads currentDiscuss at click time, so it always shares the item last
        // snapped to rather than the one shown at setup.
        findView(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (currentDiscuss != null) {
                    Intent intent = new Intent(getActivity(), ShareThinkActivity.class);
                    intent.putExtra("data", currentDiscuss);
                    startActivity(intent);
                }
            }
        });
    }

    @Override public void onRefresh() {
        super.onRefresh();
        showLoadingView();
        // This reloads from the first page into an emptied list, as the first load does.
        lastPubTime = 0;
        adapter.clear();
        presenter.loadDiscussList(lastPubTime);

    }

    /**
     * Continues from the current cursor, which onDataLoaded last set to the previous batch's final
     * pub time.
     */
    @Override public void loadNextPage() {
        super.loadNextPage();
        presenter.loadDiscussList(lastPubTime);
    }

    private EndlessRecyclerOnScrollListener loadMoreListener =
            new EndlessRecyclerOnScrollListener() {
                // Requests are skipped while a load is running or after the end has been reached,
                // which stops duplicate page requests. The footer is set to Loading before the
                // request, and onDataLoaded replaces that state.
                @Override public void onLoadNextPage(View current_page) {
                    super.onLoadNextPage(current_page);
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                    if (state == LoadingFooter.State.Loading) {
                        return;
                    }

                    if (state == LoadingFooter.State.TheEnd) {
                        return;
                    }
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                            pageInfo.pageSize,
                            LoadingFooter.State.Loading, null);
                    loadNextPage();
                }
            };


    @Override public void onDataLoaded(boolean hasNetWork, List<DiscussBean> data, String result) {
        if (hasNetWork) {
            if (ListUtil.isEmpty(data)) {
                // The empty view is shown only when nothing has loaded yet; an empty later page
                // just ends the footer below the rows already shown.
                if (lastPubTime == 0) {
                    showEmptyView();
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                        adapter.getItemCount(),
                        LoadingFooter.State.TheEnd, null,
                        getString(R.string.complete));
            } else {
                // On the first page the top item becomes the share target before any snap happens.
                if (lastPubTime == 0) {
                    /**默认选中第一个*/
                    currentDiscuss = data.get(0);
                }

                adapter.addAll(data);

                // With a page size of 5, a batch of 3 ends the footer with the completion text; a
                // batch of 5 leaves it Normal so the next scroll loads more.
                if (pageInfo.pageSize > data.size()) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                            data.size(),
                            LoadingFooter.State.TheEnd, null,
                            getString(R.string.complete));
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                            pageInfo.pageSize,
                            LoadingFooter.State.Normal, null);
                }
                if (lastPubTime == 0) {
                    recyclerView.scrollToPosition(0);
                } else {
                    // Later pages keep the user in place: with 5 rows before and 5 added, the
                    // count is 10 and the list scrolls to position 4, the last old row.
                    recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);
                }
                // The cursor moves only after the checks above, because they need the old value to
                // tell whether this was the first page.
                lastPubTime = data.get(data.size() - 1).getPub_time();
            }

        } else {
            // Without network the footer goes back to Normal rather than TheEnd, so a later scroll
            // can try the same page again.
            if (lastPubTime == 0) {
                showEmptyView();
            }
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                    pageInfo.pageSize,
                    LoadingFooter.State.Normal, null);
        }
    }

    @Override public void onPreLoad() {
        // When offline, a toast is shown, an empty list switches to the no-content view, and the
        // pull-to-refresh indicator is stopped.
        if (!NetworkUtil.isConnected(getContext())) {
            //无网络则显示提示
            ToastUtil.show(R.string.network_error);
            if (adapter.getItemCount() <= 0) {
                showNoContentView();
            }
            stopRefreshing();
        }
    }

    @Override public void onLoadCompleted() {
        super.onLoadCompleted();
        // Once a load finishes with no rows at all, the no-content view is shown.
        if (adapter.getItemCount() <= 0) {
            showNoContentView();
        }
    }

    public void onDiscussUpdated(boolean hasNetWork, boolean op, DiscussBean data,
            String result) {

    }

    @Override public void onCommentSubmitted(SubmitComment submitComment) {

    }

    @Override public void onLikeResult(boolean hasNetwork, String msg) {

    }

    @Override public void onMessage(String msg) {

    }

}
