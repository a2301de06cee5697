/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework.interfaces;

import android.graphics.Paint;

public interface Graphics {
    enum PixmapFormat {
        ARGB8888, RGB565
    }

    Pixmap newPixmap(String fileName, PixmapFormat format);

    void drawPixmap(Pixmap pixmap, int x, int y, Paint paint);

    void drawRect(int x, int y, int width, int height, int color, int alpha);

    int getWidth();

    int getHeight();
}
