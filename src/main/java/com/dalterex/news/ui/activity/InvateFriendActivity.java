/*
 * Shows the user's invitation code, lets them copy it, and shares a poster image with the code
 * drawn on it. init creates the presenter and asks it to load the code; onInvitationSuccess stores
 * it, displays it, reveals the copy button and enables sharing, which setListeners disables until
 * then. Sharing decodes the poster resource, draws the code text centred on it, saves it as a JPEG
 * under the app's external downloads directory and passes that path to showShareDialog.
 */
package com.dalterex.news.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.umeng.analytics.MobclickAgent;

import com.dalterex.news.mvp.view.InvitationView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.presenter.InvitationPresenter;

import toast.ToastUtil;

public class InvateFriendActivity extends NBaseActivity implements InvitationView {

    private ImageView bannerImage;

    private TextView inviteCodeView;
    private TextView copyButton;
    private TextView shareButton;

    private String inviteCode;
    private InvitationPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invate_friend;
    }

    @Override
    protected void init() {
        super.init();
        presenter = new InvitationPresenter(this,"pg_score_invite");
        presenter.loadInvitationCode();
    }

    @Override
    protected void initViews() {
        bannerImage = (ImageView)getView(R.id.banner);
        LinearLayout.LayoutParams params = ( LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        params.width = DeviceInfoUtil.getDisplayWidth(this);
        // The banner fills the display width at a 9:5 ratio; e.g. 1080 pixels wide gives 1080*5/9
        // = 600 pixels high.
        params.height = DeviceInfoUtil.getDisplayWidth(this)*5/9;

        bannerImage.setLayoutParams(params);
        inviteCodeView = (TextView)getView(R.id.vi_code);
        copyButton = (TextView)getView(R.id.copy);
        shareButton = (TextView)findViewById(R.id.share);

    }

    /**
     * One handler serves both buttons, which setListeners registers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.copy:
                recordBehaviorWithPageName("pg_score_invite","click","click_copy_code",null);
                // Before the code has loaded, copy and share do nothing beyond recording the
                // click.
                if(!TextUtils.isEmpty(inviteCode)){
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("code", inviteCode);
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showText("已复制");
                }
                break;
            case R.id.share:
                recordBehaviorWithPageName("pg_score_invite","click","click_share_code",null);
                if(!TextUtils.isEmpty(inviteCode)){
                    shareInvite();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邀请好友");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("邀请好友");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Share stays disabled until onInvitationSuccess delivers a code.
        shareButton.setEnabled(false);
    }



    @Override
    public void onInvitationSuccess(String s) {
        inviteCode = s;
        inviteCodeView.setText("邀请码："+s);
        copyButton.setVisibility(View.VISIBLE);
        shareButton.setEnabled(true);
    }

    @Override
    public void onInvitationError(int i, String s) {
    }


    private Bitmap drawCodeText(Bitmap bitmap,String code){

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The text baseline sits at 11/20 of the poster height; e.g. 1000 pixels high gives 550.
        int textY = h*11/20;

        // The code is drawn on a new ARGB_8888 copy of the poster, so the decoded resource itself
        // is not changed.
        Bitmap outputBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();

        canvas.drawBitmap(bitmap,0,0,paint);
        paint.setColor(getResources().getColor(R.color.cf84a4d));
        paint.setTextSize(DeviceInfoUtil.sp2px(this,17));

        float textWidth = paint.measureText(code);
        // Horizontal centring: e.g. a 750-pixel-wide poster with 300 pixels of text starts it at
        // (750-300)/2 = 225.
        int left = (int)((w-textWidth)/2);

        canvas.drawText(code,left,textY,paint);
        canvas.save();
        canvas.restore();
        return outputBitmap;
    }

    private String createInvitePoster(){

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.invite_poster,null);
        Bitmap poster = drawCodeText(bitmap,"邀请码："+inviteCode);
        return saveBitmap(poster);
    }

    private String saveBitmap(Bitmap bitmap){

        // The target is a folder named after the app_name string inside the app's external
        // downloads directory; mkdir creates only that last level.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),getResources().getString(com.umeng.umzid.R.string.app_name));
        if(!dir.exists()){
            dir.mkdir();
        }

        // The file is named after the current time in milliseconds, so each share writes a new
        // file.
        String fileName = System.currentTimeMillis()+".jpg";
        File file = new File(dir,fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a write failure an empty path is returned, and shareInvite passes it on as the image
        // path.
        return "";
    }

    private void shareInvite(){
        String path = createInvitePoster();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(path);
        showShareDialog(sp,1,9);
    }
}
