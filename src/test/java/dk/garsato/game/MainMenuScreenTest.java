/*
 * Checks the main menu's buttons, the info dialog and the back key. Taps at frame-buffer
 * coordinates drive them, while screen fields, the sound flag, sampled pixels and the intents that
 * Robolectric records give the results. The info dialog's buttons are reached only after openInfo.
 */
package dk.garsato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import dk.garsato.game.selection.SelectorScreen;

import java.security.Permission;

import org.junit.Test;

public class MainMenuScreenTest extends GameTestCase {
	private void openInfo() {
		// (737,417) is the info button; 40 frames let the dialog finish sliding in.
		tap(737, 417);
		frames(40);
	}

	private String nextStoreUrl() {
		// Takes the intent that Robolectric's shadow recorded for the last startActivity; if there
		// is none it returns null, and getAction then throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void startButtonLeadsToTheSelector() {
		go(400, 265);
		assertTrue(screen() instanceof SelectorScreen);
	}

	@Test
	public void soundButtonTogglesSoundAndItsImage() {
		// A pixel of the sound button's image, which must change when sound is turned off and come
		// back when it is turned on.
		int soundOn = pixel(605, 385);
		tap(637, 417);
		assertEquals(false, Settings.soundEnabled);
		assertNotEquals(soundOn, pixel(605, 385));
		played.clear();
		openInfo();
		// With sound off, the button tap that opens the info dialog plays nothing.
		assertTrue(played.isEmpty());
		// (625,139) is the dialog's close button.
		tap(625, 139);
		frames(40);
		tap(637, 417);
		assertEquals(true, Settings.soundEnabled);
		assertEquals(soundOn, pixel(605, 385));
	}

	@Test
	public void infoDialogSlidesInAndCloseSlidesItOut() {
		openInfo();
		assertEquals(true, field(screen(), "_infoDialogVisible"));
		assertEquals(90f, ((PuzzleItem) field(screen(), "_infoDialog")).y, 0);
		assertEquals(150, field(screen(), "_infoBlackBgAlpha"));
		tap(625, 139);
		frames(40);
		assertEquals(false, field(screen(), "_infoDialogVisible"));
		assertEquals(450f, ((PuzzleItem) field(screen(), "_infoDialog")).y, 0);
	}

	@Test
	public void helpOpensTheHelpScreenAndBothBacksReturn() {
		openInfo();
		go(338, 183);
		assertTrue(screen() instanceof HelpScreen);
		go(48, 48);
		assertTrue(screen() instanceof MainMenuScreen);
		openInfo();
		go(338, 183);
		pressBack();
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		openInfo();
		tap(361, 252);
		assertEquals("market://details?id=" + GameModel.getInstance().getGameUrlToMarket(), nextStoreUrl());
		// The rate link is built from the app's own package name.
		assertEquals(activity.getPackageName(), GameModel.getInstance().getGameUrlToMarket());
	}

	@Test
	public void buyOpensTheFullAppsStorePage() {
		openInfo();
		tap(386, 323);
		assertEquals("market://details?id=dk.garsato.game.snappuzzle.full", nextStoreUrl());
	}

	@Test
	public void backKeyEndsTheProcess() {
		SecurityManager previous = System.getSecurityManager();
		// Allows every permission but exit, so System.exit becomes a SecurityException carrying
		// its status and the test JVM survives; finally puts the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			pressBack();
			fail("the process went on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void onlyAWholePressInsideAButtonCounts() {
		// Edges are no hits: the start button covers 300..499 x 220..309.
		tap(300, 265);
		tap(499, 265);
		tap(400, 220);
		tap(400, 309);
		// Pressed, then released off the button.
		touch(MotionEvent.ACTION_DOWN, 400, 265);
		touch(MotionEvent.ACTION_UP, 400, 400);
		frames(60);
		assertTrue(screen() instanceof MainMenuScreen);
		assertEquals(false, field(screen(), "_startBtnPressed"));
		// (301,221) lies one pixel inside the start button's corner, so it does count.
		go(301, 221);
		assertTrue(screen() instanceof SelectorScreen);
	}

	@Test
	public void touchesAreIgnoredWhileFading() {
		tap(400, 265);
		// This tap comes one frame after start was pressed, during the fade-out, so it must not
		// turn sound off.
		tap(637, 417);
		assertEquals(true, Settings.soundEnabled);
		frames(60);
		assertTrue(screen() instanceof SelectorScreen);
	}
}
