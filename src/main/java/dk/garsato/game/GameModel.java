/*
 * Keeps the shared game state in one lazily created instance: the puzzle list, the selected
 * puzzle, the lite flag and an Android context. On its first call, setupPuzzels prepares the tween
 * engine for PuzzleItem and fills the list with 13 fixed levels. Screens then read Puzzles() and
 * SelectedPuzzle() from the same instance. Because buildLevels copies Assets fields into each
 * Puzzle, the assets must be loaded before setupPuzzels first runs.
 */
package dk.garsato.game;

import android.content.Context;

import aurelienribon.tweenengine.Tween;

import dk.garsato.game.animation.PuzzleAccessor;

import java.util.ArrayList;

public class GameModel {
	/**
	 * Stays null until setupPuzzels or the Puzzles(value) setter fills it, and setupPuzzels builds
	 * levels only while it is null.
	 */
	private ArrayList<Puzzle> _puzzles;
	public Context mainContext;
	/**
	 * GameScreen reads this in present, drawCutouts and dispose with no null check, so it must be
	 * set before that screen is shown.
	 */
	private Puzzle _selectedPuzzle;
	private boolean _isLite = false;
	/**
	 * Each getter and setter pair shares one name and differs only by its parameters.
	 */
	public void Puzzles(ArrayList<Puzzle> value){
		_puzzles = value;
	}
	
	public ArrayList<Puzzle> Puzzles(){
		return _puzzles;
	}
	
	public void SelectedPuzzle(Puzzle value){
		_selectedPuzzle = value;
	}
	
	public Puzzle SelectedPuzzle(){
		return _selectedPuzzle;
	}
	
	/**
	 * Screens copy this flag in their constructors, so a change takes effect only on screens
	 * created afterwards.
	 */
	public void IsLite(boolean value){
		_isLite = value;
	}
	
	public boolean IsLite(){
		return _isLite;
	}
	
	
	
	private static GameModel instance;
	/**
	 * Being synchronized makes the null check and the creation one step, so concurrent first calls
	 * still yield a single instance.
	 */
	public static synchronized GameModel getInstance(){
		if (instance == null) {
			instance = new GameModel();
		}
		return instance;
	}
	
	
	/**
	 * Picks the store package id by edition, lite when the flag is set and full otherwise.
	 */
	public String getGameUrlToMarket(){
		return _isLite ? "dk.garsato.game.snappuzzle.lite" : "dk.garsato.game.snappuzzle.full";
	}
	
	public  void setupPuzzels(){
		// Registers the accessor only once, so a repeated call leaves the PuzzleAccessor already
		// registered for PuzzleItem in place.
		if (Tween.getRegisteredAccessor(PuzzleItem.class) == null) {
			Tween.registerAccessor(PuzzleItem.class, new PuzzleAccessor());
		}
		
		// Levels are built only when the list is null. A non-null list, even an empty one, is kept
		// as it is, so calling this again adds no duplicates.
		if (_puzzles == null) {
			_puzzles = new ArrayList<Puzzle>();
			buildLevels();
		}
	}
	
