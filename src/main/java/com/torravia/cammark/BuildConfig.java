package com.torravia.cammark;

/**
 * The build's constants, as the Android build would generate them (there is no Gradle here).
 * DEBUG_LOG turns on debug logging and lets screenshots be taken of protected windows.
 */
public final class BuildConfig {
    public static final boolean DEBUG_LOG = false;
    /** Whether the auto-renewal box starts checked. */
    public static final boolean AUTO_RENEWAL_CHECK = false;
    /** Whether the auto-renewal box follows the server's setting instead. */
    public static final boolean AUTO_RENEWAL_CHECK_XH_ENABLE = false;
}
