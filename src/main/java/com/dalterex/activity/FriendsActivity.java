/*
 * Hosts a FriendsBaseFragment in friends_container and passes it the tabIndex extra that the
 * launching Intent carried. onClick opens the SMS app with a prefilled app recommendation.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalterex.fragment.FriendsBaseFragment;
import com.dalterex.news.R;

public class FriendsActivity extends BaseActivity implements View.OnClickListener {

    private Button mLeftImageBtn;
    private int mTabIndex;
    private ImageView mTitleImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frieds);
        initView();
        initFragment();
        initFunction();
    }

    private void initView() {
        mTitleImg = (ImageView) findViewById(R.id.title_textview);
        mTitleImg.setImageResource(R.drawable.hy);
    }

    private void initFunction() {
    }

    public void initFragment() {
        //通过Intent传值
        Intent intent = getIntent();
        // The launching Intent must carry extras, because getExtras() is dereferenced directly; a
        // missing tabIndex key reads as 0.
        mTabIndex = intent.getExtras().getInt("tabIndex");


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FriendsBaseFragment friendsFragment = new FriendsBaseFragment();

        Bundle args = new Bundle();
        args.putInt("tabIndex", mTabIndex);
        // The tab index is passed as fragment arguments, which the fragment manager keeps across
        // recreation.
        friendsFragment.setArguments(args);
        ft.add(R.id.friends_container, friendsFragment);
        ft.commit();
    }

    @Override
    public void onClick(View view) {
        String smsContent = "推荐应用《财经头条》给你,你的独家财经资讯."
                + "下载地址。"
                + "\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.dalterex.news";
        // "smsto:" with no number opens a blank SMS so the user picks the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", smsContent);
        startActivity(intent);

    }

}
