/*
 * Closes the activity's shared dialog, reached through the ReviewResultListener's owner chain;
 * ReviewResultListener sets it as that dialog's Close button listener.
 */
package app.download;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ReviewResultListener reviewListener;

    @Override
    public final void onClick(View view) {
        this.reviewListener.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().dialog.dismiss();
    }

    public DismissClickListener(ReviewResultListener reviewResultListener) {
        reviewListener = reviewResultListener;
    }
}
