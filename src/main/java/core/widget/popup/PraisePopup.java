package core.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 点赞时在按钮上方冒出的图标: 向上飘起并淡出, 随后自行关闭.
 */
public class PraisePopup extends PopupWindow {
    private static final long DURATION = 800;
    private final ImageView imageView;

    public PraisePopup(Activity activity) {
        super(activity);
        imageView = new ImageView(activity);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setOutsideTouchable(false);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /** 在 anchor 上方居中显示 */
    public void show(View anchor) {
        imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - imageView.getMeasuredWidth()) / 2;
        int yOff = -anchor.getHeight() - imageView.getMeasuredHeight();
        showAsDropDown(anchor, xOff, yOff);
        imageView.setAlpha(1f);
        imageView.setTranslationY(0);
        imageView.animate().translationY(-imageView.getMeasuredHeight()).alpha(0f).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }).start();
    }
}
