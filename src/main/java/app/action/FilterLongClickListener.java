/*
 * Handles a long press on a filter item. The index maps 0 to 12 to the cases below, and any other
 * value, such as the 13 given to the SUMIAO item, takes the default. Unlike a tap, a long press
 * stores the style in activity.blankTile without comparing it with the current one and sets the
 * title. It then calls activity.refreshTiles() directly on the UI thread, without showing the
 * loading layout or starting a thread.
 */
package app.action;

import android.view.View;

import app.filter.FilterStyle;

public final class FilterLongClickListener implements View.OnLongClickListener {

    public final int filter;
    public final FilterViewHolder holder;


    public FilterLongClickListener(FilterViewHolder holder, int filter) {
        this.filter = filter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // In this table 10 means ORIG and 5 means BODIAN, while in FilterClickListener 5 means
        // ORIG and 4 means BODIAN. Each item is wired with the number that matches its style here.
        switch (filter) {
            case 0:
                // The style is stored before the title and refresh, so refreshTiles runs with the
                // new blankTile already set.
                this.holder.adapter.activity.blankTile = FilterStyle.GANGBI;
                this.holder.adapter.activity.titleText.setText("钢笔");
                this.holder.adapter.activity.refreshTiles();
                break;

            case 1:
                this.holder.adapter.activity.blankTile = FilterStyle.KATONG;
                this.holder.adapter.activity.titleText.setText("卡通");
                this.holder.adapter.activity.refreshTiles();
                break;

            case 2:
                this.holder.adapter.activity.blankTile = FilterStyle.MANHUA;
                this.holder.adapter.activity.titleText.setText("漫画");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 3:
                this.holder.adapter.activity.blankTile = FilterStyle.YOUHUA;
                this.holder.adapter.activity.titleText.setText("油画");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 4:
                this.holder.adapter.activity.blankTile = FilterStyle.LOMO;
                this.holder.adapter.activity.titleText.setText("LOMO");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 5:
                this.holder.adapter.activity.blankTile = FilterStyle.BODIAN;
                this.holder.adapter.activity.titleText.setText("波点");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 6:
                this.holder.adapter.activity.blankTile = FilterStyle.FUDIAO;
                this.holder.adapter.activity.titleText.setText("浮雕");
                this.holder.adapter.activity.refreshTiles();
                break;


            case 7:
                this.holder.adapter.activity.blankTile = FilterStyle.DIPIAN;
                this.holder.adapter.activity.titleText.setText("底片");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 8:
                this.holder.adapter.activity.blankTile = FilterStyle.HEIBAI;
                this.holder.adapter.activity.titleText.setText("黑白");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 9:
                this.holder.adapter.activity.blankTile = FilterStyle.LAOZHAOPIAN;
                this.holder.adapter.activity.titleText.setText("老照片");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 10:
                this.holder.adapter.activity.blankTile = FilterStyle.ORIG;
                this.holder.adapter.activity.titleText.setText("原图");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 11:
                this.holder.adapter.activity.blankTile = FilterStyle.SHENGDONG;
                this.holder.adapter.activity.titleText.setText("生动");
                this.holder.adapter.activity.refreshTiles();
                break;
            case 12:
                this.holder.adapter.activity.blankTile = FilterStyle.NIANHUA;
                this.holder.adapter.activity.titleText.setText("年华");
                this.holder.adapter.activity.refreshTiles();
                break;
            default:
                // Reached by the 13 from the SUMIAO item, and by any other index outside 0 to 12.
                this.holder.adapter.activity.blankTile = FilterStyle.SUMIAO;
                this.holder.adapter.activity.titleText.setText("素描");
                this.holder.adapter.activity.refreshTiles();
                break;
        }
        // Returning true consumes the long press, so the view does not also fire its click
        // listener. FilterClickListener's startFiltering path therefore does not run for the same
        // gesture.
        return true;
    }
}
