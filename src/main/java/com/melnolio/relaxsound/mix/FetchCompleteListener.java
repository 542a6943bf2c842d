/*
 * Activates freshly fetched Remote Config values when a fetch succeeds, so later
 * RemoteConfigManager getters read them. On failure, prints the exception; the catch absorbs a
 * null exception.
 */
package com.melnolio.relaxsound.mix;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FetchCompleteListener implements OnCompleteListener<Void> {

    final RemoteConfigManager manager;

    FetchCompleteListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            manager.remoteConfig.activateFetched();
        } else {
            try {
                task.getException().printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
