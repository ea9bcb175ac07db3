// Stand-in for the nend SDK's listener (ad service, not rebuilt); see NendAdView.
package net.nend.android;

public interface NendAdListener {
	void onReceiveAd(NendAdView nendAdView);

	void onFailedToReceiveAd(NendAdView nendAdView);

	void onClick(NendAdView nendAdView);

	void onDismissScreen(NendAdView nendAdView);
}
