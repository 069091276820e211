// Stand-in for the Google Mobile Ads SDK (stubs/ads): it serves no ads, every load answers no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(LoadAdError error) {
	}
}
