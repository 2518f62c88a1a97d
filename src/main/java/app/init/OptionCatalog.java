/*
 * Holds the fixed membership feature items. They are built when the class loads, with labels read
 * through Q71Application.instance, so that instance must exist before first use. allOptions lists
 * them in the order pure, light, theme, local, daily, custom.
 */
package app.init;

import vip.VipItem;

import com.q71.q71camera.q71_main.Q71Application;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class OptionCatalog {
    public static final VipItem pureOption = new VipItem(2131165408,2131165883,"纯净无广告", Q71Application.instance.getString(2131755009));
    public static final VipItem themeOption = new VipItem(2131165424,2131165888,"主题配色", Q71Application.instance.getString(2131755014));
    public static final VipItem localOption = new VipItem(2131165405,2131165885,"本地图片", Q71Application.instance.getString(2131755011));
    public static final VipItem dailyOption = new VipItem(2131165405,2131165886,"每日一图", Q71Application.instance.getString(2131755012));
    public static final VipItem customOption = new VipItem(2131165405,2131165887,"自定义图片", Q71Application.instance.getString(2131755013));
    public static final ArrayList allOptions;

    static {
        // lightOption has no field of its own and is reachable only through allOptions.
        VipItem lightOption = new VipItem(2131165392,2131165884,"轻快体验", Q71Application.instance.getString(2131755010));
        allOptions = new ArrayList<>(Arrays.asList(pureOption,lightOption,themeOption,localOption,dailyOption,customOption));
    }
}
