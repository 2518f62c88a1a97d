/*
 * Click handler shared by the feedback screen's buttons, with the action code fixed at
 * construction. Code 0 finishes the activity. Codes 1 and 2 post JIANYI and FANKUI, and any other
 * code posts TOUSU, into the singleton FeedbackViewModel's state LiveData, which observers such as
 * StateVisibilityObserver react to.
 */
package app.feedback;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.q71.q71lib.khfw_pkg.KhfwAty;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final KhfwAty activity;

    public FeedbackClickListener(KhfwAty activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                FeedbackViewModel feedbackViewModel = FeedbackViewModel.getInstance(this.activity.getApplication());
                MutableLiveData<FeedbackType> stateLiveData = feedbackViewModel.getStateLiveData();
                // postValue hands the value to the main thread later, so observers do not see the
                // change during this call.
                stateLiveData.postValue(FeedbackType.JIANYI);
                return;
            case 2:
                feedbackViewModel = FeedbackViewModel.getInstance(this.activity.getApplication());
                MutableLiveData<FeedbackType> stateLiveData2 = feedbackViewModel.getStateLiveData();
                stateLiveData2.postValue(FeedbackType.FANKUI);
                return;
            // The default branch covers 3 and any unexpected code, so an out-of-range action
            // selects TOUSU instead of failing.
            default:
                feedbackViewModel = FeedbackViewModel.getInstance(this.activity.getApplication());
                MutableLiveData<FeedbackType> stateLiveData3 = feedbackViewModel.getStateLiveData();
                stateLiveData3.postValue(FeedbackType.TOUSU);
                return;
        }
    }
}
