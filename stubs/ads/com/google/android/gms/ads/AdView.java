// Stand-in for the Google Mobile Ads SDK (stubs/ads): it serves no ads, every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is served, so the banner stays empty, with no height. */
	public void loadAd(AdRequest request) {
	}
}
