/*
 * Shows the puzzle selector: a background, the selector row from SelectionWorld, lock icons in the
 * lite build, and a back button, with a black fade in on entry and a fade out on exit. Gestures
 * from the touch handler scroll and fling the row and pick a puzzle on a single tap, while raw
 * touch events in update handle the back button and pass releases to the world. Tapping an
 * unlocked item sets up that puzzle in GameModel and fades out to GameScreen; going back fades out
 * to MainMenuScreen. dispose removes the gesture listener.
 */
package dk.garsato.game.selection;

import android.graphics.Color;
import android.view.MotionEvent;

import dk.garsato.game.Assets;
import dk.garsato.game.GameModel;
import dk.garsato.game.GameScreen;
import dk.garsato.game.MainMenuScreen;
import dk.garsato.game.Puzzle;
import dk.garsato.game.Settings;
import dk.garsato.gameLibrary.framework.interfaces.Game;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Input;
import dk.garsato.gameLibrary.framework.interfaces.OnCustomGesturelistener;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

import java.util.ArrayList;
import java.util.List;

public class SelectorScreen extends Screen {
	private boolean _backBtnPressed = false;
	private boolean _fadeInScreen = true;
	private boolean _fadeOutScreen = false;
	/**
	 * Opacity of the black overlay. It starts at 255 and drops by _fadeSpeed each update, so the
	 * fade in takes 26 updates; a fade out resets it to 0 and raises it, and the screen switches
	 * once it reaches 255.
	 */
	private int _alpha = 255;
	private int _fadeSpeed = 10;
	private boolean _goToGame = false;
	private SelectionWorld _selectionWorld;
	private boolean _isLite = false;
	
