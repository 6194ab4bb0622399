/*
 * Holds two int constants that callers reach by name. Each constant is fixed at compile time.
 */
package org.chromium.chrome;

public final class R$attr {
	public static final int actionBarSize = 2130772053;
	public static final int selectableItemBackground = 2130772084;
}
