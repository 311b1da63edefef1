/*
 * Models a sticker pack in three forms that must stay in step: the provider's metadata row, a
 * cursor row read back from that provider, and a Parcel. COLUMNS, toRow and setValues share one
 * index order. Indexes 0 to 10 are strings, and 11 and 12 are the two flags stored as 1 or 0. The
 * stickers list and inWhatsApp are not in the metadata row; they are filled separately, and only
 * the Parcel form carries them.
 */
package app.sticker.pack.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sticker pack with what the provider serves of it, its stickers, and whether WhatsApp has it.
 */
public class StickerPack implements Parcelable {

    /** The provider's metadata columns, in the order of {@link #toRow()}. */
    public static final String[] COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};

    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String androidPlayStoreLink;
    public String iosAppStoreLink;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;
    /**
     * Starts empty, so the provider can append stickers and the Parcel constructor can read into
     * it.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public boolean inWhatsApp;

    public StickerPack() {
    }

    /** Reads the pack at the cursor's row of the provider's metadata. */
    public StickerPack(Cursor cursor) {
        // Each column is looked up by name, so the cursor may order its columns in any way, but a
        // missing column throws IllegalArgumentException.
        String[] values = new String[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            values[i] = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[i]));
        }
        setValues(values);
        // The flags come back as text: a MatrixCursor cell holding the integer 1 from toRow reads
        // as "1". Anything else, including "0", gives false.
        avoidCache = values[11].equals("1");
        animatedStickerPack = values[12].equals("1");
    }

    public StickerPack(Parcel in) {
        setValues(in.createStringArray());
        avoidCache = in.readInt() == 1;
        animatedStickerPack = in.readInt() == 1;
        inWhatsApp = in.readInt() == 1;
        in.readTypedList(stickers, Sticker.CREATOR);
    }

    private void setValues(String[] values) {
        identifier = values[0];
        name = values[1];
        publisher = values[2];
        trayImageFile = values[3];
        androidPlayStoreLink = values[4];
        iosAppStoreLink = values[5];
        publisherEmail = values[6];
        publisherWebsite = values[7];
        privacyPolicyWebsite = values[8];
        licenseAgreementWebsite = values[9];
        imageDataVersion = values[10];
    }

    /** The pack's metadata row, in the order of {@link #COLUMNS}. */
    public Object[] toRow() {
        return new Object[]{identifier, name, publisher, trayImageFile, androidPlayStoreLink, iosAppStoreLink,
                publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion,
                avoidCache ? 1 : 0, animatedStickerPack ? 1 : 0};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the first 11 row values are copied, and all of them are strings. The two integer
        // flags stay out of the array and are written as ints below, in the order the Parcel
        // constructor reads them.
        dest.writeStringArray(Arrays.copyOf(toRow(), 11, String[].class));
        dest.writeInt(avoidCache ? 1 : 0);
        dest.writeInt(animatedStickerPack ? 1 : 0);
        dest.writeInt(inWhatsApp ? 1 : 0);
        dest.writeTypedList(stickers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
