/*
 * Maps UnityServices errors onto the matching UnityAds errors and passes each one, with its
 * message, to an ads listener.
 */
package unnamed;

import com.unity3d.splash.IUnityAdsListener;
import com.unity3d.splash.UnityAds;
import com.unity3d.splash.services.IUnityServicesListener;
import com.unity3d.splash.services.UnityServices;

public final class UnityServicesErrorForwarder implements IUnityServicesListener {
    final IUnityAdsListener listener;

    public UnityServicesErrorForwarder(IUnityAdsListener listener) {
        this.listener = listener;
    }

    public final void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
        // Only INIT_SANITY_CHECK_FAIL and INVALID_ARGUMENT are forwarded; every other error value
        // is dropped without notifying the listener.
        if (error == UnityServices.UnityServicesError.INIT_SANITY_CHECK_FAIL) {
            listener.onUnityAdsError(UnityAds.UnityAdsError.INIT_SANITY_CHECK_FAIL, message);
        } else if (error == UnityServices.UnityServicesError.INVALID_ARGUMENT) {
            listener.onUnityAdsError(UnityAds.UnityAdsError.INVALID_ARGUMENT, message);
        }

    }
}
