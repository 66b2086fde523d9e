/*
 * Declares an empty interface with no members to implement.
 */
package com.zalvivik.renyong.logic.api;

public interface IBaseApi {

}
