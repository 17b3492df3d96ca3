package app.download;

import android.view.View;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import hma.videodownloader.lvd.MainActivity;

/**
 * Runs when the review task completes. The task result is not checked, so the same thank-you
 * dialog appears whether the task succeeded or failed.
 */
public final class ReviewResultListener<ResultT> implements OnCompleteListener<Void> {
    public final MainActivity.ReviewFlowListener owner;

    @Override
    public final void onComplete(Task<Void> resultTask) {
        this.owner.outerC.outerA.outerD.mainActivity.getDialog().setTitle("Linkedown");
        this.owner.outerC.outerA.outerD.mainActivity.getDialog().setMessage("Thank you for your review");
        this.owner.outerC.outerA.outerD.mainActivity.getDialog().setPositiveButtonText("Close");
        // Close is the only button shown, because the negative button is hidden instead of
        // relabelled.
        this.owner.outerC.outerA.outerD.mainActivity.getDialog().negativeButton.setVisibility(View.GONE);
        this.owner.outerC.outerA.outerD.mainActivity.getDialog().setPositiveButtonListener(new DismissClickListener(this));
        this.owner.outerC.outerA.outerD.mainActivity.getDialog().dialog.show();
    }

    public ReviewResultListener(MainActivity.ReviewFlowListener owner) {
        this.owner = owner;
    }
}
