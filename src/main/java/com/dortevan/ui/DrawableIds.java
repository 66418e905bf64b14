package com.dortevan.ui;

public final class DrawableIds {

    /**
     * Must equal the pin drawable's generated resource ID. If resources are renumbered, this
     * literal must change too.
     */
    public static final int pinDrawableId = 2130837511;
}
