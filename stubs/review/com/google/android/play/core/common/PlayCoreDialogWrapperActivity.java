// Stand-in for Play Core in-app review (not served): only the static check the project calls
// before building the review manager. Here it checks nothing and never throws.
package com.google.android.play.core.common;

import android.content.Context;

public final class PlayCoreDialogWrapperActivity {
    private PlayCoreDialogWrapperActivity() {
    }

    /** No-op: the stand-in has no Play Store components to check for. */
    public static void a(Context context) {
    }
}
