package com.q71.q71camera.version;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.Q71Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Objects;

/**
 * Singleton loaded once from noticeupdate.json; setters change only the in-memory copy, and
 * nothing in this class writes the file back.
 */
public class NoticeUpdate {
    private static volatile NoticeUpdate sInstance;

    /**
     * Gson maps JSON keys to these field names, so renaming a field drops its saved value on the
     * next load.
     */
    private boolean noticeUpdate;

    private long versionCodeThatNotice;

    public static NoticeUpdate getInstance() {
        if (sInstance == null) {
            synchronized (NoticeUpdate.class) {
                if (sInstance == null) {
                    try (BufferedReader bufferedReader =
                                 new BufferedReader(new FileReader(new File(Q71Application.configDir, "noticeupdate.json")))) {
                        sInstance =
                                new Gson().fromJson(bufferedReader, NoticeUpdate.class);
                        // An empty file parses to null, which counts as no saved state.
                        Objects.requireNonNull(sInstance);
                    } catch (Exception e) {
                        // No readable saved state: notify about updates by default
                        sInstance = new NoticeUpdate();
                        sInstance.setNoticeUpdate(true);
                        sInstance.setVersionCodeThatNotice(0L);
                    }
                }
            }
        }
        return sInstance;
    }

    private NoticeUpdate() {
    }

    public boolean isNoticeUpdate() {
        return noticeUpdate;
    }

    public void setNoticeUpdate(boolean noticeUpdate) {
        this.noticeUpdate = noticeUpdate;
    }

    public long getVersionCodeThatNotice() {
        return versionCodeThatNotice;
    }

    public void setVersionCodeThatNotice(long versionCodeThatNotice) {
        this.versionCodeThatNotice = versionCodeThatNotice;
    }
}
