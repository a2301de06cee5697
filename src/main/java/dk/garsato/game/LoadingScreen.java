/*
 * Loads every image and sound the game uses into the static fields of Assets, builds the puzzles,
 * then hands control to the main menu. All the work happens synchronously inside a single update
 * call. Nothing is drawn while it runs.
 */
package dk.garsato.game;

import dk.garsato.gameLibrary.framework.interfaces.Game;
import dk.garsato.gameLibrary.framework.interfaces.Graphics;
import dk.garsato.gameLibrary.framework.interfaces.Graphics.PixmapFormat;
import dk.garsato.gameLibrary.framework.interfaces.Screen;

public class LoadingScreen extends Screen {

    public LoadingScreen(Game game) {
        super(game);
    }

    /**
     * Each pixmap is assigned to its static field in Assets, where later screens read it. The work
     * ends by replacing this screen with the main menu, so callers rely on the fields being set
     * before that screen's first update or present runs.
     */
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        // Opaque JPG images are decoded as RGB565, which has no alpha channel and uses 16 bits per
        // pixel. PNGs that need transparency, from the animal group onward, are decoded as
        // ARGB8888 instead.
        Assets.mainScreenBg = g.newPixmap("MainScreenBg.jpg", PixmapFormat.RGB565);
        Assets.mainScreenBgLite = g.newPixmap("MainScreenBgLite.jpg", PixmapFormat.RGB565);
        Assets.startButton = g.newPixmap("StartButton.jpg", PixmapFormat.RGB565);
        Assets.startButtonDown = g.newPixmap("StartButtonDown.jpg", PixmapFormat.RGB565);

        Assets.soundButton = g.newPixmap("SoundNormal.jpg", PixmapFormat.RGB565);
        Assets.soundButtonDown = g.newPixmap("SoundDown.jpg", PixmapFormat.RGB565);
        Assets.soundOffButton = g.newPixmap("SoundOffNormal.jpg", PixmapFormat.RGB565);
        Assets.soundOffButtonDown = g.newPixmap("SoundOffDown.jpg", PixmapFormat.RGB565);
        Assets.infoButton = g.newPixmap("InfoNormal.jpg", PixmapFormat.RGB565);
        Assets.infoButtonDown = g.newPixmap("InfoDown.jpg", PixmapFormat.RGB565);

        Assets.animalGroup = g.newPixmap("animals.png", PixmapFormat.ARGB8888);
        Assets.helpText = g.newPixmap("HelpText.png", PixmapFormat.ARGB8888);

        Assets.infoBg = g.newPixmap("InfoBg.png", PixmapFormat.ARGB8888);
        Assets.infoBgFull = g.newPixmap("InfoBgFull.png", PixmapFormat.ARGB8888);
        Assets.infoCloseButtonDown = g.newPixmap("InfoCloseButtonDown.png", PixmapFormat.ARGB8888);

        Assets.infoHelpButtonDown = g.newPixmap("HelpButtonDown.png", PixmapFormat.ARGB8888);
        Assets.infoShareButtonDown = g.newPixmap("ShareButtonDown.png", PixmapFormat.ARGB8888);
        Assets.infoBuyButtonDown = g.newPixmap("BuyButtonDown.png", PixmapFormat.ARGB8888);
        Assets.infoRateButtonDown = g.newPixmap("RateButtonDown.png", PixmapFormat.ARGB8888);


        Assets.gameScreenBg = g.newPixmap("GameScreenBg.png", PixmapFormat.ARGB8888);
        Assets.gameScreenBgLite = g.newPixmap("GameScreenBgLite.png", PixmapFormat.ARGB8888);
        Assets.backButton = g.newPixmap("BackButton.png", PixmapFormat.ARGB8888);
        Assets.backButtonDown = g.newPixmap("BackButtonDown.png", PixmapFormat.ARGB8888);

