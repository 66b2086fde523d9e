/*
 * Runs both static setups, BaseConfig then OldR, from one Application.
 */
package com.zalvivik.renyong.logic.api;

import android.app.Application;

public class PryApi {

    public static void initAll(Application cxt) {
        BaseConfig.init(cxt);
        OldR.init(cxt);
    }
}
