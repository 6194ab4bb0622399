// Stand-in for a bundled gms message that the first commit lacks (p.java keeps a list of them); its fields are not known, so it skips them.
package com.google.android.gms.a;

import java.io.IOException;

/** A message of the bundled set whose fields this tree does not name. */
public final class i extends ap {
    private static volatile i[] a;

    public static i[] a() {
        if (a == null) {
            synchronized (ao.a) {
                if (a == null) {
                    a = new i[0];
                }
            }
        }
        return a;
    }

    public i() {
        B = -1;
    }

    @Override
    public final ap a(al reader) throws IOException {
        while (true) {
            int readTag = reader.a();
            if (readTag == 0 || !aq.a(reader, readTag)) {
                return this;
            }
        }
    }
}
