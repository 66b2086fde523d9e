/*
 * Declares seven ad kinds, including an All value.
 */
package com.zalvivik.renyong.logic.enumeration;

public enum AdsType {
    Banner,
    Inter,
    Video,
    Native,
    All,
    NativeIcon,
    InterVideo
}
