/*
 * Lets the tween engine read and write a PuzzleItem's position as one value (x or y) or as two (x,
 * then y), through its getters and setters. getValues returns how many slots of the array it
 * filled, which tells the engine how many values to interpolate.
 */
package dk.garsato.game.animation;

import aurelienribon.tweenengine.TweenAccessor;

import dk.garsato.game.PuzzleItem;

public class PuzzleAccessor implements TweenAccessor<PuzzleItem> {
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(PuzzleItem target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case POSITION_X: returnValues[0] = target.getX(); return 1;
			case POSITION_Y: returnValues[0] = target.getY(); return 1;
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			// Unknown tween types return -1; the assert fires only when assertions are enabled.
			default: assert false; return -1;
		}
	}

	@Override
	public void setValues(PuzzleItem target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POSITION_X: target.setX(newValues[0]); break;
			case POSITION_Y: target.setY(newValues[0]); break;
			case POSITION_XY:
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				break;
			default:
				assert false;
				break;
		}
	}
}
