/*
 * Shows a version label, loads all sticker packs on a background thread, and hands the loaded list
 * to StickerPackOpener on the main thread after a 1.2 second delay. StickerPackFetchTask fills its
 * stickerPacks field in doInBackground and reads it in onPostExecute. onDestroy cancels the task
 * while it is still running, so its result is not used after the screen is gone.
 */
package pelrotec.wastickers.drmashoorgulati.activitys;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.sticker.pack.model.StickerPack;
import app.sticker.pack.model.StickerPackLoader;
import app.ui.StickerPackOpener;
import common.stickers.whatsapp.util.WhatsAppHelper;

import pelrotec.wastickers.drmashoorgulati.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProcessActivity extends AppCompatActivity {
    /**
     * Kept so that onDestroy can cancel it.
     */
    public StickerPackFetchTask fetchTask;
    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        TextView tvVersion = findViewById(R.id.versionID);
        // The label is a fixed string, not read from the package info.
        String version = "v-9";
        tvVersion.setText(version);

        fetchTask = new StickerPackFetchTask(this);
        fetchTask.execute();
    }

    /**
     * stickerPacks is written on the background thread and read in onPostExecute, which AsyncTask
     * runs after doInBackground returns.
     */
    public class StickerPackFetchTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<ProcessActivity> activityRef;
        public ArrayList<StickerPack> stickerPacks;

        public StickerPackFetchTask(ProcessActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            // The list starts empty, so if the activity is already gone in doInBackground the
            // toast branch runs.
            stickerPacks = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Any exception is logged and swallowed. If loadStickerPacks throws, the list stays
            // the empty one from the constructor.
            // If loadPack throws, the list is emptied too, so no partly loaded pack is handed on.
            try {
                Context context = activityRef.get();

                if (context != null) {
                    stickerPacks = WhatsAppHelper.loadStickerPacks(context);
                    for (StickerPack stickerPack : stickerPacks) {
                        // Each pack is loaded further in place, in list order. The loop stops at
                        // the first exception, and the catch below handles it.
                        StickerPackLoader.loadPack(context, stickerPack);
                    }
                }

            } catch (Exception exception) {
                Log.e("EntryActivity", "error: fetching sticker packs", exception);
                stickerPacks = new ArrayList<>();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // With a null or empty list nothing is posted, so this screen stays open.
            // A toast says that no pack could be loaded.
            if (stickerPacks != null && stickerPacks.size() > 0) {
                // 1200L is in milliseconds, so the opener runs 1.2 seconds after loading ends, on
                // the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new StickerPackOpener(ProcessActivity.this, stickerPacks), 1200L);
            } else {
                Toast.makeText(ProcessActivity.this, "Sticker packs could not be loaded.", Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the task is still running, cancel(true) stops onPostExecute from running, so no
        // opener is scheduled for a destroyed screen.
        if (fetchTask != null && !fetchTask.isCancelled()) {
            fetchTask.cancel(true);
        }
    }
}
