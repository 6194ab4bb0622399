/*
 * Summarises the device's active networks as a two-bit mask, one bit for Wi-Fi and one for
 * cellular data, and derives yes/no answers from it. Every query method rescans all networks
 * through ConnectivityManager, so each call reflects the state at that moment.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityHelper {

	private static final byte MASK_WIFI = 0b00000001;
	private static final byte MASK_CELL = 0b00000010;
	
	/**
	 * 0x00 == NONE
	 * 0x01 == WIFI
	 * 0x02 == CELL
	 * 0x03 == WIFI AND CELL
	 * 
	 * @param context The context to get the ConnectivityManager from
	 * @return Returns an int representing the available connection types. See statics above.
	 */
	public static int getConnectionState(Context context) {
		int state = 0;
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
		
		// Only networks that are connected or connecting count. Every mobile subtype folds into
		// the same cell bit, so two mobile networks still give 0x02, and Wi-Fi plus any mobile
		// network gives 0x03.
		for (NetworkInfo networkInfo : networkInfos) {
			if (networkInfo.isConnectedOrConnecting()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					state |= MASK_WIFI;
				}
				if (
					networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
					networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN ||
					networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI ||
					networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_SUPL ||
					networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_MMS
				) {
					state |= MASK_CELL;
				}
			}
		}
		
		return state;
	}
	
	/**
	 * @param context This parameter is only used to acquire a connection manager
	 * @return Returns true if there is any connection available
	 */
	public static boolean hasAnyConnection(Context context) {
		// Any non-zero mask counts: 0x01, 0x02 or 0x03 return true and only 0 returns false.
		return getConnectionState(context) > 0;
	}

	/**
	 * @param context This parameter is only used to acquire a connection manager
	 * @return Returns true if wi-fi connection is available
	 */
	public static boolean isWifi(Context context) {
		return (getConnectionState(context) & MASK_WIFI) != 0;
	}
	
	/**
	 * @param context This parameter is only used to acquire a connection manager
	 * @return Returns true if phone data connection is available
	 */
	public static boolean isCell(Context context) {
		return (getConnectionState(context) & MASK_CELL) != 0;
	}

	/**
	 * @param context This parameter is only used to acquire a connection manager
	 * @return Returns true if only phone data connection is available
	 */
	public static boolean isOnlyCell(Context context) {
		// Equality with one mask means that bit is set and the other is not. For example, state
		// 0x03 makes isCell true but isOnlyCell false.
		return getConnectionState(context) == MASK_CELL;
	}

	/**
	 * @param context This parameter is only used to acquire a connection manager
	 * @return Returns true if only wi-fi is available
	 */
	public static boolean isOnlyWifi(Context context) {
		return getConnectionState(context) == MASK_WIFI;
	}
}
