/*
 * Exposes the pin drawable resource id used for map marker icons.
 */
package com.dortevan.ui;

public final class DrawableIds {

    public static final int pinDrawableId = R.drawable.pin;
}
