/*
 * Builds a centred dialog from a share layout whose close view dismisses it. Every constructor
 * applies the same dialog theme and then calls setCustomView. That method inflates the layout,
 * wires the close action and sets the content view. It then sizes the window and sets its
 * animation through windowDeploy.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class QRCodeDialog extends Dialog {


    private Window window;
    private TextView tv_close;


    public QRCodeDialog(Context context) {
        super(context, R.style.Base_V7_Theme_AppCompat_Dialog);
        setCustomView();
    }

    public QRCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.Base_V7_Theme_AppCompat_Dialog);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    public QRCodeDialog(Context context, int themeResId) {
        super(context, R.style.Base_V7_Theme_AppCompat_Dialog);
        setCustomView();
    }


    private void setCustomView() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_2, null);
        // tv_close must be looked up before setCloselListener runs, since that method dereferences
        // it straight away.
        tv_close = view.findViewById(R.id.tv_close);

        setCloselListener();


        // The 600dp width is set on the inflated root as LinearLayout params; the window's own
        // width is set separately in windowDeploy.
        view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 600.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT));


        super.setContentView(view);
        windowDeploy(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2, R.style.DialogAnimation);
    }

    public void setCloselListener() {
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public void windowDeploy(int x, int y, int style) {
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window width is four fifths of the display width, for example 864 pixels on a
        // 1080-pixel-wide display. The height is left at the window's existing setting.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(style);
    }
}
