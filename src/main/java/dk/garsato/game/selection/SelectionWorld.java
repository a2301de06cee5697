/*
 * Lays out a horizontal row of puzzle selectors 240 px apart, starting at x 300, and moves the row
 * in response to scroll, fling and release. A fling sets animateX, which update applies each frame
 * and decays by slowDownAmount until it reaches zero. When the first item ends up right of 300, or
 * the last one left of it, a 200 ms tween on a throwaway PuzzleItem pulls the row back so that
 * this item sits at 300, and update repositions every item from the tweened x. While that tween
 * runs, animateToStartPos makes scrolls, flings and releases do nothing.
 */
package dk.garsato.game.selection;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import dk.garsato.game.GameModel;
import dk.garsato.game.Puzzle;
import dk.garsato.game.PuzzleItem;
import dk.garsato.game.animation.PuzzleAccessor;

import java.util.ArrayList;

public class SelectionWorld {
	public static final int ANIMATEMODE_START = 0;
	public static final int ANIMATEMODE_END = 1;
	
	private PuzzleItem animateItem;
	public float animateX = 0;
	public float slowDownAmount = 0.4f;
	private boolean animateToStartPos = false;
	private int animateMode = ANIMATEMODE_START;
	private float startPosX = 300;
	private float itemWidth = 240;
	private TweenManager twManager = new TweenManager();
	/**
	 * On completion the end item that was tweened is snapped exactly to startPosX; the other items
	 * keep the positions update last gave them.
	 */
	private TweenCallback twCallback = new TweenCallback(){
		@Override
		public void onEvent(int eventType, BaseTween<?> source) {
			switch (eventType){
				case COMPLETE:
					twManager.killAll();
					if (animateMode == ANIMATEMODE_START){
						selectionList.get(0).setX(startPosX);
					}else{
						selectionList.get(selectionList.size() - 1).setX(startPosX);
					}
					animateToStartPos = false;
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Entries follow GameModel's puzzle order, so index i here is puzzle i there.
	 */
	public ArrayList<SelectionItem> selectionList = new ArrayList<SelectionItem>();
	
	public SelectionWorld(){
		int len = GameModel.getInstance().Puzzles().size();
		for (int i = 0; i < len; i++) {
			Puzzle puzzle = GameModel.getInstance().Puzzles().get(i);
			// Item i starts at 300 + i * 240, so the third item is at 780; every item is at y 160.
			SelectionItem selectionItem = new SelectionItem(puzzle.selectorImage, (startPosX + i * itemWidth),160,puzzle.isLocked);
			this.selectionList.add(selectionItem);
		}		
	}
	
	public void scrollPosition(float amountX){
		if (!this.animateToStartPos) {
			ArrayList<SelectionItem> selectionItems = this.selectionList;
			int len = selectionItems.size();
			for (int i = 0; i < len; i++){
				SelectionItem selectionItem = selectionItems.get(i);
				selectionItem.setX(selectionItem.getX() - amountX);
			}
		}
	}
	
	public void doFling(float startVelocityX){
		if (!this.animateToStartPos) {
			// If the first item is right of its start position, the row is overscrolled, and it
			// springs back instead of flinging.
			if (this.selectionList.get(0).getX() > this.startPosX) {
				this.animateMode = ANIMATEMODE_START;
				animateToStart(0);
			} else if(this.selectionList.get(this.selectionList.size() - 1).getX() < this.startPosX){
				this.animateMode = ANIMATEMODE_END;
				animateToStart(this.selectionList.size() - 1);
			} else{
				// The fling speed is clamped to 20 px per update either way: 35 becomes 20, and -8
				// stays -8.
				this.animateX = (startVelocityX > 0 ? Math.min(20, startVelocityX) : Math.max(-20, startVelocityX));
			}
		}
	}
	
	public void animateToStart(int index){
		// A throwaway PuzzleItem serves only as the tween target, because PuzzleAccessor animates
		// PuzzleItem positions; the POSITION_X tween leaves its y untouched.
		this.animateItem = new PuzzleItem("");
		this.animateItem.setX(this.selectionList.get(index).getX());
		this.animateItem.setY(160);
		Tween.to(this.animateItem, PuzzleAccessor.POSITION_X, 200)
			.ease(Linear.INOUT)
			.target(this.startPosX)
			.setCallback(twCallback)
			.start(this.twManager);
		this.animateToStartPos = true;
	}
	
	public void update(float deltaTime){
		if (this.twManager.size() > 0) {
			this.twManager.update((int) (deltaTime * 1000));
		}
		
		if (this.animateToStartPos){
			ArrayList<SelectionItem> selectionItems = this.selectionList;
			int len = selectionItems.size();
			for (int i = 0; i < len; i++){
				SelectionItem selectionItem = selectionItems.get(i);
				// The row is rebuilt from the tweened x: in start mode item i sits at x + i * 240,
				// and in end mode at x - (last - i) * 240. With 4 items in end mode and x at 300,
				// item 0 is at -420.
				if (this.animateMode == ANIMATEMODE_START){
					if(i == 0){
						selectionItem.setX(this.animateItem.x);
					} else{
						selectionItem.setX(this.animateItem.x + (i * this.itemWidth));
					}
				} else{
					if (i == this.selectionList.size() - 1){
						selectionItem.setX(this.animateItem.x);
					}else{
						int diff = (this.selectionList.size() - 1) - i;
						selectionItem.setX(this.animateItem.x - (diff * this.itemWidth));
					}
				}
			}
		}else{
			if (this.animateX != 0){
				scrollPosition(this.animateX);
				if (this.animateX < 0){
					// Decay example with step 0.4: -1.0 goes to about -0.6, then -0.2, then 0.2,
					// which is clamped to 0 and calls touchUp, so an overshooting row springs
					// back.
					this.animateX += this.slowDownAmount;
					if (this.animateX > 0){
						this.animateX = 0;
						touchUp();
					}
				}else{
					this.animateX -= this.slowDownAmount;
					if (this.animateX < 0){
						this.animateX = 0;
						touchUp();
					}
				}
			}
		}
	}
	
	/**
	 * Uses the same spring-back check as doFling, but leaves animateX alone when the row is within
	 * range.
	 */
	public void touchUp(){
		if (!this.animateToStartPos) {
			if (this.selectionList.get(0).getX() > this.startPosX) {
				this.animateMode = ANIMATEMODE_START;
				animateToStart(0);
			} else if(this.selectionList.get(this.selectionList.size() - 1).getX() < this.startPosX){
				this.animateMode = ANIMATEMODE_END;
				animateToStart(this.selectionList.size() - 1);
			}
		}
	}
}
