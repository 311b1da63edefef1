package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.ProcessActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class StickerPackOpener implements Runnable {
    @Override
    public final void run() {
        Activity processActivity = activity;
        // Every element must be Parcelable. An empty list throws IndexOutOfBoundsException at
        // get(0).
        ArrayList packs = this.packs;
        Objects.requireNonNull(processActivity);
        Intent intent;
        // Two or more packs open the list screen; exactly one opens its detail screen directly.
        if (packs.size() > 1) {
            intent = new Intent(processActivity, HomeActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", packs);
        } else {
            intent = new Intent(processActivity, MainActivity.class);
            intent.putExtra("sticker_pack", (Parcelable) packs.get(0));
        }
        processActivity.startActivity(intent);
        // Finishing after the start removes this activity from the back stack.
        processActivity.finish();
    }

    public StickerPackOpener(ProcessActivity activity, ArrayList packs) {
        this.activity = activity;
        this.packs = packs;
    }

    public final ProcessActivity activity;

    public final ArrayList packs;

}
