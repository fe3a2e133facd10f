package com.sylarix.module.ui.navigation;

/**
 * Marks an activity that hosts the module's navigation (title bar, back handling).
 */
public interface NavigationHost {
}
