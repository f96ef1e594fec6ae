/*
 * Static int fields WEEK, MONTH and DAY holding 0, 1 and 2.
 */
package com.prirenia.util;

public class ViewMode {

	public static int WEEK = 0;
	public static int MONTH = 1;
	public static int DAY = 2;
}
