/*
 * Static slots for the two DAOs, a database path and two key/value caches, unset until assigned.
 */
package app.configdb;

import java.util.HashMap;

public abstract class ConfigRegistry {
    public static ConfigGlobalDao globalDao = null;
    public static ConfigJiugeDao jiugeDao = null;

    public static String dbPath = "";

    public static final HashMap globalCache = new HashMap();
    public static final HashMap jiugeCache = new HashMap();
}
