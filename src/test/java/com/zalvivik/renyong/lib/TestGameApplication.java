package com.zalvivik.renyong.lib;

import com.zalvivik.renyong.logic.util.NetTimeClient;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric starts this in place of GameApplication (its "Test" prefix). It plays the device's
 * part: media can be decoded, and the network time is asked of this machine, where nothing
 * answers unless a test starts its own NTP answerer.
 */
public class TestGameApplication extends GameApplication {

    @Override
    public void onCreate() {
        // Every data source gets default media info, so players prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // NTP goes to loopback, where nothing listens, and gives up after 500 ms.
        NetTimeClient.host = "127.0.0.1";
        NetTimeClient.port = 1123;
        NetTimeClient.timeoutMs = 500;
        super.onCreate();
    }
}
