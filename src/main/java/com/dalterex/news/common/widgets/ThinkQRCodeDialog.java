/*
 * A dialog that shows an image loaded from a URL and a button. The constructor loads the image,
 * wires the button and sizes the window. Once Glide reports the image ready, tapping the button
 * hands the ImageView to KnowListener and closes the dialog. Before that, the tap only shows a
 * toast.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import toast.ToastUtil;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalterex.news.R;

public class ThinkQRCodeDialog extends Dialog {

    private final String mUrl;
    private TextView know;
    private ImageView mQR;
    private Window window;
    public KnowListener mKnowListener;
    /**
     * Set only by Glide's ready callback; it gates the button action.
     */
    private boolean hasLoadImg;

    public ThinkQRCodeDialog(Context context, String url) {
        super(context, R.style.Base_V7_Theme_AppCompat_Dialog);
        mUrl = url;
        setCustomView();
    }

    public interface KnowListener {
        void clickSave(ImageView qr);
    }

    /**
     * Must be set before the button is tapped after the image has loaded, because the click
     * handler calls it without a null check.
     */
    public void setKnowListener(KnowListener mKnowListener) {
        this.mKnowListener = mKnowListener;
    }

    private void setCustomView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_2, null);
        know = (TextView) view.findViewById(R.id.know);
        mQR = (ImageView) view.findViewById(R.id.iv_qr);
        Glide.with(getContext()).load(mUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling. hasLoadImg stays false,
                // so the button keeps showing the toast.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide still put the image into mQR.
                hasLoadImg = true;
                return false;
            }
        }).into(mQR);

        setCloselListener();
        super.setContentView(view);
        windowDeploy(R.style.DialogAnimation);
    }

    public void setCloselListener() {
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLoadImg) {
                    mKnowListener.clickSave(mQR);
                    ThinkQRCodeDialog.this.dismiss();
                } else {
                    // Shows a toast asking the user to wait for the image to finish loading.
                    ToastUtil.show("等待图片加载完成");
                }

            }
        });
    }

    public void windowDeploy(int animStyle) {
        window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager manager = window.getWindowManager();
        // The window takes four fifths of the display width, e.g. 1080 px gives 864 px.
        layoutParams.width = manager.getDefaultDisplay().getWidth() * 4 / 5;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(animStyle);

    }
}
