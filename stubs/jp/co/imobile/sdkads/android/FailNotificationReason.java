// Stand-in for the i-mobile SDK's failure reason (ad service, not rebuilt); see ImobileSdkAd.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	NETWORK
}