        // The nine backgrounds and the thirteen selection images are separate numbered fields, not
        // arrays. Adding a level therefore needs a new field in Assets as well as a new line here.
        Assets.bg1 = g.newPixmap("backgrounds/bg1.jpg", PixmapFormat.RGB565);
        Assets.bg2 = g.newPixmap("backgrounds/bg2.jpg", PixmapFormat.RGB565);
        Assets.bg3 = g.newPixmap("backgrounds/bg3.jpg", PixmapFormat.RGB565);
        Assets.bg4 = g.newPixmap("backgrounds/bg4.jpg", PixmapFormat.RGB565);
        Assets.bg5 = g.newPixmap("backgrounds/bg5.jpg", PixmapFormat.RGB565);
        Assets.bg6 = g.newPixmap("backgrounds/bg6.jpg", PixmapFormat.RGB565);
        Assets.bg7 = g.newPixmap("backgrounds/bg7.jpg", PixmapFormat.RGB565);
        Assets.bg8 = g.newPixmap("backgrounds/bg8.jpg", PixmapFormat.RGB565);
        Assets.bg9 = g.newPixmap("backgrounds/bg9.jpg", PixmapFormat.RGB565);

        Assets.game1 = g.newPixmap("gameSelection/game1.png", PixmapFormat.ARGB8888);
        Assets.game2 = g.newPixmap("gameSelection/game2.png", PixmapFormat.ARGB8888);
        Assets.game3 = g.newPixmap("gameSelection/game3.png", PixmapFormat.ARGB8888);
        Assets.game4 = g.newPixmap("gameSelection/game4.png", PixmapFormat.ARGB8888);
        Assets.game5 = g.newPixmap("gameSelection/game5.png", PixmapFormat.ARGB8888);
        Assets.game6 = g.newPixmap("gameSelection/game6.png", PixmapFormat.ARGB8888);
        Assets.game7 = g.newPixmap("gameSelection/game7.png", PixmapFormat.ARGB8888);
        Assets.game8 = g.newPixmap("gameSelection/game8.png", PixmapFormat.ARGB8888);
        Assets.game9 = g.newPixmap("gameSelection/game9.png", PixmapFormat.ARGB8888);
        Assets.game10 = g.newPixmap("gameSelection/game10.png", PixmapFormat.ARGB8888);
        Assets.game11 = g.newPixmap("gameSelection/game11.png", PixmapFormat.ARGB8888);
        Assets.game12 = g.newPixmap("gameSelection/game12.png", PixmapFormat.ARGB8888);
        Assets.game13 = g.newPixmap("gameSelection/game13.png", PixmapFormat.ARGB8888);

        Assets.lock = g.newPixmap("lock.png", PixmapFormat.ARGB8888);

        Assets.star = g.newPixmap("star.png", PixmapFormat.ARGB8888);
        Assets.star2 = g.newPixmap("star2.png", PixmapFormat.ARGB8888);

        Assets.fireworkRed = g.newPixmap("fireworkRed.png", PixmapFormat.ARGB8888);
        Assets.fireworkGreen = g.newPixmap("fireworkGreen.png", PixmapFormat.ARGB8888);
        Assets.fireworkYellow = g.newPixmap("fireworkYellow.png", PixmapFormat.ARGB8888);

        // Sounds come from the game's audio object instead of graphics. Each one is loaded once
        // here and shared by every screen that plays it.
        Assets.click = game.getAudio().newSound("button.mp3");
        Assets.woosh = game.getAudio().newSound("swoosh.mp3");

        Assets.magic = game.getAudio().newSound("magic.mp3");
        Assets.taDa = game.getAudio().newSound("TaDa.mp3");

        // Puzzle setup is called only after every pixmap and sound field above has been assigned.
        GameModel.getInstance().setupPuzzels();


        // This call is the last step, so the menu is created only once every asset field is
        // filled.
        game.setScreen(new MainMenuScreen(game));
    }

    /**
     * Empty on purpose: the load finishes inside the update call, so there is no progress to draw.
     */
    public void present(float deltaTime) {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void dispose() {

    }

    @Override
    public void onBackPressed() {
        // Just disable Back button on loading screen
    }
}
