package com.prirenia.csc;

import android.content.Context;
import android.content.Intent;

/**
 * Constants shared by the push-message code; the action and extra key must match those used by
 * whatever receiver displays the message.
 */
public final class CommonUtilities {
    /**
     * URL of the push server.
     */
    static final String SERVER_URL = "http://csclub-events.example/event/dataPush.php";

    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCMDemo";

    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION ="com.prirenia.eo.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     */
    static void displayMessage(Context context, String message) {
        // Sends an implicit broadcast; nothing appears unless a receiver for
        // DISPLAY_MESSAGE_ACTION is registered at that moment.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
