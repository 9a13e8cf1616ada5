/*
 * Bound service that answers every binder transaction, whatever its code, with the identifier
 * stored under "openudid" in private preferences, or null when none is saved.
 */
package com.jalvirex.aqf.openudid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDIDService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {

                SharedPreferences preferences = getSharedPreferences(
                        "openudid_prefs", Context.MODE_PRIVATE);
                // The request's first int is echoed before the string, so a caller must write an
                // int and then read an int followed by a string.
                reply.writeInt(data.readInt());
                reply.writeString(preferences.getString(
                        "openudid", null));
                return true;
            }
        };
    }
}
