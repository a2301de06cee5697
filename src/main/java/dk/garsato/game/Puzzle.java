/*
 * Holds one puzzle's pieces and images. It shuffles the pieces and gives each a cut-out position,
 * and it can put every piece back to a common start point.
 */
package dk.garsato.game;

import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Pixmap;

import java.util.ArrayList;
import java.util.Collections;

public class Puzzle {
    public ArrayList<PuzzleItem> puzzleItems =new ArrayList<PuzzleItem>();

    public Pixmap bg;
    public Pixmap selectorImage;
    public boolean isLocked = false;

    /**
     * Shuffling first means each piece gets a random one of the five cut-out slots. The two
     * position arrays have five entries, so the list must hold at most five pieces.
     */
    public void setupPuzzle(Graphics g) {
        // shuffle the pieces
        Collections.shuffle(puzzleItems);

        // set up image parts for selection
        int[] posX = {50, 150, 290, 580, 400} ;
        int[] posY = {270, 90, 260, 270, 100};

        int len = puzzleItems.size();
        for (int i = 0; i < len; i++) {
            puzzleItems.get(i).loadGraphics(g);
            puzzleItems.get(i).cutOutX = posX[i];
            puzzleItems.get(i).cutOutY = posY[i];
        }

    }

    /**
     * Clears selection and moves every piece to (594, 24).
     */
    public void resetPuzzle() {
        for (int i = 0; i < puzzleItems.size(); i++) {
            puzzleItems.get(i).selected = false;
            puzzleItems.get(i).x = 480 + 114;
            puzzleItems.get(i).y = 24;
        }
    }
}
