package app.model;

/**
 * Consent record kept as JSON in AppDirs.dataDir/yonghuqianshuxieyihezhengce.json once the user
 * agrees to the user service agreement and the privacy policy (the older build kept
 * Yonghuqianshuyinsizhengce for the privacy policy alone).
 */
public class UserAgreementPolicy {
    public String yonghuxieyi_banben;
    public String yinsizhengce_banben;
    public boolean tongyi;
}
