/*
 * Runs the play logic of one puzzle. Each update advances the tweens, lets the player drag the
 * current piece, and on release either marks the piece as placed or tweens it back to its home
 * slot. Pieces come in order from GameModel's selected puzzle, indexed by currentIndex; nextPuzzle
 * moves to the next piece or ends the game with a delayed fanfare. While a return tween runs,
 * _animate blocks touch input, and the shared twCallback clears it when the tween completes. A
 * star explosion marks a correct placement.
 */
package dk.garsato.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import dk.garsato.game.animation.PuzzleAccessor;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Input;
import dk.garsato.gameLibrary.framework.interfaces.Pixmap;
import dk.garsato.gameLibrary.particles.Explosion;

import java.util.ArrayList;
import java.util.List;

public class PuzzleWorld {
	private static final int EXPLOSION_SIZE = 50;
	public static final int GAME_OVER = 0;
	public static final int PAUSED = 1;
	public static final int RUNNING = 2;
	
	public Explosion explosion;
	/**
	 * Presses and releases act only while the state is RUNNING; nextPuzzle sets GAME_OVER after
	 * the last piece.
	 */
	public int gameState = PuzzleWorld.RUNNING;
	private boolean _figurePressed = false;
	/**
	 * Home rectangle of the piece, 183 by 183 at 594,24; a press must land inside it to start a
	 * drag.
	 */
	private int _figureInitX = 594;
	private int _figureInitY = 24;
	private int _figureWidth = 183;
	private int _figureHeight = 183;
	private boolean _animate = false;
	
	/**
	 * Once a fanfare exists, update raises this by 5 each update until it reaches 100.
	 */
	public int fanFareAlpha = 0;
	public Fanfare fanFare;
	
	public int currentIndex = 0;

	private Graphics _graphics;
	private TweenManager twManager;
	private TweenCallback twCallback;
	
	public PuzzleWorld(Graphics g){
		this._graphics = g;
		this.twManager = new TweenManager();
		
		twCallback = new TweenCallback(){
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				switch (eventType){
					case COMPLETE:
						// On completion this clears every tween and _animate, so the next press
						// can start a drag again.
						twManager.killAll();
						_animate = false;
						break;
					default:
						break;
				}
			}
		};
	}
	
	public void update(float deltaTime, List<Input.TouchEvent> touchEvents){
		if (twManager.size() > 0) {
			// Tween durations are in milliseconds, so seconds are converted and truncated: 0.0167
			// s becomes 16 ms.
			twManager.update((int) (deltaTime * 1000));
		}
		
		int len = touchEvents.size();
		
		for (int i = 0; i < len; i++) {
			Input.TouchEvent touchEvent = touchEvents.get(i);
			
			if (touchEvent.type == Input.TouchEvent.TOUCH_DRAGGED && this._figurePressed && !this._animate) {
				PuzzleItem activeItem = this.getActivePuzzleItem();
				// The piece is drawn so that the touch sits 130 px right of and below its top-left
				// corner: a touch at 400,300 puts the piece at 270,170.
				activeItem.x = touchEvent.x - 130;
				activeItem.y = touchEvent.y - 130;

			}
			
			if (touchEvent.type == Input.TouchEvent.TOUCH_DOWN 
					&& inBounds(touchEvent, _figureInitX, _figureInitY, _figureWidth, _figureHeight) 
					&& !this._animate 
					&& this.gameState == PuzzleWorld.RUNNING) {
				this._figurePressed = true;
				// The release may follow in the same batch.
				continue;
			}
			
			if (touchEvent.type == Input.TouchEvent.TOUCH_UP && this._figurePressed && !this._animate && this.gameState == PuzzleWorld.RUNNING) {	
				PuzzleItem activeItem = this.getActivePuzzleItem();
				
				this._figurePressed = false;
				
				// The drop counts only inside the cutout box shifted 55 px right and down and
				// shrunk by 55 px. For a cutout at 100,100, x must be strictly between 155 and
				// 282.
				if (inBounds(touchEvent, activeItem.cutOutX + 55, activeItem.cutOutY + 55, _figureWidth - 55, _figureHeight - 55)) {
					activeItem.selected = true;
					nextPuzzle();
					// Only one explosion runs at a time. A new one starts only if none exists yet
					// or the old one is dead.
					if(this.explosion == null || this.explosion.getState() == Explosion.STATE_DEAD){
						ArrayList<Pixmap> imgList = new ArrayList<Pixmap>();
						imgList.add(Assets.star);
						// The explosion is centred on the cutout's middle: cutOutX + 91 and
						// cutOutY + 91.
						this.explosion = new Explosion(EXPLOSION_SIZE, (activeItem.cutOutX + (_figureWidth / 2)), (activeItem.cutOutY + (_figureHeight / 2)), imgList);
					}
					
					if(Settings.soundEnabled){
						Assets.magic.play(1);
					}
				}else {
					// Back.OUT slightly overshoots the home slot before settling, over 500 ms;
					// _animate is set afterwards and stays set until twCallback fires.
					Tween.to(activeItem, PuzzleAccessor.POSITION_XY, 500)
						.ease(Back.OUT)
						.target(_figureInitX, _figureInitY)
						.setCallback(twCallback)
						.start(this.twManager);
					
					if(Settings.soundEnabled){
						Assets.woosh.play(1);
					}
					this._animate = true;
				}
				
			}
		}
		
		// The explosion is advanced only while it is alive, and it is kept around so the next
		// placement can check whether it is dead.
		if (this.explosion != null && this.explosion.isAlive()) {
			this.explosion.update();
		}
		
		if (this.fanFare != null){
			this.fanFare.update((int) (deltaTime*1000));
			if (this.fanFareAlpha < 100)
				this.fanFareAlpha += 5;
		}
	}
	
	public PuzzleItem getActivePuzzleItem(){
		// nextPuzzle keeps currentIndex at no more than size - 1 of the selected puzzle's items.
		return GameModel.getInstance().SelectedPuzzle().puzzleItems.get(this.currentIndex);
	}
	
	public void nextPuzzle(){
		// With 3 pieces, indices 0 and 1 advance; a correct drop at index 2 ends the game instead.
		if (this.currentIndex < GameModel.getInstance().SelectedPuzzle().puzzleItems.size() - 1){
			this.currentIndex ++;
		}else{
			this.gameState = PuzzleWorld.GAME_OVER;
			// The fanfare callback runs 1200 ms later on twManager, which update keeps ticking
			// while it holds any tween.
			Tween.call(new TweenCallback(){
				@Override
				public void onEvent(int eventType, BaseTween<?> source) {
					if(Settings.soundEnabled){
						Assets.taDa.play(1);
					}
					fanFareAlpha = 0;
					fanFare = new Fanfare(_graphics);
				}
			})
			.delay(1200)
			.start(this.twManager);
		}
	}
	
	/**
	 * Both edges are exclusive: for x 594 and width 183, only 595 to 775 count.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		if (event.x > x && event.x < x + width - 1 && 
			event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}
}
