/*
 * Rains star sprites down the screen as a celebration on one shared tween manager. The constructor
 * schedules 13 delayed callbacks, and each callback creates a star at a random x, adds it to
 * fanfareList for the screen to draw, and tweens its y downward on repeat. Nothing moves until
 * update advances the manager.
 */
package dk.garsato.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import dk.garsato.game.animation.PuzzleAccessor;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;

import java.util.ArrayList;
import java.util.Random;

public class Fanfare {
	private int numOfStars = 13;
	public TweenManager twManager = new TweenManager();
	public ArrayList<PuzzleItem> fanfareList = new ArrayList<PuzzleItem>();
	
	public Fanfare(final Graphics g) {
		Random rand = new Random();
		for (int i = 1; i <= numOfStars; i++) {
			// The delay is 500 to 4499 in update's units, so the stars appear staggered rather
			// than all together.
			int rTime = rand.nextInt(4000)+ 500;
			
			Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					Random rand = new Random();
					int rx = rand.nextInt(700)+30;
					int rSpeed = rand.nextInt(2000)+1500;
					
					PuzzleItem item = new PuzzleItem("star2");
					item.loadBasicGraphics(g);
					item.x = rx;
					item.y = -50;
					
					fanfareList.add(item);
					// Drops from y -50 to 470 over 1500 to 3499 units, and repeat(100, 200)
					// replays the drop 100 more times with a 200-unit gap.
					Tween.to(item, PuzzleAccessor.POSITION_Y, rSpeed).ease(Linear.INOUT).target(470).repeat(100, 200).start(twManager);
					
				}
			}).delay(rTime).start(twManager);
		}
	}
	
	public void update(int deltaTime){
		twManager.update(deltaTime);
	}
}
