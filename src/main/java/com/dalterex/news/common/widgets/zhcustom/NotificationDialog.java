/*
 * Shows a message dialog built from a CustomMsg, with a title, content and buttons that depend on
 * whether the message names a target page. Showing the dialog and each button click are logged as
 * EventBean records through BehaviorTracker. The go button maps the page id through ResourceMapper
 * to an activity class name and starts that activity. The window is centred at four fifths of the
 * display width.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.R;
import com.dalterex.news.common.bean.CustomMsg;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.db.EventBean;

import java.util.Map;

import app.tracking.BehaviorTracker;
import app.tracking.ResourceMapper;

public class NotificationDialog extends Dialog implements View.OnClickListener {
    private Window window;

    private Context mCurContext;
    private CustomMsg mCustomMsg;

    public NotificationDialog(Context context,CustomMsg customMsg) {
        // The style and layout are resolved through the imported Glide R class, and the content id
        // through another library's R class; each must match a view in the inflated layout.
        super(context, R.style.notification_dialog);
        this.mCurContext=context;
        this.mCustomMsg=customMsg;

        setCustomView();

    }

    private void setCustomView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notification, null);

        TextView title = mView.findViewById(R.id.title);
        TextView content = mView.findViewById(com.luck.picture.lib.R.id.content);

        // With no target page, only the app's know button gets the click listener and the go
        // button is hidden.
        if (TextUtils.isEmpty(mCustomMsg.getPage_id())) {
            mView.findViewById(com.dalterex.news.R.id.know).setVisibility(View.VISIBLE);
            mView.findViewById(com.dalterex.news.R.id.know).setOnClickListener(this);
            mView.findViewById(R.id.know).setVisibility(View.GONE);
            mView.findViewById(com.dalterex.news.R.id.ok_go).setVisibility(View.GONE);
        } else {
            // With a target page, both buttons are wired.
            mView.findViewById(R.id.know).setOnClickListener(this);
            mView.findViewById(com.dalterex.news.R.id.ok_go).setOnClickListener(this);
        }

        title.setText(mCustomMsg.getTitle());
        content.setText(mCustomMsg.getContent());

        super.setContentView(mView);
        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dalterex.news.R.id.know:
                // The JSON data carries the popup id, title and target page as key/value pairs.
                recordBehaviorWithPageName("pg_msg_dialog", "click", "click_know", JsonUtil.getJsonStr("msg_id", mCustomMsg.getPopup_id(), "title", mCustomMsg.getTitle(), "toPageName", mCustomMsg.getPage_id()));
                dismiss();
                break;
            case com.dalterex.news.R.id.ok_go:
                recordBehaviorWithPageName("pg_msg_dialog", "click", "click_to_go", JsonUtil.getJsonStr("msg_id", mCustomMsg.getPopup_id(), "title", mCustomMsg.getTitle(), "toPageName", mCustomMsg.getPage_id()));
                // The page id is looked up in ResourceMapper's forward map. The value is a simple
                // class name under com.dalterex.news.ui.activity, so a value of XActivity loads
                // com.dalterex.news.ui.activity.XActivity. An empty or missing value starts
                // nothing.
                String classKey = mCustomMsg.getPage_id();
                Map<String, String> pairs = ResourceMapper.getInstance().loadPairsForward(mCurContext);
                String value = pairs.get(classKey);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Class<?> targetClass = Class.forName("com.dalterex.news.ui.activity." + value);
                        Intent intent = new Intent(mCurContext, targetClass);
                        mCurContext.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // A name that does not resolve to a class is only printed; the dialog is
                        // still dismissed below.
                        e.printStackTrace();
                    }

                }
                dismiss();
                break;
        }

    }


    /**
     * Empty or null data is left off the event rather than stored.
     */
    public void recordBehaviorWithPageName(String page,String eventType,String objId,String data){
        EventBean eventBean=new EventBean();
        eventBean.setPage(page);
        eventBean.setEventType(eventType);
        eventBean.setObj_id(objId);
        if (!TextUtils.isEmpty(data)){
            eventBean.setData(data);
        }
        BehaviorTracker.getInstance().track(getContext(),eventBean);
    }

    /**
     * Logs one pageShow event per call, after the dialog is on screen, so repeated show calls log
     * repeated events.
     */
    @Override
    public void show() {
        super.show();
        recordBehaviorWithPageName("pg_msg_dialog", "pageShow", "pg_msg_dialog_show", JsonUtil.getJsonStr("msg_id", mCustomMsg.getPopup_id(), "title", mCustomMsg.getTitle()));
    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // Integer arithmetic: a 720-pixel-wide display gives 720 * 4 / 5 = 576.
        wl.width = d.getWidth() * 4 / 5; //  设置对话框宽度为屏幕的4/5
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }
}
