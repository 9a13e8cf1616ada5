package h3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet built from a layout: the caller binds the inflated view, and hears when the sheet
 * shows and when it expands or collapses.
 */
public class ShareSheet extends BottomSheetDialogFragment {

    public interface OnShowListener {
        void onShow();
    }

    public interface BindListener {
        void bind(View view);
    }

    private FragmentManager fragmentManager;
    private int layoutRes;
    private boolean outsideCancelable = true;
    private BindListener bindListener;
    private OnShowListener showListener;
    private SheetHelper.SheetCallback sheetCallback;

    public ShareSheet setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ShareSheet setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public ShareSheet setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public ShareSheet setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    public void setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void setSheetCallback(SheetHelper.SheetCallback sheetCallback) {
        this.sheetCallback = sheetCallback;
    }

    public ShareSheet show() {
        show(fragmentManager, "ShareSheet");
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The system rebuilds a showing sheet without its layout and listeners (as when the phone
        // turns); that copy closes.
        if (layoutRes == 0) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(layoutRes, container, false);
        if (bindListener != null) {
            bindListener.bind(view);
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (sheetCallback != null) {
                    sheetCallback.onSheetStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (sheetCallback != null) {
                    sheetCallback.onSheetSlide(bottomSheet, slideOffset);
                }
            }
        });
        dialog.setOnShowListener(d -> {
            if (showListener != null) {
                showListener.onShow();
            }
        });
        return dialog;
    }
}
