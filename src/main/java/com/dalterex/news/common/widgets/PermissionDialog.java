/*
 * A centered dialog that shows a permission notice from dialog_permission, with an optional title
 * and body given as string resource ids. The agree button dismisses it, and each dismissal is
 * reported to a PermissionListener. Every constructor runs setCustomView, which builds the view,
 * sets the window to four fifths of the display width and attaches the dismiss handler. That
 * handler calls whatever listener is set when the dialog closes, so setAgreeListener is expected
 * before dismissal.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalterex.news.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * String resource ids for the title and body; 0 keeps the text from the layout.
     */
    private int title;
    private int content;

    public PermissionDialog(Context context, int title, int content) {
        super(context, R.style.shell_dialog_permission);
        this.title = title;
        this.content = content;
        setCustomView();
    }

    private void setCustomView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, null);
        mView.findViewById(R.id.tv_agree).setOnClickListener(this);
        // Both ids must be nonzero; if either is 0, neither text is replaced.
        if (title != 0 && content != 0) {
            tv_title = (TextView) mView.findViewById(R.id.tv_title);
            tv_content = (TextView) mView.findViewById(R.id.tv_content);
            tv_title.setText(title);
            tv_content.setText(content);
        }
        super.setContentView(mView);
        windowDeploy();
        // Every dismissal, from the agree button or any other route, passes through this handler.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPermissionListener.onDissmiss();
            }
        });
    }

    public PermissionDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    private TextView tv_title;
    private TextView tv_content;

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setAgreeListener(PermissionListener permissionListener) {
        this.mPermissionListener = permissionListener;
    }

    public PermissionListener mPermissionListener;

    public interface PermissionListener {
        void onDissmiss();
    }

    public void windowDeploy() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Example: a display 1080 pixels wide gives a window 864 pixels wide.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }
}
