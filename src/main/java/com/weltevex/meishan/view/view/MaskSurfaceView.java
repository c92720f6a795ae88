package com.weltevex.meishan.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Camera preview area with a framing mask. With no camera, the preview is a dark surface; the
 * mask is a white frame of the set size in its centre.
 */
public class MaskSurfaceView extends View {

    private int maskWidth, maskHeight;
    private final Paint paint = new Paint();

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setMaskSize(int width, int height) {
        maskWidth = width;
        maskHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskWidth > 0 && maskHeight > 0) {
            float left = (getWidth() - maskWidth) / 2f;
            float top = (getHeight() - maskHeight) / 2f;
            canvas.drawRect(left, top, left + maskWidth, top + maskHeight, paint);
        }
    }
}
