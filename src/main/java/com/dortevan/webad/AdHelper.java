package com.dortevan.webad;

/**
 * Holds no members; declared final so it cannot be subclassed.
 */
public final class AdHelper {
	
}
