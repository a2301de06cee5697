/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import dk.garsato.gameLibrary.framework.interfaces.Audio;
import dk.garsato.gameLibrary.framework.interfaces.Game;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Input;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

/**
 * The activity every game extends. It draws each frame into an 800x480 frame buffer, which its
 * view shows scaled to its size, and runs the game loop on the main looper.
 */
public abstract class AndroidGame extends Activity implements Game {
    public static final int FRAME_BUFFER_WIDTH = 800;
    public static final int FRAME_BUFFER_HEIGHT = 480;
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap frameBuffer;
    private View view;
    private AndroidGraphics graphics;
    private AndroidAudio audio;
    private AndroidInput input;
    private Screen screen;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            // update may switch screens; the new one presents this frame.
            screen.update(deltaTime);
            screen.present(deltaTime);
            view.invalidate();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameBuffer = Bitmap.createBitmap(FRAME_BUFFER_WIDTH, FRAME_BUFFER_HEIGHT, Bitmap.Config.RGB_565);
        view = new FrameBufferView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        audio = new AndroidAudio(getAssets());
        input = new AndroidInput(view, new TouchHandler(this, FRAME_BUFFER_WIDTH, FRAME_BUFFER_HEIGHT));
        screen = getStartScreen();
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        lastFrameTime = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(frame);
        screen.pause();
        if (isFinishing()) {
            screen.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        screen.onBackPressed();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    /** Shows the frame buffer stretched over the whole view. */
    private static class FrameBufferView extends View {
        private final Bitmap frameBuffer;
        private final Rect bounds = new Rect();

        FrameBufferView(Context context, Bitmap frameBuffer) {
            super(context);
            this.frameBuffer = frameBuffer;
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frameBuffer, null, bounds, null);
        }
    }
}
