/*
 * Carries a company profile for one stock (short name, listing time, registered address, main
 * business and description) as plain strings next to the inherited identity fields. It is
 * Parcelable so it can travel in Intents or Bundles. CREATOR calls the package-private Parcel
 * constructor, which reads the nine values in the order writeToParcel writes them. Setters and
 * getters do no validation, so any field may be null, and null strings come back as null after the
 * parcel round trip.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean extends BasicStockBean {
    private String chiname;//公司简称
    private String marketTime;//应该为日期
    private String registerAdress;//注册地址
    private String mainBussiness;//主营业务
    private String companyProfile;//公司介绍

    /**
     * Leaves every profile field null until the setters fill it.
     */
    public ProfileBean() {
    }

    /**
     * Package-private, so code outside this package gets instances from a Parcel only through
     * CREATOR; the read order must mirror writeToParcel exactly.
     */
    ProfileBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        chiname = in.readString();
        marketTime = in.readString();
        registerAdress = in.readString();
        mainBussiness = in.readString();
        companyProfile = in.readString();
    }

    public static final Parcelable.Creator<ProfileBean> CREATOR = new Parcelable.Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel source) {
            return new ProfileBean(source);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No content flags are reported, since this bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(chiname);
        dest.writeString(marketTime);
        dest.writeString(registerAdress);
        dest.writeString(mainBussiness);
        dest.writeString(companyProfile);
    }

    public String getChiname() {
        return chiname;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public String getMainBussiness() {
        return mainBussiness;
    }

    public String getMarketTime() {
        return marketTime;
    }

    public String getRegisterAdress() {
        return registerAdress;
    }

    public void setChiname(String chiname) {
        this.chiname = chiname;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public void setMainBussiness(String mainBussiness) {
        this.mainBussiness = mainBussiness;
    }

    public void setMarketTime(String marketTime) {
        this.marketTime = marketTime;
    }

    public void setRegisterAdress(String registerAdress) {
        this.registerAdress = registerAdress;
    }

}