	/**
	 * Appends 13 levels in display order, each with a background, a selector image and five
	 * PuzzleItems named by figure. The first four leave isLocked at the Puzzle default.
	 */
	private void buildLevels(){
		//1
		Puzzle p = new Puzzle();
		p.bg = Assets.bg6;
		p.selectorImage = Assets.game1;
		p.puzzleItems.add(new PuzzleItem("Animal54"));
		p.puzzleItems.add(new PuzzleItem("Animal60"));
		p.puzzleItems.add(new PuzzleItem("Animal61"));
		p.puzzleItems.add(new PuzzleItem("Animal62"));
		p.puzzleItems.add(new PuzzleItem("Animal75"));
		_puzzles.add(p);
		
		
		//2
		Puzzle p1 = new Puzzle();
		p1.bg = Assets.bg1;
		p1.selectorImage = Assets.game10;
		p1.puzzleItems.add(new PuzzleItem("Toy1"));
		p1.puzzleItems.add(new PuzzleItem("Toy2"));
		p1.puzzleItems.add(new PuzzleItem("Toy3"));
		p1.puzzleItems.add(new PuzzleItem("Toy4"));
		p1.puzzleItems.add(new PuzzleItem("Toy5"));
		_puzzles.add(p1);
		
		//3
		Puzzle p2 = new Puzzle();
		p2.bg = Assets.bg4;
		p2.selectorImage = Assets.game12;
		p2.puzzleItems.add(new PuzzleItem("Fruit1"));
		p2.puzzleItems.add(new PuzzleItem("Fruit2"));
		p2.puzzleItems.add(new PuzzleItem("Fruit3"));
		p2.puzzleItems.add(new PuzzleItem("Fruit4"));
		p2.puzzleItems.add(new PuzzleItem("Fruit5"));
		_puzzles.add(p2);
		
		//4
		Puzzle p3 = new Puzzle();
		p3.bg = Assets.bg4;
		p3.selectorImage = Assets.game3;
		p3.puzzleItems.add(new PuzzleItem("Animal9"));
		p3.puzzleItems.add(new PuzzleItem("Animal12"));
		p3.puzzleItems.add(new PuzzleItem("Animal14"));
		p3.puzzleItems.add(new PuzzleItem("Animal6"));
		p3.puzzleItems.add(new PuzzleItem("Animal8"));
		_puzzles.add(p3);
		
//		5
		Puzzle p4 = new Puzzle();
		// From this level on, each level is created with isLocked set to true.
		p4.bg = Assets.bg9;
		p4.isLocked = true;
		p4.selectorImage = Assets.game2;
		p4.puzzleItems.add(new PuzzleItem("Animal1"));
		p4.puzzleItems.add(new PuzzleItem("Animal3"));
		p4.puzzleItems.add(new PuzzleItem("Animal2"));
		p4.puzzleItems.add(new PuzzleItem("Animal4"));
		p4.puzzleItems.add(new PuzzleItem("Animal59"));
		_puzzles.add(p4);
		
//		6
		Puzzle p5 = new Puzzle();
		p5.bg = Assets.bg4;
		p5.isLocked = true;
		p5.selectorImage = Assets.game13;
		p5.puzzleItems.add(new PuzzleItem("Vegetable1"));
		p5.puzzleItems.add(new PuzzleItem("Vegetable2"));
		p5.puzzleItems.add(new PuzzleItem("Vegetable3"));
		p5.puzzleItems.add(new PuzzleItem("Vegetable4"));
		p5.puzzleItems.add(new PuzzleItem("Vegetable5"));
		_puzzles.add(p5);
		
//		7
		Puzzle p6 = new Puzzle();
		p6.bg = Assets.bg3;
		p6.isLocked = true;
		p6.selectorImage = Assets.game4;
		p6.puzzleItems.add(new PuzzleItem("Animal16"));
		p6.puzzleItems.add(new PuzzleItem("Animal18"));
		p6.puzzleItems.add(new PuzzleItem("Animal24"));
		p6.puzzleItems.add(new PuzzleItem("Animal35"));
		p6.puzzleItems.add(new PuzzleItem("Animal32"));
		_puzzles.add(p6);
		
//		8
		Puzzle p7 = new Puzzle();
		p7.bg = Assets.bg1;
		p7.isLocked = true;
		p7.selectorImage = Assets.game11;
		p7.puzzleItems.add(new PuzzleItem("Toy6"));
		p7.puzzleItems.add(new PuzzleItem("Toy7"));
		p7.puzzleItems.add(new PuzzleItem("Toy8"));
		p7.puzzleItems.add(new PuzzleItem("Toy9"));
		p7.puzzleItems.add(new PuzzleItem("Toy10"));
		_puzzles.add(p7);
		
//		9
		Puzzle p8 = new Puzzle();
		p8.bg = Assets.bg6;
		p8.isLocked = true;
		p8.selectorImage = Assets.game5;
		p8.puzzleItems.add(new PuzzleItem("Animal67"));
		p8.puzzleItems.add(new PuzzleItem("Animal68"));
		p8.puzzleItems.add(new PuzzleItem("Animal69"));
		p8.puzzleItems.add(new PuzzleItem("Animal74"));
		p8.puzzleItems.add(new PuzzleItem("Animal76"));
		_puzzles.add(p8);
		
//		10
		Puzzle p9 = new Puzzle();
		p9.bg = Assets.bg4;
		p9.isLocked = true;
		p9.selectorImage = Assets.game6;
		p9.puzzleItems.add(new PuzzleItem("Animal52"));
		p9.puzzleItems.add(new PuzzleItem("Animal53"));
		p9.puzzleItems.add(new PuzzleItem("Animal56"));
		p9.puzzleItems.add(new PuzzleItem("Animal58"));
		p9.puzzleItems.add(new PuzzleItem("Animal65"));
		_puzzles.add(p9);
		
//		11
		Puzzle p10 = new Puzzle();
		p10.bg = Assets.bg8;
		p10.isLocked = true;
		p10.selectorImage = Assets.game7;
		p10.puzzleItems.add(new PuzzleItem("Animal23"));
		p10.puzzleItems.add(new PuzzleItem("Animal26"));
		p10.puzzleItems.add(new PuzzleItem("Animal45"));
		p10.puzzleItems.add(new PuzzleItem("Animal40"));
		p10.puzzleItems.add(new PuzzleItem("Animal70"));
		_puzzles.add(p10);
		
//		12
		Puzzle p11 = new Puzzle();
		p11.bg = Assets.bg2;
		p11.isLocked = true;
		p11.selectorImage = Assets.game9;
		p11.puzzleItems.add(new PuzzleItem("Truck1"));
		p11.puzzleItems.add(new PuzzleItem("Truck2"));
		p11.puzzleItems.add(new PuzzleItem("Truck3"));
		p11.puzzleItems.add(new PuzzleItem("Truck4"));
		p11.puzzleItems.add(new PuzzleItem("Truck5"));
		_puzzles.add(p11);
		
//		13
		Puzzle p12 = new Puzzle();
		p12.bg = Assets.bg4;
		p12.isLocked = true;
		p12.selectorImage = Assets.game8;
		p12.puzzleItems.add(new PuzzleItem("Animal43"));
		p12.puzzleItems.add(new PuzzleItem("Animal44"));
		p12.puzzleItems.add(new PuzzleItem("Animal46"));
		p12.puzzleItems.add(new PuzzleItem("Animal51"));
		p12.puzzleItems.add(new PuzzleItem("Animal57"));
		_puzzles.add(p12);
	}
	
	
	
	
}
