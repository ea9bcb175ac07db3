// Stand-in for the AMoAd SDK's callback (ad service, not rebuilt); see AMoAdView.
package com.amoad;

public interface AdCallback {
	void didReceiveAd();

	void didFailToReceiveAdWithError();

	void didReceiveEmptyAd();
}
