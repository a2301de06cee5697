/*
 * Checks the selector carousel through SelectionWorld's selectionList and animateX. Drags and
 * flings scroll it, scrolling past either end snaps back, and only open puzzles can be tapped.
 * Each test enters from the menu's start button.
 */
package dk.garsato.game.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import dk.garsato.game.GameModel;
import dk.garsato.game.GameScreen;
import dk.garsato.game.GameTestCase;
import dk.garsato.game.MainMenuScreen;
import dk.garsato.game.Puzzle;
import dk.garsato.game.PuzzleItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SelectorScreenTest extends GameTestCase {
	private SelectionWorld world;

	@Before
	public void openSelector() {
		go(400, 265);
		world = (SelectionWorld) field(screen(), "_selectionWorld");
	}

	private float x(int index) {
		return world.selectionList.get(index).getX();
	}

	@Test
	public void dragScrollsFlingCarriesOnAndAnEndSnapsBack() {
		// A slow 300-pixel drag to the left over 15 frames. The first item ends left of the
		// screen, and the carry-on motion after release moves it further until animateX reaches 0.
		drag(700, 250, 400, 250, 15);
		float released = x(0);
		assertTrue(released < 0);
		frames(80);
		assertEquals(0, world.animateX, 0);
		assertTrue(x(0) < released);
		// Two quick drags to the right pull past the first puzzle. The snap-back puts it at x 300,
		// with the second 240 to 260 pixels further on.
		drag(100, 250, 790, 250, 4);
		drag(100, 250, 790, 250, 4);
		frames(40);
		assertEquals(300, x(0), 0);
		assertTrue(x(1) > 540 && x(1) < 560);
	}

	@Test
	public void tapOnAnOpenPuzzleShufflesItAndOpensTheGame() {
		go(460, 258);
		assertTrue(screen() instanceof GameScreen);
		Puzzle puzzle = GameModel.getInstance().SelectedPuzzle();
		assertSame(GameModel.getInstance().Puzzles().get(0), puzzle);
		// The expected cut-out x of each of the five figures in the first puzzle.
		int[] cutOutX = {50, 150, 290, 580, 400};
		for (int i = 0; i < 5; i++) {
			PuzzleItem item = puzzle.puzzleItems.get(i);
			assertNotNull(item.figure);
			assertNotNull(item.figureCutout);
			assertEquals(cutOutX[i], item.cutOutX);
		}
	}

	@Test
	public void lockedPuzzlesShowTheLockAndIgnoreTaps() {
		// Scrolls so that puzzle 4, the first locked one, sits at x 300. The pixel at (410,270) is
		// then dark, which is taken as the lock drawn over it.
		world.scrollPosition(960);
		frames(1);
		assertEquals(300, x(4), 0);
		assertTrue(world.selectionList.get(4).isLocked);
		int lock = pixel(410, 270);
		assertTrue(Color.red(lock) < 64 && Color.green(lock) < 64 && Color.blue(lock) < 64);
		played.clear();
		// Tapping the locked puzzle selects nothing, plays nothing and stays on the selector.
		go(500, 258);
		assertTrue(screen() instanceof SelectorScreen);
		assertNull(GameModel.getInstance().SelectedPuzzle());
		assertTrue(played.isEmpty());
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		go(48, 48);
		assertTrue(screen() instanceof MainMenuScreen);
		go(400, 265);
		pressBack();
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void flingIsClampedAndSlowsToAStop() {
		// A 500-pixel drag in five frames is fast enough that animateX is clamped to about 20. It
		// then falls below 19 within five frames and to 0 within 60 more.
		drag(700, 250, 200, 250, 5);
		assertEquals(20, world.animateX, 0.5f);
		frames(5);
		assertTrue(world.animateX < 19);
		frames(60);
		assertEquals(0, world.animateX, 0);
	}

	@Test
	public void scrollingPastTheLastPuzzleSnapsBack() {
		List<SelectionItem> items = world.selectionList;
		world.scrollPosition(3000);
		// A tap away from the items lets the world run; within 20 frames the last puzzle, index
		// 12, is back at x 300.
		tap(400, 50);
		frames(20);
		assertEquals(300, items.get(12).getX(), 0);
		assertTrue(items.get(11).getX() < 300 - 240 && items.get(11).getX() > 40);
	}
}
