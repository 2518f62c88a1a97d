/*
 * Process-wide holder for feedback state: the selected FeedbackType in a lazily created LiveData,
 * plus cached app and device details. getInstance builds a single instance with double-checked
 * locking; the Application passed on later calls is ignored. buildReport joins type name, extra
 * info, app version name, OS release, brand and model with "@@@", filling each cached field on
 * first use.
 */
package app.feedback;

import util.StringHelper;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public final class FeedbackViewModel {
    /**
     * volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    public static volatile FeedbackViewModel instance;
    /**
     * Held as Object and cast to Application in buildReport; it stays null if the no-argument
     * constructor is used.
     */
    public Object application;
    public Object stateLiveData;
    public String extraInfo;
    public String versionName;
    public String osVersion;
    public String brand;
    public String model;

    public FeedbackViewModel() {
    }

    public FeedbackViewModel(Application application) {
        this.application = application;
    }

    public static FeedbackViewModel getInstance(Application application) {
        if (FeedbackViewModel.instance == null) {
            synchronized (FeedbackViewModel.class) {
                if (FeedbackViewModel.instance == null) {
                    FeedbackViewModel.instance = new FeedbackViewModel(application);
                }
            }
        }

        return FeedbackViewModel.instance;
    }

    public final String buildReport() {
        String name;

        try {
            // getStateLiveData posts JIANYI when empty, but postValue is asynchronous, so the
            // first call can still read null here; requireNonNull then throws and the name falls
            // back to an empty string.
            FeedbackType type = (FeedbackType) this.getStateLiveData().getValue();
            Objects.requireNonNull(type);
            name = type.name();
        } catch (Exception e) {
            e.printStackTrace();
            name = null;
        }

        if (name == null) {
            name = "";
        }

        // With type FANKUI and no extra info, the report starts "FANKUI@@@@@@", followed by
        // version name, release, brand and model, each separated by "@@@".
        StringBuilder stringBuilder = StringHelper.newBuilder(name).append("@@@");
        if (this.extraInfo == null) {
            this.extraInfo = "";
        }

        stringBuilder.append(this.extraInfo).append("@@@");
        Context context = ((Application) this.application);
        if (this.versionName == null) {
            try {
                // Read once from the package manager; a failed lookup caches an empty string, so
                // later reports do not retry.
                this.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
                this.versionName = "";
            }
        }

        stringBuilder.append(this.versionName).append("@@@");
        if (this.osVersion == null) {
            this.osVersion = android.os.Build.VERSION.RELEASE;
        }

        stringBuilder.append(this.osVersion).append("@@@");
        if (this.brand == null) {
            this.brand = android.os.Build.BRAND;
        }

        stringBuilder.append(this.brand).append("@@@");
        if (this.model == null) {
            this.model = Build.MODEL;
        }

        return stringBuilder.append(this.model).toString();
    }

    public MutableLiveData getStateLiveData() {
        if (((MutableLiveData) this.stateLiveData) == null) {
            this.stateLiveData = new MutableLiveData();
        }

        // Seeds the default selection; because postValue is asynchronous, getValue may stay null
        // until the main thread applies it.
        if (((MutableLiveData) this.stateLiveData).getValue() == null) {
            ((MutableLiveData) this.stateLiveData).postValue(FeedbackType.JIANYI);
        }

        return (MutableLiveData) this.stateLiveData;
    }
}
