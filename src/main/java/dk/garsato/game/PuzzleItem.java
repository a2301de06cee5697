/*
 * Holds one draggable puzzle piece: its current position (which tweens move through the getters
 * and setters), the spot where its cutout sits, whether it has been placed, and the pixmaps loaded
 * from paths built from its name.
 */
package dk.garsato.game;

import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Pixmap;

public class PuzzleItem {
	public int cutOutX;
	public int cutOutY;
	public boolean selected = false;
	public Pixmap figure;
	public Pixmap figureCutout;
	/**
	 * The starting position equals the home slot that PuzzleWorld uses for the piece, 594,24.
	 */
	public float x = 594;
	public float y = 24;
	public String figureName;
	
	public PuzzleItem(String figureName){
		this.figureName = figureName;
	}
	
	public float getX(){
		return this.x;
	}
	
	public void setX(float x){
		this.x = x;
	}
	
	public float getY(){
		return this.y;
	}
	
	public void setY(float y){
		this.y = y;
	}
	
	public void loadGraphics(Graphics g) {
		this.figure = g.newPixmap("animals/" + this.figureName + ".png", Graphics.PixmapFormat.ARGB8888);
		this.figureCutout = g.newPixmap("animals/" + this.figureName + "_cutout.png", Graphics.PixmapFormat.ARGB8888);
	}
	
	/**
	 * Unlike loadGraphics, this uses the name as a path with no folder and leaves figureCutout
	 * unset.
	 */
	public void loadBasicGraphics(Graphics g){
		this.figure = g.newPixmap(this.figureName + ".png", Graphics.PixmapFormat.ARGB8888);
	}
}
