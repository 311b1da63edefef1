/*
 * Shows one sticker pack's stickers in a four-column grid with its tray image, plus a button whose
 * text and background follow whether the pack is already in WhatsApp. onCreate starts an in-app
 * review request whose outcome goes to ReviewRequestListener. When reviewInfo is non-null,
 * onBackPressed launches the review flow instead of leaving, and ReviewCompleteListener handles
 * its completion. Each onResume runs a WhatsAppCheckTask that stores the result in isInWhatsApp
 * and restyles the button. The menu opens HelpActivity, shares a store link, or goes back through
 * onBackPressed.
 */
package pelrotec.wastickers.drmashoorgulati.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.pack.adapters.StickerPackDetailsAdapter;
import app.sticker.pack.model.StickerPack;
import app.ui.AddPackActivity;
import app.ui.ReviewCompleteListener;
import app.ui.ReviewRequestListener;
import app.ui.WhatsAppAddClickListener;
import common.stickers.whatsapp.util.WhatsAppHelper;

import lib.support.common.play.review.ReviewManager;
import lib.support.common.play.review.ReviewRequest;
import lib.support.common.play.review.ReviewResultReceiver;
import lib.support.common.play.review.factory.ReviewClient;
import review.errors.ReviewException;
import review.tasks.Task;
import review.tasks.TaskCompletionSource;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import pelrotec.wastickers.drmashoorgulati.R;

import java.lang.ref.WeakReference;

public class MainActivity extends AddPackActivity {

    /**
     * onCreate gives this view WhatsAppAddClickListener, and the check task resets its text and
     * background after each resume.
     */
    public TextView addStickersText;
    /**
     * Read from the "sticker_pack" intent extra in onCreate, then used by the details adapter and
     * by the check task on each resume.
     */
    public StickerPack stickerPack;

    /**
     * Created in onCreate. Its handler is later given to the review result receiver in
     * onBackPressed.
     */
    public ReviewManager reviewManager;
    /**
     * Nothing in this class assigns it. While it is null, onBackPressed falls back to
     * BackPressHelper.handle.
     */
    public ReviewInfo reviewInfo;

    @Override
    public void onBackPressed() {
        if(reviewInfo != null) {
            Task task;
            // When k() is true, no dialog is started and a new Task given setResult(null) stands in. Both
            // paths attach ReviewCompleteListener.
            if (reviewInfo.k()) {
                task = new Task();
                task.setResult(null);
            } else {
                // Show the review flow through the Play Core dialog wrapper
                Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.j());
                // The decor view's current system UI visibility flags are passed along under
                // "window_flags" next to the confirmation intent.
                intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource<>();
                // The receiver is built around the manager's handler and the completion source
                // that supplies the task read below.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, completionSource));
                // On this path onBackPressed neither calls super nor finishes the activity, so
                // what happens next rests with the completion listener.
                startActivity(intent);
                // completionSource.task is the task linked to the result receiver above, and the
                // listener is attached to it.
                task = completionSource.task;
            }
            task.addOnCompleteListener(new ReviewCompleteListener(this));
        } else {
            BackPressHelper.handle(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Prefers the application context for the review client and falls back to the activity
        // only if it is null.
        Context context =  getApplicationContext();
        if (context == null) {
            context = MainActivity.this;
        }

        // Request the review info now so it is ready on back press
        reviewManager = new ReviewManager(new ReviewClient(context));
        ReviewClient reviewService = reviewManager.client;
        // Logs the client's package name before any request is made, whether or not a connection
        // exists.
        Log.i("ReviewService", String.format("requestInAppReview (%s)", reviewService.packageName));
        Task task;
        // Without reviewService.connection, the task is failed up front with error code -1.
        // ReviewRequestListener is therefore attached on both paths.
        if (reviewService.connection == null) {
            Log.e("ReviewService", "Play Store app is either not installed or not the official version");
            ReviewException error = new ReviewException(-1);
            task = new Task();
            task.setException(error);
        } else {
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // The same completionSource goes to ReviewRequest twice and to request() once, and its
            // task is the one the listener below watches.
            reviewService.connection.request(new ReviewRequest(reviewService, completionSource, completionSource), completionSource);
            task = completionSource.task;
        }
        task.addOnCompleteListener(new ReviewRequestListener(this));

        Toolbar toolbar = findViewById(R.id.tbID);
        toolbar.setTitle(R.string.tool_preview);
        setSupportActionBar(toolbar);
        // Not null, because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        addStickersText = findViewById(R.id.tvAddStickersID);
        SimpleDraweeView sdvTray = findViewById(R.id.sdvID);
        RecyclerView rvStickers = findViewById(R.id.rvID);

        // Four stickers per row. The adapter also gets the tray image view so it can fill it from
        // the pack.
        rvStickers.setLayoutManager(new GridLayoutManager(this, 4));
        StickerPackDetailsAdapter adapter = new StickerPackDetailsAdapter(this, stickerPack, sdvTray);
        rvStickers.setAdapter(adapter);

        addStickersText.setOnClickListener(new WhatsAppAddClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            // The toolbar's up arrow is routed to onBackPressed, so it too can start the review
            // flow instead of leaving.
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.action_history:
                // The action_history item opens the help screen.
                intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
                break;

            case R.id.action_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
                startActivity(Intent.createChooser(intent, "Share App"));
                break;
        }
        // Every handled item, home included, still falls through to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task on every resume, because an AsyncTask instance runs only once.
        WhatsAppCheckTask task = new WhatsAppCheckTask(this);
        // The background check sets isInWhatsApp in onPostExecute. Until then, isInWhatsApp
        // keeps its previous value, which starts as false.
        task.execute(stickerPack);
    }

    /**
     * Written only in onPostExecute on the main thread. It starts false and then holds the result
     * of the latest finished check.
     */
    public boolean isInWhatsApp;

    /**
     * This is an inner class, so onPostExecute sets the enclosing activity's addStickersText
     * directly. The weak reference guards only the activity lookups.
     */
    public class WhatsAppCheckTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<MainActivity> activityRef;

        public WhatsAppCheckTask(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            // Only the first argument is checked, and onResume passes exactly one pack.
            StickerPack stickerPack = stickerPacks[0];
            MainActivity activity = activityRef.get();

            // If the activity has gone, the result is false, so the button would show the add
            // state.
            if (activity == null) return false;

            return WhatsAppHelper.isPackInWhatsApp(activity, stickerPack.identifier);
        }

        @Override
        public void onPostExecute(Boolean inWhatsApp) {
            MainActivity activity = activityRef.get();

            if (activity != null) {
                activity.isInWhatsApp = inWhatsApp;
                // Unboxing cannot meet null here, because doInBackground returns a boolean on both
                // of its paths.
                if (inWhatsApp) {
                    addStickersText.setText(R.string.open_whatsapp);
                    addStickersText.setBackgroundResource(R.drawable.b_red);
                } else {
                    addStickersText.setText(R.string.add_to);
                    addStickersText.setBackgroundResource(R.drawable.b_green);
                }
            }
        }
    }

}
