package com.zalvivik.renyong.logic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.jaltevo.tripleafree.MainActivity;
import com.zalvivik.renyong.lib.api.IAP;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * IAP lookups, GlobalUtil and the network time.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * A fresh folder for each test, removed afterwards, to receive the unzipped files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void iapLookupsFallBackToTheFirstItem() {
        // An unknown product id maps to the same item as the first product, and an unknown item id
        // gives the first product id.
        assertEquals("2-1", IAP.productId2ItemId("YHGX1006"));
        assertEquals("2-1", IAP.productId2ItemId("unknown"));
        assertEquals("YHGX1006", IAP.getProductId("unknown"));
        assertEquals("男生装饰配件", IAP.getProductPayload("2-1"));
        // A delta of 0 makes the amount comparison exact.
        assertEquals(6.0, IAP.getAmount("2-1"), 0);
    }

    @Test
    public void globalUtilPermissionsMetaDataActivitiesNetwork() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertFalse(GlobalUtil.isGrantExternalPermissions(activity, storage));
        // The permission counts as granted only after the shadow application grants it.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        assertTrue(GlobalUtil.isGrantExternalPermissions(activity, storage));

        Bundle meta = new Bundle();
        meta.putString("channel", "store");
        // The metadata is written into the shadow package info that getMetaData reads. A missing
        // key gives null.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;
        assertEquals("store", GlobalUtil.getMetaData(activity, "channel"));
        assertNull(GlobalUtil.getMetaData(activity, "none"));

        // startActivity adds no flags, while startMainActivity adds the launcher category and
        // FLAG_ACTIVITY_NEW_TASK.
        GlobalUtil.startActivity(activity, MainActivity.class);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags());
        GlobalUtil.startMainActivity(activity, MainActivity.class);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The asset is a zip whose data/save.txt is unpacked under the target folder.
        GlobalUtil.unZip_data(activity.getAssets().open("data.save"), folder.getRoot().getPath());
        assertEquals("saved game\n", new String(Files.readAllBytes(new File(folder.getRoot(), "data/save.txt").toPath())));
        // Only the first 140 bytes of the zip are kept, so the archive ends mid-stream.
        final InputStream cut = new ByteArrayInputStream(Arrays.copyOf(activity.getAssets().open("data.save").readAllBytes(), 140));
        Thread unzip = new Thread(() -> GlobalUtil.unZip_data(cut, folder.getRoot().getPath() + "/cut"));
        // It runs on a daemon thread joined for at most 5 s, so a hang fails the assertion instead
        // of blocking the run or keeping the JVM alive.
        unzip.setDaemon(true);
        unzip.start();
        // Not alive means unZip_data returned or threw within the time.
        unzip.join(5000);
        assertFalse(unzip.isAlive());

        assertTrue(GlobalUtil.isNetworkAvailable(activity));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network info and the network list are cleared before availability
        // reports false.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        assertFalse(GlobalUtil.isNetworkAvailable(activity));
    }

    @Test
    public void networkTimeComesFromTheNtpServerOnceItAnswers() throws Exception {
        // Port 0 takes any free port on the loopback address, so it cannot clash with another
        // process.
        final DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        final long serverTime = 978307200000L; // 2001-01-01
        Thread answerer = new Thread(() -> {
            try {
                DatagramPacket request = new DatagramPacket(new byte[48], 48);
                server.receive(request);
                // The request is parsed only to copy its transmit timestamp into the reply's
                // originate field, which NTP uses to pair a reply with its request.
                NtpV3Impl asked = new NtpV3Impl();
                asked.setDatagramPacket(request);
                NtpV3Impl answer = new NtpV3Impl();
                answer.setMode(NtpV3Packet.MODE_SERVER);
                answer.setVersion(NtpV3Packet.VERSION_3);
                answer.setStratum(1);
                answer.setOriginateTimeStamp(asked.getTransmitTimeStamp());
                // Receive and transmit times are both the fixed server time, so the client's
                // result lands close to it.
                answer.setReceiveTimeStamp(TimeStamp.getNtpTime(serverTime));
                answer.setTransmitTime(TimeStamp.getNtpTime(serverTime));
                DatagramPacket reply = answer.getDatagramPacket();
                reply.setSocketAddress(request.getSocketAddress());
                server.send(reply);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        answerer.start();
        // Set after the socket is bound, so the client asks the answerer's actual port.
        NetTimeClient.port = server.getLocalPort();

        // Before any refresh, the time comes from the local clock.
        assertTrue(Math.abs(DailyCounterUtil.currentTimeMillis() - System.currentTimeMillis()) < 60000);
        DailyCounterUtil.refreshTime();
        answerer.join(5000);
        // The refresh completes in the background, so the loop polls every 100 ms for up to 5 s
        // until the client holds a valid answer.
        for (int i = 0; i < 50 && !DailyCounterUtil.netTimeClient.isValid(); i++) {
            Thread.sleep(100);
        }
        server.close();
        // Once the answer is in, the reported time is within one second of the server's.
        assertEquals(serverTime, DailyCounterUtil.currentTimeMillis(), 1000);
    }
}
