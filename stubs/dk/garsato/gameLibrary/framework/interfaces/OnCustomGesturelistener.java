/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework.interfaces;

import android.view.MotionEvent;

/**
 * Receives the gestures of the game's view, with coordinates in frame-buffer pixels.
 */
public interface OnCustomGesturelistener {
    void onDownGesture(MotionEvent e);

    void onFlingGesture(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onLongPress(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onShowPress(MotionEvent e);

    void onSingleTapUp(MotionEvent e);
}
