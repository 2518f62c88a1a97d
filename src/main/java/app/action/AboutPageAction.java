/*
 * Runs one about-screen navigation chosen by the actionId fixed at construction. Values 0 and 1
 * open the agreement and policy screens with a bundled HTML file name, and 2 opens KhfwAty. Value
 * 3 opens ZxyhzhForCaAty only for a logged-in user, and 4 opens the app's site. Every other value
 * opens a fixed public site; both site launches go through a chooser.
 */
package app.action;

import android.content.Intent;
import android.net.Uri;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;
import com.q71.q71camera.q71_main.ZxyhzhForCaAty;
import com.q71.q71lib.agreement_and_policy.PrivacyPolicyAty;
import com.q71.q71lib.agreement_and_policy.UserServiceAgreementAty;
import com.q71.q71lib.khfw_pkg.KhfwAty;

import app.init.ConfigLoader;

import app.util2.AppUtils;

import app.click.ActionBase;

import toast.ToastUtil;

/**
 * AboutPage 的各种点击动作
 */
public final class AboutPageAction extends ActionBase {

    /**
     * Selects the branch in a(); negatives and values above 4 all fall to the default external
     * page.
     */
    public final int actionId;
    public final Q71CameraAboutAty aboutActivity;

    /**
     * 构造函数
     */
    public AboutPageAction(Q71CameraAboutAty activity, int actionId) {
        super();
        this.actionId = actionId;
        this.aboutActivity = activity;
    }

    @Override
    public final void a() {
        switch (actionId) {
            case 0:
                AppUtils.startActivityWithFileName(aboutActivity, UserServiceAgreementAty.class,
                        "user_service_agreement_20250118.html");
                break;
            case 1:
                AppUtils.startActivityWithFileName(aboutActivity, PrivacyPolicyAty.class,
                        "privacy_policy_20250118.html");
                break;
            case 2:
                Intent intent = new Intent(aboutActivity, KhfwAty.class);
                aboutActivity.startActivity(intent);
                break;
            case 3:
                // Login state and user name both come from the ConfigLoader singleton. When no
                // user is logged in, only a toast is shown and no screen opens.
                if (ConfigLoader.getInstance().loggedIn) {
                    Intent intent2 = new Intent(aboutActivity, ZxyhzhForCaAty.class);
                    intent2.putExtra("INTENT_EXTRA_YHM",
                            ConfigLoader.getInstance().userName);
                    int defaultValue = Q71CameraAboutAty.DEFAULT_VALUE;
                    // Two fixed notice lines travel as a String array extra, beside the user name
                    // extra set above.
                    intent2.putExtra("INTENT_EXTRA_STRARR",
                            new String[]{
                                    "会员服务：会员服务等增值服务内容将随即终止，会员服务等增值服务（含未到期服务）充值费用不可退还。",
                                    "其他数据：其他依附于用户账号的数据将被删除。"});
                    aboutActivity.startActivity(intent2);
                } else {
                    ToastUtil.show(aboutActivity, "您没有登录任何用户账号");
                }
                break;
            case 4:
                try {
                    Intent intent3 = new Intent();
                    intent3.setAction(Intent.ACTION_VIEW);
                    // The address is the https scheme plus a string resource, so that resource
                    // must hold a bare host with no scheme of its own.
                    Uri content_url = Uri.parse("https://" +
                            aboutActivity.getString(R.string.q71camera_full_domain_name));
                    intent3.setData(content_url);
                    // The chooser lets the user pick a browser. Any failure, such as no activity
                    // able to handle the intent, is only printed.
                    aboutActivity.startActivity(Intent.createChooser(intent3, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    Intent intent4 = new Intent();
                    intent4.setAction(Intent.ACTION_VIEW);
                    Uri content_url2 = Uri.parse("https://beian.miit.gov.cn");
                    intent4.setData(content_url2);
                    aboutActivity.startActivity(Intent.createChooser(intent4, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
