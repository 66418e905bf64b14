/*
 * Declares an empty final class with no fields or methods.
 */
package com.dortevan.ads;

public final class AdUtils {
	
}
