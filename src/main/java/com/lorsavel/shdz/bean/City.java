package com.lorsavel.shdz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A group of cities under one title (e.g. an initial letter). Parcelable, so the whole list can be
 * passed to the hospital picker; the nested cities are Parcelable for the same reason.
 */
public class City implements Parcelable {

    private String title;
    private List<CityListBean> cityList;

    public String getTitle() {
        return title;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * One city: its code and name. The picker also builds header rows with an empty code.
     */
    public static class CityListBean implements Parcelable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
        }

        public CityListBean() {
        }

        protected CityListBean(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<CityListBean> CREATOR = new Parcelable.Creator<CityListBean>() {
            @Override
            public CityListBean createFromParcel(Parcel source) {
                return new CityListBean(source);
            }

            @Override
            public CityListBean[] newArray(int size) {
                return new CityListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.cityList);
    }

    public City() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a null list comes back as null.
     */
    protected City(Parcel in) {
        this.title = in.readString();
        this.cityList = in.createTypedArrayList(CityListBean.CREATOR);
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
