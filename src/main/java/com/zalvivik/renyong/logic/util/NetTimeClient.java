package com.zalvivik.renyong.logic.util;

import android.os.SystemClock;
import android.util.Log;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Network time from an NTP server; valid once a server has answered.
 */
public class NetTimeClient {
    private static final String Tag = "NetTimeClient";
    /** The NTP server asked: a setting, so it can be pointed at another server. */
    public static String host = "pool.ntp.org";
    public static int port = NTPUDPClient.DEFAULT_PORT;
    public static int timeoutMs = 5000;

    private volatile boolean valid;
    private volatile long ntpTime;
    private volatile long answeredAt;

    /**
     * Blocks until the server answers or the timeout passes; a failure keeps the last answer.
     */
    public void refreshTime() {
        NTPUDPClient client = new NTPUDPClient();
        // Set before open, because the default timeout takes effect when the socket opens.
        client.setDefaultTimeout(timeoutMs);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(host), port);
            // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes don't
            // shift the result.
            answeredAt = SystemClock.elapsedRealtime();
            // The server's send time, with no correction for network delay.
            ntpTime = info.getMessage().getTransmitTimeStamp().getTime();
            // Written last: a reader that sees valid true also sees both values above.
            valid = true;
        } catch (IOException e) {
            Log.e(Tag, "refreshTime " + host + ":" + port + " " + e);
        } finally {
            client.close();
        }
    }

    public boolean isValid() {
        return valid;
    }

    /** The server's time plus the time elapsed since its answer. */
    public long getNtpTime() {
        // Answer 1,000,000 at elapsed 5,000, now elapsed 8,000: 1,003,000. Before any answer this
        // is just elapsed time, so check isValid first.
        return ntpTime + SystemClock.elapsedRealtime() - answeredAt;
    }
}
