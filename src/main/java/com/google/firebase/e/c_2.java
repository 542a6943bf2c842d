package com.google.firebase.e;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

/**
 * Formats entries as "a/b" pairs joined by single spaces. The constructor set is formatted once;
 * the controller's set is formatted on every call.
 */
public class c_2 implements g {

    private final d_2 b;

    private final String a;

    c_2(Set<e_2> set, d_2 controller) {
        this.a = a(set);
        this.b = controller;
    }

    public static com.google.firebase.components.e_2<g> b() {
        com.google.firebase.components.e_2.a_2 builder = com.google.firebase.components.e_2.a(g.class);
        builder.a(q.c(e_2.class));
        builder.a(container -> new c_2(container.d(e_2.class), d_2.a()));
        return builder.b();
    }

    @Override // com.google.firebase.e.g
    public String a() {
        if (this.b.b().isEmpty()) {
            return this.a;
        }
        // Example: stored "x/1" plus controller entry "y/2" gives "x/1 y/2". An empty stored set
        // gives a leading space.
        return this.a + ' ' + a(this.b.b());
    }

    private static String a(Set<e_2> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<e_2> it = set.iterator();
        while (it.hasNext()) {
            e_2 next = it.next();
            sb.append(next.a());
            sb.append('/');
            sb.append(next.b());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
