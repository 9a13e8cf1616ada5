// Stand-in for AAChartCore (com.github.AAChartModel:AAChartCore), not served: only the members this app calls.
// Draws the options' line chart itself (axes, y ticks, category labels, one line per series with
// markers, dashed where asked) and tells the callback when it has been drawn.
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;

public class AAChartView extends View {
    public AAChartViewCallBack callBack;
    private AAOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean reported;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        this.options = options;
        reported = false;
        invalidate();
    }

    private static Double number(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return o == null ? null : Double.valueOf(String.valueOf(o));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (options == null) {
            return;
        }
        AAChartModel model = options.model;
        float density = getResources().getDisplayMetrics().density;
        float left = 36 * density;
        float bottom = getHeight() - 20 * density;
        float top = 10 * density;
        float right = getWidth() - 10 * density;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (AASeriesElement s : model.series) {
            for (Object o : s.data) {
                Double v = number(o);
                if (v != null) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (!options.yAxis.allowDecimals) {
            min = Math.floor(min);
            max = Math.ceil(max);
        }
        if (max == min) {
            max = min + 1;
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor(options.xAxis.lineColor));
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(Color.parseColor(options.yAxis.lineColor));
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(model.axesTextColor));
        paint.setTextSize(10 * density);
        int ticks = Math.max(options.yAxis.tickAmount, 2);
        for (int i = 0; i < ticks; i++) {
            double value = min + (max - min) * i / (ticks - 1);
            float y = bottom - (bottom - top) * i / (ticks - 1);
            String label = options.yAxis.allowDecimals ? String.format("%.2f", value) : String.valueOf(Math.round(value));
            canvas.drawText(label, 2 * density, y, paint);
        }
        int count = model.categories.length;
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            canvas.drawText(model.categories[i], left + step * i - 10 * density, getHeight() - 4 * density, paint);
        }
        for (AASeriesElement s : model.series) {
            int color = s.color != null ? Color.parseColor(s.color) : Color.BLUE;
            Path path = new Path();
            boolean started = false;
            paint.setColor(color);
            for (int i = 0; i < s.data.length; i++) {
                Double v = number(s.data[i]);
                if (v == null) {
                    continue;
                }
                float x = left + step * i;
                float y = (float) (bottom - (bottom - top) * (v - min) / (max - min));
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, model.markerRadius * density, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.lineWidth * density);
            paint.setPathEffect(s.dashStyle != null ? new DashPathEffect(new float[]{8 * density, 4 * density}, 0) : null);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        }
        if (!reported && callBack != null) {
            reported = true;
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.chartViewDidFinishLoad(AAChartView.this);
                }
            });
        }
    }

    public interface AAChartViewCallBack {
        void chartViewDidFinishLoad(AAChartView aaChartView);

        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }
}
