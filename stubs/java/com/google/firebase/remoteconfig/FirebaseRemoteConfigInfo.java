// A small stand-in for Firebase Remote Config, not the real SDK: the SDK is not served. Values come
// from the defaults XML resource; a fetch cannot reach a server and fails, so the defaults stay.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
