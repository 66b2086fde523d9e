/*
 * Holds mutable static ad identifiers read by the other classes; an empty video id makes AdImp
 * skip the video wrapper.
 */
package com.zalvivik.renyong.gdt;

public class Constants {

    public static String ad_app_id = "YOUR_APP_ID";

    public static String ad_splash_pos_id = "YOUR_SPLASH_POS_ID";

    public static String ad_inter_pos_id = "YOUR_INTER_POS_ID";

    public static String ad_banner_pos_id = "YOUR_BANNER_POS_ID";

    public static String ad_video_pos_id = "";

    public static Class next_activity;
}
