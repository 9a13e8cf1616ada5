package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dalterex.news.R;

/**
 * Push prompt on the main screen: the user picks flash news and/or news pushes and subscribes, or
 * declines. Either button closes the dialog.
 */
public class PushSetDialog extends Dialog implements View.OnClickListener {

    private final CheckBox flashBox;
    private final CheckBox newsBox;
    private ClickPushListener clickPushListener;

    public PushSetDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_push_set);
        flashBox = (CheckBox) findViewById(R.id.push_set_flash);
        newsBox = (CheckBox) findViewById(R.id.push_set_news);
        findViewById(R.id.push_set_ok).setOnClickListener(this);
        findViewById(R.id.push_set_cancel).setOnClickListener(this);
    }

    public void setClickPushListener(ClickPushListener listener) {
        this.clickPushListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (clickPushListener == null) return;
        if (v.getId() == R.id.push_set_ok) {
            clickPushListener.subscribe(flashBox.isChecked(), newsBox.isChecked());
        } else {
            clickPushListener.notSubscribe();
        }
    }

    public interface ClickPushListener {
        void notSubscribe();

        void subscribe(boolean allNews, boolean news);
    }
}
