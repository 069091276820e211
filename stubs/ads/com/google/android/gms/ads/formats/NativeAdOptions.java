// Stand-in for the Google Mobile Ads SDK (stubs/ads): it serves no ads, every load answers no fill.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
	public static class Builder {
		public NativeAdOptions build() {
			return new NativeAdOptions();
		}
	}
}
