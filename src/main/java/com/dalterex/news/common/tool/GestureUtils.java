/*
 * Reads the default display's width and height in pixels into a small Screen holder.
 */
package com.dalterex.news.common.tool;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class GestureUtils {

    public static Screen getScreenPix(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The values come from DisplayMetrics, so width and height follow the current orientation.
        Screen screen = new Screen(metrics.widthPixels, metrics.heightPixels);
        return screen;
    }

    public static class Screen{
        public int widthPixels;
        public int heightPixels;
        /**
         * Leaves both fields at 0.
         */
        public Screen(){}
        public Screen(int widthPixels,int heightPixels){
            this.widthPixels = widthPixels;
            this.heightPixels = heightPixels;
        }

        @Override
        public String toString() {
            // A 1080 by 2340 display prints as (1080,2340).
            return "(" + widthPixels + "," + heightPixels + ")";
        }
    }
}
