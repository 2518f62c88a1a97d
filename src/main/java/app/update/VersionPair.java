/*
 * Immutable pair of two VersionInfo values, current and latest, whose version names the update
 * dialog displays.
 */
package app.update;

import version.VersionInfo;

public final class VersionPair {
    public final VersionInfo current;
    public final VersionInfo latest;

    public VersionPair(VersionInfo versionInfo, VersionInfo versionInfo2) {
        this.current = versionInfo;
        this.latest = versionInfo2;
    }
}
