package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Formats entries as "a/b" pairs joined by single spaces. The constructor set is formatted once;
 * the controller's set is formatted on every call.
 */
public class c_2 implements UserAgentPublisher {

    private final GlobalLibraryVersionRegistrar b;

    private final String a;

    c_2(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar controller) {
        this.a = a(set);
        this.b = controller;
    }

    public static Component<UserAgentPublisher> b() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(container -> new c_2(container.setOf(LibraryVersion.class),
                GlobalLibraryVersionRegistrar.getInstance()));
        return builder.build();
    }

    @Override // com.google.firebase.platforminfo.UserAgentPublisher
    public String getUserAgent() {
        if (this.b.getRegisteredVersions().isEmpty()) {
            return this.a;
        }
        // Example: stored "x/1" plus controller entry "y/2" gives "x/1 y/2". An empty stored set
        // gives a leading space.
        return this.a + ' ' + a(this.b.getRegisteredVersions());
    }

    private static String a(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
