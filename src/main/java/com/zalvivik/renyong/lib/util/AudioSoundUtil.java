/*
 * Controls the music stream's volume through AudioManager and keeps one prepared, looping
 * MediaPlayer per asset name. Every volume method goes through audio(), which also refreshes
 * maxVolume. load() must have prepared a name before playSound() can start it.
 */
package com.zalvivik.renyong.lib.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Music-stream volume and looping players for audio assets, loaded once by name.
 */
public class AudioSoundUtil {
    private static final String Tag = "AudioSoundUtil";
    /**
     * The music stream's maximum volume: the usual 15 until an AudioManager has been asked.
     */
    public static int maxVolume = 15;
    /**
     * This class never removes or releases a player, so each loaded asset keeps its player for the
     * life of the process.
     */
    static Map<String, MediaPlayer> players = new HashMap<>();

    static AudioManager audio(Context cxt) {
        AudioManager am = (AudioManager) cxt.getSystemService(Context.AUDIO_SERVICE);
        // Refreshed on every volume call, so maxVolume matches the device only after one of them
        // has run.
        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return am;
    }

    public static int currentVolume(Context cxt) {
        return audio(cxt).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setCurrentVolume(Context cxt, int volume) {
        // With flags 0 the volume changes without the system volume panel appearing.
        audio(cxt).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public static void mute(Context cxt) {
        audio(cxt).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
    }

    public static void unMute(Context cxt) {
        audio(cxt).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
    }

    /**
     * Prepares a looping player for each asset not loaded yet; an unreadable asset is logged and
     * skipped.
     */
    public static void load(Context cxt, String[] assetNames) {
        for (String name : assetNames) {
            // A name already loaded keeps its existing player, so calling load twice with it does
            // not prepare a second one.
            if (players.containsKey(name)) {
                continue;
            }
            try {
                AssetFileDescriptor afd = cxt.getAssets().openFd(name);
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setLooping(true);
                // prepare() is synchronous and blocks the caller until the asset can play.
                player.prepare();
                players.put(name, player);
            } catch (IOException e) {
                // The failed name is not stored, so playSound for it does nothing and a later load
                // tries it again.
                Log.e(Tag, "load " + name, e);
            }
        }
    }

    public static void playSound(String assetName) {
        MediaPlayer player = players.get(assetName);
        if (player != null) {
            player.start();
        }
    }
}
