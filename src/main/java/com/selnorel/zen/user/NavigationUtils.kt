package com.selnorel.zen.user

import android.content.Context

object NavigationUtils {

    /**
     * Whether the device shows an on-screen navigation bar, as the system's own
     * config_showNavigationBar setting says.
     */
    fun hasNavigationBar(context: Context): Boolean {
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id != 0 && context.resources.getBoolean(id)
    }
}
