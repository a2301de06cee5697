/*
 * Runs one puzzle round. Each update hands the touch batch to a PuzzleWorld, then handles the back
 * button and fades in from black or out to the selector screen. present layers the puzzle
 * background, the slots, any explosion and fanfare, the frame, the back button, the active figure
 * and the fade overlay. Fades count frames, not deltaTime.
 */
package dk.garsato.game;

import android.graphics.Color;

import dk.garsato.game.selection.SelectorScreen;
import dk.garsato.gameLibrary.framework.interfaces.Game;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Input.TouchEvent;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends Screen {
	private boolean _backBtnPressed = false;
	private boolean _fadeInScreen = true;
	private boolean _fadeOutScreen = false;
	private int _alpha = 255;
	private int _fadeSpeed = 10;
	private boolean _isLite = false;
	private PuzzleWorld puzzleWorld;
	
	public GameScreen(Game game) {
		super(game);
		_isLite = GameModel.getInstance().IsLite();
		puzzleWorld = new PuzzleWorld(game.getGraphics());
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		// The world sees every touch, even during a fade, when the button loop below ignores them.
		puzzleWorld.update(deltaTime, touchEvents);
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(_fadeInScreen || _fadeOutScreen){
				continue;
			}
			
			if(event.type == TouchEvent.TOUCH_DOWN){
				if(inBounds(event, 16, 16, Assets.backButton.getWidth(), Assets.backButton.getHeight())){
					_backBtnPressed = true;
					// The release may follow in the same batch.
					continue;
				}
			}
			
			if(event.type == TouchEvent.TOUCH_UP) {

				// A release counts only if the press also began on the button, and a release
				// anywhere else clears the pressed look.
				if (inBounds(event, 16, 16, Assets.backButton.getWidth(), Assets.backButton.getHeight() ) && _backBtnPressed) {
					
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
					
					_backBtnPressed = false;
					_alpha = 0;
					_fadeOutScreen = true;
					// Returning skips the rest of the batch and this frame's fade step, so fading
					// out begins on the next update.
					return;
				}
				
				_backBtnPressed = false;
			}
		}
		
		
		//fadeInOut
		if(_fadeInScreen){
			// Starting from 255, 26 steps reach -5, which ends the fade-in, so no overlay is drawn
			// after that.
			_alpha -= _fadeSpeed;
			if(_alpha <= 0){
				_fadeInScreen = false;
			}
		}
		
		if(_fadeOutScreen){
			_alpha += _fadeSpeed;
			// Starting from 0, the 26th step gives 260, which swaps in the selector screen.
			if (_alpha >= 255) {
				game.setScreen(new SelectorScreen(game));
			}
		}
	}
	
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height){
		// The strict bounds shrink the hit box: for a button 64 wide at x 16, only x 17 to 78
		// counts.
		if(event.x > x && event.x < x + width - 1){
			if(event.y > y && event.y < y + height - 1){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.drawPixmap(GameModel.getInstance().SelectedPuzzle().bg, 0, 0, null);
		
		drawCutouts(g);
		
		if(puzzleWorld.explosion != null){
			puzzleWorld.explosion.draw(g);
		}
		
	
		if(puzzleWorld.fanFare != null){
			g.drawRect(0, 0, g.getWidth(), g.getHeight(), Color.BLACK, puzzleWorld.fanFareAlpha);
			ArrayList<PuzzleItem> list = puzzleWorld.fanFare.fanfareList;
			int len = list.size();
			for (int i = 0; i < len; i++) {
				PuzzleItem item = list.get(i);
				g.drawPixmap(item.figure, (int)item.x, (int)item.y, null);
			}
		}
		
		
		
		if(_isLite){
			g.drawPixmap(Assets.gameScreenBgLite, 0, 0, null);
		}else{
			g.drawPixmap(Assets.gameScreenBg, 0, 0, null);
		}
		
		if(_backBtnPressed){
			g.drawPixmap(Assets.backButtonDown, 16, 16, null);
		}else{
			g.drawPixmap(Assets.backButton, 16, 16, null);
		}
		
		
		
		this.drawFigure(g);
		
		if(_fadeInScreen || _fadeOutScreen){
			g.drawRect(0, 0, g.getWidth(), g.getHeight(), Color.BLACK, _alpha);
		}
	}
	
	
	public void drawCutouts(Graphics g){
		ArrayList<PuzzleItem> list = GameModel.getInstance().SelectedPuzzle().puzzleItems;
		int len = list.size();
		for (int i = 0; i < len; i++) {
			PuzzleItem item = list.get(i);
			if (item.selected) {
				// A selected item shows its full figure in its slot, and the others show the
				// cut-out image.
				g.drawPixmap(item.figure, item.cutOutX, item.cutOutY, null);
			}else{
				g.drawPixmap(item.figureCutout, item.cutOutX, item.cutOutY, null);
			}
		}
	}

	public void drawFigure(Graphics g){
		// While the game runs, the active item is drawn where it is, at rest or dragged.
		if(puzzleWorld.gameState == PuzzleWorld.RUNNING){
			PuzzleItem item = puzzleWorld.getActivePuzzleItem();
			g.drawPixmap(item.figure, (int)item.x, (int)item.y, null);	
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
		// puzzleWorld is null after this, so update and present must not run on this screen again.
		GameModel.getInstance().SelectedPuzzle().resetPuzzle();
		if(puzzleWorld.fanFare != null){
			puzzleWorld.fanFare.twManager.killAll();
		}
		
		puzzleWorld = null;
	}

	@Override
	public void onBackPressed() {
		// Starts the fade-out at once. If the fade-in is still running, the next fade-in step
		// drops alpha below 0 and ends it, and the fade-out step then brings alpha back to 0.
		_backBtnPressed = false;
		_alpha = 0;
		_fadeOutScreen = true;
	}

}
