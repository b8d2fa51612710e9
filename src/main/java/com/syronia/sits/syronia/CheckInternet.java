/*
 * Reports whether any network of type WIFI or MOBILE is currently connected, by walking every
 * NetworkInfo the ConnectivityManager lists. Other types such as Bluetooth or Ethernet never
 * count, so a device connected only through them gets false.
 */
package com.syronia.sits.syronia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    public boolean haveNetworkConnection(Context context) {

        boolean haveWifi = false;
        boolean haveMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

        for (NetworkInfo ni : networkInfos) {

            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveMobile = true;

        }

        if (haveWifi||haveMobile)
            return true;
        else
            return false;
    }


}
