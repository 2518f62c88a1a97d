/*
 * Drives a nine-tile filter editor. Parallel lists hold each tile's filter style, source bitmap
 * and edited bitmap, and pageImage views show the results. selectTile resets one tile to blankTile
 * and restores its edited bitmap from a copy of the source. refreshTiles resets all nine tiles and
 * starts AppJob(10, this) on a new thread while a loading view is shown. A ViewPager2 with
 * FilterAdapter and a TabLayoutMediator supply the filter pages with swiping turned off, and Back
 * opens a confirm dialog instead of closing.
 */
package com.q71.q71camera.q71_main;

import app.vip.ActionClickListener;

import ui.PageCallback;

import com.google.android.material.tabs.TabLayoutMediator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.filter.FilterStyle;

import com.google.android.material.tabs.TabLayout;
import com.q71.q71camera.R;
import app.action.AppJob;

import app.action.ExitClickListener;
import app.action.ExitDialogDelayTask;
import app.action.FilterAdapter;

import app.layout.LayoutSetupListener;

import app.databinding.AlertDialogConfirmBindingBase;

import theme.ThemeManager;

import app.util2.RequestHelper;

import touch.TouchListeners;

import touch.TouchListener;

import java.util.ArrayList;

import app.init.AppCore;

public class ControlPanelAtyJiuge2 extends AppCompatActivity {



    /**
     * Holds one filter style per tile, indexed 0 to 8. blankTile marks a tile with no filter and
     * is compared by reference, not with equals.
     */
    public final ArrayList<FilterStyle> tiles = new ArrayList<>();
    public FilterStyle blankTile;




    public RelativeLayout container;

    public LinearLayout loadingLayout;

    public TextView titleText;

    public FrameLayout overlayFrame;



    public ImageView pageImage0,pageImage1,pageImage2;
    public ImageView pageImage3,pageImage4,pageImage5;
    public ImageView pageImage6,pageImage7,pageImage8;

    public ImageView pageImage9,pageImage10,pageImage11;
    public ImageView pageImage12,pageImage13,pageImage14;
    public ImageView pageImage15,pageImage16,pageImage17;






    /**
     * thumbnails, sourceBitmaps and editedBitmaps are kept per tile at the same indices as tiles.
     * sourceBitmaps keep the unfiltered images and editedBitmaps the shown ones, and both need
     * entries 0 to 8 before selectTile or updateTileImage run.
     */
    public ArrayList<Bitmap> thumbnails = new ArrayList<>();

    public ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    public ArrayList<Bitmap> editedBitmaps = new ArrayList<>();

    /**
     * Index of the tile being worked on. The value 9 stands for all tiles, matching the all-tiles
     * case of updateTileImage.
     */
    public int currentIndex = 0;


    public final PageCallback scrollListener = new PageCallback(this, 1);


    /**
     * Resets every tile from 0 to 8 to blankTile, so tiles must hold at least nine entries. dirty
     * records whether any tile changed. For example, styles on tiles 2 and 5 give two resets but
     * only one background job. If all nine tiles were already blank, nothing is shown or started.
     * currentIndex is set to 9 first, so it holds the all-tiles value while the job runs.
     */
    public final void refreshTiles(){
        boolean dirty = false;



        currentIndex = 9;
        
        
        
        for (int i = 0; i < currentIndex; i++) {
            if (tiles.get(i) != blankTile){
                tiles.set(i, blankTile);
                if (!dirty) dirty = true;
            }
        }




        if (dirty) {

            // The loading layout is made visible on the calling thread before AppJob(10, this)
            // starts on its own thread.
            loadingLayout.setVisibility(View.VISIBLE);


            new Thread(new AppJob(10, this)).start();


        }

    }






    /**
     * Makes index current and resets that tile only if it has a filter. Its style becomes
     * blankTile, and its edited bitmap becomes a mutable ARGB_8888 copy of the source, so drawing
     * on it later leaves sourceBitmaps unchanged. An already blank tile is left as it is, and its
     * image is not reloaded.
     */
    public final void selectTile(int index) {
        currentIndex = index;
        
        
        if (tiles.get(currentIndex)!=blankTile) {
            tiles.set(currentIndex, blankTile);
            
            Bitmap current = sourceBitmaps.get(currentIndex).copy(Bitmap.Config.ARGB_8888, true);
            
            
            editedBitmaps.set(currentIndex, current);
            
            updateTileImage(currentIndex);
            
        }

    }



