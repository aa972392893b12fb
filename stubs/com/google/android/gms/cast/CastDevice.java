// Stand-in for a cast device: a presentation display of this machine, named by its display id.
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CastDevice implements Parcelable {
    static final String EXTRA_CAST_DEVICE = "com.google.android.gms.cast.EXTRA_CAST_DEVICE";
    /**
     * The display id, as a string, of the presentation display this device stands for.
     */
    final String id;
    final String name;

    public CastDevice(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the device a route put in its extras; null when there is none.
     */
    public static CastDevice getFromBundle(Bundle extras) {
        if (extras == null)
            return null;
        extras.setClassLoader(CastDevice.class.getClassLoader());
        return extras.getParcelable(EXTRA_CAST_DEVICE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<CastDevice> CREATOR = new Creator<CastDevice>() {
        @Override
        public CastDevice createFromParcel(Parcel in) {
            return new CastDevice(in.readString(), in.readString());
        }

        @Override
        public CastDevice[] newArray(int size) {
            return new CastDevice[size];
        }
    };
}
