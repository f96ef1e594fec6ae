/*
 * Stores and reads a few session values in the app's default SharedPreferences: a message id, a
 * member id, a member OTP, notification data and a logged-in flag. Each value has a setter, a
 * getter and a clear method, and all of them reach one shared store through getSharedPreferences.
 * Setters and clears write with commit. Getters return "0" for any missing string key and false
 * for the missing flag, so a stored "0" cannot be told apart from an absent value.
 */
package com.prirenia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceData
{
	/**
	 * Key names in the preference file; renaming one leaves values saved under the old name
	 * unread.
	 */
	static final String MESSAGE_ID = "message_id";
	static final String MEMBER_ID = "member_id";
	static final String MEMBER_OTP = "member_otp";
	static final String NOTIFICATION_DATA = "notification_data";
	static final String PREF_USER_LOGGEDIN_STATUS = "logged_in_status";
	
	public static SharedPreferences getSharedPreferences(Context ctx)
	{
	    // Every method goes through here, so all of them share the package's single default
	    // preferences file.
	    return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	public static void setMessageId(Context ctx, String id)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.putString(MESSAGE_ID, id);
	     // commit blocks the calling thread until the write finishes, unlike apply.
	     editor.commit();
	}
	
	public static void setMemberId(Context ctx,  String id)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.putString(MEMBER_ID, id);
	    editor.commit();
	}
	
	public static void setMemberOtp(Context ctx,  String otp)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.putString(MEMBER_OTP, otp);
	    editor.commit();
	}
	
	public static void setNotificationData(Context ctx,  String data)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.putString(NOTIFICATION_DATA, data);
	    editor.commit();
	}
	
	public static String getMessageId(Context ctx)
	{
	    // A missing key yields the string "0", not null.
	    return getSharedPreferences(ctx).getString(MESSAGE_ID, "0");
	}
	
	public static String getMemberId(Context ctx)
	{
	    return getSharedPreferences(ctx).getString(MEMBER_ID, "0");
	}
	
	public static String getMemberOtp(Context ctx)
	{
	    return getSharedPreferences(ctx).getString(MEMBER_OTP, "0");
	}
	
	public static String getNotificationData(Context ctx)
	{
	    return getSharedPreferences(ctx).getString(NOTIFICATION_DATA, "0");
	}
	
	public static void clearMessageId(Context ctx)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    // remove deletes the key, so the next getMessageId returns the "0" default.
	    editor.remove(MESSAGE_ID);
	    editor.commit();
	}
	
	public static void clearMemberId(Context ctx)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.remove(MEMBER_ID);
	    editor.commit();
	}
	
	public static void clearMemberOtp(Context ctx)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.remove(MEMBER_OTP);
	    editor.commit();
	}
	
	public static void clearNotificationData(Context ctx)
	{
	    Editor editor = getSharedPreferences(ctx).edit();
	    editor.remove(NOTIFICATION_DATA);
	    editor.commit();
	}
	
	public static void setUserLoggedInStatus(Context ctx, boolean status) 
	{
		 Editor editor = getSharedPreferences(ctx).edit();
		 editor.putBoolean(PREF_USER_LOGGEDIN_STATUS, status);
		 editor.commit(); 
	}
	 
	public static boolean getUserLoggedInStatus(Context ctx) 
	{
		 // Returns false when the flag was never set or has been cleared.
		 return getSharedPreferences(ctx).getBoolean(PREF_USER_LOGGEDIN_STATUS, false);
	}
	
	public static void clearUserLoggedInStatus(Context ctx) 
	{
	      Editor editor = getSharedPreferences(ctx).edit();
	      // After removal, getUserLoggedInStatus reports false, the same as after
	      // setUserLoggedInStatus(ctx, false).
	      editor.remove(PREF_USER_LOGGEDIN_STATUS);
	      editor.commit();
	}
	
}
