/*
 * Supplies, on demand, the factory for one of the two view models used by MediaItemFragment. Both
 * branches first obtain the process-wide MusicServiceConnection, creating it under its lock with
 * the application context and the MusicService component if none exists yet, then wrap it in the
 * matching factory. The QuranViewModel branch also passes the fragment's mediaId as it stands when
 * invoke runs.
 */
package com.eldaren.syderio.ui.quran.fragments;

import android.content.ComponentName;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.service.MusicServiceConnection;
import app.syderio.core.ui.quran.viewmodel.MediaItemViewModel;
import app.syderio.core.ui.quran.viewmodel.QuranViewModel;

import com.eldaren.syderio.media.MusicService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the factory for one of the two view models, chosen by kind. 0 is MediaItemViewModel and 1 is
 * QuranViewModel.
 */
public final class ViewModelFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    /**
     * Selects the branch in invoke; the constructor accepts any value.
     */
    public final int kind;
    /**
     * Must be a MediaItemFragment for both handled kinds, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object captured;

    @Override
    public final ViewModelProvider.Factory invoke() {
        switch (kind) {
            case 0: {
                // requireContext throws IllegalStateException if the fragment isn't attached when
                // the factory is requested.
                Context context = ((MediaItemFragment)captured).requireContext();
                MusicServiceConnection.ConnectionLock lock = MusicServiceConnection.lock;
                // The shared connection receives the application context rather than the
                // fragment's context.
                Context ctx = context.getApplicationContext();
                ComponentName component = new ComponentName(ctx, MusicService.class);
                MusicServiceConnection instance;
                // Double-checked creation: the unlocked read skips the lock once an instance
                // exists, and the second read inside the lock keeps two threads from each creating
                // one.
                MusicServiceConnection _instance = MusicServiceConnection.instance;
                if (_instance == null) {
                    synchronized (lock) {
                        _instance = MusicServiceConnection.instance;
                        if (_instance == null) {
                            _instance = new MusicServiceConnection(ctx, component);
                            MusicServiceConnection.instance = _instance;
                        }
                        instance = _instance;
                    }
                } else {
                    instance = _instance;
                }
                return new MediaItemViewModel.MediaItemViewModelFactory(instance);
            }
            case 1: {
                Context context = ((MediaItemFragment)captured).requireContext();
                // Read at invoke time, so the value depends on when the view model is first
                // requested; a null here is passed on unchanged.
                String mediaId = ((MediaItemFragment)captured).mediaId;
                MusicServiceConnection.ConnectionLock lock = MusicServiceConnection.lock;
                Context ctx = context.getApplicationContext();
                ComponentName component = new ComponentName(ctx, MusicService.class);
                MusicServiceConnection instance;
                MusicServiceConnection _instance = MusicServiceConnection.instance;
                if (_instance == null) {
                    synchronized (lock) {
                        _instance = MusicServiceConnection.instance;
                        if (_instance == null) {
                            _instance = new MusicServiceConnection(ctx, component);
                            MusicServiceConnection.instance = _instance;
                        }
                        instance = _instance;
                    }
                } else {
                    instance = _instance;
                }
                return new QuranViewModel.QuranViewModelFactory(mediaId, instance);
            }
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }

    }

    public ViewModelFactoryProvider(int kind, Object captured) {
        // 0 is the arity, matching Function0.
        super(0);
        this.kind = kind;
        this.captured = captured;
    }
}
