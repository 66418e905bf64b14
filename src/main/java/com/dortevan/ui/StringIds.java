/*
 * Exposes the app name string resource id as a constant.
 */
package com.dortevan.ui;

public final class StringIds {

    public static final int appName = R.string.app_name;
    
}
