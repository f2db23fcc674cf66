package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's chart base (com.github.mikephil.charting.charts.Chart):
 * description, legend, marker, tap-to-highlight with its listener, and the drawing order (data,
 * then the marker at the highlighted entry). BarChart and PieChart extend it. Only the
 * members the app calls.
 */
public abstract class Chart extends View {

    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    @Nullable
    private MarkerView marker;
    private Description description = new Description();
    @Nullable
    private OnChartValueSelectedListener listener;
    private boolean highlightPerTap = true;
    /** The highlighted value, or null. */
    @Nullable
    protected Highlight highlighted;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10f * density);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Legend getLegend() {
        return legend;
    }

    @Nullable
    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(@Nullable MarkerView marker) {
        this.marker = marker;
    }

    @NonNull
    public Description getDescription() {
        return description;
    }

    /** Sets the description; null draws none. */
    public void setDescription(@Nullable Description description) {
        if (description == null) {
            description = new Description();
            description.g(false);
        }
        this.description = description;
    }

    public void setOnChartValueSelectedListener(@Nullable OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Highlights the value (null clears), without calling the listener. */
    public void m(@Nullable Highlight highlight) {
        highlighted = highlight != null && entryFor(highlight) != null ? highlight : null;
        invalidate();
    }

    /** Highlights the first of the values (null or empty clears), without calling the listener. */
    public void o(@Nullable Highlight[] highlights) {
        m(highlights == null || highlights.length == 0 ? null : highlights[0]);
    }

    /** The entry that the highlight points at, or null. */
    @Nullable
    protected abstract Entry entryFor(@NonNull Highlight highlight);

    /** The highlight for a tap at this view position, or null when it hits no value. */
    @Nullable
    protected abstract Highlight highlightAt(float x, float y);

    /** Where the marker of this highlight is drawn. */
    @NonNull
    protected abstract MPPointF markerPosition(@NonNull Highlight highlight);

    protected abstract void drawChart(@NonNull Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Only a finger lift counts, as a tap; no drag, fling or pinch is recognised, unlike
        // MPAndroidChart's touch listeners, which also zoom, drag or rotate. Tapping the
        // highlighted value again clears it, as in the library.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight highlight = highlightAt(event.getX(), event.getY());
            if (highlight == null || highlight.equals(highlighted)) {
                highlighted = null;
                if (listener != null) {
                    listener.b();
                }
            } else {
                highlighted = highlight;
                if (listener != null) {
                    listener.a(entryFor(highlight), highlight);
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas);
        // The description text starts empty here, so nothing is drawn until one is set;
        // MPAndroidChart's Description starts with a placeholder label.
        String text = description.getText();
        if (description.isEnabled() && !text.isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - 4f * density, getHeight() - 4f * density, textPaint);
        }
        Highlight highlight = highlighted;
        Entry entry = highlight == null ? null : entryFor(highlight);
        if (marker == null || entry == null) {
            return;
        }
        marker.refreshContent(entry, highlight);
        MPPointF position = markerPosition(highlight);
        marker.draw(canvas, position.x, position.y);
    }
}
