/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer; images come from the app's assets.
 */
public class AndroidGraphics implements Graphics {
    private final AssetManager assets;
    private final Bitmap frameBuffer;
    private final Canvas canvas;
    private final Paint paint = new Paint();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = format == PixmapFormat.RGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load pixmap from asset '" + fileName + "'", e);
        }
        if (bitmap == null) {
            throw new RuntimeException("Couldn't decode pixmap from asset '" + fileName + "'");
        }
        return new AndroidPixmap(bitmap);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, Paint paint) {
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color, int alpha) {
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }

    static class AndroidPixmap implements Pixmap {
        final Bitmap bitmap;

        AndroidPixmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }
    }
}
