/*
 * Version code, name and update address of one app release, all set by the constructor and left as
 * public, changeable fields.
 */
package version;

public final class VersionInfo {
    public long versionCode;
    public String versionName;
    public String updateUrl;

    public VersionInfo(long versionCode, String versionName, String updateUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateUrl = updateUrl;
    }
}
