// Stand-in for android.support.v4.media.session.PlaybackStateCompat: state, position and offered actions of the player.
package android.support.v4.media.session;

public final class PlaybackStateCompat {
    public static final int STATE_NONE = 0;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_ERROR = 7;
    public static final long ACTION_PAUSE = 2L;
    public static final long ACTION_PLAY = 4L;
    public static final long ACTION_PLAY_PAUSE = 512L;

    public final int state;
    public final long position;
    public final long updateTime;
    public final float speed;
    public final long actions;

    /**
     * Public here; the library builds playback states through PlaybackStateCompat.Builder.
     */
    public PlaybackStateCompat(int state, long position, long updateTime, float speed, long actions) {
        this.state = state;
        this.position = position;
        this.updateTime = updateTime;
        this.speed = speed;
        this.actions = actions;
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return position;
    }

    public long getLastPositionUpdateTime() {
        return updateTime;
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public long getActions() {
        return actions;
    }
}
