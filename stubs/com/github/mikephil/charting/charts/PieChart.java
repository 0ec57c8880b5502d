/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws one slice per entry of its data, sized by its value, in the data set's colours, with each
 * slice's value written on it. Settings of things it does not draw (hole, centre text, legend,
 * touch, animation) change nothing.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues;
    private float rotationAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
    }

    public void setCenterText(CharSequence text) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    public void highlightValues(Highlight[] highs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getVal();
            float sweep = value / total * 360f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);

            float shown = usePercentValues ? value / total * 100f : value;
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            double middle = Math.toRadians(start + sweep / 2f);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
            paint.setTypeface(data.getValueTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f, paint);
            start += sweep;
        }
    }
}
