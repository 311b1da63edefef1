/*
 * Robolectric tests of the detail screen's review-on-back behaviour and of the Task types it
 * relies on. The first two tests differ only in whether a Play Store package and a fake review
 * service binder are installed before MainActivity is built through WhatsAppTest.detail(). That
 * decides whether reviewInfo is loaded and whether back starts the flow or finishes at once. The
 * last two tests drive TaskCompletionSource and Task directly.
 */
package pelrotec.wastickers.drmashoorgulati;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;
import playstore.ReviewServiceBinder;
import review.errors.ReviewException;
import review.tasks.Task;
import review.tasks.TaskCompletionSource;
import review.tasks.TaskRuntimeException;

/** Leaving the detail screen runs the in-app review flow, then goes back. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backRunsTheReviewFlowThenGoesBack() {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        // Binding the review intent now yields ReviewServiceBinder, so
        // ReviewServiceConnection.request gets a service instead of a failed bind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppReviewService"), new ReviewServiceBinder(app));
        MainActivity activity = WhatsAppTest.detail().get();
        assertNotNull(activity.reviewInfo);

        activity.onBackPressed();
        // Back does not finish yet; it first starts the Play Core dialog wrapper with the
        // confirmation intent from the review info.
        assertFalse(activity.isFinishing());
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        PendingIntent confirmation = flow.getParcelableExtra("confirmation_intent");
        // The confirmation PendingIntent must carry this app's package name, which ReviewRequest
        // sends to the service.
        assertEquals(app.getPackageName(), shadowOf(confirmation).getSavedIntent().getStringExtra("package_name"));

        Activity wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup().get();
        // Simulates the user finishing the review dialog.
        shadowOf(wrapper).callOnActivityResult(0, Activity.RESULT_OK, null);
        // The completion is posted to the main looper, so the activity finishes only after idling
        // runs it.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutThePlayStoreBackGoesStraightBack() {
        MainActivity activity = WhatsAppTest.detail().get();
        // Without the Play Store, ReviewClient creates no connection, so no review info is loaded.
        assertNull(activity.reviewInfo);
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachListenerIsToldOnceAndTheFirstCompletionWins() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<Object> told = new ArrayList<>();
        source.task.addOnCompleteListener(task -> told.add("before " + task.getResult()));
        assertTrue(source.trySetResult("first"));
        assertFalse(source.trySetResult("second"));
        assertFalse(source.trySetException(new Exception()));
        source.task.addOnCompleteListener(task -> told.add("after " + task.getResult()));
        // The second listener joined after completion, so this call is what tells it. Idling then
        // runs any listener work posted to the main looper.
        source.task.notifyListenersIfComplete();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("before first", "after first"), told);
        // Unlike the try methods, setResult on a completed task throws.
        assertThrows(IllegalStateException.class, () -> source.task.setResult("third"));
    }

    @Test
    public void aFailedTaskThrowsItsCauseWrapped() {
        Task<String> task = new Task<>();
        assertThrows(IllegalStateException.class, task::getResult);
        ReviewException cause = new ReviewException(-1);
        task.setException(cause);
        assertFalse(task.isSuccessful());
        // A failed task's getResult throws TaskRuntimeException, with the original exception as
        // its cause.
        assertEquals(cause, assertThrows(TaskRuntimeException.class, task::getResult).getCause());
        // Code -1, used when the review service cannot be bound, names PLAY_STORE_NOT_FOUND in its
        // message.
        assertTrue(cause.getMessage().contains("PLAY_STORE_NOT_FOUND"));
    }
}
