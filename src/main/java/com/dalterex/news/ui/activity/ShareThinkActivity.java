/*
 * Fills a share card for the discussion passed as the "data" extra. The card shows a square cover,
 * the title and number, the first two direction texts, and the first red and first blue comment
 * with avatar, name and URL-decoded text. All work happens once in initViews, and shareView is set
 * from the layout. Sides with no comment are hidden, or their rows are hidden together when both
 * sides are empty.
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Direction;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.DiscussComment;
import com.dalterex.news.common.bean.DiscussCommentBean;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.library.custom.CircleImageView;

import java.net.URLDecoder;
import java.util.List;

import util.ListUtil;

public class ShareThinkActivity extends ShareBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_think;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The extra must hold a non-null DiscussBean; its comment is also read without a null
        // check further down.
        DiscussBean bean = (DiscussBean) getIntent().getSerializableExtra("data");
        shareView = getView(R.id.share_view);

        // 设置图片尺寸
        RoundCornerImageView cover = (RoundCornerImageView) getView(R.id.iv_banner);
        ViewGroup.LayoutParams lp = cover.getLayoutParams();
        // The cover is square, with each side equal to the display width minus 64dp: a 1080px
        // screen at density 3 gives 1080 - 192 = 888px.
        lp.width = lp.height = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 64);
        cover.setLayoutParams(lp);
        ImageLoadHelper.loadSimple(this, cover, bean.getImage_url(), R.drawable.default_v);

        // 标题
        ((TextView) getView(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) getView(R.id.tv_num)).setText("NO." + bean.getNum());

        // 两个选项
        List<Direction> directions = bean.getDirection_list();
        // Needs at least two directions; with fewer, both option texts keep what the layout gives
        // them.
        if (!ListUtil.isEmpty(directions) && directions.size() >= 2) {
            ((TextView) getView(R.id.option1_text)).setText(directions.get(0).getText());
            ((TextView) getView(R.id.option2_text)).setText(directions.get(1).getText());
        }

        // 两个头像
        DiscussCommentBean comment = bean.getComment();
        CircleImageView user1 = (CircleImageView) getView(R.id.iv_user1);
        CircleImageView user2 = (CircleImageView) getView(R.id.iv_user2);
        // When neither side has a comment, both speech bubbles and both user rows are hidden.
        if (ListUtil.isEmpty(comment.getRed_list()) && ListUtil.isEmpty(comment.getBlue_list())) {
            getView(R.id.say1_layout).setVisibility(View.GONE);
            getView(R.id.say2_layout).setVisibility(View.GONE);
            getView(R.id.ll_user1).setVisibility(View.GONE);
            getView(R.id.ll_user2).setVisibility(View.GONE);
        } else {

            // 用户
            if (!ListUtil.isEmpty(comment.getRed_list())) {
                // Only the first red comment is shown, and its content is URL-decoded before
                // display.
                List<DiscussComment> redList = comment.getRed_list();
                ImageLoadHelper.cashLoadFlash(this, user1, redList.get(0).getUser_avatar());
                ((TextView) getView(R.id.user1_name)).setText(redList.get(0).getUser_name());
                ((TextView) getView(R.id.content)).setText(URLDecoder.decode(redList.get(0).getContent()));
            } else {
                // With an empty red side, the tv_say1 placeholder is shown. The user fields become
                // INVISIBLE rather than GONE, so they keep their space in the row.
                getView(R.id.tv_say1).setVisibility(View.VISIBLE);
                getView(R.id.user1_name).setVisibility(View.INVISIBLE);
                getView(R.id.content).setVisibility(View.INVISIBLE);
                user1.setVisibility(View.INVISIBLE);
            }

            // The blue side is handled the same way, using the second set of views.
            if (!ListUtil.isEmpty(comment.getBlue_list())) {
                List<DiscussComment> blueList = comment.getBlue_list();
                ImageLoadHelper.cashLoadFlash(this, user2, blueList.get(0).getUser_avatar());
                ((TextView) getView(R.id.user2_name)).setText(blueList.get(0).getUser_name());
                ((TextView) getView(R.id.content2)).setText(URLDecoder.decode(blueList.get(0).getContent()));
            } else {
                getView(R.id.tv_say2).setVisibility(View.VISIBLE);
                getView(R.id.user2_name).setVisibility(View.INVISIBLE);
                getView(R.id.content2).setVisibility(View.INVISIBLE);
                user2.setVisibility(View.INVISIBLE);
            }
        }
    }
}
