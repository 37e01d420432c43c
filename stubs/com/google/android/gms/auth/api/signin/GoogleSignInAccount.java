// Stand-in for the Google Sign-In class GoogleSignInAccount: the signed-in account that a sign-in
// result intent carries as the Parcelable extra "googleSignInAccount".
// Fields as the app reads them: c = id, e = email, f = display name, g = photo URL.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public final String c;
    public final String e;
    public final String f;
    public final Uri g;

    public GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.c = id;
        this.e = email;
        this.f = displayName;
        this.g = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeParcelable(g, flags);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(),
                    in.<Uri>readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
