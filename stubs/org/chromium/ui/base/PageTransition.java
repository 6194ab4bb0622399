// Stand-in for Chromium's PageTransition, which no registry serves.
package org.chromium.ui.base;

public class PageTransition {
    public static final int LINK = 0;
    public static final int TYPED = 1;
    public static final int RELOAD = 8;
    public static final int FORWARD_BACK = 0x01000000;
}
