package com.android.thinkive.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots the user joins with one stroke; the joined dots are the pattern.
 */
public class LockPatternView extends View {

    /** One dot of the grid. */
    public static class Cell {
        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private static final Cell[][] CELLS = new Cell[3][3];

    static {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                CELLS[i][j] = new Cell(i, j);
            }
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private float moveX = -1;
    private float moveY = -1;
    private int defaultInnerColor = 0xFFEEEEEE;
    private int defaultOuterColor = 0xFFEEEEEE;
    private int touchedInnerColor = 0xFF1199EE;
    private int touchedOuterColor = 0xFF1199EE;
    private int errorInnerColor = 0xFFFF0000;
    private int errorOuterColor = 0xFFFF0000;
    private int moveArrowColor;
    private int errorArrowColor;
    private float pathWidth = 4;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pattern as hex digits, one byte per dot (row * 3 + column). */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (Cell cell : pattern) {
            sb.append(String.format("%02x", cell.row * 3 + cell.column));
        }
        return sb.toString();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDefaultInnerCircleColor(int color) {
        defaultInnerColor = color;
    }

    public void setDefaultOuterCircleColor(int color) {
        defaultOuterColor = color;
    }

    public void setTouchedInnerCircleColor(int color) {
        touchedInnerColor = color;
    }

    public void setTouchedOuterCircleColor(int color) {
        touchedOuterColor = color;
    }

    public void setErrorInnerCircleColor(int color) {
        errorInnerColor = color;
    }

    public void setErrorOuterCircleColor(int color) {
        errorOuterColor = color;
    }

    public void setMoveAspectArrowColor(int color) {
        moveArrowColor = color;
    }

    public void setErrorAspectArrorColor(int color) {
        errorArrowColor = color;
    }

    public void setMovePathLineWidth(float width) {
        pathWidth = width * getResources().getDisplayMetrics().density;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void clear() {
        clearPattern();
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
    }

    private Cell hit(float x, float y) {
        float radius = cellSize() / 3;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (!selected[i][j] && Math.hypot(x - centerX(j), y - centerY(i)) < radius) {
                    return CELLS[i][j];
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) listener.onPatternStart();
                addCell(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell(event);
                return true;
            case MotionEvent.ACTION_UP:
                moveX = moveY = -1;
                if (pattern.isEmpty()) {
                    if (listener != null) listener.onPatternCleared();
                } else if (listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void addCell(MotionEvent event) {
        moveX = event.getX();
        moveY = event.getY();
        Cell cell = hit(moveX, moveY);
        if (cell != null) {
            selected[cell.row][cell.column] = true;
            pattern.add(cell);
            if (listener != null) listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = displayMode == DisplayMode.Wrong;
        float outer = cellSize() / 3;
        float inner = outer / 3;
        if (!pattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                Cell c = pattern.get(i);
                if (i == 0) path.moveTo(centerX(c.column), centerY(c.row));
                else path.lineTo(centerX(c.column), centerY(c.row));
            }
            if (moveX >= 0) path.lineTo(moveX, moveY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(pathWidth);
            paint.setColor(wrong ? (errorArrowColor != 0 ? errorArrowColor : errorOuterColor)
                    : (moveArrowColor != 0 ? moveArrowColor : touchedOuterColor));
            canvas.drawPath(path, paint);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                boolean on = selected[i][j];
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(!on ? defaultOuterColor : wrong ? errorOuterColor : touchedOuterColor);
                canvas.drawCircle(centerX(j), centerY(i), outer, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(!on ? defaultInnerColor : wrong ? errorInnerColor : touchedInnerColor);
                canvas.drawCircle(centerX(j), centerY(i), inner, paint);
            }
        }
    }
}
