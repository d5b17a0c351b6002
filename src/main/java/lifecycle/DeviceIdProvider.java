/*
 * Source of the open id and Android id reported with each event; either may be null.
 */
package lifecycle;

import androidx.annotation.Nullable;

public interface DeviceIdProvider {

    @Nullable
    String getOpenId();

    @Nullable
    String getAndroidId();
}
