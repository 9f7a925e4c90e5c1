/*
 * Holds secondary feed content, namely text, a placeholder string, a media resource and a photo
 * list, and subStyle gives the kind using the TYPE values. Gson maps the JSON keys through the
 * annotations. Parcelable copies instances between components, and toJson builds a share payload.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.share.model.JsonShareData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 次要的feed内容实体，对应与feed的特殊样式的内容，如纯文本或图片feed
 */
public class SubFeed implements Parcelable, JsonShareData {
    /** 表示次要feed的纯文本 */
    public static final int TYPE_TEXT = 0;
    /** 表示次要feed的图片 */
    public static final int TYPE_PHOTO = 1;
    /** 表示次要feed的视频 */
    public static final int TYPE_VIDEO = 2;

    /** 表示次要feed的类型 */
    @SerializedName(value = "substyle")
    @Expose
    public int subStyle;

    /** 文本内容 */
    @Expose
    public String text;
    /**
     * Read from the JSON key place_holder; unlike text, it has no getter or setter.
     */
    @SerializedName(value = "place_holder")
    @Expose
    public String placeHolder;

    /** 通用媒体资源 */
    @Expose
    public Resource resource;

    /** 次要feed图片的列表 */
    @SerializedName(value = "pics")
    @Expose
    public List<Photo> pics;

    /**
     * Gives code that fills fields through setters a blank instance.
     */
    public SubFeed() {
    }

    public String getText() {
        return text;
    }

    public List<Photo> getPics() {
        return pics;
    }

    public Resource getResource() {
        return resource;
    }

    public int getSubStyle() {
        return subStyle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPics(List<Photo> pics) {
        this.pics = pics;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setSubStyle(int subStyle) {
        this.subStyle = subStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in SubFeed(Parcel): an int, two strings, the
        // resource, then the photo list. Changing one side alone corrupts every later field.
        dest.writeInt(subStyle);
        dest.writeString(text);
        dest.writeString(placeHolder);
        dest.writeParcelable(resource, flags);
        dest.writeTypedList(pics);
    }

    public SubFeed(Parcel in) {
        this.subStyle = in.readInt();
        this.text = in.readString();
        this.placeHolder = in.readString();
        // The resource's class loader is passed so its concrete class can be found when
        // unparcelling.
        this.resource = in.readParcelable(Resource.class.getClassLoader());
        // Builds a new ArrayList, or yields null when a null list was written.
        this.pics = in.createTypedArrayList(Photo.CREATOR);
    }

    public static final Creator<SubFeed> CREATOR = new Creator<SubFeed>() {
        public SubFeed createFromParcel(Parcel source) {
            return new SubFeed(source);
        }

        public SubFeed[] newArray(int size) {
            return new SubFeed[size];
        }
    };

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // Only pics and resource are written, each as a string value rather than a nested object;
        // null fields are left out, so the result is an empty object when both are null.
        if (pics != null) {
            try {
                json.put("pics", pics.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (resource != null) {
            try {
                json.put("resource", resource.toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {

    }
}
