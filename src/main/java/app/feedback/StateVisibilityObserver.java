/*
 * Observer for the feedback state LiveData that marks which category is selected. For each
 * FeedbackType it makes exactly one of the three indicator views in the activity's binding visible
 * and hides the other two. INVISIBLE rather than GONE keeps the hidden indicators' space, so the
 * layout does not shift when the selection changes.
 */
package app.feedback;

import android.view.View;

import androidx.lifecycle.Observer;

import com.q71.q71lib.khfw_pkg.KhfwAty;

public final class StateVisibilityObserver implements Observer {
    public final KhfwAty activity;

    public StateVisibilityObserver(KhfwAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw here, because switching on an enum calls ordinal().
        switch ((FeedbackType) obj) {
            case JIANYI:
                this.activity.getBinding().jianyiIndicator.setVisibility(View.VISIBLE);
                this.activity.getBinding().fankuiIndicator.setVisibility(View.INVISIBLE);
                this.activity.getBinding().tousuIndicator.setVisibility(View.INVISIBLE);
                break;
            case TOUSU:
                this.activity.getBinding().jianyiIndicator.setVisibility(View.INVISIBLE);
                this.activity.getBinding().fankuiIndicator.setVisibility(View.INVISIBLE);
                this.activity.getBinding().tousuIndicator.setVisibility(View.VISIBLE);
                break;
            case FANKUI:
                this.activity.getBinding().jianyiIndicator.setVisibility(View.INVISIBLE);
                this.activity.getBinding().fankuiIndicator.setVisibility(View.VISIBLE);
                this.activity.getBinding().tousuIndicator.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
