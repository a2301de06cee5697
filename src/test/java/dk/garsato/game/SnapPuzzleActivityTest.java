/*
 * Starts the game and checks the main menu after the fade-in: 13 puzzles loaded in the lite build,
 * only the first four of them open, and every puzzle's images present. It then saves what the view
 * shows.
 */
package dk.garsato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The start command: launches the game, waits for the menu and saves what the screen shows. */
public class SnapPuzzleActivityTest extends GameTestCase {
	@Test
	public void startLoadsEverythingAndFadesInTheMainMenu() throws Exception {
		assertTrue(screen() instanceof MainMenuScreen);
		assertEquals(false, field(screen(), "_fadeInScreen"));
		assertTrue(GameModel.getInstance().IsLite());
		assertEquals(13, GameModel.getInstance().Puzzles().size());
		for (int i = 0; i < 13; i++) {
			Puzzle puzzle = GameModel.getInstance().Puzzles().get(i);
			// Indexes 0 to 3 are open and 4 to 12 locked.
			assertEquals(i >= 4, puzzle.isLocked);
			assertTrue(puzzle.bg != null && puzzle.selectorImage != null);
		}
		assertEquals(200, Assets.startButton.getWidth());

		// Draws the scaled view rather than the frame buffer. The start button must differ from
		// the background above it, and the picture goes to target/screen.png.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		assertFalse(shot.getPixel(400, 265) == shot.getPixel(400, 100));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
