/*
 * Runs the main menu: a start button, a sound toggle, an info button, and a sliding info dialog
 * with help, rate and, in the lite build, buy buttons. Touches are handled in two steps. A press
 * only sets a pressed flag, and a release on the same area performs the action. The screen fades
 * in from black. Starting a game or opening help fades it out to black, then switches screens. The
 * dialog's position is driven by a tween, whose completion callbacks clear the flags that lock the
 * dialog buttons during a slide.
 */
package dk.garsato.game;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import dk.garsato.game.animation.PuzzleAccessor;
import dk.garsato.game.selection.SelectorScreen;
import dk.garsato.gameLibrary.framework.interfaces.Game;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Input.TouchEvent;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {

    /**
     * Values for goTo. They choose which screen the fade-out switches to once it reaches full
     * black.
     */
    public static final int TO_GAME = 0;
    public static final int TO_HELP = 1;

    private boolean _startBtnPressed = false;
    private boolean _soundBtnPressed = false;
    private boolean _infoBtnPressed = false;
    private boolean _infoCloseBtnPressed = false;
    private boolean _infoHelpBtnPressed = false;
    private boolean _infoBuyBtnPressed = false;
    private boolean _infoRateBtnPressed = false;

    /**
     * _alpha is the opacity of a full-screen black overlay. It starts at 255 (fully black) and
     * drops by _fadeSpeed each update. At 10 per update it goes 255, 245 and so on down to -5
     * after 26 updates, which ends the fade-in.
     */
    private boolean _fadeInScreen = true;
    private boolean _fadeOutScreen = false;
    private int _alpha = 255;
    private int _fadeSpeed = 10;

    /**
     * Top-left corners of the sound and info buttons. Both are hit-tested as 75 by 75 squares.
     */
    private int soundX = 600;
    private int soundY = 380;
    private int infoX = 700;
    private int infoY = 380;

    /**
     * Set just before a fade-out starts, and read when the fade-out completes.
     */
    public int goTo = TO_GAME;

    /**
     * Visible means the dialog is drawn and the menu buttons ignore presses. Animating means a
     * slide is running, so presses and releases on the dialog buttons are ignored. Both are true
     * while the dialog slides in or out.
     */
    private boolean _infoDialogVisible = false;
    private boolean _infoDialogAnimating = false;
    private int _infoCloseButtonX = 580;
    private int _infoCloseButtonY = 94;
    /**
     * Opacity of the dark backdrop behind the dialog. It is reset to 0 each time the dialog opens
     * and rises in update.
     */
    private int _infoBlackBgAlpha = 0;

    /**
     * Fixed screen positions of the dialog's buttons. They match the dialog only when it rests at
     * its open position (150, 90).
     */
    private int _infoHelpButtonX = 188;
    private int _infoHelpButtonY = 156;
    private int _infoRateButtonX = 186;
    private int _infoRateButtonY = 225;
    private int _infoBuyButtonX = 186;
    private int _infoBuyButtonY = 296;

    private TweenManager twManager;
    private TweenCallback twSlideOutCallback;
    private TweenCallback twSlideInCallback;
    /**
     * Used only as an x/y holder that the tween moves via PuzzleAccessor.POSITION_XY. It stays
     * null until the info button is first released.
     */
    private PuzzleItem _infoDialog;
    private boolean _isLite = false;

    public MainMenuScreen(Game game) {
        super(game);

        // Read once when the screen is built, so the lite flag cannot change while this menu is
        // showing.
        _isLite = GameModel.getInstance().IsLite();

        twManager = new TweenManager();

        // Runs when the slide-out tween completes. It clears every tween and only then hides the
        // dialog, so the dialog is drawn for the whole slide down.
        twSlideOutCallback = new TweenCallback() {

            public void onEvent(int type, BaseTween<?> source) {

                switch (type) {
                    case COMPLETE:

                        twManager.killAll();
                        _infoDialogVisible = false;
                        _infoDialogAnimating = false;


                        break;
                    default:
                        break;
                }
            }
        };

        // Runs when the slide-in tween completes. It only clears the animating flag, because the
        // dialog was already made visible when the slide began.
        twSlideInCallback = new TweenCallback() {

            public void onEvent(int type, BaseTween<?> source) {

                switch (type) {
                    case COMPLETE:

                        twManager.killAll();
                        _infoDialogAnimating = false;

                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void update(float deltaTime) {

        // deltaTime is in seconds and the tween manager is fed milliseconds. A tween duration of
        // 500 therefore lasts half a second.
        if (twManager.size() > 0) {
            twManager.update((int) (deltaTime * 1000));
        }

        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and thrown away, so they do not pile up.
        game.getInput().getKeyEvents();

        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {

            TouchEvent event = touchEvents.get(i);

            if (!(_fadeInScreen || _fadeOutScreen)) { // not allowed to touch while fading.

                // The start button is centred on x = 400. A 200-pixel-wide image gives xPos = 300.
                // present repeats the same formula, so the hit area and the image line up.
                int xPos = 400 - Assets.startButton.getWidth() / 2;
                int yPos = 220;

                // down events
                if (event.type == TouchEvent.TOUCH_DOWN) {

                    // Start Game Button
                    if (this.inBounds(event, xPos, yPos,
                            Assets.startButton.getWidth(),
                            Assets.startButton.getHeight())
                            && (!_infoDialogVisible)) {
                        // A press only marks the button and shows its pressed image. The action
                        // fires on release, and only if the release lands on the same button, which
                        // may follow in the same batch.
                        _startBtnPressed = true;

                        continue;
                    }

                    // Sound Button
                    if (this.inBounds(event, soundX, soundY, 75, 75)
                            && (!_infoDialogVisible)) {
                        _soundBtnPressed = true;

                        continue;
                    }

                    // Info Button
                    if (this.inBounds(event, infoX, infoY, 75, 75)
                            && (!_infoDialogVisible)) {
                        _infoBtnPressed = true;

                        continue;
                    }

                    // Info Dialog stuff
                    if (!_infoDialogAnimating) {

                        // Close Button
                        if (this.inBounds(event, _infoCloseButtonX,
                                _infoCloseButtonY, 91, 91)
                                && _infoDialogVisible) {
                            _infoCloseBtnPressed = true;

                            continue;
                        }

                        // Help Button
                        if (this.inBounds(event, _infoHelpButtonX,
                                _infoHelpButtonY, 300, 55)
                                && _infoDialogVisible) {
                            _infoHelpBtnPressed = true;

                            continue;
                        }

                        // Rate Button
                        if (this.inBounds(event, _infoRateButtonX,
                                _infoRateButtonY, 350, 55)
                                && _infoDialogVisible) {
                            _infoRateBtnPressed = true;

                            continue;
                        }

                        // Buy Button
                        if (_isLite) {
                            if (this.inBounds(event, _infoBuyButtonX,
                                    _infoBuyButtonY, 400, 55)
                                    && _infoDialogVisible) {
                                _infoBuyBtnPressed = true;

                                continue;
                            }
                        }

                    }
                }

                // Up events
                if (event.type == TouchEvent.TOUCH_UP) {

                    // Start Game Button
                    if (this.inBounds(event, xPos, yPos,
                            Assets.startButton.getWidth(),
                            Assets.startButton.getHeight())
                            && _startBtnPressed
                            && (!_infoDialogVisible)) {
                        // The start release does not check the animating flag, unlike the releases
                        // below. The return leaves the loop, so later events in this batch are not
                        // examined, and the backdrop and fade steps at the end of update are
                        // skipped for this frame.
                        if (Settings.soundEnabled) {
                            Assets.click.play(1);
                        }
                        goTo = TO_GAME;
                        _startBtnPressed = false;
                        // The fade-out starts from a transparent overlay and darkens it.
                        _alpha = 0;
                        _fadeOutScreen = true;

                        return;

                    }

                    // Else if not Info animating
                    if (!_infoDialogAnimating) {

                        // Sound Button
                        if (this.inBounds(event, soundX, soundY, 75, 75)
                                && _soundBtnPressed
                                && (!_infoDialogVisible)) {
                            // The click plays before the toggle, so it is heard only when sound
                            // was on before the press.
                            if (Settings.soundEnabled) {
                                Assets.click.play(1);
                            }
                            _soundBtnPressed = false;

                            Settings.soundEnabled = !Settings.soundEnabled;

                            return;

                        }

                        // Info Button
                        if (this.inBounds(event, infoX, infoY, 75, 75)
                                && _infoBtnPressed
                                && (!_infoDialogVisible)) {
                            if (Settings.soundEnabled) {
                                Assets.click.play(1);
                            }

                            // A fresh holder is made each time the dialog opens. It starts at
                            // (150, 450) and tweens to (150, 90) over 500 ms. Back.OUT overshoots
                            // the target slightly before settling.
                            _infoDialog = new PuzzleItem("");
                            _infoDialog.x = 150;
                            _infoDialog.y = 450;

                            Tween.to(_infoDialog, PuzzleAccessor.POSITION_XY, 500).ease(Back.OUT).target(150, 90).setCallback(twSlideInCallback)
                                    .start(twManager);

                            _infoBlackBgAlpha = 0;

                            // Visible is set at once, so the backdrop darkens while the dialog
                            // slides. Animating keeps the dialog buttons locked until
                            // twSlideInCallback runs.
                            _infoDialogVisible = true;
                            _infoDialogAnimating = true;

                            _infoBtnPressed = false;

                            return;

                        }

                        // Close Button
                        if (this.inBounds(event, _infoCloseButtonX,
                                _infoCloseButtonY, 91, 91)
                                && _infoCloseBtnPressed
                                && (_infoDialogVisible)) {
                            // Closing tweens the holder back to (150, 450) with Back.IN, which
                            // pulls back slightly before moving away.
                            if (Settings.soundEnabled) {
                                Assets.click.play(1);
                            }

                            // The dialog stays visible during the slide-out. twSlideOutCallback
                            // hides it when the tween completes.
                            Tween.to(_infoDialog, PuzzleAccessor.POSITION_XY, 500).ease(Back.IN).target(150, 450).setCallback(twSlideOutCallback)
                                    .start(twManager);

                            // Locks the dialog buttons until twSlideOutCallback clears both flags.
                            _infoDialogAnimating = true;
                            _infoCloseBtnPressed = false;

                            return;

                        }

                        // Help Button
                        if (this.inBounds(event, _infoHelpButtonX,
                                _infoHelpButtonY, 300, 55)
                                && _infoHelpBtnPressed
                                && (_infoDialogVisible)) {
                            if (Settings.soundEnabled) {
                                Assets.click.play(1);
                            }
                            // Help uses the same fade-out path as start. goTo sends it to
                            // HelpScreen, and the dialog stays drawn under the darkening overlay.
                            goTo = TO_HELP;
                            _alpha = 0;
                            _fadeOutScreen = true;
                            _infoHelpBtnPressed = false;
                            return;
                        }

                        // Rate Button
                        if (this.inBounds(event, _infoRateButtonX,
                                _infoRateButtonY, 350, 55)
                                && _infoRateBtnPressed
                                && (_infoDialogVisible)) {

                            if (Settings.soundEnabled) {
                                Assets.click.play(1);
                            }
                            // Opens an external ACTION_VIEW intent through the context held by
                            // GameModel, with the id it supplies. No fade starts, and the dialog
                            // stays open on this screen.
                            GameModel.getInstance().mainContext
                                    .startActivity(new Intent(
                                            Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                                    + GameModel.getInstance()
                                                    .getGameUrlToMarket())));
                            _infoRateBtnPressed = false;
                            return;
                        }

                        // Buy Button
                        if (_isLite) {
                            if (this.inBounds(event, _infoBuyButtonX,
                                    _infoBuyButtonY, 400, 55)
                                    && _infoBuyBtnPressed
                                    && (_infoDialogVisible)) {
                                if (Settings.soundEnabled) {
                                    Assets.click.play(1);
                                }

                                // Same external intent as rate, but with a fixed id. It is
                                // reachable only in the lite build.
                                GameModel.getInstance().mainContext
                                        .startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=dk.garsato.game.snappuzzle.full")));

                                _infoBuyBtnPressed = false;
                                return;

                            }
                        }

                    }


                    // A release that did not trigger any action clears every pressed flag. Sliding
                    // a finger off a button and lifting it therefore cancels the press and
                    // restores the normal image.
                    _infoBtnPressed = false;
                    _soundBtnPressed = false;
                    _startBtnPressed = false;
                    _infoCloseBtnPressed = false;
                    _infoHelpBtnPressed = false;
                    _infoRateBtnPressed = false;
                    _infoBuyBtnPressed = false;

                }
            }

        }

        // While the dialog is visible, the backdrop darkens by 10 per update until it reaches 150.
        // From 0 that takes 15 updates, so it settles at 150.
        if (_infoDialogVisible) {
            if (_infoBlackBgAlpha < 150) {
                _infoBlackBgAlpha += 10;
            }
        }

        if (_fadeInScreen) {
            _alpha -= _fadeSpeed;

            if (_alpha <= 0) {
                _fadeInScreen = false;
            }
        }

        // Brightens the overlay by 10 per update from 0. It reaches 260 after 26 updates, which
        // meets the 255 test. Until the new screen takes over, it keeps climbing each update.
        if (_fadeOutScreen) {
            _alpha += _fadeSpeed;

            if (_alpha >= 255) {

                if (goTo == TO_GAME)
                {
                    game.setScreen(new SelectorScreen(game));
                }else{
                    game.setScreen(new HelpScreen(game));
                }
            }

        }

    }

    /**
     * Tests the interior only, with both edges excluded. For x = 600 and width 75, only event.x
     * from 601 to 673 matches, and the same holds vertically.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width,
                             int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    /**
     * Draws back to front: background, animals, the three menu buttons, then the backdrop and
     * dialog. The pressed dialog-button images go on top of the dialog, and the fade overlay is
     * drawn last so it covers everything.
     */
    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        if (_isLite) {
            g.drawPixmap(Assets.mainScreenBgLite, 0, 0, null);
        } else {
            g.drawPixmap(Assets.mainScreenBg, 0, 0, null);
        }

        g.drawPixmap(Assets.animalGroup, 40, 230, null);

        int xPos = 400 - Assets.startButton.getWidth() / 2;
        int yPos = 220;

        if (_startBtnPressed) {
            g.drawPixmap(Assets.startButtonDown, xPos, yPos, null);
        } else {
            g.drawPixmap(Assets.startButton, xPos, yPos, null);
        }

        // The sound image shows the current setting, with a pressed variant for each state. After
        // a toggle, the opposite image appears.
        if (_soundBtnPressed) {
            if (Settings.soundEnabled) {
                g.drawPixmap(Assets.soundButtonDown, soundX, soundY, null);
            } else {
                g.drawPixmap(Assets.soundOffButtonDown, soundX, soundY, null);
            }
        } else {
            if (Settings.soundEnabled) {
                g.drawPixmap(Assets.soundButton, soundX, soundY, null);
            } else {
                g.drawPixmap(Assets.soundOffButton, soundX, soundY, null);
            }
        }

        if (_infoBtnPressed) {
            g.drawPixmap(Assets.infoButtonDown, infoX, infoY, null);

        } else {
            g.drawPixmap(Assets.infoButton, infoX, infoY, null);
        }

        if (_infoDialogVisible) {
            // The holder is null until the first info release. Its x and y are truncated to ints
            // for drawing, so the dialog follows the tween every frame.
            if (_infoDialog != null) {
                g.drawRect(0, 0, g.getWidth(), g.getHeight(), Color.BLACK,
                        _infoBlackBgAlpha);

                if (_isLite) {
                    g.drawPixmap(Assets.infoBg, (int) _infoDialog.x,
                            (int) _infoDialog.y, null);
                } else {
                    g.drawPixmap(Assets.infoBgFull, (int) _infoDialog.x,
                            (int) _infoDialog.y, null);
                }

            }

        }

        // Pressed images are drawn at fixed positions. These flags can be set only while no slide
        // is running, which is when the dialog sits at its open position.
        if (_infoCloseBtnPressed) {
            g.drawPixmap(Assets.infoCloseButtonDown, _infoCloseButtonX,
                    _infoCloseButtonY, null);
        }

        // Info Dialog stuff
        if (_infoHelpBtnPressed) {
            g.drawPixmap(Assets.infoHelpButtonDown, _infoHelpButtonX,
                    _infoHelpButtonY, null);
        }

        if (_infoRateBtnPressed) {
            g.drawPixmap(Assets.infoRateButtonDown, _infoRateButtonX,
                    _infoRateButtonY, null);
        }
        // Buy Button
        if (_infoBuyBtnPressed) {
            g.drawPixmap(Assets.infoBuyButtonDown, _infoBuyButtonX,
                    _infoBuyButtonY, null);
        }

        // The overlay is drawn only during a fade. Its opacity comes from _alpha, which update
        // moves in steps of 10.
        if (_fadeInScreen || _fadeOutScreen) {
            g.drawRect(0, 0, g.getWidth(), g.getHeight(), Color.BLACK, _alpha);
        }

    }

    @Override
    public void pause() {


    }

    @Override
    public void resume() {


    }

    @Override
    public void dispose() {

        twSlideOutCallback = null;
        twManager = null;

    }

    /**
     * Back on the main menu ends the whole process with exit status 0.
     */
    @Override
    public void onBackPressed() {

        System.exit(0);
    }
}
