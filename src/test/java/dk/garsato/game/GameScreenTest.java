/*
 * Drives the puzzle screen with the finger and frame helpers of GameTestCase. Each test starts on
 * the first puzzle and drags figures from the waiting spot onto their cut-outs or elsewhere. It
 * then runs frames and checks the fields of PuzzleWorld and the sounds recorded in played. JUnit
 * runs the base class's startGame before openFirstPuzzle, so the activity already exists when
 * these taps arrive.
 */
package dk.garsato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dk.garsato.game.selection.SelectorScreen;
import dk.garsato.gameLibrary.particles.Explosion;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest extends GameTestCase {
	private PuzzleWorld world;
	private Puzzle puzzle;

	@Before
	public void openFirstPuzzle() {
		// The menu's start button, then the first puzzle in the selector; go waits 60 frames after
		// each tap so both fades end before the world is read.
		go(400, 265);
		go(460, 258);
		world = (PuzzleWorld) field(screen(), "puzzleWorld");
		puzzle = GameModel.getInstance().SelectedPuzzle();
		// Drops the click sounds of the two taps, so each test sees only the sounds of its own
		// drops.
		played.clear();
	}

	/** Drags the waiting figure onto its cut-out. */
	private PuzzleItem placeFigure() {
		PuzzleItem item = world.getActivePuzzleItem();
		// Starts on the waiting figure at (685,115) and ends 120 pixels right of and below the
		// cut-out's corner, in six one-frame steps.
		drag(685, 115, item.cutOutX + 120, item.cutOutY + 120, 6);
		return item;
	}

	@Test
	public void figureDroppedOnItsCutOutSnapsIn() {
		PuzzleItem item = placeFigure();
		assertTrue(item.selected);
		assertEquals(1, world.currentIndex);
		assertNotNull(world.explosion);
		assertEquals("[magic]", played.toString());
		// After a snap the next figure is waiting, at x 594.
		assertEquals(594, world.getActivePuzzleItem().x, 0);
	}

	@Test
	public void missedDropTweensTheFigureBack() {
		PuzzleItem item = world.getActivePuzzleItem();
		drag(685, 115, 790, 470, 6);
		// On release the figure is still where the finger left it; only the following 40 frames
		// move it back to the waiting spot at (594,24).
		assertEquals(660, item.x, 0);
		frames(40);
		assertEquals(594, item.x, 0);
		assertEquals(24, item.y, 0);
		assertFalse(item.selected);
		assertEquals(0, world.currentIndex);
		assertEquals("[woosh]", played.toString());
	}

	@Test
	public void fifthFigureStartsTheFanfareAfterADelay() {
		for (int i = 0; i < 5; i++) {
			placeFigure();
		}
		assertEquals(PuzzleWorld.GAME_OVER, world.gameState);
		// The fanfare does not exist 60 frames after the fifth snap but does by 80, so it starts
		// after a delay and not at once.
		frames(60);
		assertNull(world.fanFare);
		frames(20);
		assertNotNull(world.fanFare);
		assertTrue(played.contains("taDa"));
		frames(300);
		assertEquals(100, world.fanFareAlpha);
		assertFalse(world.fanFare.fanfareList.isEmpty());
	}

	@Test
	public void onlyOneExplosionRunsAtATime() {
		placeFigure();
		Explosion first = world.explosion;
		placeFigure();
		// A snap while an explosion runs keeps the running one; only when it has reached state 1,
		// after 60 frames, does the next snap start a new one in state 0.
		assertSame(first, world.explosion);
		frames(60);
		assertEquals(1, first.getState());
		placeFigure();
		assertNotSame(first, world.explosion);
		assertEquals(0, world.explosion.getState());
	}

	@Test
	public void backButtonAndBackKeyReturnToTheSelectorAndResetThePuzzle() {
		placeFigure();
		go(48, 48);
		assertTrue(screen() instanceof SelectorScreen);
		for (PuzzleItem item : puzzle.puzzleItems) {
			assertFalse(item.selected);
			assertEquals(594, item.x, 0);
			assertEquals(24, item.y, 0);
		}
		go(460, 258);
		assertSame(puzzle, GameModel.getInstance().SelectedPuzzle());
		placeFigure();
		// The device back key must reset the puzzle as the button does.
		pressBack();
		assertTrue(screen() instanceof SelectorScreen);
		assertFalse(puzzle.puzzleItems.get(0).selected || puzzle.puzzleItems.get(1).selected);
	}
}
