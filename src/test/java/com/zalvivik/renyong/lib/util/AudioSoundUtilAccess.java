package com.zalvivik.renyong.lib.util;

/** Test helper: whether the music asset's player is playing. */
public class AudioSoundUtilAccess {

    public static boolean playing(String assetName) {
        // False when no player exists yet for that asset.
        return AudioSoundUtil.players.containsKey(assetName) && AudioSoundUtil.players.get(assetName).isPlaying();
    }
}
