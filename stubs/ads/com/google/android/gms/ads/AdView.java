// Stand-in for the Google Mobile Ads SDK (stubs/ads): it serves no ads, every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is served, so the banner stays empty. */
	public void loadAd(AdRequest request) {
	}
}
