// Stand-in for Play Billing (not served): the billing client. f.a.a.a.b_2 is the implementation.
// It takes no payment; the only purchases it knows are the ones a test records via BillingStandIn.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import f.a.a.a.e_2;
import f.a.a.a.v;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BillingClient extends f.a.a.a.a_2 {
    /** Purchases recorded by tests (BillingStandIn); consumed ones are removed. Guarded by itself. */
    static final List<Purchase> OWNED = new ArrayList<>();

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    /** Lists the products of products.json whose SKU was asked for. Answers on the main thread. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        e_2 result;
        List<SkuDetails> found = null;
        if (!a()) {
            result = v.k;
        } else {
            try {
                found = new ArrayList<>();
                for (SkuDetails details : loadProducts()) {
                    boolean typeMatches = params.type == null || params.type.equals(details.b());
                    if (typeMatches && params.skus.contains(details.getSku())) {
                        found.add(details);
                    }
                }
                result = result(0, "");
            } catch (Exception e) {
                found = null;
                result = result(6, "Billing stand-in: cannot read products.json: " + e);
            }
        }
        final e_2 answer = result;
        final List<SkuDetails> list = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(answer, list);
            }
        });
    }

    /** Code 0 when the token is a recorded purchase (which is then removed), else 8. Main thread. */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.purchaseToken == null ? "" : params.purchaseToken;
        final e_2 result;
        if (!a()) {
            result = v.k;
        } else if (consume(token)) {
            result = result(0, "");
        } else {
            result = result(8, "Billing stand-in: item not owned.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, token);
            }
        });
    }

    /** A copy of the purchases recorded by tests that are still owned. */
    protected static List<Purchase> standInOwnedPurchases() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    private static boolean consume(String token) {
        // Consuming only removes the record, unlike Play Billing, where the consumption is sent to
        // Google Play.
        synchronized (OWNED) {
            for (Iterator<Purchase> it = OWNED.iterator(); it.hasNext(); ) {
                if (token.equals(it.next().getPurchaseToken())) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    private static e_2 result(int code, String message) {
        e_2.a_2 builder = e_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }

    private static List<SkuDetails> loadProducts() throws Exception {
        // The product list comes from a class-path resource, not from Google Play as in Play
        // Billing.
        InputStream in = BillingClient.class.getResourceAsStream("products.json");
        if (in == null) {
            throw new IllegalStateException("products.json is not on the class path");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONArray products = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                .getJSONArray("products");
        List<SkuDetails> list = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            list.add(new SkuDetails(products.getJSONObject(i)));
        }
        return list;
    }
}
