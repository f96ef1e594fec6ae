/*
 * Holds the name of the app's own cloud-to-device message permission as a constant, so code can
 * refer to it without repeating the string.
 */
package com.prirenia.csc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.prirenia.csc.permission.C2D_MESSAGE";
    }
}
