/*
 * Base activity that asks a sticker consumer app to enable a pack. addStickerPackToWhatsApp builds
 * an ENABLE_STICKER_PACK intent carrying the pack id, the pack name and this app's provider
 * authority. It launches the intent through a launcher that is registered in the constructor, and
 * the shared AddPackResultCallback receives the outcome.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public abstract class AddPackActivity extends AppCompatActivity {

    public void addStickerPackToWhatsApp(String identifier, String name, String whatsAppPackage) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "pelrotec.wastickers.drmashoorgulati.stickercontentprovider");
        intent.putExtra("sticker_pack_name", name);
        // A null or empty package leaves the intent open to any app that handles the action;
        // otherwise only that package can receive it.
        if(whatsAppPackage != null && !whatsAppPackage.equals("")){
            intent.setPackage(whatsAppPackage);
        }
        try {
            // When no installed app handles the action, the launch throws and the only result is a
            // log line.
            this.addPackLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AddPackActivity", "Update WhatsApp");
        }
    }

    public AddPackActivity() {
        // Registering while the activity is constructed meets the AndroidX rule that result
        // launchers are registered before the activity starts.
        addPackLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), AddPackResultCallback.instance);
    }

    public ActivityResultLauncher<Intent> addPackLauncher;

    public static final int defaultResultCode;

    static {
        defaultResultCode = 0;
    }

}
