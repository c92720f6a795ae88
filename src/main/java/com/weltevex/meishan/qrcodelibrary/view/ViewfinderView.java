/*
 * Draws a code-scanning overlay over a camera preview: it dims everything outside the framing
 * rectangle from the CameraManager, marks the frame corners, moves a laser bitmap down the frame
 * and plots candidate points reported through addPossibleResultPoint. setCameraManager has to be
 * called first, because onDraw draws nothing while the manager or its rectangles are missing. Each
 * animated frame asks for the next one 80 ms later, repainting only the frame plus a 6-pixel
 * margin, equal to the radius of the larger points. The point lists are shared by
 * addPossibleResultPoint and onDraw, locked around each add and each drawing loop, and onDraw
 * hands a batch over by swapping in a fresh list.
 */
package com.weltevex.meishan.qrcodelibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.weltevex.meishan.R;

import app.module.scan.qrcode.camera.CameraManager;
import app.common.utils.image.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：扫描动画布局类
 */
@NBSInstrumented
public final class ViewfinderView extends View
{
    /**
     * Source of both rectangles onDraw needs; while null, onDraw returns at once and no redraw is
     * scheduled.
     */
    public CameraManager cameraManager;
    public final Paint paint;
    /**
     * When non-null, onDraw tints the mask with resultColor, draws this bitmap into the frame and
     * schedules no further animation frames; clearResultBitmap resets it.
     */
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultColor;
    public final int frameColor;
    public final int laserColor;
    public final int pointColor;
    public int scanCounter;
    /**
     * Points gathered since the last draw; onDraw replaces this list whenever it holds points, so
     * later adds go into a new list.
     */
    public List<ResultPoint> possiblePoints;
    /**
     * The batch drawn large on the previous frame, redrawn small and faint on the next, or null
     * when nothing is left to fade.
     */
    public List<ResultPoint> lastPossiblePoints;
    /**
     * 扫描条
     */
    public Bitmap laserBitmap;
    /**
     * 扫描条高度
     */
    public int laserHeight = 20;
    /**
     * 扫描条顶部的位置
     */
    public int laserOffset;

    /**
     * 扫描条步长
     */
    public int laserStep = 10;

    public ViewfinderView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        pointColor = resources.getColor(R.color.possible_result_points);
        scanCounter = 0;
        possiblePoints = new ArrayList<ResultPoint>(5);
        lastPossiblePoints = null;
        
