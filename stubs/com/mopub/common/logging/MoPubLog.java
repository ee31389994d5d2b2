/* Stand-in for the MoPub SDK (ads, not rebuilt). */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG }
}
