/*
 * Forwards content-change notifications to an IdentifierClient and asks it to refresh the
 * identifier this observer was created for. No Handler is passed to ContentObserver, so onChange
 * is not posted to any particular thread's queue.
 */
package com.pelmezo.ktv;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public IdentifierClient identifierClient;
    public int identifierId;
    public String identifier;

    public IdentifierObserver(IdentifierClient identifierClient, int identifierId, String identifier) {
        super(null);
        this.identifierClient = identifierClient;
        this.identifierId = identifierId;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        IdentifierClient client = this.identifierClient;
        if (client != null) {
            client.refreshId(this.identifierId, this.identifier);
        } else {
            // With no client, the change is only logged and nothing is refreshed.
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
