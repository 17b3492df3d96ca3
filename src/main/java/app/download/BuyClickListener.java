/*
 * Starts a store purchase when a row of the buy list is clicked. onClick searches the activity's
 * skuDetails for the entry whose a() value, read as an integer, equals the clicked item's id. It
 * wraps that entry in a one-element list and fills a parameter object in which only that list is
 * set. It then runs the billing client's checks, taken from MainActivity, which pick a response
 * code. When they pass, a bundle fetched through the client's executor within 5000 ms supplies a
 * PendingIntent, and ProxyBillingActivity is started with it. The resulting code's a field is
 * logged under the tag myapp.
 */
package app.download;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;

import f.a.a.a.n;
import f.a.a.a.o;
import f.a.a.a.p;
import f.a.a.a.v;

import app.model.BuyItem;

import hma.videodownloader.lvd.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BuyClickListener implements View.OnClickListener {
    /**
     * Only its buyListener is used here; onClick casts it to MainActivity.PurchaseListener, so a
     * listener of any other type makes a click throw ClassCastException.
     */
    public final BuyListAdapter adapter;
    /**
     * The clicked row's item; its id is compared against the numeric value of each store entry's
     * a().
     */
    public final BuyItem item;

    @Override
    public final void onClick(View view) {
        MainActivity.PurchaseListener purchaseListener = (MainActivity.PurchaseListener) adapter.buyListener;
        BuyItem buy = this.item;
        // Find the store SKU whose id matches the clicked item
        f.a.a.a.l skuDetail = null;
        // Linear search over the activity's list; the first entry whose a() parses to the item's
        // id wins, so a later duplicate is never used.
        Iterator<? extends f.a.a.a.l> iterator = purchaseListener.mainActivity.skuDetails.iterator();
        while (iterator.hasNext()) {
            f.a.a.a.l it = iterator.next();
            String s = it.a();
            // parseInt throws NumberFormatException if a() is not a decimal integer, which ends
            // the click with that exception before any billing call is made.
            if (Integer.parseInt(s) == buy.getId()) {
                skuDetail = it;
                break;
            }
        }
        // With no matching entry the click does nothing at all, not even the log line at the end.
        if (skuDetail != null) {
            // Validate and build the purchase flow parameters
            ArrayList<f.a.a.a.l> skuList = new ArrayList<>();
            skuList.add(skuDetail);
            if (skuList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (int i = 0; i < skuList.size(); i++) {
                if (skuList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // Type and package agreement only matter for several entries: every b() must equal the
            // first one's, and if the first c() is empty every c() must be empty, otherwise every
            // c() must equal it.
            if (skuList.size() > 1) {
                f.a.a.a.l first = skuList.get(0);
                String firstType = first.b();
                for (int i = 0; i < skuList.size(); i++) {
                    if (!firstType.equals(skuList.get(i).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                if (TextUtils.isEmpty(firstPackage)) {
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!TextUtils.isEmpty(skuList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                } else {
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!firstPackage.equals(skuList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            }
            // Only g carries data; the other fields are cleared to null, 0 or false, so nothing
            // but the package-name check can satisfy the extra-params condition below.
            f.a.a.a.d_2 flowParams = new f.a.a.a.d_2(null);
            flowParams.a = null;
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuList;
            flowParams.h = false;
            // The client from MainActivity is cast to b_2 to reach its flags and executor; a
            // client of another type makes this cast throw ClassCastException.
            f.a.a.a.a_2 billingClient = MainActivity.getBillingClient(purchaseListener.mainActivity);
            Activity activity = purchaseListener.mainActivity;
            f.a.a.a.b_2 clientImpl = (f.a.a.a.b_2) billingClient;
            f.a.a.a.e_2 responseCode;
            // Launch the billing flow; only a started flow or an error response skips reporting the result to the client
            launch:
            {
                // When clientImpl.a() is false no request is sent: the code is v.k, and it goes to
                // clientImpl.a(responseCode) like the other failures.
                if (clientImpl.a()) {
                    ArrayList<f.a.a.a.l> skus = flowParams.d();
                    // Type, package and token for the request all come from the first entry; later
                    // entries only reach the bundle as additionalSkus.
                    f.a.a.a.l sku = skus.get(0);
                    String skuType = sku.b();
                    // A "subs" entry needs the client's h flag; without it the code is v.m and no
                    // request is made.
                    if (skuType.equals("subs") && !clientImpl.h) {
                        f.e.b.c.g.h.b_2.b("BillingClient", "Current client doesn't support subscriptions.");
                        responseCode = v.m;
                    } else {
                        // hasOldSku follows field c, and when flag j is off it also chooses
                        // between callables n and p below.
                        boolean hasOldSku = flowParams.c != null;
                        if (hasOldSku && !clientImpl.i) {
                            f.e.b.c.g.h.b_2.b("BillingClient",
                                    "Current client doesn't support subscriptions update.");
                            responseCode = v.n;
                        } else {
                            ArrayList<f.a.a.a.l> paramSkus = flowParams.g;
                            boolean allHavePackageName = true;
                            // allHavePackageName stays true only if no entry has an empty c(). For
                            // example, one entry with package "x" gives true, so flag j is then
                            // required or the code becomes v.g.
                            for (int i = 0; i < paramSkus.size(); i++) {
                                if (paramSkus.get(i).c().isEmpty()) {
                                    allHavePackageName = false;
                                    break;
                                }
                            }
                            if ((flowParams.h || flowParams.b != null || flowParams.a != null || flowParams.e != null
                                    || flowParams.f != 0 || allHavePackageName) && !clientImpl.j) {
                                f.e.b.c.g.h.b_2.b("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                responseCode = v.g;
                            } else {
                                // Joins each entry's toString for the log lines; for example,
                                // entries A and B give "A, B".
                                String skuText = "";
                                for (int i = 0; i < skus.size(); i++) {
                                    skuText = skuText + skus.get(i);
                                    if (i < skus.size() - 1) {
                                        skuText = skuText + ", ";
                                    }
                                }
                                f.e.b.c.g.h.b_2.a("BillingClient",
                                        "Constructing buy intent for " + skuText + ", item type: " + skuType);
                                Callable callable;
                                // With flag j the request carries a bundle of optional extras,
                                // each added only when its value is set; without it the simpler
                                // callable n or p is used.
                                if (clientImpl.j) {
                                    boolean supportsPending = clientImpl.l;
                                    boolean pendingPurchasesEnabled = clientImpl.p;
                                    String libraryVersion = clientImpl.b;
                                    Bundle extraParams = new Bundle();
                                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                    if (flowParams.b() != 0) {
                                        extraParams.putInt("prorationMode", flowParams.b());
                                    }
                                    if (!TextUtils.isEmpty(flowParams.e())) {
                                        extraParams.putString("accountId", flowParams.e());
                                    }
                                    if (!TextUtils.isEmpty(flowParams.f())) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.f());
                                    }
                                    if (flowParams.c()) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.a())) {
                                        extraParams.putString("oldSkuPurchaseToken", flowParams.a());
                                    }
                                    // Pending purchases are asked for only when both flags l and p
                                    // are true.
                                    if (supportsPending && pendingPurchasesEnabled) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (!sku.d().isEmpty()) {
                                        extraParams.putString("skuDetailsToken", sku.d());
                                    }
                                    if (!TextUtils.isEmpty(sku.c())) {
                                        extraParams.putString("skuPackageName", sku.c());
                                    }
                                    if (!TextUtils.isEmpty(clientImpl.r)) {
                                        extraParams.putString("accountName", clientImpl.r);
                                    }
                                    // Entries after the first are added by their a() values; with
                                    // a single entry the key is left out.
                                    if (skus.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                        for (int i = 1; i < skus.size(); i++) {
                                            additionalSkus.add(skus.get(i).a());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    }
                                    // Chooses the request level: flag l set gives 9; otherwise c()
                                    // true gives 7 and false gives 6. For example, l=false and
                                    // c()=false yields 6.
                                    int apiVersion = clientImpl.l ? 9 : flowParams.c() ? 7 : 6;
                                    callable = new o(clientImpl, apiVersion, sku, skuType, flowParams, extraParams);
                                } else {
                                    callable = hasOldSku ? new n(clientImpl, flowParams, sku) : new p(clientImpl, sku, skuType);
                                }
                                // The callable runs through the client's executor with a 5000 ms
                                // limit, and get waits up to the same 5000 ms for the result
                                // bundle.
                                Future future = clientImpl.a(callable, 5000L, null);
                                try {
                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // A non-zero code becomes a result carrying the bundle's debug
                                    // message and is passed straight to clientImpl.d.a(); breaking
                                    // out then skips clientImpl.a(responseCode).
                                    int code = f.e.b.c.g.h.b_2.a(buyBundle, "BillingClient");
                                    String debugMessage = f.e.b.c.g.h.b_2.b(buyBundle, "BillingClient");
                                    if (code != 0) {
                                        f.e.b.c.g.h.b_2.b("BillingClient",
                                                "Unable to buy item, Error response code: " + code);
                                        f.a.a.a.e_2.a_2 resultBuilder = f.a.a.a.e_2.a();
                                        resultBuilder.a = code;
                                        resultBuilder.b = debugMessage;
                                        responseCode = resultBuilder.a();
                                        clientImpl.d.a().a(responseCode, null);
                                        break launch;
                                    }
                                    // ProxyBillingActivity gets the client's s under
                                    // result_receiver and the bundle's PendingIntent. Starting it
                                    // counts as success: the code is v.j and the final report is
                                    // skipped.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", clientImpl.s);
                                    intent.putExtra("BUY_INTENT",
                                            (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                    responseCode = v.j;
                                    break launch;
                                } catch (TimeoutException | CancellationException ex) {
                                    f.e.b.c.g.h.b_2.b("BillingClient",
                                            "Time out while launching billing flow: ; for sku: " + skuText
                                            + "; try to reconnect");
                                    responseCode = v.l;
                                } catch (Exception ex) {
                                    f.e.b.c.g.h.b_2.b("BillingClient",
                                            "Exception while launching billing flow: ; for sku: " + skuText
                                            + "; try to reconnect");
                                    responseCode = v.k;
                                }
                            }
                        }
                    }
                } else {
                    responseCode = v.k;
                }
                // Reached by each outcome that did not break out: not connected, unsupported
                // subscriptions, updates or extra params, a timeout, or another exception.
                clientImpl.a(responseCode);
            }
            // Logs the final code, whichever branch set it.
            Log.e("myapp", "playstore_buy responseCode" + responseCode.a);
        }
    }

    public BuyClickListener(BuyListAdapter adapter, BuyItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
