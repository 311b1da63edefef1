/*
 * Binds each StickerPack of the list to an item_pack row and sends taps back to HomeActivity. The
 * add control calls the activity's addStickerPackToWhatsApp with the pack's identifier and name. A
 * row tap starts MainActivity with the whole pack as the Parcelable extra "sticker_pack". The
 * inWhatsApp flag must be filled in before binding, since this adapter only reads it.
 */
package app.sticker.pack.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.sticker.pack.model.StickerPack;
import pelrotec.wastickers.drmashoorgulati.R;
import pelrotec.wastickers.drmashoorgulati.StickerContentProvider;
import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;

/**
 * A row per pack: its tray, its name, and an add control that shows while WhatsApp lacks the pack.
 * A tap on the row opens the pack's detail screen.
 */
public class StickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final HomeActivity activity;
    /** Null when HomeActivity got no packs: then there are no rows. */
    public List<StickerPack> packs;

    public StickerPackListAdapter(HomeActivity activity, List<StickerPack> packs) {
        this.activity = activity;
        this.packs = packs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_pack, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerPack pack = packs.get(position);
        View row = holder.itemView;
        SimpleDraweeView tray = row.findViewById(R.id.trayID);
        tray.setImageURI(StickerContentProvider.assetUri(pack.identifier, pack.trayImageFile));
        ((TextView) row.findViewById(R.id.nameID)).setText(pack.name);
        TextView add = row.findViewById(R.id.addID);
        // Rows are recycled, so visibility is set both ways on every bind; otherwise a row reused
        // from an added pack would keep its control hidden.
        add.setVisibility(pack.inWhatsApp ? View.GONE : View.VISIBLE);
        add.setText(R.string.add_to);
        add.setBackgroundResource(R.drawable.b_green);
        add.setOnClickListener(v -> activity.addStickerPackToWhatsApp(pack.identifier, pack.name, null));
        // The pack travels in the intent in StickerPack's Parcelable form, which keeps its
        // stickers list and its inWhatsApp flag.
        row.setOnClickListener(v -> activity.startActivity(new Intent(activity, MainActivity.class).putExtra("sticker_pack", pack)));
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }
}
