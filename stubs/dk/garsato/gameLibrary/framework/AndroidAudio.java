/*
 * Stand-in for the maker's game library (dk.garsato.gameLibrary), which can't be had: a small
 * working replacement written from the game's calls, with only the members it uses.
 */
package dk.garsato.gameLibrary.framework;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import dk.garsato.gameLibrary.framework.interfaces.Audio;
import dk.garsato.gameLibrary.framework.interfaces.Sound;

import java.io.IOException;

/**
 * Short sounds from the app's assets, played through one SoundPool.
 */
public class AndroidAudio implements Audio {
    private final AssetManager assets;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public AndroidAudio(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            final int soundId = soundPool.load(descriptor, 1);
            return new Sound() {
                @Override
                public void play(float volume) {
                    soundPool.play(soundId, volume, volume, 0, 0, 1);
                }
            };
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound from asset '" + fileName + "'", e);
        }
    }
}
