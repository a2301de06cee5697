/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework.interfaces;

import android.view.KeyEvent;

import dk.garsato.gameLibrary.framework.TouchHandler;

import java.util.List;

public interface Input {
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        /** In frame-buffer pixels. */
        public int x, y;
    }

    List<TouchEvent> getTouchEvents();

    List<KeyEvent> getKeyEvents();

    TouchHandler getTouchHandler();
}
