/*
 * Horizontal pager that lays its children side by side and shows one at a time by setting the
 * scroll offset to screen index times width. Each child is measured with the parent's own width
 * and height specs. Dragging scrolls the content directly. On release, either the fling velocity
 * or the nearest half-width picks the target screen, and a Scroller animates there through
 * computeScroll. curScreen and lastScreen hold the current and previous index, and each screen
 * change marks the matching child of the bound indicator row as selected, so bindIndicators must
 * run before any screen change.
 */
package com.elvenia.axentbathbleconnect.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {

	public Scroller scroller;
	public float downX;
	public float downY;
	public Drawable indicators;
	public int defaultScreen = 0;
	public int curScreen;

	public int lastScreen = 1;
	public LinearLayout indicatorLayout;
	public int indicatorCount;
	public VelocityTracker velocityTracker;
	/**
	 * Fling threshold in pixels per second, compared with the tracker velocity computed over 1000
	 * ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	// 0: idle, 1: scrolling
	public int touchState = 0;
	public int touchSlop;
	public Context context = null;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		this.context = context;
		curScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setIndicators(Drawable indicators) {
		this.indicators = indicators;
		// The drawable level is set once, to the current screen index.
		indicators.setLevel(curScreen);
	}

	public void bindIndicators(
			LinearLayout indicators, int screenIndicators) {
		this.indicatorLayout = indicators;
		this.indicatorCount = screenIndicators;
		updateIndicators();
	}

	public void snapToNearestScreen() {
		int screenWidth = getWidth();
		// Rounds to the screen that covers most of the view: with width 1080 and scrollX 600, (600
		// + 540) / 1080 = 1, while scrollX 500 gives 0. A width of 0 throws ArithmeticException.
		int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
		scrollToScreen(destScreen);
	}

	public void scrollToScreen(int whichScreen) {
		// Clamps into 0..childCount-1; with no children, min gives -1 and max lifts it to 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// When the offset already matches, nothing changes, including curScreen and the
		// indicators.
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// startScroll starts an animated scroll, like smoothScrollTo
			scroller.startScroll(getScrollX(), 0, delta, 0);
			lastScreen = curScreen;
			curScreen = whichScreen;
			updateIndicators();
			// The redraw calls computeScroll, which drives the animation frame by frame.
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each frame moves to the current position and asks for
		// another frame, stopping once the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			//Return the current X offset in the scroll.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public final void updateIndicators() {
		// Deselects the first indicatorCount children, then selects the one at curScreen, which
		// must be an existing child of indicatorLayout.
		for (int i = 0; i < indicatorCount; i++)
			indicatorLayout.getChildAt(i).setSelected(false);
		indicatorLayout.getChildAt(curScreen).setSelected(true);
	}

	public int getCurScreen() {
		return curScreen;
	}

	public int getLastScreen() {
		return lastScreen;
	}

	public void setLastScreen(int lastScreen) {
		this.lastScreen = lastScreen;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		// Once a drag is claimed, every further move is intercepted.
		if (action == MotionEvent.ACTION_MOVE && touchState != 0) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				// A touch that lands during an animation is claimed at once, so the pager keeps
				// control.
				touchState = scroller.isFinished() ? 0 : 1;
				break;

			case MotionEvent.ACTION_MOVE:
				final int xDiff = (int) Math.abs(downX - x);
				// Only horizontal travel beyond the system touch slop claims the gesture; vertical
				// moves are left to the child.
				if (xDiff > touchSlop) {
					touchState = 1;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchState = 0;
				break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent instead of the child.
		return touchState != 0;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			childView.setDrawingCacheEnabled(true);
			childView.buildDrawingCache(true);

			// GONE children get no slot; the next visible child takes their left edge.
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child gets the parent's specs, so each one is one page wide.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Keeps the current screen in view after a size change: screen 2 at width 1080 scrolls to
		// 2160.
		scrollTo(curScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			// Obtained lazily for each gesture and recycled on ACTION_UP.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()){
					scroller.abortAnimation();
				}
				downX = x;
				break;

			case MotionEvent.ACTION_MOVE:
				// Incremental: downX is reset on each move, so a finger moving 10 px left gives
				// deltaX 10 and raises scrollX by 10, toward the next screen.
				int deltaX = (int) (downX - x);
				downX = x;
				scrollBy(deltaX, 0);
				break;

			case MotionEvent.ACTION_UP:
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();

				// A positive velocity means the finger moved right, which goes back one screen; a
				// fast leftward move goes forward; anything slower than 600 snaps to the nearest
				// screen.
				if (velocityX > SNAP_VELOCITY && curScreen > 0) {
					scrollToScreen(curScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY
						&& curScreen < getChildCount() - 1) {
					scrollToScreen(curScreen + 1);
				} else {
					snapToNearestScreen();
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}

				touchState = 0;
				break;
			case MotionEvent.ACTION_CANCEL:
				touchState = 0;
				break;
		}
		// Consumes every event so the whole gesture stream keeps arriving here.
		return true;
	}

	/**
	 * Jumps without animation and, unlike scrollToScreen, updates lastScreen and curScreen even
	 * when the target is unchanged.
	 */
	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		lastScreen = curScreen;
		curScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
		updateIndicators();
	}

}
