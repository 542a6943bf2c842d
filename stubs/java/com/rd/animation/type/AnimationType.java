/*
 * Small stand-in for PageIndicatorView's AnimationType (com.rd), not the real library: the
 * registry does not serve it. It holds only the type the app sets.
 */
package com.rd.animation.type;

public enum AnimationType {
    WORM
}
