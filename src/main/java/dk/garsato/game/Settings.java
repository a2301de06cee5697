/*
 * Global sound switch read before playing sound effects.
 */
package dk.garsato.game;

public class Settings {
	public static boolean soundEnabled = true;
}
