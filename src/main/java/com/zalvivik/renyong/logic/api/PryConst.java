/*
 * Durations in milliseconds built up from one_second; for example one_day is 86,400,000. one_month
 * is a flat 30 days.
 */
package com.zalvivik.renyong.logic.api;

public class PryConst {

    public final static long one_second = 1000;
    public final static long one_minute = one_second * 60;
    public final static long one_hour = one_minute * 60;
    public final static long one_day = one_hour * 24;
    public final static long one_week = one_day * 7;
    public final static long one_month = one_day * 30;
    public final static long one_year = one_day * 365;
    public final static long four_weeks = one_week * 4;

}
