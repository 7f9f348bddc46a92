// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: written
// from the project's callers (the hours statistics screen). A plain chart that holds its data and
// draws simple stacked bars with their labels; not a full chart renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bars for each entry of each data set, stacked parts in their set's colours, over a value range
 * from the axes' limits (or the data). The x labels come from the x axis renderer, the values of
 * the right axis are written beside it, and a tap on a bar shows the marker above it.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend and description are kept only for their settings and are never drawn here,
     * whereas MPAndroidChart draws both on the chart.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private BarEntry highlighted;
    private Highlight highlight;
    /**
     * By default no text is shown when there is no data, unlike MPAndroidChart, which shows a "No
     * chart data available." message.
     */
    private String noDataText = "";
    private float extraBottomOffset;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Both axes share one value range here, so both map through the same transformer. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Room under the labels, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** The chart is never zoomed here, so there is no scaling to switch off. */
    public void setScaleEnabled(boolean enabled) {
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (!noDataText.isEmpty()) {
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(xAxis.getTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        layoutContent();
        drawGrid(canvas);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) drawBar(canvas, set, entry);
        }
        drawRightAxis(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
        if (marker != null && highlighted != null) {
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(transformer.pixelX(highlighted.getX()) + offset.x,
                    transformer.pixelY(highlighted.getY()) + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** Sets the view port and the value ranges the bars are drawn for. */
    private void layoutContent() {
        float density = getResources().getDisplayMetrics().density;
        float labelRoom = axisRight.isEnabled() ? axisRight.getTextSize() * 3f : 0f;
        viewPortHandler.setContentRect(getPaddingLeft() + 8 * density, getPaddingTop() + 8 * density,
                getWidth() - getPaddingRight() - labelRoom,
                getHeight() - getPaddingBottom() - xAxis.getTextSize() * 2f - extraBottomOffset * density);
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMax = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX() - data.getBarWidth() / 2f);
                xMax = Math.max(xMax, entry.getX() + data.getBarWidth() / 2f);
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) xMin = xAxis.getAxisMinimum();
        if (!Float.isNaN(xAxis.getAxisMaximum())) xMax = xAxis.getAxisMaximum();
        float yMin = Float.isNaN(axisRight.getAxisMinimum()) ? 0f : axisRight.getAxisMinimum();
        transformer.setRanges(xMin, xMax, yMin, yMax * 1.1f);
    }

    /**
     * Only the x axis's vertical grid lines are drawn here. MPAndroidChart also draws the y axes'
     * horizontal grid lines by default, and those never appear.
     */
    private void drawGrid(Canvas canvas) {
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            float[] dash = xAxis.getGridDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]));
            paint.setColor(xAxis.getGridColor());
            float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
            float min = transformer.valueX(viewPortHandler.contentLeft());
            for (float v = (float) Math.ceil(min / step) * step; transformer.pixelX(v) <= viewPortHandler.contentRight(); v += step) {
                float x = transformer.pixelX(v);
                canvas.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), paint);
            }
            paint.setPathEffect(null);
        }
        drawAxisLine(canvas, axisLeft, viewPortHandler.contentLeft());
        drawAxisLine(canvas, axisRight, viewPortHandler.contentRight());
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(),
                viewPortHandler.contentRight(), viewPortHandler.contentBottom(), paint);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x) {
        if (!axis.isEnabled()) return;
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), paint);
    }

    private void drawBar(Canvas canvas, BarDataSet set, BarEntry entry) {
        float left = transformer.pixelX(entry.getX() - data.getBarWidth() / 2f);
        float right = transformer.pixelX(entry.getX() + data.getBarWidth() / 2f);
        float[] parts = entry.getYVals() != null ? entry.getYVals() : new float[] {entry.getY()};
        float base = 0f;
        for (int i = 0; i < parts.length; i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(left, transformer.pixelY(base + parts[i]), right, transformer.pixelY(base), paint);
            base += parts[i];
        }
    }

    /** The right axis values at five even steps, written with its formatter. */
    private void drawRightAxis(Canvas canvas) {
        // Only the right axis gets value labels. The left axis's labels are never drawn, even when
        // that axis is enabled, unlike MPAndroidChart.
        if (!axisRight.isEnabled() || !axisRight.isDrawLabelsEnabled()) return;
        paint.setColor(axisRight.getTextColor());
        paint.setTextSize(axisRight.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float top = transformer.pixelY(0f) - viewPortHandler.contentTop();
        for (int i = 0; i <= 4; i++) {
            float y = viewPortHandler.contentBottom() - top * i / 4f;
            float value = (float) Math.floor(valueY(y));
            canvas.drawText(axisRight.getValueFormatter().getFormattedValue(value),
                    viewPortHandler.contentRight() + 4f, y, paint);
        }
    }

    private float valueY(float pixelY) {
        float zero = transformer.pixelY(0f);
        float one = transformer.pixelY(1f);
        return (zero - pixelY) / (zero - one);
    }

    /** A tap on a bar highlights it and shows the marker filled from it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap is handled, so the chart never pans or pinch-zooms, unlike
        // MPAndroidChart, which does both by default.
        if (data == null || event.getAction() != MotionEvent.ACTION_UP) return true;
        highlighted = null;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                if (Math.abs(transformer.valueX(event.getX()) - entry.getX()) <= data.getBarWidth() / 2f) {
                    highlighted = entry;
                    highlight = new Highlight(entry.getX(), stackIndexAt(entry, event.getY()));
                }
            }
        }
        if (highlighted != null && marker != null) marker.refreshContent(highlighted, highlight);
        invalidate();
        return true;
    }

    private int stackIndexAt(BarEntry entry, float pixelY) {
        if (entry.getYVals() == null) return -1;
        float value = valueY(pixelY);
        float top = 0f;
        float[] parts = entry.getYVals();
        for (int i = 0; i < parts.length; i++) {
            top += parts[i];
            if (value <= top) return i;
        }
        return parts.length - 1;
    }
}
