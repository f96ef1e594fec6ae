package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for Google's push client, which is not served here. Nothing in the app registers for
 * push messages, so the device never has a registration id.
 */
public final class GCMRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
