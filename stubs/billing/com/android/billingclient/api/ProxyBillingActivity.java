// Stand-in for Play Billing (not served): the screen a started buy flow opens. It shows nothing:
// on creation it reports "completed" (code 0) to the "result_receiver" extra and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
            if (receiver != null) {
                receiver.send(0, null);
            }
        }
        finish();
    }
}
