/*
 * Parcelable value holding four string fields, all marked @Expose for Gson. Parcel reading and
 * writing share one order: type, title, icon, link. toJson builds a JSONObject from the same four
 * fields and passes any JSONException on to its caller.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared feed's media resource: its type, title, picture and link.
 */
public class Resource implements Parcelable {
    @Expose
    public String type;
    @Expose
    public String title;
    @Expose
    public String icon;
    @Expose
    public String link;

    public Resource() {
    }

    /**
     * The order must match writeToParcel exactly; a swap would silently put one string in
     * another's field.
     */
    protected Resource(Parcel in) {
        type = in.readString();
        title = in.readString();
        icon = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Resource> CREATOR = new Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel in) {
            return new Resource(in);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };

    public JSONObject toJson() throws JSONException {
        // Null fields are left out: with a null title the object has only type, icon and link,
        // since put with a null value removes the name.
        return new JSONObject().put("type", type).put("title", title).put("icon", icon).put("link", link);
    }
}
