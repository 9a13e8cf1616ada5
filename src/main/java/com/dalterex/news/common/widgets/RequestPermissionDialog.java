/*
 * Shows a dialog asking the user to turn on a named permission, with sure and cancel buttons that
 * report back through PermissionClickListener. The constructor stores the permission name and the
 * optional extra text before building the view, because setCustomView reads both to compose the
 * message.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.luck.picture.lib.R;

import me.grantland.widget.AutofitTextView;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class RequestPermissionDialog extends Dialog {

    private String mPermissionName;

    private String mDialogContent;


    private PermissionClickListener clickListener;

    public RequestPermissionDialog(Context context, String permissionName, String dialogContent) {
        super(context, com.dalterex.news.R.style.Base_V7_Theme_AppCompat_Dialog);
        mPermissionName = permissionName;
        mDialogContent = dialogContent;
        setCustomView();
    }

    /**
     * Callbacks for the two buttons; each one fires only when its own button is clicked.
     */
    public interface PermissionClickListener {
        void clickSure();

        void clickCancel();
    }


    private void setCustomView() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        View view = LayoutInflater.from(getContext()).inflate(com.dalterex.news.R.layout.dialog_request_permission, null);
        // The content view id comes from the picture library's R class imported above, while the
        // layout and button ids come from the app's own R. With no extra content the message ends
        // in a fixed default suffix; otherwise the caller's text follows the permission name after
        // a comma.
        if (TextUtils.isEmpty(mDialogContent)) {
            ((AutofitTextView) view.findViewById(R.id.content)).setText("请手动开启" + mPermissionName + "，以预约直播");
        } else {
            ((AutofitTextView) view.findViewById(R.id.content)).setText("请手动开启" + mPermissionName + "，" + mDialogContent);
        }
        view.findViewById(com.dalterex.news.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button dismisses the dialog, so the listener decides what happens, and
                // with no listener a button does nothing. The field is read at click time, so a
                // listener set after construction still works.
                if (clickListener != null) {
                    clickListener.clickCancel();
                }
            }
        });
        view.findViewById(com.dalterex.news.R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickSure();
                }
            }
        });

        // Width is 600dp converted to pixels through DensityUtil.
        view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 600.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        super.setContentView(view);
    }

    public void setClickListener(PermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
