/*
 * Exposes the app's custom JPush message permission name as a compile-time string constant.
 */
package com.valbevio;

public final class Manifest { 
    public final static class permission {
        public final static String JPUSH_MESSAGE = "com.valbevio.permission.JPUSH_MESSAGE";
    }
}