        //加载扫描条bitmap对象
        laserBitmap = BitmapUtil.readBitmap(resources, R.drawable.scan_light);
    }

    public void setCameraManager(CameraManager cameraManager)
    {
        this.cameraManager = cameraManager;
    }

    @SuppressLint("DrawAllocation") 
    @Override
    public void onDraw(Canvas canvas) 
    {
        // Here, and below when either rectangle is missing, nothing is drawn and
        // postInvalidateDelayed is never reached, so the animation only starts after something
        // else invalidates the view.
        if (cameraManager == null) 
        {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) 
        {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 扫描框顶部
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four strips leave the frame clear: the side strips cover rows frame.top through
        // frame.bottom, and the right and bottom strips start one pixel past frame.right and
        // frame.bottom, so that column and row also stay unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);

        // 扫描框左部
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        
        // 扫描框右部
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        
        // 扫描框底部
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // While a result bitmap is shown, no redraw is scheduled, so the view stays still until
        // invalidated again, for example by clearResultBitmap.
        if (resultBitmap != null) 
        {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        }
        else
        {
        	//画扫描框边上的角，总共8个部分
            drawFrameCorners(canvas, frame);

            drawLaserScanner(canvas, frame);

            // Points are scaled from preview size to frame size: with a 600-pixel frame and a
            // 300-pixel preview width, scaleX is 2 and a point at x=50 is drawn at frame.left +
            // 100.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            // Both lists are captured before the swap below, so this frame still draws the
            // previous batch after the field is overwritten.
            List<ResultPoint> currentPossible = possiblePoints;
            List<ResultPoint> currentLast = lastPossiblePoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            if (currentPossible.isEmpty()) 
            {
                // An empty batch clears the faded set for the next frame, but currentLast still
                // holds this frame's copy and is drawn below, so each batch fades out over exactly
                // one frame.
                lastPossiblePoints = null;
            }
            else
            {
                // Swapping in a new list lets addPossibleResultPoint keep adding while this batch
                // is drawn; the drawn batch becomes the next frame's faded set.
                possiblePoints = new ArrayList<ResultPoint>(5);
                lastPossiblePoints = currentPossible;
                paint.setAlpha(160);
                paint.setColor(laserColor);
                // Locked on the list itself, the same monitor addPossibleResultPoint holds while
                // adding, so the list does not change during the loop.
                synchronized (currentPossible)
                {
                    for (ResultPoint point : currentPossible)
                    {
                        canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                                frameTop + (int) (point.getY() * scaleY),
                                6.0F, paint);
                    }
                }
            }
            if (currentLast != null) 
            {
                paint.setAlpha(80);
                paint.setColor(laserColor);
                synchronized (currentLast)
                {
                    for (ResultPoint point : currentLast)
                    {
                        canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                                frameTop + (int) (point.getY() * scaleY),
                                3.0F, paint);
                    }
                }
            }

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(80L,
                    frame.left - 6,
                    frame.top - 6,
                    frame.right + 6,
                    frame.bottom + 6);
        }
    }

    /**
     * 画出扫描框边上的4个角,每个角由一个L型组成
     * @param canvas
     * @param frame
     */
    public final void drawFrameCorners(Canvas canvas,Rect frame)
    {
    	 //画扫描框边上的4个角
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        //画的L长度
        double dis = frame.width()*0.1;
        //角的边长
        int cornerLength = (int) dis;
        //角的宽度
        int cornerWidth = (int) (cornerLength * 0.2);
        // cornerLength is 10% of the frame width and cornerWidth is 20% of that, capped at 15: a
        // 500-pixel frame gives 50 and 10, while a 1000-pixel frame gives 100 and 20, cut to 15.
        if (cornerWidth > 15)
        {
            cornerWidth = 15;
        }

        // Each corner is two bars just outside the frame edges, one along the side and one along
        // the top or bottom, overlapping in a cornerWidth square at the outer corner, so the
        // inside of the frame stays uncovered.
        canvas.drawRect(frame.left - cornerWidth, frame.top, frame.left, frame.top + cornerLength,
                paint);
        canvas.drawRect(frame.left - cornerWidth, frame.top - cornerWidth, frame.left + cornerLength,
                frame.top, paint);

        canvas.drawRect(frame.right , frame.top, frame.right + cornerWidth, frame.top + cornerLength,
                paint);
        canvas.drawRect(frame.right - cornerLength, frame.top-cornerWidth, frame.right+cornerWidth,
                frame.top, paint);

        canvas.drawRect(frame.left - cornerWidth, frame.bottom - cornerLength, frame.left, frame.bottom,
                paint);
        canvas.drawRect(frame.left - cornerWidth, frame.bottom, frame.left + cornerLength,
                frame.bottom + cornerWidth, paint);

        canvas.drawRect(frame.right, frame.bottom - cornerLength, frame.right + cornerWidth,
                frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom, frame.right + cornerWidth, frame.bottom + cornerWidth,
                paint);
    }

    /**
     * 画扫描线
     * @param canvas
     * @param frame
     */
    public final void drawLaserScanner(Canvas canvas ,Rect frame)
    {
        int laserTop;
        // A laserOffset of 0 means the line has not been placed yet, so the first draw starts at
        // frame.top. After that the line moves down by a twelfth of the distance left, at least 10
        // pixels, and jumps back to frame.top once the next step would reach frame.bottom: with
        // top 200 and bottom 800 it goes 200, 250 (600/12), 295 (550/12) and so on.
        if(laserOffset ==0)
        {
            laserTop = frame.top;
        }
        else if(laserOffset + laserStep< frame.bottom)
        {
            // The test above uses the previous step; only then is the step recomputed from the
            // distance still left.
            laserStep = (frame.bottom - laserOffset) /12;
            laserStep = laserStep > 10 ? (int) Math.ceil(laserStep) : 10;
            laserTop = laserOffset + laserStep;
        }
        else
        {
            laserTop =  frame.top;
        }

        laserOffset = laserTop ;
        // The bitmap is stretched to the full frame width and laserHeight pixels tall, starting at
        // the new offset.
        Rect destRect = new Rect(frame.left,  laserOffset, frame.right, laserOffset + laserHeight);
        canvas.drawBitmap(laserBitmap, null, destRect, paint);
    }

    public void clearResultBitmap()
    {
        // The field is cleared before the bitmap is recycled, so it never points at a recycled
        // bitmap; invalidate then redraws the plain mask and restarts the animation loop.
        Bitmap temp = resultBitmap;
        resultBitmap = null;
        if (temp != null) 
        {
            temp.recycle();
        }
        invalidate();
    }

    /**
     * 添加扫描到的点
     * @param point
     */
    public void addPossibleResultPoint(ResultPoint point)
    {
        // The current list is read once and then locked, so if onDraw swaps in a new list
        // meanwhile, this point still goes into the list that was read.
        List<ResultPoint> points = possiblePoints;
        synchronized (points)
        {
            points.add(point);
            int size = points.size();
            // Past 20 points the oldest are dropped and the newest 10 kept: with 21 points,
            // indices 0 to 10 are cleared and 10 remain.
            if (size > 20)
            {
                points.subList(0, size - 10).clear();
            }
        }
    }



}
