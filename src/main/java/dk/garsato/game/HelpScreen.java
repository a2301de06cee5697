/*
 * Shows the help text over the edition's main-menu background with a back button. The screen fades
 * in from black on entry and fades out to black before switching to the main menu. Touches are
 * ignored while either fade runs, and since alpha moves 10 per update, each fade takes 26 updates.
 */
package dk.garsato.game;

import android.graphics.Color;

import dk.garsato.gameLibrary.framework.interfaces.Game;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Input.TouchEvent;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

import java.util.List;

public class HelpScreen extends Screen {
	private boolean _backBtnPressed = false;
	private boolean _fadeInScreen = true;
	private boolean _fadeOutScreen = false;
	private int _alpha = 255;
	private int _fadeSpeed = 10;
	private boolean _isLite = false;
	
	public HelpScreen(Game game) {
		super(game);
		_isLite = GameModel.getInstance().IsLite();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are read here but not used.
		game.getInput().getKeyEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(_fadeInScreen || _fadeOutScreen){
				continue;
			}
			
			if(event.type == TouchEvent.TOUCH_DOWN){
				if(inBounds(event.x, event.y, 16, 16, Assets.backButton.getWidth(), Assets.backButton.getHeight())){
					_backBtnPressed = true;
					// The release may follow in the same batch.
					continue;
				}
			}
			
			if(event.type == TouchEvent.TOUCH_UP) {

				// The click plays only when Settings.soundEnabled is set, and only for a release
				// on the button after a press that began there.
				if (inBounds(event.x, event.y, 16, 16, Assets.backButton.getWidth(), Assets.backButton.getHeight()) && _backBtnPressed) {
					
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
					
					_backBtnPressed = false;
					_alpha = 0;
					_fadeOutScreen = true;
					return;
				}
				
				_backBtnPressed = false;
			}
		}
		
		
		//fadeInOut
		if(_fadeInScreen){
			_alpha -= _fadeSpeed;
			if(_alpha <= 0){
				_fadeInScreen = false;
			}
		}
		
		if(_fadeOutScreen){
			_alpha += _fadeSpeed;
			if (_alpha >= 255) {
				// Switches once alpha reaches 255 or more, which happens on the 26th step from 0.
				game.setScreen(new MainMenuScreen(game));
			}
		}
	}
	
	private boolean inBounds(int posX, int posY, int x, int y, int width, int height){
		// The edge pixels are excluded: for a button 64 wide at x 16, x must be 17 to 78.
		if(posX > x && posX < x + width - 1){
			if(posY > y && posY < y + height - 1){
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
		
		// The background variant is chosen by the lite flag copied at construction.
		if(_isLite){
			g.drawPixmap(Assets.mainScreenBgLite, 0, 0, null);
		}else{
			g.drawPixmap(Assets.mainScreenBg, 0, 0, null);
		}
		
		g.drawPixmap(Assets.helpText, 0, 0, null);
		
		if(_backBtnPressed){
			g.drawPixmap(Assets.backButtonDown, 16, 16, null);
		}else{
			g.drawPixmap(Assets.backButton, 16, 16, null);
		}
		
		
		if(_fadeInScreen || _fadeOutScreen){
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
		
	}
	
	@Override
	public void onBackPressed() {
		// Starts the same fade-out as a release on the back button, but without the click sound.
		_backBtnPressed = false;
		_alpha = 0;
		_fadeOutScreen = true;
	}

}
