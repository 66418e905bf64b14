/*
 * Collects the generated layout and drawable resource ids under names, so screens refer to them
 * through one class, as AboutUsScreen does with setContentView(LayoutIds.about). Renaming a layout
 * resource needs a change only here.
 */
package com.dortevan.ui;

public final class LayoutIds {

    public static final int startupLayout = R.layout.startup;
    public static final int mapListLayout = R.layout.map_list;
    /**
     * listItemLayout is the home list's row layout; listItem further down is a separate layout.
     */
    public static final int listItemLayout = R.layout.map_list_item;
    public static final int popup = R.layout.popup;
    public static final int map = R.layout.map;
    /**
     * mainLayout is the search form's layout, not the home map list's.
     */
    public static final int mainLayout = R.layout.search;
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int filteredList = R.layout.filtered_list;
    public static final int listItem = R.layout.list_item;
    public static final int detail = R.layout.detail;
    public static final int copyright = R.layout.copyright;
    public static final int about = R.layout.about;

    /**
     * Backgrounds of the language buttons: a drawable each, not a layout.
     */
    public static final int activeButtonBackground = R.drawable.button_active;
    public static final int inactiveButtonBackground = R.drawable.button_inactive;
}
