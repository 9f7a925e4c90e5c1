/*
 * Parcelable value with three public fields. @Expose marks them for Gson when fields without it
 * are excluded. The parcel constructor and writeToParcel must keep the same field order, and
 * toString gives the fields as JSON text.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One picture of a shared feed: its address and size. toString() is its JSON text.
 */
public class Photo implements Parcelable {
    @Expose
    public String url;
    @Expose
    public int width;
    @Expose
    public int height;

    public Photo() {
    }

    /**
     * Reads url, width and height in the order writeToParcel writes them; reordering either side
     * alone would mix up the values.
     */
    protected Photo(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses CREATOR to rebuild instances and arrays.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // A null url leaves the "url" key out, because put with a null value removes the name.
            json.put("url", url).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
