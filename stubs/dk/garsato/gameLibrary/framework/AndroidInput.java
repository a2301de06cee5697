/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework;

import android.view.KeyEvent;
import android.view.View;

import dk.garsato.gameLibrary.framework.interfaces.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touch and key events; each getter hands over what arrived since its last call.
 */
public class AndroidInput implements Input, View.OnKeyListener {
    private final TouchHandler touchHandler;
    private final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

    public AndroidInput(View view, TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
        view.setOnTouchListener(touchHandler);
        view.setOnKeyListener(this);
        view.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        keyEvents.add(event);
        // Not consumed, so the back key still reaches the activity.
        return false;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.takeTouchEvents();
    }

    @Override
    public List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = new ArrayList<KeyEvent>(keyEvents);
        keyEvents.clear();
        return events;
    }

    @Override
    public TouchHandler getTouchHandler() {
        return touchHandler;
    }
}
