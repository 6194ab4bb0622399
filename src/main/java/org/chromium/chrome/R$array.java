/*
 * Holds two named int constants. Each is fixed at compile time, and other code reads them by field
 * name.
 */
package org.chromium.chrome;

public final class R$array {
	public static final int distiller_mode_font_family_values = 2131361821;
	public static final int locale_paks = 2131361792;
}
