// Stand-in for MobikeView (com.mobike.library), not served: only the members this app calls.
// onStart() starts, onStop() stops, update() restarts the bodies from the current children, onSensorChanged(x, y)
// sets the gravity. Each frame moves every child by its velocity and bounces it off the walls of the view.
package com.mobike.library;

import android.view.View;
import android.view.ViewGroup;

public class Mobike {
    private static final long FRAME_MS = 16;
    private static final int TAG_VELOCITY = 0x7f7f0001;

    private final ViewGroup group;
    private float gravityX;
    private float gravityY = 9.8f;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                move(group.getChildAt(i));
            }
            group.postDelayed(this, FRAME_MS);
        }
    };

    Mobike(ViewGroup group) {
        this.group = group;
    }

    private void move(View child) {
        float[] v = (float[]) child.getTag(TAG_VELOCITY);
        if (v == null) {
            v = new float[2];
            child.setTag(TAG_VELOCITY, v);
        }
        v[0] += gravityX * 0.5f;
        v[1] += gravityY * 0.5f;
        float x = child.getTranslationX() + v[0];
        float y = child.getTranslationY() + v[1];
        float maxX = (group.getWidth() - child.getWidth()) / 2f;
        float maxY = (group.getHeight() - child.getHeight()) / 2f;
        if (Math.abs(x) > maxX) {
            x = Math.signum(x) * maxX;
            v[0] = -v[0] * 0.5f;
        }
        if (Math.abs(y) > maxY) {
            y = Math.signum(y) * maxY;
            v[1] = -v[1] * 0.5f;
        }
        child.setTranslationX(x);
        child.setTranslationY(y);
    }

    public void onStart() {
        if (!running) {
            running = true;
            group.post(step);
        }
    }

    public void onStop() {
        running = false;
        group.removeCallbacks(step);
    }

    public void update() {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setTag(TAG_VELOCITY, null);
        }
    }

    public void onSensorChanged(float x, float y) {
        gravityX = x;
        gravityY = y;
    }
}
