package com.eldaren.syderio;

import android.app.Application;

import com.eldaren.syderio.container.AppContainer;

/**
 * Builds the app's shared dependencies once, when the process starts.
 */
public class SyderioApp extends Application {
    public AppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        appContainer = new AppContainer(this);
    }
}
