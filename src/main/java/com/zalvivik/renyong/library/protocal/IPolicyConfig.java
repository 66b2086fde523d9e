/*
 * Supplies the flags and contact values that the consent dialog and policy screen read.
 */
package com.zalvivik.renyong.library.protocal;

public interface IPolicyConfig {

    boolean needUser();

    boolean needService();

    String getUsName();

    String getUsEmail();

    String getUsQQ();
}
