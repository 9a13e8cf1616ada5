/*
 * Shows one subscription source from a SubscribeBean passed in the Intent, with its rounded image,
 * name and description, plus a button that follows or unfollows the source. The button reads
 * bean.status: 2 sends one request variant and any other value sends the other. On a result code
 * of 0, the handler flips both the status and the button text, so the next tap sends the opposite
 * request.
 */
package com.dalterex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.SubscribeBean;
import com.dalterex.news.R;
import com.dalterex.presenter.AddOrCancelSubscribeResponseHandler;
import com.dalterex.presenter.SubscribePresenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DetailActivity extends Activity {

    private static final String FINISH_LAST_ACTIVITY = "finish_subscribe_source_detail_activity";

    private TextView mTvTitle;
    private Button mBackBtn;

    private SubscribeBean bean;
    private Button mCancelText;
    private SubscribePresenter mSubsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mSubsPresenter = new SubscribePresenter(this);
        // The Intent must carry a Serializable SubscribeBean under the key bean, because initView
        // reads its fields.
        bean = (SubscribeBean) getIntent().getExtras().getSerializable("bean");

        mTvTitle = (TextView) findViewById(R.id.cancel_subs_name);
        mBackBtn = (Button) findViewById(R.id.left_back_button);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.this.finish();
                // Plays the slide-out animation for this screen, with no enter animation for the
                // screen below.
                DetailActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        initView();
    }

    private void initView() {
        mTvTitle.setText(bean.name);

        ImageView roundImage;
        TextView subsTitle;
        TextView describetion;
        roundImage = (ImageView) findViewById(R.id.round_image);
        subsTitle = (TextView) findViewById(R.id.subs_title);
        describetion = (TextView) findViewById(R.id.describetion);

        // Caches the image in memory and draws it with rounded corners of radius 180 px.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(180)).build();
        ImageLoader.getInstance().displayImage(bean.img_url, roundImage, options);
        subsTitle.setText(bean.name);
        describetion.setText(bean.describe);

        mCancelText = (Button) findViewById(R.id.cancel_subs);
        mCancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Status 2 passes 1 as the second argument and, on code 0, switches the button to
                // the follow label and the status to 1; any other status passes 0 and switches to
                // the unfollow label and status 2.
                if (bean.status == 2) {
                    mSubsPresenter.addOrCancelSubscribe(bean.subs_id, 1, 1,
                            new AddOrCancelSubscribeResponseHandler() {

                                @Override
                                public void onSuccess(int code) {
                                    // A non-zero code leaves both the text and the status
                                    // unchanged, so the next tap repeats the same request.
                                    if (0 == code) {
                                        mCancelText.setText("关注");
                                        bean.status = 1;
                                    }
                                }
                            });
                } else {
                    mSubsPresenter.addOrCancelSubscribe(bean.subs_id, 0, 1,
                            new AddOrCancelSubscribeResponseHandler() {

                                @Override
                                public void onSuccess(int code) {
                                    if (0 == code) {
                                        mCancelText.setText("取消关注");
                                        bean.status = 2;
                                    }
                                }
                            });
                }
            }
        });
    }
}
