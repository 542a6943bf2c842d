// A small stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: the served
// package only loads a dex file, which a JVM host cannot run.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
