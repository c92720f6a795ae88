/*
 * Drives PDFView motion from two sources. One is an OverScroller fling stepped by computeScroll;
 * the other is a set of 400 ms decelerating ValueAnimators for zoom, x offset or y offset. Every
 * start method first cancels the current animator and fling, so at most one motion runs. Steps
 * feed new offsets or a scale to pdfView.b. Each animation listener calls pdfView.j when its
 * animation ends, and the fling and zoom ends also call hideScrollHandle.
 */
package pdf.render;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfScrollController {
    /**
     * True from fling until computeScroll first finds the scroller finished, so the end work runs
     * once per fling instead of on every later frame.
     */
    public boolean scrolling = false;
    public OverScroller scroller;
    /**
     * The single running ValueAnimator, or null; cancelAnimation cancels it and clears it.
     */
    public ValueAnimator animator;

    public PDFView pdfView;

    /**
     * Moves only the x offset and keeps the current y. Each update calls pdfView.b and then
     * pdfView.i, and both cancel and end call pdfView.j.
     */
    class HorizontalAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float offsetX = (float) (animation.getAnimatedValue());
            pdfView.b(offsetX, pdfView.getCurrentYOffset());
            pdfView.i();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.j();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.j();
        }
    }

    /**
     * Same as the horizontal listener, but for the y offset, keeping the current x.
     */
    class VerticalAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float offsetY = (float) (animation.getAnimatedValue());
            pdfView.b(pdfView.getCurrentXOffset(), offsetY);
            pdfView.i();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.j();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.j();
        }
    }

    /**
     * Passes each animated scale, with the fixed zoom point, to pdfView.b. Only the end callback
     * does more, calling pdfView.j and hideScrollHandle; cancel, start and repeat do nothing.
     */
    class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

        public final float pointX;
        public final float pointY;

        public ZoomAnimationListener(float pointX, float pointY) {
            this.pointX = pointX;
            this.pointY = pointY;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scale = (float) (animation.getAnimatedValue());
            pdfView.b(scale, new PointF(pointX, pointY));
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.j();
            hideScrollHandle();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    public PdfScrollController(PDFView pdfView) {
        this.pdfView = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    /**
     * Clears scrolling before forcing the scroller to finish. The next computeScroll then takes
     * neither branch, so the fling end work is skipped.
     */
    public void stopScrolling() {
        scrolling = false;
        scroller.forceFinished(true);
    }

    /**
     * Stops the animator, then any fling; each fling and animate method calls this first.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        stopScrolling();
    }

    /**
     * Each call advances the fling to the current time. While the fling runs, it passes the
     * scroller's x and y to pdfView.b and calls pdfView.i.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            pdfView.b(scroller.getCurrX(), scroller.getCurrY());
            pdfView.i();
        }
        else if (scrolling) {
            scrolling = false;
            pdfView.j();
            hideScrollHandle();
        }
    }

    /**
     * Calls a() on the scroll handle only when the view has one.
     */
    public final void hideScrollHandle() {
        if (pdfView.getScrollHandle() != null) {
            pdfView.getScrollHandle().a();
        }
    }

    /**
     * Sets scrolling after cancelling, so computeScroll can detect the end of this fling. The
     * scroller keeps the result within minX to maxX and minY to maxY.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        cancelAnimation();
        scrolling = true;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * Animates the scale from currentZoom to targetZoom around the fixed point (pdfCenterX,
     * pdfCenterY). One listener object receives both updates and lifecycle callbacks.
     */
    public void animateZoom(float pdfCenterX, float pdfCenterY, float currentZoom, float targetZoom) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(currentZoom, targetZoom);
        ZoomAnimationListener zoomAnimationListener = new ZoomAnimationListener(pdfCenterX, pdfCenterY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(zoomAnimationListener);
        animator.addListener(zoomAnimationListener);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Animates the x offset only. From 0 to -500, for example, it moves fast at first and slows
     * near -500 over 400 ms.
     */
    public void animateHorizontal(float xOffset, float targetXOffset) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(xOffset, targetXOffset);
        HorizontalAnimationListener listener = new HorizontalAnimationListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    public void animateVertical(float yOffset, float targetYOffset) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(yOffset, targetYOffset);
        VerticalAnimationListener listener = new VerticalAnimationListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }
}
