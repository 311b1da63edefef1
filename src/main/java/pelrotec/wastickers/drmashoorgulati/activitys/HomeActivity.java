/*
 * Shows the sticker packs passed in by the launching intent as a two-column grid and keeps each
 * pack's in-WhatsApp flag current. onCreate reads the list from the "sticker_pack_list" extra and
 * gives it to the adapter. Each onResume starts a fresh WhatsAppCheckTask, which sets inWhatsApp
 * on every pack in the background and then hands the list back to the adapter. onPause cancels the
 * running task. The options menu shares a store link or opens PrivacyActivity.
 */
package pelrotec.wastickers.drmashoorgulati.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.pack.adapters.StickerPackListAdapter;
import app.sticker.pack.model.StickerPack;
import app.ui.AddPackActivity;
import common.stickers.whatsapp.util.WhatsAppHelper;

import pelrotec.wastickers.drmashoorgulati.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeActivity extends AddPackActivity {

    /**
     * The adapter gets this same list in onCreate. It is null if the intent had no such extra, a
     * case onResume checks.
     */
    public ArrayList<StickerPack> stickerPacks;
    public StickerPackListAdapter adapter;
    /**
     * Holds the latest check task. onResume replaces it and onPause cancels it.
     */
    public WhatsAppCheckTask checkTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.tbID);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.rvID);
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        adapter = new StickerPackListAdapter(this, stickerPacks);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.shareAppID:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The link is the store listing URL with this app's package name appended after
                // "?id=".
                intent.putExtra(Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + "\n From Play Store:" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
                startActivity(Intent.createChooser(intent, "Share On"));
                break;
            case R.id.policyAppID:
                intent = new Intent(HomeActivity.this, PrivacyActivity.class);
                startActivity(intent);
                break;
        }

        // Both handled items still fall through to super, so its return value is what the menu
        // receives.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (checkTask != null && !checkTask.isCancelled()) {
            // A cancelled AsyncTask never runs onPostExecute, so the adapter is not touched after
            // pausing.
            checkTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is made on every resume because an AsyncTask instance can be executed only
        // once.
        checkTask = new WhatsAppCheckTask(this);
        // With a null or empty list no check runs, and the adapter keeps the flags it already
        // shows.
        if (stickerPacks != null && stickerPacks.size() > 0) {
            StickerPack[] listOfStickerPack = stickerPacks.toArray(new StickerPack[0]);
            if (listOfStickerPack != null) {
                checkTask.execute(listOfStickerPack);
            }
        }
    }

    /**
     * The task is a static nested class that holds only a weak reference, so it does not keep a
     * finished activity reachable.
     */
    public static class WhatsAppCheckTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {

        public final WeakReference<HomeActivity> activityRef;

        public WhatsAppCheckTask(HomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<StickerPack> doInBackground(StickerPack... stickerPacks) {
            Context context = activityRef.get();

            // If the activity is gone, the flags stay as they were, but the same packs are still
            // returned.
            if (context != null) {
                for (StickerPack stickerPack : stickerPacks) {
                    // This writes into the StickerPack objects themselves. toArray copied only the
                    // references, so the activity's stickerPacks sees the new flags too.
                    stickerPack.inWhatsApp = WhatsAppHelper.isPackInWhatsApp(context, stickerPack.identifier);
                }
            }
            // Arrays.asList wraps the varargs array, so the returned list is fixed-size and holds
            // the same pack objects.
            return Arrays.asList(stickerPacks);
        }

        @Override
        public void onPostExecute(List<StickerPack> stickerPacks) {
            HomeActivity activity = activityRef.get();
            if (activity != null) {
                // Swaps the adapter's list reference and redraws every cell, not just the changed
                // ones.
                activity.adapter.packs = stickerPacks;
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

}
