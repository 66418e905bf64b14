/*
 * Two constant palettes of label and hex-color pairs, one dark and one light, each with four
 * entries.
 */
package com.dortevan.data;

public final class ColorPalettes {

	public static final String[][] darkPalette = {
		{"black", "#000000"},
		{"772B1A", "#772B1A"},
		{"463F66", "#463F66"},
		{"5E5E5E", "#5E5E5E"}
	};
	
	public static final String[][] lightPalette = {
		{"A3CECD", "#A3CECD"},
		{"C2CE99", "#C2CE99"},
		{"FDFCD1", "#FDFCD1"},
		{"white", "#FFFFFF"}
	};

}
