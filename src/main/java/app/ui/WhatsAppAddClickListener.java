/*
 * Handles the add button on the pack screen. When isInWhatsApp is set, it only opens the messaging
 * app. Otherwise it checks which of the two app packages are installed and already hold the pack,
 * then calls addStickerPackToWhatsApp for the package that lacks it.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.sticker.pack.model.StickerPack;

import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;

import lib.support.common.utils.WhatsAppUtils;

public final class WhatsAppAddClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (activity.isInWhatsApp) {
            try {
                // If launching the main package throws, for instance because its launch intent is
                // null, the business package is tried; an exception from that second launch is not
                // caught here.
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
            } catch (Exception e) {
                e.printStackTrace();
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
            }
        } else {
            StickerPack stickerPack = activity.stickerPack;
            String packIdentifier = activity.stickerPack.identifier;
            String packName = stickerPack.name;
            try {
                if (WhatsAppUtils.isPackageInstalled("com.whatsapp", activity.getPackageManager())
                        || WhatsAppUtils.isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager())) {
                    boolean whatsappInstalledPack = WhatsAppUtils.isStickerPackInstalled(activity, packIdentifier, "com.whatsapp");
                    boolean w4bInstalledPack = WhatsAppUtils.isStickerPackInstalled(activity, packIdentifier, "com.whatsapp.w4b");
                    // Example: main lacks the pack and business has it, so the pack goes to
                    // com.whatsapp; main has it and business lacks it, so it goes to
                    // com.whatsapp.w4b; both have it, so only a log line results.
                    if (whatsappInstalledPack || w4bInstalledPack) {
                        if (!whatsappInstalledPack) {
                            activity.addStickerPackToWhatsApp(packIdentifier, packName, "com.whatsapp");
                        } else if (!w4bInstalledPack) {
                            activity.addStickerPackToWhatsApp(packIdentifier, packName, "com.whatsapp.w4b");
                        } else {
                            Log.e("AddPackActivity", "Update WhatsApp");
                        }
                    } else {
                        // Neither app has the pack, so no package is set and any handler of the
                        // enable action may receive the request.
                        activity.addStickerPackToWhatsApp(packIdentifier, packName, null);
                    }
                } else {
                    Log.e("AddPackActivity", "Update WhatsApp");
                    Toast.makeText(activity, "Whatsapp not found.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the install checks or the launch is logged here, and no toast
                // is shown for it.
                Log.e("AddPackActivity", "ERROR adding pack", e);
            }
        }
    }

    public WhatsAppAddClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
