/*
 * Ignores every UnityAds finish event, for callers that must pass a listener but need no result.
 */
package unnamed;

import com.unity3d.splash.UnityAds;

public final class NoOpAdsFinishListener implements UnityAds.IAdsFinishListener {
    public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    }
}
