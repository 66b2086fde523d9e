/*
 * Sets the app up at process start. PryApi is initialised with this application first. Then
 * BaseConfig's us_qq value is copied into GameConfig, and the IPolicyConfig the protocol pages
 * read is registered. The copy in GameConfig is made once here, while each IPolicyConfig getter
 * looks BaseConfig up again every time it is called.
 */
package com.zalvivik.renyong.lib;

import android.app.Application;

import com.zalvivik.renyong.library.protocal.IPolicyConfig;
import com.zalvivik.renyong.library.protocal.ProtoclApi;
import com.zalvivik.renyong.logic.api.BaseConfig;
import com.zalvivik.renyong.logic.api.PryApi;

/**
 * The app's start: loads the library's settings and hands the protocol pages their values
 * before the splash asks for consent.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any BaseConfig lookup in this method.
        PryApi.initAll(this);
        GameConfig.us_qq = BaseConfig.getConfig(BaseConfig.us_qq);
        ProtoclApi.init(new IPolicyConfig() {
            @Override
            public boolean needUser() {
                // Both the user page and the service page are asked for.
                return true;
            }

            @Override
            public boolean needService() {
                return true;
            }

            @Override
            public String getUsName() {
                return BaseConfig.getConfig(BaseConfig.us_name);
            }

            @Override
            public String getUsEmail() {
                return BaseConfig.getConfig(BaseConfig.us_email);
            }

            @Override
            public String getUsQQ() {
                return BaseConfig.getConfig(BaseConfig.us_qq);
            }
        });
    }
}
