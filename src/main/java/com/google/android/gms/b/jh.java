/*
 * Keeps jf tasks in a linked list that callers add to, remove from and iterate. Its static helpers
 * search the tasks iterated from s.t() for one holding the given ws. One helper cancels the match
 * through its ji's a(); the other only tests that a match exists.
 */
package com.google.android.gms.b;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class jh implements Iterable {
    private final List a;

    public jh() {
        a = new LinkedList();
    }

    public static boolean a(ws webView) {
        jf task = c(webView);

        if (task != null) {
            task.b.a();
            return true;
        } else
            return false;
    }

    public static boolean b(ws webView) {
        return c(webView) != null;
    }

    /**
     * Match is by reference identity, and the first match in iteration order is returned.
     */
    private static jf c(ws webView) {
        Iterator iterator = com.google.android.gms.ads.internal.s.t().iterator();
        jf precachetask;
        do {
            if (!iterator.hasNext())
                return null;
            precachetask = (jf) iterator.next();
        } while (precachetask.a != webView);
        return precachetask;
    }


    public final void a(jf task) {
        a.add(task);
    }

    public final void b(jf task) {
        a.remove(task);
    }

    @Override
    public final Iterator iterator() {
        return a.iterator();
    }
}
