/*
 * Prints the exception of a failed Remote Config fetch started by RemoteConfigManager.fetchConfig.
 */
package com.melnolio.relaxsound.mix;

import com.google.android.gms.tasks.OnFailureListener;

class FetchFailureListener implements OnFailureListener {

    final RemoteConfigManager manager;

    FetchFailureListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }

}
