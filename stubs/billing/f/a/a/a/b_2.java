// Stand-in for Play Billing (not served): the billing client implementation (minified name).
// It takes no payment: a buy only completes for a SKU a test recorded through
// com.android.billingclient.api.BillingStandIn.recordPaidPurchase. Callbacks run on the main thread.
package f.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

public class b_2 extends BillingClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "billing-stand-in");
            t.setDaemon(true);
            return t;
        }
    });

    /** TEST SWITCH: true once connected; a test may set it to false to simulate a lost service. */
    public volatile boolean ready;

    /** Library version sent with buy extras. */
    public String b = "billing-stand-in";
    /** The purchases updated listener given to the constructor (d.a()). */
    public final Listeners d;
    /** Subscriptions supported (the stand-in sells none). */
    public boolean h = false;
    /** Subscription updates supported. */
    public boolean i = false;
    /** Extra buy-intent params supported. */
    public boolean j = true;
    /** Pending purchases supported by the service. */
    public boolean l = true;
    /** Pending purchases enabled by the app (constructor's first argument). */
    public boolean p;
    /** Account name sent with buy extras (none). */
    public String r;
    /** Receives the buy flow's outcome from ProxyBillingActivity ("result_receiver"). */
    public final ResultReceiver s;

    private final Context context;
    private volatile String buySku;

    public b_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.p = enablePendingPurchases;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.d = new Listeners(listener);
        this.s = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                deliverBuyResult(resultCode);
            }
        };
    }

    /** isReady. */
    @Override
    public boolean a() {
        return ready;
    }

    /** startConnection: connects at once and reports code 0 to listener.a(e_2) on the main thread. */
    @Override
    public void a(final c_2 listener) {
        ready = true;
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.a(v.j);
            }
        });
    }

    /** Consume with minified types; same outcome as consumeAsync (0, or 8 when not owned; -1 when not ready). */
    @Override
    public void a(f_2 params, final g_2 listener) {
        consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(params.a).build(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                listener.a((e_2) billingResult, purchaseToken);
            }
        });
    }

    /**
     * Runs callable on a background thread and returns its Future (null if it cannot be started).
     * If it is not done after timeoutMs, it is cancelled and onTimeout (if not null) runs on the
     * main thread.
     */
    public <T> Future<T> a(Callable<T> callable, long timeoutMs, final Runnable onTimeout) {
        final Future<T> future;
        try {
            future = EXECUTOR.submit(callable);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
        }
        return future;
    }

    /** Reports a buy flow that was not started: result goes to the purchases listener on the main thread. */
    public void a(final e_2 result) {
        onMain(new Runnable() {
            @Override
            public void run() {
                d.a().a(result, null);
            }
        });
    }

    /** The result to report when nothing could be started: service disconnected (v.k). */
    public e_2 b() {
        return v.k;
    }

    /** Holds the purchases updated listener. */
    public static final class Listeners {
        private final PurchasesUpdatedListener listener;

        Listeners(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        public PurchasesUpdatedListener a() {
            return listener;
        }
    }

    // ---- stand-in internals (used by n, o, p, g0) ----

    void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    List<Purchase> owned() {
        return standInOwnedPurchases();
    }

    /**
     * The buy response: code 0 with a BUY_INTENT when a test recorded a purchase for sku,
     * otherwise code 3 (billing unavailable: the stand-in takes no payment).
     */
    Bundle buyBundle(String sku) {
        Bundle bundle = new Bundle();
        boolean recorded = false;
        for (Purchase purchase : owned()) {
            recorded |= purchase.getSku().equals(sku);
        }
        if (!recorded) {
            bundle.putInt("RESPONSE_CODE", 3);
            bundle.putString("DEBUG_MESSAGE", "Billing stand-in: no payment can be taken.");
            return bundle;
        }
        buySku = sku;
        Intent intent = new Intent("com.android.billingclient.api.STAND_IN_BUY")
                .setPackage(context.getPackageName())
                .putExtra("sku", sku);
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putString("DEBUG_MESSAGE", "");
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0, intent, flags));
        return bundle;
    }

    /** Runs on the main thread when ProxyBillingActivity reports the buy flow's end. */
    private void deliverBuyResult(int code) {
        PurchasesUpdatedListener listener = d.a();
        if (code != 0) {
            listener.a(result(code, "Billing stand-in: buy flow ended."), null);
            return;
        }
        List<h_2> bought = new ArrayList<>();
        for (Purchase purchase : owned()) {
            if (purchase.getSku().equals(buySku)) {
                bought.add(new h_2(purchase));
            }
        }
        if (bought.isEmpty()) {
            listener.a(result(6, "Billing stand-in: no recorded purchase for " + buySku), null);
        } else {
            listener.a(v.j, bought);
        }
    }

    private static e_2 result(int code, String message) {
        return new e_2(code, message);
    }
}
