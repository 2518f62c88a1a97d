package member;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;

import app.util2.AppUtils;
import storage.AppDirs;

/**
 * Record that the user has been told about the current member service agreement, kept as JSON in
 * {@code <AppDirs.dataDir>/MemberServiceAgreementSignInfo}. AgreementCheckTask posts the
 * "agreement updated" notice while the record is missing, then calls update() to write it.
 */
public final class MemberAgreementSignInfo {
    /** When the record was written (GMT+8 calendar time, ms). */
    public long signTime;

    public static void update() {
        MemberAgreementSignInfo info = new MemberAgreementSignInfo();
        info.signTime = AppUtils.getGmtPlus8Calendar().getTimeInMillis();
        try (FileWriter writer = new FileWriter(new File(AppDirs.dataDir, "MemberServiceAgreementSignInfo"))) {
            new Gson().toJson(info, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