	public SelectorScreen(Game game) {
		super(game);
		this._isLite = GameModel.getInstance().IsLite();
		this._selectionWorld = new SelectionWorld();
		game.getInput().getTouchHandler().setOnCustomGesturelistener(new OnCustomGesturelistener(){
			@Override
			public void onDownGesture(MotionEvent e) {}

			@Override
			public void onFlingGesture(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
				// Scales the fling velocity down and reverses its sign: -1000 px/s becomes 10,
				// which scrollPosition subtracts, moving the row left like the swipe.
				float startVelocityX = (0.04f * velocityX) / 4f * -1;
				_selectionWorld.doFling(startVelocityX);
			}

			@Override
			public void onLongPress(MotionEvent e) {}

			@Override
			public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, and scrollPosition subtracts
				// it, so the row follows the finger.
				_selectionWorld.scrollPosition(distanceX);
			}

			@Override
			public void onShowPress(MotionEvent e) {}

			@Override
			public void onSingleTapUp(MotionEvent e) {
				// Taps are ignored during either fade, so a second tap cannot start another
				// selection while the screen fades out.
				if(!_fadeInScreen && !_fadeOutScreen){
					ArrayList<SelectionItem> selectionItems = _selectionWorld.selectionList;
					int len = selectionItems.size();
					for(int i = 0; i < len; i++){
						SelectionItem selItem = selectionItems.get(i);
						// Only items with x between -360 and 820 are hit-tested, each against a
						// 320 by 197 box from its corner.
						if (selItem.x > -360 && selItem.x < 820){
							if(inBounds((int)e.getX(), (int)e.getY(), (int)selItem.x, (int)selItem.y, 320, 197)){
								
								// In the lite build, a tap on a locked item ends the handling with
								// no sound and no selection.
								if (_isLite && selItem.isLocked)
									return;
								
								if(Settings.soundEnabled){
									Assets.click.play(1);
								}
								
								// The list index is used as the puzzle index, which works because
								// SelectionWorld builds its list in GameModel's order.
								Puzzle selPuzzle = GameModel.getInstance().Puzzles().get(i);
								selPuzzle.setupPuzzle(game.getGraphics());
								GameModel.getInstance().SelectedPuzzle(selPuzzle);
								
								_goToGame = true;
								_alpha = 0;
								_fadeOutScreen = true;
							}
						}

					}
				}
			}	
		});
	}

	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		// The world moves before touches are read, so a release in this batch sees the row's
		// updated positions.
		this._selectionWorld.update(deltaTime);
		
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (!this._fadeInScreen && !this._fadeOutScreen){
				// The back button is pressed only by a touch that starts inside its box at 16,16;
				// the release is checked separately below.
				if (event.type == Input.TouchEvent.TOUCH_DOWN && inBounds(event.x, event.y, 16, 16, Assets.backButton.getWidth(), Assets.backButton.getHeight())) {
					_backBtnPressed = true;
					// The release may follow in the same batch.
					continue;
				}
				
				// Any other release goes to SelectionWorld.touchUp, so an overscrolled row springs
				// back, and it also clears a back press whose finger moved off the button.
				if ((event.type == Input.TouchEvent.TOUCH_UP)){
					if (inBounds(event.x, event.y, 16, 16, Assets.backButton.getWidth(), Assets.backButton.getHeight()) && _backBtnPressed){
						if(Settings.soundEnabled){
							Assets.click.play(1);
						}
						_goToGame = false;
						_backBtnPressed = false;
						_alpha = 0;
						_fadeOutScreen = true;
						// Returning skips the rest of the batch and this update's fade step.
						return;
					}else{
						this._selectionWorld.touchUp();
						_backBtnPressed = false;
					}
				}
			}
		}
		
		if(_fadeInScreen){
			_alpha -= _fadeSpeed;
			if (_alpha <= 0)
				_fadeInScreen = false;
		}
		
		if(_fadeOutScreen){
			_alpha += _fadeSpeed;
			// At full black the screen switches: _goToGame chooses between the game and the main
			// menu.
			if (_alpha >= 255){
				if (_goToGame){
					game.setScreen(new GameScreen(game));
				} else{
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}
	
	private boolean inBounds(int posX, int posY, int x, int y, int width, int height) {
		if (posX > x && posX < x + width - 1 && 
			posY > y && posY < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		
		if (this._isLite){
			g.drawPixmap(Assets.mainScreenBgLite, 0 ,0, null);
		}else{
			g.drawPixmap(Assets.mainScreenBg, 0 ,0, null);
		}
		drawGames(g);
		
		if (_backBtnPressed){
			g.drawPixmap(Assets.backButtonDown, 16, 16, null);
		}else{
			g.drawPixmap(Assets.backButton, 16, 16, null);
		}
		
		// The overlay is drawn last so that it covers everything else during a fade.
		if (_fadeInScreen || _fadeOutScreen)
			g.drawRect(0, 0, g.getWidth(), g.getHeight(), Color.BLACK, _alpha);
	}
	
	private void drawGames(Graphics g){
		ArrayList<SelectionItem> selectionItems = this._selectionWorld.selectionList;
		int len = selectionItems.size();
		for(int i = 0; i < len; i++){
			SelectionItem selectionItem = selectionItems.get(i);
			g.drawPixmap(selectionItem.figure, (int)selectionItem.x, (int)selectionItem.y, null);
			
			if (this._isLite && selectionItem.isLocked){
				// The lock icon is drawn at a fixed offset of 100,100 from the item's corner.
				g.drawPixmap(Assets.lock, (int)selectionItem.x + 100, (int)selectionItem.y + 100, null);
			}
		}
	}

	public void pause() {}

	public void resume() {}

	public void dispose() {
		// Removes the listener so that later gestures no longer reach this screen or its cleared
		// world.
		game.getInput().getTouchHandler().setOnCustomGesturelistener(null);
		this._selectionWorld = null;
	}

	@Override
	public void onBackPressed() {
		// Works like the on-screen back button but plays no sound and does not check for a fade
		// already in progress.
		_goToGame = false;
		_backBtnPressed = false;
		_alpha = 0;
		_fadeOutScreen = true;
	}
}
