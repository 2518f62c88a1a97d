/*
 * Handles a tap on one filter item in the picker. The constructor's index picks a style: 0 to 12
 * map to the cases below, and any other value, such as the 13 given to the GANGBI item, falls to
 * default. Each tap writes that style's title into the activity's titleText and then compares the
 * style with activity.blankTile. Only when they differ does it store the new style and call
 * FilterViewHolder.startFiltering, which shows the loading layout and runs AppJob(13) on a new
 * thread. Tapping the style that is already current only resets the title.
 */
package app.action;

import android.view.View;

import app.filter.FilterStyle;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * Fixed per item at construction, so a given listener instance always selects the same style.
     */
    public final int filter;
    public final FilterViewHolder holder;

    public FilterClickListener(FilterViewHolder holder, int filter) {
        this.filter = filter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The default label is written first, but it runs only when no case label matches; label
        // order does not change matching.
        switch (this.filter) {
            default:
                this.holder.adapter.activity.titleText.setText("钢笔");
                // blankTile is updated before startFiltering, so the activity already holds the
                // new style when the loading layout appears and the thread starts.
                if (this.holder.adapter.activity.blankTile != FilterStyle.GANGBI) {
                    this.holder.adapter.activity.blankTile = FilterStyle.GANGBI;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 0:
                // Example: the Katong item is wired with index 0. If blankTile was ORIG, a tap
                // sets this title, stores KATONG and starts filtering. A second tap finds KATONG
                // already stored and starts nothing.
                this.holder.adapter.activity.titleText.setText("卡通");
                if (this.holder.adapter.activity.blankTile != FilterStyle.KATONG) {
                    this.holder.adapter.activity.blankTile = FilterStyle.KATONG;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 1:
                this.holder.adapter.activity.titleText.setText("漫画");
                if (this.holder.adapter.activity.blankTile != FilterStyle.MANHUA) {
                    this.holder.adapter.activity.blankTile = FilterStyle.MANHUA;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 2:
                this.holder.adapter.activity.titleText.setText("油画");
                if (this.holder.adapter.activity.blankTile != FilterStyle.YOUHUA) {
                    this.holder.adapter.activity.blankTile = FilterStyle.YOUHUA;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 3:
                this.holder.adapter.activity.titleText.setText("LOMO");
                if (this.holder.adapter.activity.blankTile != FilterStyle.LOMO) {
                    this.holder.adapter.activity.blankTile = FilterStyle.LOMO;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 4:
                this.holder.adapter.activity.titleText.setText("波点");
                if (this.holder.adapter.activity.blankTile != FilterStyle.BODIAN) {
                    this.holder.adapter.activity.blankTile = FilterStyle.BODIAN;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 5:
                // Index 5 is the ORIG item; the same guard means re-selecting the original style
                // does not start filtering again.
                this.holder.adapter.activity.titleText.setText("原图");
                if (this.holder.adapter.activity.blankTile != FilterStyle.ORIG) {
                    this.holder.adapter.activity.blankTile = FilterStyle.ORIG;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 6:
                this.holder.adapter.activity.titleText.setText("浮雕");
                if (this.holder.adapter.activity.blankTile != FilterStyle.FUDIAO) {
                    this.holder.adapter.activity.blankTile = FilterStyle.FUDIAO;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 7:
                this.holder.adapter.activity.titleText.setText("底片");
                if (this.holder.adapter.activity.blankTile != FilterStyle.DIPIAN) {
                    this.holder.adapter.activity.blankTile = FilterStyle.DIPIAN;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 8:
                this.holder.adapter.activity.titleText.setText("黑白");
                if (this.holder.adapter.activity.blankTile != FilterStyle.HEIBAI) {
                    this.holder.adapter.activity.blankTile = FilterStyle.HEIBAI;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 9:
                this.holder.adapter.activity.titleText.setText("老照片");
                if (this.holder.adapter.activity.blankTile != FilterStyle.LAOZHAOPIAN) {
                    this.holder.adapter.activity.blankTile = FilterStyle.LAOZHAOPIAN;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 10:
                this.holder.adapter.activity.titleText.setText("生动");
                if (this.holder.adapter.activity.blankTile != FilterStyle.SHENGDONG) {
                    this.holder.adapter.activity.blankTile = FilterStyle.SHENGDONG;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 11:
                this.holder.adapter.activity.titleText.setText("年华");
                if (this.holder.adapter.activity.blankTile != FilterStyle.NIANHUA) {
                    this.holder.adapter.activity.blankTile = FilterStyle.NIANHUA;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
            case 12:
                this.holder.adapter.activity.titleText.setText("素描");
                if (this.holder.adapter.activity.blankTile != FilterStyle.SUMIAO) {
                    this.holder.adapter.activity.blankTile = FilterStyle.SUMIAO;
                    FilterViewHolder.startFiltering(this.holder);
                }
                break;
        }
    }
}
