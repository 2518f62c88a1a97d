package phone;

import java.util.ArrayList;

/**
 * Phone numbers the login accepts although they do not have the usual mobile number form. None
 * are listed.
 */
public final class PhoneBlacklist {
    public static final ArrayList blacklist = new ArrayList();

    private PhoneBlacklist() {
    }
}
