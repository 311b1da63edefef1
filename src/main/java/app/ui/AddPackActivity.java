package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultRegistry$1;

import java.util.Objects;

public abstract class AddPackActivity extends a.b.c.j {

    public void addStickerPackToWhatsApp(String identifier, String name, String w4b) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "pelrotec.wastickers.drmashoorgulati.stickercontentprovider");
        intent.putExtra("sticker_pack_name", name);
        // A null or empty package leaves the intent unbound, so the system resolves any activity
        // that handles the action.
        if(w4b != null && !w4b.equals("")){
            intent.setPackage(w4b);
        }
        try {
            this.addPackLauncher.a(intent, null);
        } catch (ActivityNotFoundException e) {
            Log.e("AddPackActivity", "Update WhatsApp");
        }
    }

    public AddPackActivity() {
        a.a.e.h.c_2 contract = new a.a.e.h.c_2();
        final AddPackResultCallback invoke = AddPackResultCallback.instance;

        // The key gets the next value of h appended, for example activity_rq#0.
        String concat = "activity_rq#" + h.getAndIncrement();
        a.a.e.e_2 activityResultRegistry = this.i;
        String key = concat;
        Objects.requireNonNull(activityResultRegistry);
        a.a.e.e_2 registry = activityResultRegistry;
        String key2 = key;
        final a.a.e.h.c_2 contract2 = contract;
        a.a.e.b_2 callback = invoke;
        a.n.h lifecycleRegistry = this.d_4;
        // Registering at STARTED or later throws. A constructor runs before any lifecycle event,
        // so this check passes here.
        if (lifecycleRegistry.b.compareTo(a.n.d_2.b_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is "+
                    lifecycleRegistry.b+". LifecycleOwners must call register before they are STARTED.");
        }
        int requestCode = registry.d(key2);
        // An existing container for this key is reused; otherwise a new one is bound to this
        // activity's lifecycle.
        a.a.e.e_2.c_2 lifecycleContainer = registry.d.get(key2);
        if (lifecycleContainer == null) {
            lifecycleContainer = new a.a.e.e_2.c_2(lifecycleRegistry);
        }
        ActivityResultRegistry$1 observer = new ActivityResultRegistry$1(registry, key2, callback, contract2);
        // The observer is added to the lifecycle and is also kept in the container's list.
        lifecycleContainer.a.a(observer);
        lifecycleContainer.b.add(observer);
        registry.d.put(key2, lifecycleContainer);
        addPackLauncher = new a.a.e.d_2(registry, key2, requestCode, contract2);
    }

    public a.a.e.c_2<Intent> addPackLauncher;

    public static final int defaultResultCode;

    static {
        // Defaults to 0.
        defaultResultCode = 0;
    }

}
