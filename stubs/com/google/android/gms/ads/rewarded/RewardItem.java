// Stand-in for the ad SDK's reward description; the callers read nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
