/*
 * Reports whether the device has a network connection, using the active network on Lollipop and
 * later and a scan of every network on older versions.
 */
package com.app.clickreward.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class ConnectionDetector {

 	private Context _context;

	public ConnectionDetector(Context context){
        this._context = context;
    }

	@SuppressWarnings("deprecation")
	public boolean isConnectingToInternet(){
		ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			NetworkInfo activeNetworkInfo = _connectivityManager.getActiveNetworkInfo();
			// Also true while the active network is still connecting, so a connection in progress
			// counts as online.
			connected = activeNetworkInfo != null
					&& activeNetworkInfo.isConnectedOrConnecting();
			return connected;
		} else {
			if (_connectivityManager != null) {
				NetworkInfo[] info = _connectivityManager.getAllNetworkInfo();
				if (info != null) {
					for (NetworkInfo type : info) {
						// Only a fully CONNECTED network counts here; the first match is logged
						// and ends the scan.
						if (type.getState() == NetworkInfo.State.CONNECTED) {
							Log.d("Network", "NETWORKNAME: " + type.getTypeName());
							return true;
						}
					}
				}
			}
		}
		return false;
    }
}
