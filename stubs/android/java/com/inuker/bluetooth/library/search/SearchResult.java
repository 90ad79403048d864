// Stand-in for the BluetoothKit library; the radio is a device that can't be had.
package com.inuker.bluetooth.library.search;

import android.os.Parcel;
import android.os.Parcelable;

/** One device found by a scan: its advertised name and MAC address. */
public class SearchResult implements Parcelable {
    private final String mName;
    private final String mAddress;

    public SearchResult(String name, String address) {
        mName = name;
        mAddress = address;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mAddress);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in.readString(), in.readString());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
