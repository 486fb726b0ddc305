/*
 * ViewPager that tells horizontal drags, vertical drags and taps apart. onInterceptTouchEvent
 * classifies a gesture once it passes the touch slop, takes it from child views only when it is
 * horizontal, and treats a release that stayed within the slop as a tap. onTouchEvent also reports
 * a tap when the release lands within 10 pixels of the down point. Taps go to an optional
 * OnSingleTouchListener.
 */
package com.taobao.tianxia.seller.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 思路:在onInterceptTouchEvent中,判断滑动方向,如果是垂直滑动,剥夺ViewPager事件.
 * 如果是横向,不变ViewPager事件即可.
 * 
 **/
public class MyViewPager extends ViewPager {

	private static final int TOUCH_STATE_REST = 0;
	/**
	 * The state lasts for one gesture; ACTION_DOWN, ACTION_UP and ACTION_CANCEL reset it to rest.
	 */
	private static final int TOUCH_STATE_VERTICAL_SCROLLING = -1;
	private static final int TOUCH_STATE_HORIZONTAL_SCROLLING = 1;
	
	private int mTouchState = TOUCH_STATE_REST;
	private GestureDetector mGestureDetector;
	private float mLastMotionX;
	private float mLastMotionY;
	private int mTouchSlop;
	View.OnTouchListener mGestureListener;
	
    PointF downP=new PointF();
    PointF curP=new PointF();


	/**
	 * This constructor leaves mTouchSlop at 0, so any movement of one pixel or more counts as
	 * moved.
	 */
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new XYScrollDetector());
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x;
		float y;
		boolean intercept = false;
		boolean xMoved,yMoved;
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchState = TOUCH_STATE_REST;
			mLastMotionY = ev.getY();
			mLastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Once classified, the decision holds for the rest of the gesture: horizontal keeps
			// intercepting, while vertical never intercepts, so the child keeps getting the
			// events.
			if (mTouchState == TOUCH_STATE_HORIZONTAL_SCROLLING) {
				intercept = true;
				break;
			} else if (mTouchState == TOUCH_STATE_VERTICAL_SCROLLING) {
				break;
			}

			x = ev.getX();
			// The difference is truncated to an int before the slop test; with a slop of 8, a move
			// from x 100 to 109.7 gives 9 and counts as moved.
			int xDiff = (int) Math.abs(x - mLastMotionX);
			xMoved = xDiff > mTouchSlop;

			y = ev.getY();
			int yDiff = (int) Math.abs(y - mLastMotionY);
			yMoved = yDiff > mTouchSlop;
			// A tie goes to horizontal: with xDiff and yDiff both 12 and past the slop, horizontal
			// is set first, and the vertical test needs yDiff strictly larger, so the state stays
			// horizontal.
			if (xMoved) {
				if (xDiff >= yDiff) {
					mTouchState = TOUCH_STATE_HORIZONTAL_SCROLLING;
				}
				// The reference point advances only on an axis that passed the slop, so slow drift
				// keeps building up until it crosses the slop.
				mLastMotionX = x;
			}
			if (yMoved) {
				if (yDiff > xDiff) {
					mTouchState = TOUCH_STATE_VERTICAL_SCROLLING;
				}
				mLastMotionY = y;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mTouchState = TOUCH_STATE_REST;
			
			// Measured from the last reference point, which is still the down point unless a move
			// passed the slop.
			int xDiff1 = (int) Math.abs(ev.getX() - mLastMotionX);
			xMoved = xDiff1 > mTouchSlop;
			int yDiff1 = (int) Math.abs(ev.getY() - mLastMotionY);
			yMoved = yDiff1 > mTouchSlop;
			if (!xMoved && !yMoved) {
				// Intercepting the release of a tap sends the child a cancel instead of the up,
				// and the tap is reported here instead.
				intercept = true;
				onSingleTouch();
			}
			break;
		}
		Log.i("MyViewPager.onInterceptTouchEvent", "--------" + ev.getAction()+"--"+intercept);
		// The superclass still sees every event so ViewPager keeps its own drag tracking, but its
		// return value is not used.
		super.onInterceptTouchEvent(ev);

		return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// curP is refreshed on every event, so on ACTION_UP it holds the release point.
		curP.x = event.getX(); 
        curP.y = event.getY(); 
        
	     if(event.getAction() == MotionEvent.ACTION_DOWN){ 
	            downP.x = event.getX(); 
	            downP.y = event.getY(); 
	            
	     } 
	     if(event.getAction() == MotionEvent.ACTION_MOVE){ 
	    	 	int x = (int) (downP.x - curP.x);
				int y = (int) (downP.y - curP.y);
				int xDiff = Math.abs(x);
				int yDiff = Math.abs(y);

	     } 
	     if(event.getAction() == MotionEvent.ACTION_UP ){
	    	 	int x = (int) (downP.x - curP.x);
				int y = (int) (downP.y - curP.y);
				// This is the straight-line distance from the down point: a release 6 px right and
				// 8 px down gives 10, which still counts as a tap, and the up is then not passed
				// to ViewPager.
				if(Math.sqrt(x*x+y*y) <= 10){ 
		            onSingleTouch();
		            return true;
		        }
	     }
		return super.onTouchEvent(event);
	}

	/**
	 * Does nothing while no listener is set.
	 */
	public void onSingleTouch(){
		if(null != onSingleTouchListener){
			onSingleTouchListener.onSingleTouch();
		}
	}
	class XYScrollDetector extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Returns true only when the horizontal distance is strictly greater than the vertical
			// one.
			return !(Math.abs(distanceY) >= Math.abs(distanceX));
		}

		
	}
	/**
	 * Null until setOnSingleTouchListener is called.
	 */
	OnSingleTouchListener onSingleTouchListener;
	// 单击接口
	public void setOnSingleTouchListener(
			OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
	

	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}

}
