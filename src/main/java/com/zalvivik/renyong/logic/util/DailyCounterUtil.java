/*
 * Returns the current time in milliseconds. It uses the shared NetTimeClient's value when that
 * client reports valid, and the system clock otherwise or when isDebug is set. refreshTime asks
 * the client to refresh on a new thread for each call.
 */
package com.zalvivik.renyong.logic.util;

public class DailyCounterUtil implements Runnable {

    static NetTimeClient netTimeClient = new NetTimeClient();
    public static boolean isDebug = false;

    @Override
    public void run() {
        netTimeClient.refreshTime();
    }

    public static void refreshTime() {
        new Thread(new DailyCounterUtil()).start();
    }

    public static boolean isTimeAvailable() {

        return true;
    }

    public static long currentTimeMillis() {
        if (isDebug) {
            return System.currentTimeMillis();
        }
        if (netTimeClient.isValid()) {
            return netTimeClient.getNtpTime();
        }
        return System.currentTimeMillis();
    }

}
