// Stand-in for Play Billing (not served): one product read from the stand-in's products.json.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails extends f.a.a.a.l {
    private final JSONObject json;

    SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getDescription() {
        return json.optString("description");
    }

    /** The SKU id. */
    @Override
    public String a() {
        return getSku();
    }

    /** The SKU type ("inapp"). */
    @Override
    public String b() {
        return json.optString("type");
    }

    /** The SKU's package name; empty in the stand-in. */
    @Override
    public String c() {
        return json.optString("packageName");
    }

    /** The SKU details token; empty in the stand-in. */
    @Override
    public String d() {
        return json.optString("skuDetailsToken");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
