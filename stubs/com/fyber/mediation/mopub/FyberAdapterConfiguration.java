/* Stand-in for the Fyber adapter for MoPub (ads, not rebuilt): only its name is used. */
package com.fyber.mediation.mopub;

public class FyberAdapterConfiguration {
}
