package risk;

/** Result of a device risk report, as read from the report reply. */
public final class RiskResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String reserved;
    public String drmFirstFlag = "0";
    public String drmSecondFlag = "0";
    public String apseDegrade = "";
}
