/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import dk.garsato.gameLibrary.framework.interfaces.Input.TouchEvent;
import dk.garsato.gameLibrary.framework.interfaces.OnCustomGesturelistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's touches into TouchEvents and gestures, both in frame-buffer pixels.
 */
public class TouchHandler implements View.OnTouchListener, GestureDetector.OnGestureListener {
    private final int frameBufferWidth;
    private final int frameBufferHeight;
    private final GestureDetector gestureDetector;
    private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    private OnCustomGesturelistener gestureListener;

    public TouchHandler(Context context, int frameBufferWidth, int frameBufferHeight) {
        this.frameBufferWidth = frameBufferWidth;
        this.frameBufferHeight = frameBufferHeight;
        this.gestureDetector = new GestureDetector(context, this);
    }

    public void setOnCustomGesturelistener(OnCustomGesturelistener listener) {
        this.gestureListener = listener;
    }

    List<TouchEvent> takeTouchEvents() {
        List<TouchEvent> events = new ArrayList<TouchEvent>(touchEvents);
        touchEvents.clear();
        return events;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MotionEvent scaled = MotionEvent.obtain(event);
        scaled.setLocation(event.getX() * frameBufferWidth / v.getWidth(),
                event.getY() * frameBufferHeight / v.getHeight());

        // One finger is followed: the first; other fingers only reach the gesture detector.
        TouchEvent touchEvent = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchEvent.type = TouchEvent.TOUCH_UP;
                break;
            default:
                touchEvent = null;
                break;
        }
        if (touchEvent != null) {
            touchEvent.x = (int) scaled.getX();
            touchEvent.y = (int) scaled.getY();
            touchEvents.add(touchEvent);
        }

        gestureDetector.onTouchEvent(scaled);
        scaled.recycle();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (gestureListener != null) {
            gestureListener.onDownGesture(e);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if (gestureListener != null) {
            gestureListener.onShowPress(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (gestureListener != null) {
            gestureListener.onSingleTapUp(e);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestureListener != null) {
            gestureListener.onScroll(e1, e2, distanceX, distanceY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (gestureListener != null) {
            gestureListener.onLongPress(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (gestureListener != null) {
            gestureListener.onFlingGesture(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
