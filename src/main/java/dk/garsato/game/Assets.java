/*
 * Holds every image and sound the game screens use as public static fields, so any class reads
 * them as Assets.name without passing references around. Nothing here assigns them, so each stays
 * null until it is set elsewhere. Code that copies a field, such as the level table in GameModel,
 * must therefore run after the fields are filled in.
 */
package dk.garsato.game;

import dk.garsato.gameLibrary.framework.interfaces.Pixmap;
import dk.garsato.gameLibrary.framework.interfaces.Sound;

public class Assets {
	/**
	 * Menu backgrounds come in a full and a lite variant, and each screen picks one by the lite
	 * flag in GameModel.
	 */
	public static Pixmap mainScreenBg;
	public static Pixmap mainScreenBgLite;
	public static Pixmap gameScreenBg;
	public static Pixmap gameScreenBgLite;
	public static Pixmap soundButton;
	public static Pixmap soundButtonDown;
	public static Pixmap soundOffButton;
	public static Pixmap soundOffButtonDown;
	/**
	 * Buttons pair a normal image with a Down image, which GameScreen and HelpScreen draw while a
	 * press is held on the back button.
	 */
	public static Pixmap backButton;
	public static Pixmap backButtonDown;
	public static Pixmap startButton;
	public static Pixmap startButtonDown;
	public static Pixmap infoButton;
	public static Pixmap infoButtonDown;
	public static Pixmap infoBg;
	public static Pixmap infoBgFull;
	public static Pixmap infoShareButtonDown;
	public static Pixmap infoRateButtonDown;
	public static Pixmap infoHelpButtonDown;
	public static Pixmap infoBuyButtonDown;
	public static Pixmap infoCloseButtonDown;	
	
	
	public static Pixmap helpText;
	public static Pixmap animalGroup;
	public static Pixmap fireworkRed;
	public static Pixmap fireworkGreen;
	public static Pixmap fireworkYellow;
	/**
	 * GameModel copies these backgrounds and the game images into each Puzzle when it builds the
	 * levels, so reassigning a field later does not reach puzzles already built.
	 */
	public static Pixmap bg1;
	public static Pixmap bg2;
	public static Pixmap bg3;
	public static Pixmap bg4;
	public static Pixmap bg5;
	public static Pixmap bg6;
	public static Pixmap bg7;
	public static Pixmap bg8;
	public static Pixmap bg9;
	public static Pixmap lock;
	public static Pixmap game1;
	public static Pixmap game2;
	public static Pixmap game3;
	public static Pixmap game4;
	public static Pixmap game5;
	public static Pixmap game6;
	public static Pixmap game7;
	public static Pixmap game8;
	public static Pixmap game9;
	public static Pixmap game10;
	public static Pixmap game11;
	public static Pixmap game12;
	public static Pixmap game13;
	public static Pixmap star;
	public static Pixmap star2;
	public static Sound click;
	public static Sound woosh;
	public static Sound magic;
	public static Sound taDa;
	
	
	public Assets() {
	}

}
