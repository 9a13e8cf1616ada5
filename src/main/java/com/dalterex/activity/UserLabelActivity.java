/*
 * Lets the user view, add and delete personal tags, each drawn as a small view inside a
 * LineBreakLayout. onCreate requests the tag list, and UserLabelPresenter answers through
 * onLoadSuccess, where request type 1000 is the list, 1001 an insert and 1002 a delete. Each tag
 * view stores its label id as its view tag and has a hidden delete icon. The icon gets a click
 * listener only after the tag itself has been tapped, and that listener calls delTag with the
 * stored id. The title button toggles edit mode, which shows or hides every delete icon at once.
 */
package com.dalterex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.LabelBean;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.presenter.UserLabelPresenter;
import com.dalterex.mvp.view.UserLabelView;
import com.dalterex.news.R;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.widget.LineBreakLayout;

import java.util.ArrayList;

public class UserLabelActivity extends BaseActivity implements UserLabelView, View.OnClickListener {
    private LineBreakLayout mLineBreakLayout;
    private EditText mCustomLableTexEdt;
    /**
     * When true, tapping a tag only arms its delete icon; when false, tapping toggles that one
     * icon's visibility.
     */
    private boolean mIsEditor = false;
    private UserLabelPresenter mUserLabelPresenter;
    /**
     * The loaded tag whose delete is pending; the 1002 success branch removes this view.
     */
    private View mLableView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_label);
        setTitleBar(this, "我的标签", "编辑", this);
        mLineBreakLayout = (LineBreakLayout) findViewById(R.id.lable_lineBreak);
        mCustomLableTexEdt = (EditText) findViewById(R.id.custom_lable_text);
        mUserLabelPresenter = new UserLabelPresenter(this, this);
        // The loading HUD shown next is hidden in onLoadSuccess or onLoadFailure.
        mUserLabelPresenter.findTagList(1000);
        ProgressHUD.showLoding(this);

    }

    @Override
    public void onLoadStart(Parameter param) {
    }

    @Override
    public void onLoadFinish(Parameter param) {
    }

    @Override
    public void onLoadFailure(Parameter param) {
        ProgressHUD.hidden();
        ProgressHUD.show(this, getResources().getString(R.string.failure_message));

    }

    @Override
    public void onLoadSuccess(Parameter param) {
        ProgressHUD.hidden();
        if (param.requestType == 1000) {
            ArrayList<LabelBean> arrayList = (ArrayList<LabelBean>) param.data;
            // The layout is only made visible when at least one tag exists.
            if (!arrayList.isEmpty()) {
                mLineBreakLayout.setVisibility(View.VISIBLE);
            }
            for (LabelBean labelBean : arrayList) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                final View lableView = mInflater.inflate(R.layout.lable_view, null);
                ((TextView) lableView.findViewById(R.id.lable)).setText(labelBean.getName());
                // The label id is stored as the view's tag and later read back with a Long cast
                // when deleting.
                lableView.setTag(labelBean.getId());
                lableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ImageView delImageView = (ImageView) v.findViewById(R.id.delImageView);
                        delImageView.getTag();
                        if (mIsEditor) {
                            // In edit mode the icons are already visible from the title button, so
                            // the tap only attaches the delete listener.
                            if (delImageView.getTag() == null || (Boolean) delImageView.getTag()) {
                                delImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The view is recorded rather than removed here; it leaves
                                        // the layout only when the 1002 success callback arrives.
                                        mLableView = lableView;
                                        delImageView.setTag(true);
                                        Long id = (Long) lableView.getTag();
                                        mUserLabelPresenter.delTag(id, 1002);

                                    }
                                });
                            }
                        } else {
                            // Outside edit mode, tapping a tag whose icon is showing hides it.
                            // Otherwise every other icon is hidden first, so at most one shows.
                            if (delImageView.getVisibility() == View.VISIBLE) {
                                delImageView.setVisibility(View.INVISIBLE);
                            } else {
                                int count = mLineBreakLayout.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View view = mLineBreakLayout.getChildAt(i);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.delImageView);
                                    imageView.setVisibility(View.INVISIBLE);
                                }
                                delImageView.setVisibility(View.VISIBLE);
                                if (delImageView.getTag() == null || (Boolean) delImageView.getTag()) {
                                    delImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mLableView = lableView;
                                            delImageView.setTag(true);
                                            Long id = (Long) lableView.getTag();
                                            mUserLabelPresenter.delTag(id, 1002);
                                        }
                                    });
                                }
                            }
                        }

                    }
                });
                mLineBreakLayout.addView(lableView);
            }

        } else if (param.requestType == 1001) {
            // The input is cleared whether or not the insert succeeded.
            mCustomLableTexEdt.setText("");
            // A null result is reported as an existing tag; nothing is added.
            if (param.data == null) {
                ProgressHUD.show(this, "标签已经存在");
            } else {
                // Needed when the first tag is added after the list came back empty or the last
                // tag was deleted.
                if (mLineBreakLayout.getVisibility() == View.GONE) {
                    mLineBreakLayout.setVisibility(View.VISIBLE);
                }
                ProgressHUD.show(this, "标签添加成功");
                final LabelBean labelBean = (LabelBean) param.data;
                LayoutInflater mInflater = LayoutInflater.from(this);
                final View lableView = mInflater.inflate(R.layout.lable_view, null);
                final ImageView delImageView = (ImageView) lableView.findViewById(R.id.delImageView);
                ((TextView) lableView.findViewById(R.id.lable)).setText(labelBean.getName());
                lableView.setTag(labelBean.getId());
                lableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delImageView.getTag();
                        if (mIsEditor) {
                            if (delImageView.getTag() == null || (Boolean) delImageView.getTag()) {
                                delImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Unlike loaded tags, a tag added on this screen is
                                        // removed from the layout immediately, before the delete
                                        // request returns, and a loading HUD is shown.
                                        mLineBreakLayout.removeView(lableView);
                                        delImageView.setTag(true);
                                        Long id = (Long) lableView.getTag();
                                        mUserLabelPresenter.delTag(id, 1002);
                                        ProgressHUD.showLoding(UserLabelActivity.this);
                                    }
                                });
                            }
                        } else {
                            if (delImageView.getVisibility() == View.VISIBLE) {
                                delImageView.setVisibility(View.INVISIBLE);
                            } else {
                                int count = mLineBreakLayout.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    View view = mLineBreakLayout.getChildAt(i);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.delImageView);
                                    imageView.setVisibility(View.INVISIBLE);
                                }
                                delImageView.setVisibility(View.VISIBLE);
                                if (delImageView.getTag() == null || (Boolean) delImageView.getTag()) {
                                    delImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mLineBreakLayout.removeView(lableView);
                                            delImageView.setTag(true);
                                            Long id = (Long) lableView.getTag();
                                            mUserLabelPresenter.delTag(id, 1002);
                                            ProgressHUD.showLoding(UserLabelActivity.this);
                                        }
                                    });
                                }
                            }

                        }

                    }
                });
                mLineBreakLayout.addView(lableView);
            }

        } else if (param.requestType == 1002) {
            // Removes the view saved in mLableView, then hides the layout when no tags remain.
            mLineBreakLayout.removeView(mLableView);
            int num = mLineBreakLayout.getChildCount();
            if (num <= 0) {
                mLineBreakLayout.setVisibility(View.GONE);
            }
            ProgressHUD.show(this, "删除标签成功");
        }
    }

    /**
     * Handles the add button. The text is trimmed first, so input of only spaces counts as empty.
     */
    public void userLabelOnClick(View v) {
        switch (v.getId()) {
            case R.id.add_lable:
                String lableText = mCustomLableTexEdt.getText().toString().trim();
                if (StringTool.isNotEmpty(lableText)) {
                    // Tags of more than 5 characters are rejected locally: "abcde" is sent as
                    // insert request 1001, "abcdef" is not.
                    if (lableText.length() > 5) {
                        ProgressHUD.show(this, "标签最大长度为5");
                    } else {
                        mUserLabelPresenter.insertTag(lableText, 1001);
                        ProgressHUD.showLoding(this);
                    }
                } else {
                    ProgressHUD.show(this, "标签内容不能为空");
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Leaving edit mode hides every delete icon; entering it shows all of them. The icons'
        // click listeners are still attached only by tapping a tag.
        if (mIsEditor) {
            mIsEditor = false;
            super.setTitleBar(this, "我的标签", "编辑", this);
            int num = mLineBreakLayout.getChildCount();
            for (int i = 0; i < num; i++) {
                View view = mLineBreakLayout.getChildAt(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.delImageView);
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            mIsEditor = true;
            super.setTitleBar(this, "我的标签", "完成", this);
            int num = mLineBreakLayout.getChildCount();
            for (int i = 0; i < num; i++) {
                View view = mLineBreakLayout.getChildAt(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.delImageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
