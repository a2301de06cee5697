package dk.garsato.game.selection;

import dk.garsato.gameLibrary.framework.interfaces.Pixmap;

/**
 * One puzzle in the selector carousel: its selector image and where it is drawn.
 */
public class SelectionItem {
	public Pixmap figure;
	public float x;
	public float y;
	public boolean isLocked;
	
	public SelectionItem(Pixmap figure, float x, float y, boolean isLocked){
		this.figure = figure;
		this.x = x;
		this.y = y;
		this.isLocked = isLocked;
	}
	
	public float getX(){
		return this.x;
	}
	
	public void setX(float x){
		this.x = x;
	}
}
