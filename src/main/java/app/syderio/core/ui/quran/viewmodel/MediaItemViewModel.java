/*
 * A view model that holds the connection, passes its rootMediaId LiveData through unchanged, and
 * offers two LiveData of Event values that carry navigation requests: a fragment transaction to
 * run, or a media id to open. The nested factory builds it with the shared connection, which the
 * default factories cannot supply.
 */
package app.syderio.core.ui.quran.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.alarm.Event;
import app.service.MusicServiceConnection;

/**
 * Shared by QuranActivity and its lists: the root media id of the service, and the navigation
 * events that the lists post for the activity.
 */
public final class MediaItemViewModel extends AndroidViewModel {
    public final MusicServiceConnection musicServiceConnection;
    public final LiveData<String> rootMediaId;
    public final MutableLiveData<Event<PendingFragmentTransaction>> navigateToFragment = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> navigateToMediaItem = new MutableLiveData<>();

    public MediaItemViewModel(MusicServiceConnection musicServiceConnection) {
        // The connection's context must be the Application; any other Context makes this cast
        // throw ClassCastException.
        super((Application) musicServiceConnection.context);
        this.musicServiceConnection = musicServiceConnection;
        this.rootMediaId = musicServiceConnection.rootMediaId;
    }

    public static final class MediaItemViewModelFactory implements ViewModelProvider.Factory {
        public final MusicServiceConnection musicServiceConnection;

        public MediaItemViewModelFactory(MusicServiceConnection musicServiceConnection) {
            this.musicServiceConnection = musicServiceConnection;
        }

        @Override
        public <T> T create(Class<T> modelClass) {
            // modelClass is used only for the cast, so asking this factory for any other class
            // throws ClassCastException.
            return modelClass.cast(new MediaItemViewModel(musicServiceConnection));
        }
    }
}
