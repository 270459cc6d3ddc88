/*
 * Holds one sticker's file name, emoji list and byte size, and lets it be passed through a Parcel.
 */
package com.cylelor.lucu.kumpulan.wasticker.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {
    public String imageFileName;
    public long sizeBytes;
    public List<String> emojis;

    /**
     * sizeBytes is not set here and stays 0 unless assigned later.
     */
    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order (name, emoji list, size) must match the read order in the Parcel
     * constructor, or the fields are read back wrong.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.imageFileName);
        parcel.writeStringList(this.emojis);
        parcel.writeLong(this.sizeBytes);
    }

    public Sticker(Parcel parcel) {
        this.imageFileName = parcel.readString();
        this.emojis = parcel.createStringArrayList();
        this.sizeBytes = parcel.readLong();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        public Sticker createFromParcel(Parcel parcel) {
            return new Sticker(parcel);
        }

        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
