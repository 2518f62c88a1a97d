package report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Report items kept for a later upload, by report kind ("report_via"). */
public final class ReportStore {
    private static ReportStore instance;
    private final HashMap<String, ArrayList<Serializable>> saved = new HashMap<>();

    public static synchronized ReportStore getInstance() {
        if (instance == null) {
            instance = new ReportStore();
        }
        return instance;
    }

    /** Keeps a copy of the items under the kind, after any already kept. */
    public synchronized void save(String kind, List<? extends Serializable> items) {
        ArrayList<Serializable> list = saved.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            saved.put(kind, list);
        }
        list.addAll(items);
    }

    /** Drops the items kept under the kind. */
    public synchronized void clear(String kind) {
        saved.remove(kind);
    }
}
