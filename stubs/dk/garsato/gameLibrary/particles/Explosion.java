/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.particles;

import android.graphics.Paint;

import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Pixmap;

import java.util.List;
import java.util.Random;

/**
 * Particles that fly out from one point in random directions and fade out over LIFETIME frames.
 */
public class Explosion {
    public static final int STATE_ALIVE = 0;
    public static final int STATE_DEAD = 1;
    private static final int LIFETIME = 45;
    private static final float MAX_SPEED = 8;

    private final float[] x, y, speedX, speedY;
    private final Pixmap[] images;
    private final Paint paint = new Paint();
    private int age = 0;

    public Explosion(int particleCount, int x, int y, List<Pixmap> images) {
        Random random = new Random();
        this.x = new float[particleCount];
        this.y = new float[particleCount];
        this.speedX = new float[particleCount];
        this.speedY = new float[particleCount];
        this.images = new Pixmap[particleCount];
        for (int i = 0; i < particleCount; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = 1 + random.nextFloat() * (MAX_SPEED - 1);
            this.x[i] = x;
            this.y[i] = y;
            this.speedX[i] = (float) Math.cos(angle) * speed;
            this.speedY[i] = (float) Math.sin(angle) * speed;
            this.images[i] = images.get(random.nextInt(images.size()));
        }
    }

    /** Moves every particle one frame on. */
    public void update() {
        if (!isAlive()) {
            return;
        }
        age++;
        for (int i = 0; i < x.length; i++) {
            x[i] += speedX[i];
            y[i] += speedY[i];
        }
    }

    public void draw(Graphics g) {
        if (!isAlive()) {
            return;
        }
        paint.setAlpha(255 - 255 * age / LIFETIME);
        for (int i = 0; i < x.length; i++) {
            Pixmap image = images[i];
            g.drawPixmap(image, (int) x[i] - image.getWidth() / 2, (int) y[i] - image.getHeight() / 2, paint);
        }
    }

    public boolean isAlive() {
        return age < LIFETIME;
    }

    public int getState() {
        return isAlive() ? STATE_ALIVE : STATE_DEAD;
    }
}
