/*
 * Groups the speech engine's three values. Since the constructor is private and the fields are
 * final, load builds each instance once from SecureStrings.encrypt results, and the values never
 * change afterwards.
 */
package com.third.party.tts.config;

import android.content.Context;

import app.config.SecureStrings;

/**
 * The speech engine's app id and keys (hidden: empty at run time).
 */
public class Auth {

    public final String appId;
    public final String apiKey;
    public final String secretKey;

    private Auth(String appId, String apiKey, String secretKey) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public static Auth load(Context context) {
        return new Auth(SecureStrings.encrypt(""), SecureStrings.encrypt(""), SecureStrings.encrypt(""));
    }
}
