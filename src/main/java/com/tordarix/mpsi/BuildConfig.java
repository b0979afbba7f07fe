package com.tordarix.mpsi;

/**
 * Build constants of the app.
 */
public final class BuildConfig {
    /**
     * Joined in order by AppConstants.getSP into part of the database passphrase.
     */
    public static final String[] metaCharacters = {"^", "$", "*", "+", "?", "|", "#", "@", "!", "~"};

    private BuildConfig() {
    }
}
