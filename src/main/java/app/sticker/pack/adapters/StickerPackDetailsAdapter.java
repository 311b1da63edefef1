/*
 * Shows a pack's stickers as image cells and puts its tray icon into a view the caller hands in.
 * Every image loads by URI from the StickerContentProvider asset path. The adapter holds the pack
 * and reads its stickers list at bind time, so the list must already be filled.
 */
package app.sticker.pack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.sticker.pack.model.StickerPack;
import pelrotec.wastickers.drmashoorgulati.R;
import pelrotec.wastickers.drmashoorgulati.StickerContentProvider;

/** A cell per sticker of the pack; the pack's tray goes to the given view. */
public class StickerPackDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final StickerPack pack;

    public StickerPackDetailsAdapter(Context context, StickerPack pack, SimpleDraweeView tray) {
        this.context = context;
        this.pack = pack;
        // The tray is set once here, not on each bind, so a later change to pack.trayImageFile is
        // not shown.
        tray.setImageURI(StickerContentProvider.assetUri(pack.identifier, pack.trayImageFile));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_sticker must itself be a SimpleDraweeView, because onBindViewHolder
        // casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SimpleDraweeView) holder.itemView).setImageURI(StickerContentProvider.assetUri(
                pack.identifier, pack.stickers.get(position).imageFileName));
    }

    @Override
    public int getItemCount() {
        return pack.stickers.size();
    }
}
