/*
 * Shows a play/pause button, a seek bar and position and duration labels for the one media item
 * whose id arrives in the fragment arguments. onCreate reads the id, onCreateView inflates the
 * layout and finds the views, and onActivityCreated wires them up: it gets the shared
 * MusicServiceConnection, builds a PlaybackViewModel for the id and observes its LiveData.
 * durationMs is the state the observers share: the nowPlaying observer writes it and the position
 * observer reads it to turn a position into a percentage.
 */
package ui.syderio.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.eldaren.syderio.R;
import app.media.MediaItem;
import app.service.MusicServiceConnection;
import com.eldaren.syderio.media.MusicService;
import app.playback.PlaybackViewModel;

public class AudioHeaderFragment extends Fragment {
    public String mediaId;
    public View rootView;
    public ImageButton playPauseButton;
    public SeekBar seekBar;
    public TextView positionTextView;
    public TextView durationTextView;
    public PlaybackViewModel viewModel;
    /**
     * Stays zero until nowPlaying reports a duration, and the position observer skips the seek bar
     * while it is zero, which avoids dividing by zero.
     */
    public long durationMs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PlayPauseClickListener later compares this id with the media id of the item the service
        // is playing.
        mediaId = mArguments.getString("MEDIA_ID");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_audio_header, container, false);

        playPauseButton = rootView.findViewById(R.id.play_pause_button);
        seekBar = rootView.findViewById(R.id.audio_seek_bar);
        positionTextView = rootView.findViewById(R.id.position_text_view);
        durationTextView = rootView.findViewById(R.id.duration_text_view);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;

        // A max of 100 matches the percentage computed in the position observer, and disabling the
        // bar makes it display only, so the user cannot drag it to seek.
        seekBar.setMax(100);
        seekBar.setEnabled(false);

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

        // get the shared connection to the music service, creating it on first use
        Context context = requireContext();
        String currentMediaId = mediaId;
        Context applicationContext = context.getApplicationContext();
        MusicServiceConnection.ConnectionLock companion = MusicServiceConnection.lock;
        ComponentName serviceComponent = new ComponentName(applicationContext, MusicService.class);
        // Double-checked creation: the unlocked read skips the lock once an instance exists, and
        // the second read under the lock keeps two callers from each creating a connection.
        MusicServiceConnection connection = MusicServiceConnection.instance;
        if (connection == null) {
            synchronized (companion) {
                connection = MusicServiceConnection.instance;
                if (connection == null) {
                    connection = new MusicServiceConnection(applicationContext, serviceComponent);
                    MusicServiceConnection.instance = connection;
                }
            }
        }
        // The cast holds because an Android app's application context is its Application object.
        Application application = (Application) applicationContext;

        viewModel = new PlaybackViewModel(currentMediaId, application, connection);

        // Observers are bound to the view lifecycle, so they stop when this view is destroyed; the
        // button is only clickable while the service is connected.
        viewModel.connected.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                playPauseButton.setEnabled(aBoolean);
                playPauseButton.setClickable(aBoolean);
            }
        });

        viewModel.position.observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                positionTextView.setText(MediaItem.formatTime(requireContext(), aLong));

                if (durationMs != 0) {
                    // playback progress in percent
                    int progress = (int)(100 * ((double)aLong / (double)durationMs));

                    // setProgress(int, boolean) with smooth animation
                    // is only available on API 24 and above.
                    if(Build.VERSION.SDK_INT >= 24) {
                        seekBar.setProgress(progress, true);
                    }
                    else {
                        seekBar.setProgress(progress);
                    }
                }
            }
        });

        viewModel.nowPlaying.observe(getViewLifecycleOwner(), new Observer<MediaItem>() {
            @Override
            public void onChanged(MediaItem mediaItem) {
                durationTextView.setText(MediaItem.formatTime(requireContext(), mediaItem.duration));
                durationMs = mediaItem.duration;
            }
        });

        viewModel.playing.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The icon shows what a click would do: pause while playing, play otherwise.
                int icon = aBoolean ?
                        R.drawable.ic_audio_player_pause :
                        R.drawable.ic_audio_player_play;

                playPauseButton.setImageResource(icon);
            }
        });
    }
}
