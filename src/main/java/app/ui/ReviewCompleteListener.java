/*
 * Completion listener for the in-app review flow. Once the flow finishes, it runs MainActivity's
 * back dispatch.
 */
package app.ui;

import lib.support.common.play.review.tasks.OnCompleteListener;
import review.tasks.Task;

import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;

public final class ReviewCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        // Back is dispatched whether the task succeeded or failed, because its result is never
        // checked.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
