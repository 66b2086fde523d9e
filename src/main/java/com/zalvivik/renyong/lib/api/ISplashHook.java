/*
 * Lets a backend hook a splash activity's creation and its new-intent delivery.
 */
package com.zalvivik.renyong.lib.api;

import android.app.Activity;
import android.content.Intent;

import com.zalvivik.renyong.logic.api.IBaseApi;

public interface ISplashHook extends IBaseApi {
    void splashHookOnCreate(Activity activity);

    void splashHookOnNewIntent(Intent intent);
}
