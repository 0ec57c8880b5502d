/*
 * Stand-in for MPAndroidChart (old API), which the registry does not serve: only the classes and
 * members that the result screen calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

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
 * slice's name and value written on it, and the hole with its centre text. A tap on a slice or
 * outside the pie reaches the listener. Settings of things it does not draw (legend, rotation by
 * touch, animation, transparent circle, offsets) change nothing.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues;
    /**
     * Starts at 0 degrees (three o'clock) when it is never set. The library's default start angle
     * is 270 degrees.
     */
    private float rotationAngle;
    private CharSequence centerText;
    private Typeface centerTextTypeface;
    private boolean drawHole;
    private boolean drawCenterText;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private OnChartValueSelectedListener listener;
    private float downX;
    private float downY;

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

    /**
     * Ignores the text. The library draws the description on the chart.
     */
    public void setDescription(String description) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    /**
     * Does nothing, and no slice is ever drawn highlighted. The library marks the given slices.
     */
    public void highlightValues(Highlight[] highs) {
    }

    private float total() {
        float total = 0;
        for (Entry e : data.getDataSet().getEntries()) {
            total += e.getVal();
        }
        return total;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        float total = total();
        if (total <= 0) {
            return;
        }
        float radius = radius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().scaledDensity;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        float hole = holeRadius / 100f * radius;
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (drawCenterText && centerText != null) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextSize(12f * density);
            int width = (int) (hole * 2f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        float textRadius = drawHole ? (radius + hole) / 2f : radius * 0.65f;
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTypeface(data.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getVal();
            float sweep = value / total * 360f;
            float shown = usePercentValues ? value / total * 100f : value;
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            double middle = Math.toRadians(start + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * textRadius;
            float y = cy + (float) Math.sin(middle) * textRadius;
            if (i < data.getXVals().size()) {
                canvas.drawText(data.getXVals().get(i), x, y - paint.getTextSize() * 0.15f, paint);
            }
            canvas.drawText(text, x, y + paint.getTextSize() * 0.95f, paint);
            start += sweep;
        }
    }

    /** A tap is a press and a release at the same place. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null
                && Math.hypot(event.getX() - downX, event.getY() - downY)
                <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            tap(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        }
        return true;
    }

    /** Tells the listener which slice lies at (dx, dy) from the centre, or that none does (the hole too). */
    private void tap(float dx, float dy) {
        double distance = Math.hypot(dx, dy);
        if (data != null && total() > 0 && distance <= radius()
                && !(drawHole && distance < holeRadius / 100f * radius())) {
            float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360f;
            angle = angle < 0 ? angle + 360f : angle;
            List<Entry> entries = data.getDataSet().getEntries();
            float start = 0;
            for (int i = 0; i < entries.size(); i++) {
                start += entries.get(i).getVal() / total() * 360f;
                if (angle < start) {
                    // The listener always receives data set index 0 and a new Highlight that names
                    // no slice.
                    listener.onValueSelected(entries.get(i), 0, new Highlight());
                    return;
                }
            }
        }
        listener.onNothingSelected();
    }
}
