/*
 * Completion listener for the review-info request. On success it stores the ReviewInfo on
 * MainActivity for a later review flow.
 */
package app.ui;

import lib.support.common.play.review.tasks.OnCompleteListener;
import review.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;

import java.util.Objects;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A null activity throws NullPointerException here, before the task is examined.
        Objects.requireNonNull(activity);
        // On failure reviewInfo keeps its previous value, so the next review attempt sees no new
        // info.
        if (task.isSuccessful()) {
            activity.reviewInfo = task.getResult();
        }
    }

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
