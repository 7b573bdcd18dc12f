package com.eldaren.syderio.container;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.syderio.SyderioDependencies;

/**
 * Holds the dependencies shared by the screens: the syderio resources and counters, and the
 * default preferences that the settings screen writes.
 */
public class AppContainer {
    public final SyderioDependencies syderioDependencies;
    public final PreferencesHolder preferences;

    public AppContainer(Context applicationContext) {
        this.syderioDependencies = new SyderioDependencies(applicationContext);
        this.preferences = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(applicationContext));
    }

    public static class PreferencesHolder {
        public final SharedPreferences sharedPreferences;

        public PreferencesHolder(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }
}
