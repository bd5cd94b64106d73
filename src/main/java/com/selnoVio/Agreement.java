/*
 * Holds one shared agreement configuration: a flag that starts at DEFAULT (-1), plus policy and
 * agreement URLs with built-in values. loadConfigFromNet reports the stored flag straight away
 * once it is set. Otherwise it builds a query from app id, channel and project id and passes it,
 * with this instance and the listener, to a network call. The static helpers let code outside the
 * class read the flag and feed a response into parseConfig.
 */
package com.selnoVio;

import com.google.extra.platform.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigCallback;

public class Agreement {
    private static final Agreement instance = new Agreement();

    public static Agreement getInstance() {
        return instance;
    }

    public interface OnResultListener {
        void onResult(int flag);
    }

    public static final int DEFAULT = -1;
    public static final int DEFAULTMUST = 6;

    /**
     * A system property can override the base, and the trailing "?" lets loadConfigFromNet append
     * parameters directly.
     */
    private static final String configBaseUrl = System.getProperty("appunion.agreementUrl", "https://cfg.sdkvendor.example/getMmparam/v1") + "?";

    private int agreementFlag = DEFAULT;
    private String policyUrl = "https://pro.gamesite.example/pro/gamePrivate.html";
    private String agreementUrl = "https://pro.gamesite.example/pro/agreement.html";

    // Accessors used by the network callback, which lives in another package.
    public static int agreementFlagOf(Agreement agreement) {
        return agreement.agreementFlag;
    }

    public static void parseConfig(Agreement agreement, String response) {
        agreement.parseConfig(response);
    }

    public int getAgreementFlag() {
        return agreementFlag;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    /**
     * A response whose flag is -1 leaves this false, so a later response can still be applied.
     */
    public boolean isLoaded() {
        return agreementFlag != DEFAULT;
    }

    // Applies the downloaded configuration only once, while the flag is still unset.
    private void parseConfig(String response){
        if(agreementFlag != DEFAULT)return;

        // An empty response changes nothing.
        if(response.length() > 0) {
            try {
                JSONObject responseJson = new JSONObject(response);
                if (responseJson.has("policyUrl"))
                    policyUrl = responseJson.getString("policyUrl");
                if (responseJson.has("agreementUrl"))
                    agreementUrl = responseJson.getString("agreementUrl");
                // A non-numeric value throws NumberFormatException, which is caught; URLs already
                // read from the same response are kept.
                if(responseJson.has("agreementFlag"))
                    agreementFlag = Integer.parseInt(responseJson.getString("agreementFlag"));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    public void loadConfigFromNet(final OnResultListener listener) {
        // Once a flag is set, no request is made, and a null listener is accepted.
        if (agreementFlag != DEFAULT) {
            if (listener != null)
                listener.onResult(agreementFlag);
            return;
        }

        String requestUrl = configBaseUrl + "appid=" + Utils.get_appid();
        requestUrl += "&cha_id=" + Utils.getChannel();
        requestUrl += "&pid=" + Utils.get_prjid();
        VigameReport.net(requestUrl, new ConfigCallback(this, listener));
    }

}
