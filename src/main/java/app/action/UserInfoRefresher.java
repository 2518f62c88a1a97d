/*
 * Runnable whose action code picks one of two UI updates for a VIPAty: 0 pushes user and card-info
 * refresh events, and any other value hides the loading overlay.
 */
package app.action;

import event.EventMessage;
import app.vip.PriceSummary;
import app.vip.ViewAction;
import com.q71.q71camera.q71_main.VIPAty;

public final class UserInfoRefresher implements Runnable {
    public final int action;
    public final VIPAty activity;

    public UserInfoRefresher(VIPAty aty, int action) {
        this.action = action;
        this.activity = aty;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PriceSummary aty = this.activity;
                // Both events carry the current time in milliseconds and go to the same event
                // subject, user info first.
                aty.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTUSER));
                aty.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTUSERCARDINFO));
                return;
            default:
                try {
                    if (this.activity != null) {
                        // 8 is View.GONE, so the overlay also stops taking layout space; errors
                        // here are logged, not thrown.
                        this.activity.getBinding().loading.getRoot().setVisibility(8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
