package util;

import android.util.Base64;

import app.util.AppHelper;

import com.q71.q71camera.q71_main.Q71Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Small encrypted object store: one Serializable object per numbered slot (1 the daily member
 * record, 2 the cover selection), kept encrypted with the app key in the private files folder.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /** IV for the cipher: the text's bytes, cut or zero-padded to the cipher's block size. */
    public static byte[] getIv(javax.crypto.Cipher cipher, String text) {
        byte[] iv = new byte[cipher.getBlockSize()];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, iv, 0, Math.min(bytes.length, iv.length));
        return iv;
    }

    /** Trimmed text; null becomes "". */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    private static File slotFile(int slot) {
        return new File(Q71Application.filesDir, "q71_store_" + slot);
    }

    /** Saves the object in the slot. */
    public static synchronized void write(Object object, int slot) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject((Serializable) object);
            }
            String sealed = AppHelper.encrypt(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            try (FileOutputStream out = new FileOutputStream(slotFile(slot))) {
                out.write(sealed.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object saved in the slot, or null when there is none or it cannot be read. */
    public static synchronized Object read(int slot) {
        File file = slotFile(slot);
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] sealed = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int off = 0;
                while (off < sealed.length) {
                    int n = in.read(sealed, off, sealed.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            }
            String plain = AppHelper.decrypt(new String(sealed, StandardCharsets.UTF_8));
            byte[] bytes = Base64.decode(plain, Base64.NO_WRAP);
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
