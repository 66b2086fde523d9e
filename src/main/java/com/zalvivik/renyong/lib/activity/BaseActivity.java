/*
 * Empty subclass of PryUnityPlayerActivity that adds no behavior of its own.
 */
package com.zalvivik.renyong.lib.activity;

import com.unity3d.player.PryUnityPlayerActivity;

public class BaseActivity extends PryUnityPlayerActivity {
}