    // 更新瓦片的预览图
    public final void updateTileImage(int index){
        
        // Indices 0 to 8 reload one pageImage from editedBitmaps, and 9 reloads all nine. Any
        // other value does nothing, since there is no default case. Only pageImage0 to pageImage8
        // are touched here.
        switch(index){
            
            case 0:


                RequestHelper.loadBitmap(pageImage0, editedBitmaps.get(0));


                break;
                
            case 1:

                RequestHelper.loadBitmap(pageImage1, editedBitmaps.get(1));


                break;
                
            case 2:
                
                RequestHelper.loadBitmap(pageImage2, editedBitmaps.get(2));

                break;
                
            case 3:
                
                RequestHelper.loadBitmap(pageImage3, editedBitmaps.get(3));

                break;
                
            case 4:
                
                RequestHelper.loadBitmap(pageImage4, editedBitmaps.get(4));

                break;
                
            case 5:
                
                
                RequestHelper.loadBitmap(pageImage5, editedBitmaps.get(5));

                break;
                
            case 6:
                
                
                RequestHelper.loadBitmap(pageImage6, editedBitmaps.get(6));

                break;
                
            case 7:
                
                RequestHelper.loadBitmap(pageImage7, editedBitmaps.get(7));

                break;
                
            case 8:
                
                
                RequestHelper.loadBitmap(pageImage8, editedBitmaps.get(8));

                break;
                
                
                
                // 索引为9时,更新全部瓦片
            case 9:
                
                RequestHelper.loadBitmap(pageImage0, editedBitmaps.get(0));

                RequestHelper.loadBitmap(pageImage1, editedBitmaps.get(1));
                
                RequestHelper.loadBitmap(pageImage2, editedBitmaps.get(2));
                
                RequestHelper.loadBitmap(pageImage3, editedBitmaps.get(3));
                
                RequestHelper.loadBitmap(pageImage4, editedBitmaps.get(4));

                RequestHelper.loadBitmap(pageImage5, editedBitmaps.get(5));

                RequestHelper.loadBitmap(pageImage6, editedBitmaps.get(6));

                RequestHelper.loadBitmap(pageImage7, editedBitmaps.get(7));

                RequestHelper.loadBitmap(pageImage8, editedBitmaps.get(8));
                
                break;
                
                
                
            
        }


    }



    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(this, false);

        // Views are looked up after setContentView, and the fields stay null until then.
        setContentView(R.layout.control_panel_aty_jiuge2);

        container = findViewById(R.id.container);
        loadingLayout = findViewById(R.id.loading_layout);
        titleText = findViewById(R.id.title);
        overlayFrame = findViewById(R.id.overlay_frame);








        // LayoutSetupListener with code 2 runs on global layout passes of container, when measured
        // sizes are available.
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutSetupListener(2, this));






        findViewById(R.id.back_button).setOnClickListener(
                new ExitClickListener(this));






        // The share button goes to ActionClickListener with code 6. The back button above uses
        // ExitClickListener directly rather than the confirm dialog.
        findViewById(R.id.share_button).setOnClickListener(
                new ActionClickListener(6, this));








        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);



        
        // Swiping is disabled on the pager, so pages change only through code, such as the tab
        // selection that TabLayoutMediator forwards. AppCore(11) configures each tab.
        viewPager.setAdapter(new FilterAdapter(this));

        viewPager.setUserInputEnabled(false);




        new TabLayoutMediator(
                tabLayout, viewPager,

                new AppCore(11)

        ).attach();



    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same confirm flow as the crop screen, with ExitDialogDelayTask getting code
        // 0 for yes and 1 for no. false is returned without calling super, so the activity stays
        // open until a button acts.
        if (keyCode==KeyEvent.KEYCODE_BACK){


            
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            
            

            AlertDialogConfirmBindingBase d2binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(this),
                            R.layout.alertdialog_confirm_general, null, false);

            View v = d2binding.getRoot();
            View ll_no = d2binding.llNo;
            View ll_yes = d2binding.llYes;

            dialog.setView(v);
            
            dialog.show();
            
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.alert_dialog_animation);
            window.setBackgroundDrawableResource(R.color.md_theme_primary_inverse);

            d2binding.tvInfo.setText("图片还未保存，确认要退出当前进度吗？");


            TouchListener listener = TouchListeners.pressListener;
            //ll_yes
            ll_yes.setOnTouchListener(listener);
            ll_yes.setOnClickListener(
                    new ExitDialogDelayTask(
                            this, dialog, 0));



            //ll_no
            ll_no.setOnTouchListener(listener);
            ll_no.setOnClickListener(
                    new ExitDialogDelayTask(
                            this, dialog, 1));



            return false;
        }


        return super.onKeyDown(keyCode, event);
    }

}
