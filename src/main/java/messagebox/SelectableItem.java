/*
 * Pairs a message record with a mutable selection flag that starts unset.
 */
package messagebox;

import messagebox.data.MessageRecord;

public final class SelectableItem {
    public final MessageRecord item;
    public boolean selected;

    public SelectableItem(MessageRecord item) {
        this.item = item;
        this.selected = false;
    }
}
