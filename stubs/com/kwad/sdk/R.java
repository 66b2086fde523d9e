package com.kwad.sdk;

/**
 * Stand-in for an ad SDK's resource class, which that SDK's build generates: only the id the
 * code reads.
 */
public final class R {

    public static final class style {
        public static final int Animation_AppCompat_Tooltip = 0x7f110004;
    }
}
