package com.dortevan.ui;

public final class StringIds {

    /**
     * This is a compile-time constant, so users keep the inlined value until they are recompiled.
     */
    public static final int id = 2131034113;    
    
}
