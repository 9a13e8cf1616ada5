package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的兑换框. type 1: 选数量 (减/加, 1 到上限), 显示单价与合计; type 2: 确认支付, 显示合计与余额.
 * 点确定时把数量写回数据并交给监听者.
 */
abstract class CountBottomDialog<T> extends Dialog implements View.OnClickListener {
    protected final int type;
    protected T data;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView countView;
    private final TextView totalView;
    private final TextView balanceView;
    private final TextView subtractView;
    private final TextView addView;
    private final TextView sureView;
    private final TextView closeView;
    private int count = 1;

    CountBottomDialog(Context context, T data, int type) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);

        closeView = text(root, "关闭", 14);
        closeView.setGravity(Gravity.END);
        titleView = text(root, "", 16);
        priceView = text(root, "", 14);
        LinearLayout countRow = new LinearLayout(context);
        countRow.setGravity(Gravity.CENTER_VERTICAL);
        subtractView = text(countRow, " - ", 20);
        countView = text(countRow, "1", 16);
        addView = text(countRow, " + ", 20);
        root.addView(countRow);
        totalView = text(root, "", 14);
        balanceView = text(root, "", 14);
        sureView = text(root, type == 2 ? "确认支付" : "确定", 16);
        sureView.setGravity(Gravity.CENTER);
        sureView.setTextColor(Color.WHITE);
        sureView.setBackgroundColor(Color.parseColor("#E8412E"));
        sureView.setPadding(0, dp(10), 0, dp(10));

        countRow.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        balanceView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        subtractView.setOnClickListener(this);
        addView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView(data);
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    private TextView text(ViewGroup parent, String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(0, dp(4), 0, dp(4));
        parent.addView(view);
        return view;
    }

    /** 换成新数据重新显示; 数量取数据里已选的 (没有时为 1) */
    public void initView(T data) {
        this.data = data;
        int chosen = data == null ? 0 : getCount(data);
        count = chosen > 0 ? chosen : 1;
        titleView.setText(data == null ? "" : getTitle(data));
        priceView.setText(data == null ? "" : "单价: " + getUnitPrice(data) + "财币");
        refresh();
    }

    private void refresh() {
        countView.setText(String.valueOf(count));
        int total = data == null ? 0 : getUnitPrice(data) * count;
        totalView.setText("合计: " + total + "财币");
        balanceView.setText(data == null ? "" : "余额: " + getBalance(data) + "财币");
        subtractView.setEnabled(count > 1);
        addView.setEnabled(data != null && count < getMaxCount(data));
    }

    @Override
    public void onClick(View v) {
        if (v == subtractView) {
            if (count > 1) {
                count--;
                refresh();
            }
            onSubtract();
        } else if (v == addView) {
            if (data != null && count < getMaxCount(data)) {
                count++;
                refresh();
            }
            onAdd();
        } else if (v == closeView) {
            dismiss();
            onClose();
        } else if (v == sureView) {
            if (data != null && type == 1) {
                setCount(data, count);
            }
            dismiss();
            onSure(data);
        }
    }

    abstract String getTitle(T data);

    abstract int getUnitPrice(T data);

    abstract int getBalance(T data);

    /** 可选的最大数量 */
    abstract int getMaxCount(T data);

    abstract int getCount(T data);

    abstract void setCount(T data, int count);

    abstract void onAdd();

    abstract void onSubtract();

    abstract void onClose();

    abstract void onSure(T data);
}
