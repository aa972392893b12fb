// Stand-in for the ad SDK's load error, given to RewardedAdLoadCallback.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError {
}
