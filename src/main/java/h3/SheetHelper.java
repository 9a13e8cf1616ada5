package h3;

import android.view.View;

/** Callbacks of a bottom sheet (ShareSheet). */
public class SheetHelper {

    public interface SheetCallback {
        void onSheetStateChanged(View bottomSheet, int newState);

        void onSheetSlide(View bottomSheet, float slideOffset);
    }
}
