package app.ui;

import lib.support.common.play.review.tasks.OnCompleteListener;
import review.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;

import java.util.Objects;

public final class ReviewRequestListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task result) {
        // A null activity throws NullPointerException here, even when the task failed.
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        // On failure the previously stored reviewInfo is kept. getResult() only runs after
        // isSuccessful(), so it cannot throw.
        if (result.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) result.getResult();
            mainActivity.reviewInfo = reviewInfo;
        }
    }

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
