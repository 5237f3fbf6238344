// Stand-in for MPAndroidChart's BarChart (no registry serves the library): holds the data the
// app hands it and draws one plain bar per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BarChart extends View {
    private BarData data;
    private final Paint paint = new Paint();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    /**
     * The text is ignored in this stub, unlike MPAndroidChart, which shows the description on the
     * chart.
     */
    public void setDescription(String description) {
    }

    /**
     * No animation runs in this stub, unlike MPAndroidChart; the bars are only redrawn at once.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getXVals().length == 0) return;
        float max = 1;
        for (BarDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntry(i).getVal());
        float w = getWidth() / (float) data.getXVals().length;
        for (BarDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                paint.setColor(set.getColor(i));
                int x = set.getEntry(i).getXIndex();
                canvas.drawRect(x * w + 2, getHeight() * (1 - set.getEntry(i).getVal() / max), (x + 1) * w - 2, getHeight(), paint);
            }
    }
}
