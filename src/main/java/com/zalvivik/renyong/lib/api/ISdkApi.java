/*
 * Contract for a platform SDK covering real initialization, payment by item id, exit handling and
 * dropped-order handling.
 */
package com.zalvivik.renyong.lib.api;

import android.app.Application;

import com.zalvivik.renyong.logic.api.IBaseApi;

public interface ISdkApi extends IBaseApi {

    void realInit(Application application);

    void sdkApiDoPay(String itemId);

    boolean sdkApiNeedBuy();

    boolean sdkApiOnGameExit();

    void sdkApiHandleOrderDrop();

    void reportDropOrder();
}
