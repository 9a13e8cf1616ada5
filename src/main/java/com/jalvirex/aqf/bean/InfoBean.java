package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item about new stocks: its id, title, time and source.
 */
public class InfoBean implements Parcelable {
    private String id;
    private String title;
    private String updateTime;
    private String media;

    public InfoBean() {
    }

    public InfoBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        updateTime = in.readString();
        media = in.readString();
    }

    public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(updateTime);
        dest.writeString(media);
    }
}
