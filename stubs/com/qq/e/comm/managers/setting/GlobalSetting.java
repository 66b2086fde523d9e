package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the Tencent ad SDK's global settings: it keeps the channel.
 */
public class GlobalSetting {
    private static int channel;

    public static void setChannel(int value) {
        channel = value;
    }
}
