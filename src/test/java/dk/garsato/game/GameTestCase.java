package dk.garsato.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import dk.garsato.gameLibrary.framework.AndroidGame;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the game as the launcher does and drives it with a finger and the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestCase {
	protected SnapPuzzleActivity activity;
	protected View view;
	protected final List<String> played = new ArrayList<String>();
	private long downTime;

	@Before
	public void startGame() {
		// The model and settings are process-wide: start each test as a fresh process would.
		Settings.soundEnabled = true;
		GameModel.getInstance().Puzzles(null);
		GameModel.getInstance().SelectedPuzzle(null);
		activity = Robolectric.buildActivity(SnapPuzzleActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		frames(30);
		Assets.click = v -> played.add("click");
		Assets.woosh = v -> played.add("woosh");
		Assets.magic = v -> played.add("magic");
		Assets.taDa = v -> played.add("taDa");
	}

	protected void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	protected Screen screen() {
		return (Screen) field(activity, "screen");
	}

	protected int pixel(int x, int y) {
		return ((Bitmap) field(activity, "frameBuffer")).getPixel(x, y);
	}

	/** A finger event at frame-buffer coordinates. */
	protected void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Moves the finger in steps of one frame each, then lifts it after a frame's rest. */
	protected void drag(float fromX, float fromY, float toX, float toY, int steps) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** The device back key, pressed and released. */
	protected void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(60);
	}

	/** Taps a button, then waits out the fades out of this screen and into the next. */
	protected void go(float x, float y) {
		tap(x, y);
		frames(60);
	}

	protected static Object field(Object target, String name) {
		try {
			for (Class<?> c = target.getClass(); ; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(target);
				} catch (NoSuchFieldException e) {
					if (c.getSuperclass() == null) throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
