package app.playback;

/**
 * Identity mapping: returns the connection flag unchanged, null included.
 */
public final class ConnectedMapper implements f.c.a.c.a<Boolean, Boolean> {
    public static final ConnectedMapper INSTANCE = new ConnectedMapper();
    @Override
    public final Boolean a(Boolean isConnected) {
        return isConnected;
    }

}
