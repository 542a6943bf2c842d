/*
 * Small stand-in for LabelView (com.flyco.labelview), not the real library: the registry does not
 * serve it. It draws its text on a plain band across the top right corner.
 */
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LabelView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float bandHeight;
    private String text = "";

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bandHeight = 20 * density;
        bandPaint.setColor(Color.parseColor("#FF4081"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A band bandHeight wide runs at 45 degrees from the top edge to the right edge of the
        // corner square; the text lies along its middle.
        float w = getWidth();
        float d = Math.min(w, getHeight());
        float b = Math.min(bandHeight * 1.414f, d);
        path.reset();
        path.moveTo(w - d, 0);
        path.lineTo(w - d + b, 0);
        path.lineTo(w, d - b);
        path.lineTo(w, d);
        path.close();
        canvas.drawPath(path, bandPaint);
        float cx = w - d / 2 + b / 4;
        float cy = d / 2 - b / 4;
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
