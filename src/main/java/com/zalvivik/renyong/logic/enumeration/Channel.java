/*
 * Declares seventeen Channel constants with Default first; ordinal() follows this order.
 */
package com.zalvivik.renyong.logic.enumeration;

public enum Channel {
    Default,
    Vivo,
    Oppo,
    Huawei,
    H233,
    O183,
    F4399,
    Wufan,
    Mi,
    Yyb,
    YouChao,
    Hykb,
    T360,
    Mmy,
    N9You,
    WanDouJia,
    Meizu,
}
