/*
 * Runnable that leaves ProcessActivity for the screen that fits the number of loaded packs.
 * Several packs go to the HomeActivity list, and one pack goes straight to MainActivity.
 */
package app.ui;

import android.content.Intent;

import app.sticker.pack.model.StickerPack;

import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.ProcessActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class StickerPackOpener implements Runnable {
    @Override
    public final void run() {
        // An empty list throws IndexOutOfBoundsException at get(0).
        Objects.requireNonNull(activity);
        Intent intent;
        // Example: 3 packs take this branch and pass the whole list; exactly 1 pack takes the else
        // branch and passes packs.get(0) as a single extra.
        if (packs.size() > 1) {
            intent = new Intent(activity, HomeActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", packs);
        } else {
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("sticker_pack", packs.get(0));
        }
        activity.startActivity(intent);
        // Finishing after the start removes ProcessActivity, so Back from the new screen does not
        // return to it.
        activity.finish();
    }

    public StickerPackOpener(ProcessActivity activity, ArrayList<StickerPack> packs) {
        this.activity = activity;
        this.packs = packs;
    }

    public final ProcessActivity activity;

    public final ArrayList<StickerPack> packs;

}
