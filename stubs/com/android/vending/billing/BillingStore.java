/*
 * Stand-in for the Play Store's billing service (a billing service, not rebuilt): it answers unpaid,
 * owning nothing and offering no buy intent. Only a test's own call to own() or offerBuyIntent() changes that.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingStore extends IInAppBillingService.Stub {

    private final Map<String, String> owned = new LinkedHashMap<>();
    private PendingIntent buyIntent;

    public void own(String productId, String purchaseToken) throws JSONException {
        owned.put(purchaseToken, new JSONObject().put("productId", productId).put("purchaseToken", purchaseToken).toString());
    }

    public void offerBuyIntent(PendingIntent intent) {
        buyIntent = intent;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", buyIntent == null ? 6 : 0);
        answer.putParcelable("BUY_INTENT", buyIntent);
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Returns only the data list; the real service also returns the item and signature lists
        // and a continuation token.
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
