/*
 * Identity mapping shared as one stateless instance; every value, null included, passes through
 * unchanged.
 */
package app.playback;

import androidx.arch.core.util.Function;

public final class ConnectedMapper implements Function<Boolean, Boolean> {
    public static final ConnectedMapper INSTANCE = new ConnectedMapper();
    @Override
    public final Boolean apply(Boolean isConnected) {
        return isConnected;
    }

}
