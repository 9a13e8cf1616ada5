/*
 * Lets a FrameLayout be dragged inside its parent and, on release, snap with animation to the
 * nearer left or right edge. Touches are read in onInterceptTouchEvent: a down records start
 * positions and parent bounds, moves past the slop reposition the view, and an up calls
 * moveToEdge, which gives a target to MoveAnimator and reports the side to onSideChanged. maxX,
 * maxY and savedY are shared by touch handling, snapping and rotation.
 */
package com.dk.floatingview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    public int edgeOffset = 0;
    protected int maxX;
    private int maxY;
    protected MoveAnimator moveAnimator;
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;
    private float savedY;
    private int touchSlop;
    private boolean isDragging;
    private boolean isLeftSide = true;
    private float touchStartRawX;
    private float touchStartRawY;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Negative, so a snapped view sits partly past the parent's edge; at density 2, dpToPx
        // gives 32.5 and edgeOffset becomes -32.
        edgeOffset = -(int) dpToPx(getContext(), 16);
        // Pixels a finger must travel from the down point before a move counts as a drag; 10 is
        // added to the system slop.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() + 10;
        moveAnimator = new MoveAnimator();
        setClickable(true);
    }

    private void moveToEdgeAfterRotation(boolean isLandscape) {
        updateSize();
        moveToEdge(isLeftSide, isLandscape);
    }

    protected void onSideChanged(int side) {
    }

    public float dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    protected boolean isNearestLeft() {
        int middle = maxX / 2;
        // Also stores the side so a later rotation snaps back to it; with maxX 1000 the middle is
        // 500 and x 499 counts as left.
        isLeftSide = getX() < middle;
        return isLeftSide;
    }

    public void moveToEdge() {
        moveToEdge(isNearestLeft(), false);
    }

    public void moveToEdge(boolean left, boolean isFlingY) {
        float moveX = left ? edgeOffset : maxX - edgeOffset;
        float moveY = getY();
        // savedY holds the Y from before a switch to landscape; it is applied and cleared on the
        // next snap not passed true, which after rotations means the return to portrait.
        if (!isFlingY && savedY != 0f) {
            moveY = savedY;
            savedY = 0f;
        }
        moveY = Math.max(0, moveY);
        moveY = Math.min(maxY - getHeight(), moveY);
        moveAnimator.start(moveX, moveY);
        onSideChanged(left ? 0 : 1);
    }

    protected void updateSize() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            // maxX already subtracts the view's width, maxY does not; users of maxY subtract
            // getHeight() themselves.
            maxY = parent.getHeight();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getParent() != null) {
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            saveSelectedY(isLandscape);
            ((ViewGroup) getParent()).post(() -> moveToEdgeAfterRotation(isLandscape));
        }
    }

    private void saveSelectedY(boolean isLandscape) {
        if (isLandscape) savedY = getY();
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                touchStartRawX = ev.getRawX();
                touchStartRawY = ev.getRawY();
                recordDown(ev);
                updateSize();
                moveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes touchSlop on either axis, the gesture stays a drag until
                // the next down.
                if (Math.abs(ev.getRawX() - touchStartRawX) >= touchSlop
                        || Math.abs(ev.getRawY() - touchStartRawY) >= touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    updatePosition(ev);
                    onSideChanged(2);
                }
                break;
            case MotionEvent.ACTION_UP:
                clearSavedY();
                moveToEdge();
                // Returning true for a drag makes the framework send the child a cancel instead of
                // this up, so a drag fires no click; savedY is cleared first so the snap uses the
                // current Y.
                return super.onInterceptTouchEvent(ev) || isDragging;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void clearSavedY() {
        savedY = 0f;
    }

    private void recordDown(MotionEvent event) {
        downX = getX();
        downY = getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
    }

    private void updatePosition(MotionEvent event) {
        // Rebuilt from the down snapshot plus the raw finger offset, so errors do not build up:
        // down at x 200 and a 50 px move right gives x 250.
        float curX = downX + event.getRawX() - downRawX;
        float curY = downY + event.getRawY() - downRawY;
        // keep the view vertically inside its parent
        curY = Math.max(0, curY);
        curY = curY > (maxY - getHeight()) ? (maxY - getHeight()) : curY;
        setX(curX);
        setY(curY);
    }

    protected class MoveAnimator implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            destinationX = x;
            destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Each run moves a share of the remaining gap equal to the elapsed part of 400 ms,
            // e.g. 25% at 100 ms; at 1 the view lands on the target and no run is posted.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }
    }

}
