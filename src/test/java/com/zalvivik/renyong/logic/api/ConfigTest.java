package com.zalvivik.renyong.logic.api;

import static org.junit.Assert.assertEquals;

import com.pry.android.library.R;
import com.zalvivik.renyong.lib.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Config from params.properties and old resource ids from public.xml, loaded at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void startLoadsConfigAndOldIds() {
        // Loads params.properties and the old id table.
        PryApi.initAll(RuntimeEnvironment.getApplication());
        assertEquals("Triple A", BaseConfig.getConfig(BaseConfig.us_name));
        assertEquals("support@example.com", BaseConfig.getConfig(BaseConfig.us_email));
        assertEquals("12345678", GameConfig.us_qq);
        // A missing key gives an empty string, not null.
        assertEquals("", BaseConfig.getConfig("no_such_key"));

        // Ids from the old R class map to this build's ids.
        assertEquals(R.id.btn_ok, OldR.get(com.zalvivik.renyong.logic.lib.R.id.btn_ok));
        assertEquals(R.layout.protocal_activity, OldR.get(com.zalvivik.renyong.logic.lib.R.layout.protocal_activity));
        // listed, but this build has no resource of that name
        assertEquals(0x7f06004f, OldR.get(0x7f06004f));
        // not listed
        assertEquals(0x12345678, OldR.get(0x12345678));
    }
}
