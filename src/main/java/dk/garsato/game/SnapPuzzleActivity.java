/*
 * Starts the game: marks the build as lite when the package name contains "lite" in any case,
 * stores the activity in GameModel as the main context, and opens LoadingScreen.
 */
package dk.garsato.game;

import dk.garsato.gameLibrary.framework.AndroidGame;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

public class SnapPuzzleActivity extends AndroidGame {
	@Override
	public Screen getStartScreen() {
		String packageName = getPackageName();
		boolean isLite = packageName.toLowerCase().contains("lite");
		GameModel.getInstance().IsLite(isLite);
		GameModel.getInstance().mainContext = this;
		
		return new LoadingScreen(this);
	}
}
