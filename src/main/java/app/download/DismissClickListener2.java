/*
 * Closes a dialog when the view is clicked, reaching it through a chain of getters that starts at
 * the owning ReviewFlowListener and ends at the activity's dialog field.
 */
package app.download;

import android.view.View;

import hma.videodownloader.lvd.ReviewFlowListener;

public final class DismissClickListener2 implements View.OnClickListener {
    public final ReviewFlowListener owner;
    public DismissClickListener2(ReviewFlowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.getRateUsClickListener().getBillingStarter().getBillingCheck().getActivity().getDialog().dialog.dismiss();
    }
}
