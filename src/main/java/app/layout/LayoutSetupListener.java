/*
 * Runs one-time setup after a view has been laid out, choosing by caseIndex among four targets: a
 * Q71GestureImageView overlay, the gesture flags of a CropGestureHelper, the eighteen-tile editor
 * panel and the nine-tile finish panel. Each branch first unregisters this listener from the
 * observer of the view it reads, so later layout passes do not repeat the work. The two panel
 * branches read measured sizes, shrink the container to a square, place inflated image views in a
 * 3x3 grid, and attach click, transition or delayed jobs that are handed this listener. Any
 * caseIndex other than 0, 1 or 2 is treated as the finish panel.
 */
package app.layout;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71camera.R;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;
import app.action.AppJob;

import gesture.CropGestureHelper;

import app.action.AppStartupState;
import app.action.ActionRunnable;
import app.action.ControlPanelClickListener;
import app.action.IndexedValue;
import app.filter.FilterStyle;
import app.image.ImageUtils;
import touch.TouchListeners;
import app.util2.RequestHelper;

import java.util.ArrayList;

/** One-shot layout listener; caseIndex selects which kind of target gets set up once it has been laid out. */
public final class LayoutSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fixed at construction. 0, 1 and 2 pick their own branches, and every other value falls
     * through to the finish-panel default.
     */
    public final int caseIndex;
    /**
     * Each branch casts this to its expected type without checking, so a target that does not
     * match caseIndex throws ClassCastException on the first layout.
     */
    public final Object target;

    /**
     * The caller registers the listener. It must go on the view tree observer of the view that the
     * matching branch removes it from, or the removal has no effect and the setup runs on every
     * layout.
     */
    public LayoutSetupListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Called after a layout pass, when widths and heights are already measured. Every branch
     * removes this listener before any other work, so each target is set up at most once per
     * registration.
     */
    @Override
    public final void onGlobalLayout() {
        switch (this.caseIndex) {
            case 0:
                Q71GestureImageView q71GestureImageView = (Q71GestureImageView) this.target;
                // ViewTreeObserver allows a listener to remove itself from inside its own
                // callback.
                q71GestureImageView.gestureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Both matrices are cleared before refilling. state.get writes the current zoom
                // and pan transform into imageMatrix, and inverseMatrix then holds its inverse,
                // which maps view coordinates back to image coordinates.
                q71GestureImageView.imageMatrix.reset();
                q71GestureImageView.inverseMatrix.reset();
                q71GestureImageView.gestureView.getController().getState().get(q71GestureImageView.imageMatrix);
                // If imageMatrix cannot be inverted, for example at zero scale, invert returns
                // false and leaves inverseMatrix at the identity set by the reset above.
                q71GestureImageView.imageMatrix.invert(q71GestureImageView.inverseMatrix);
                // The rect starts at the origin with the image size from the controller settings.
                // The mapRect below then moves it through imageMatrix, so the overlay bounds
                // follow the transformed image.
                q71GestureImageView.imageRect.set(0.0f, 0.0f, q71GestureImageView.gestureView.getController().getSettings().getImageW(), q71GestureImageView.gestureView.getController().getSettings().getImageH());
                q71GestureImageView.imageMatrix.mapRect(q71GestureImageView.imageRect);
                // The int casts truncate toward zero. A mapped left of 10.7 becomes 10, and a left
                // of -3.4 becomes -3.
                q71GestureImageView.overlayDrawable.setBounds((int) q71GestureImageView.imageRect.left, (int) q71GestureImageView.imageRect.top, (int) q71GestureImageView.imageRect.right, (int) q71GestureImageView.imageRect.bottom);
                return;
            case 1:
                CropGestureHelper cropGestureHelper = (CropGestureHelper) this.target;
                cropGestureHelper.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The controller keeps its earlier settings until this layout callback fires and
                // copies the helper's flags.
                GestureImageView gestureImageView = cropGestureHelper.imageView;
                // These copy the helper's flags onto the controller once layout is done.
                // allowZoom feeds both pinch zoom and double-tap zoom.
                gestureImageView.getController().getSettings().setPanEnabled(cropGestureHelper.allowScroll);
                gestureImageView.getController().getSettings().setZoomEnabled(cropGestureHelper.allowZoom);
                gestureImageView.getController().getSettings().setDoubleTapEnabled(cropGestureHelper.allowZoom);
                // Rotation follows its own flag, independent of the pan and zoom flags.
                gestureImageView.getController().getSettings().setRotationEnabled(cropGestureHelper.allowRotate);
                return;
            case 2:
                ControlPanelAtyJiuge2 controlPanelAtyJiuge2 = (ControlPanelAtyJiuge2) this.target;
                controlPanelAtyJiuge2.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // min is the shorter measured side of the container. For a container 1080 wide and
                // 1600 high, min is 1080.
                float min = Math.min((float) controlPanelAtyJiuge2.container.getWidth(), (float) controlPanelAtyJiuge2.container.getHeight());
                android.view.ViewGroup.LayoutParams params = controlPanelAtyJiuge2.container.getLayoutParams();
                // Square grid: the shorter side minus a sixth
                float gridSize = min - (min / 6.0f);
                // With min 1080, gridSize is 1080 - 180 = 900. The cast truncates, so a fractional
                // size loses its fraction.
                int gridSizePx = (int) gridSize;
                params.width = gridSizePx;
                params.height = gridSizePx;
                // Setting new params requests another layout. The listener is already removed, so
                // that pass does not re-enter this branch.
                controlPanelAtyJiuge2.container.setLayoutParams(params);
                // Three tiles per row, leaving a small gap
                float innerSize = gridSize - (min / 52.0f);
                // The gap is based on min, not on gridSize. With min 1080, innerSize = 900 - 20.77
                // = 879.23 and tileSize = 293.08, which gives 293 px tiles.
                float tileSize = innerSize / 3.0f;
                int tileSizePx = (int) tileSize;
                // Eighteen views are inflated with a null parent, so no layout params from the XML
                // root are applied. Each extracted ImageView instead gets explicit RelativeLayout
                // params below.
                View tileView0 = android.view.LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView1 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView2 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView3 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView4 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView5 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView6 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView7 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView8 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView9 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView10 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView11 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView12 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView13 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView14 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView15 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView16 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View tileView17 = LayoutInflater.from(controlPanelAtyJiuge2).inflate(R.layout.photo_page_view, (ViewGroup) null);
                // Views 0–8 and 9–17 form two sets. Both sets are later placed on the same nine
                // cells in the same order.
                controlPanelAtyJiuge2.pageImage0 = (ImageView) tileView0.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage1 = (ImageView) tileView1.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage2 = (ImageView) tileView2.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage3 = (ImageView) tileView3.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage4 = (ImageView) tileView4.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage5 = (ImageView) tileView5.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage6 = (ImageView) tileView6.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage7 = (ImageView) tileView7.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage8 = (ImageView) tileView8.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage9 = (ImageView) tileView9.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage10 = (ImageView) tileView10.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage11 = (ImageView) tileView11.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage12 = (ImageView) tileView12.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage13 = (ImageView) tileView13.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage14 = (ImageView) tileView14.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage15 = (ImageView) tileView15.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage16 = (ImageView) tileView16.findViewById(R.id.pageImage);
                controlPanelAtyJiuge2.pageImage17 = (ImageView) tileView17.findViewById(R.id.pageImage);
                // There are nine params objects, one per cell. Each is shared by tiles i and i+9,
                // so changing one params object moves both tiles on that cell.
                RelativeLayout.LayoutParams topLeft = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams topCenter = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams topRight = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams centerLeft = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams centerRight = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams bottomLeft = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams bottomCenter = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                RelativeLayout.LayoutParams bottomRight = new RelativeLayout.LayoutParams(tileSizePx, tileSizePx);
                // addRule constants from RelativeLayout: 9 is ALIGN_PARENT_LEFT, 10
                // ALIGN_PARENT_TOP, 11 ALIGN_PARENT_RIGHT, 12 ALIGN_PARENT_BOTTOM and 13
                // CENTER_IN_PARENT. Where a cell has both a parent-edge rule and centring, the
                // edge rule fixes that axis and centring applies only to the other one. With a 900
                // px grid and 293 px tiles, the columns start at 0, 303 and 607, which leaves gaps
                // of 10 and 11 px.
                topLeft.addRule(10);
                topLeft.addRule(9);
                topCenter.addRule(10);
                topCenter.addRule(13);
                topRight.addRule(10);
                topRight.addRule(11);
                centerLeft.addRule(9);
                centerLeft.addRule(13);
                center.addRule(13);
                centerRight.addRule(11);
                centerRight.addRule(13);
                bottomLeft.addRule(12);
                bottomLeft.addRule(9);
                bottomCenter.addRule(12);
                bottomCenter.addRule(13);
                bottomRight.addRule(12);
                bottomRight.addRule(11);
                // Cells go in row-major order: 0 is top-left, 4 is the centre and 8 is
                // bottom-right. Tiles 9–17 repeat the same order.
                controlPanelAtyJiuge2.pageImage0.setLayoutParams(topLeft);
                controlPanelAtyJiuge2.pageImage1.setLayoutParams(topCenter);
                controlPanelAtyJiuge2.pageImage2.setLayoutParams(topRight);
                controlPanelAtyJiuge2.pageImage3.setLayoutParams(centerLeft);
                controlPanelAtyJiuge2.pageImage4.setLayoutParams(center);
                controlPanelAtyJiuge2.pageImage5.setLayoutParams(centerRight);
                controlPanelAtyJiuge2.pageImage6.setLayoutParams(bottomLeft);
                controlPanelAtyJiuge2.pageImage7.setLayoutParams(bottomCenter);
                controlPanelAtyJiuge2.pageImage8.setLayoutParams(bottomRight);
                controlPanelAtyJiuge2.pageImage9.setLayoutParams(topLeft);
                controlPanelAtyJiuge2.pageImage10.setLayoutParams(topCenter);
                controlPanelAtyJiuge2.pageImage11.setLayoutParams(topRight);
                controlPanelAtyJiuge2.pageImage12.setLayoutParams(centerLeft);
                controlPanelAtyJiuge2.pageImage13.setLayoutParams(center);
                controlPanelAtyJiuge2.pageImage14.setLayoutParams(centerRight);
                controlPanelAtyJiuge2.pageImage15.setLayoutParams(bottomLeft);
                controlPanelAtyJiuge2.pageImage16.setLayoutParams(bottomCenter);
                controlPanelAtyJiuge2.pageImage17.setLayoutParams(bottomRight);
                controlPanelAtyJiuge2.blankTile = FilterStyle.ORIG;
                controlPanelAtyJiuge2.titleText.setText("\u539f\u56fe");
                // This appends to tiles and does not clear it first, so a list that already has
                // entries grows by nine.
                for (int i = 0; i < 9; i++) {
                    controlPanelAtyJiuge2.tiles.add(controlPanelAtyJiuge2.blankTile);
                }
                // currentIndex 9 is one past the cell indices 0–8 that the click listeners below
                // use. It is passed to updateTileImage before any view is added.
                controlPanelAtyJiuge2.currentIndex = 9;
                // Three separate splitNineGrid calls seed thumbnails, sourceBitmaps and
                // editedBitmaps from the same logo bitmap.
                controlPanelAtyJiuge2.thumbnails = ImageUtils.splitNineGrid(AppStartupState.logoBitmap);
                controlPanelAtyJiuge2.sourceBitmaps = ImageUtils.splitNineGrid(AppStartupState.logoBitmap);
                controlPanelAtyJiuge2.editedBitmaps = ImageUtils.splitNineGrid(AppStartupState.logoBitmap);
                Bitmap bitmap = AppStartupState.backgroundBitmap;
                // The background bitmap is optional. When it is null, tiles 9–17 get no image
                // here. Otherwise piece k goes to pageImage(9+k), which keeps the cell order, and
                // the split list must hold at least nine entries or get throws.
                if (bitmap != null) {
                    ArrayList splitNineGrid = ImageUtils.splitNineGrid(bitmap);
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage9, (Bitmap) splitNineGrid.get(0));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage10, (Bitmap) splitNineGrid.get(1));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage11, (Bitmap) splitNineGrid.get(2));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage12, (Bitmap) splitNineGrid.get(3));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage13, (Bitmap) splitNineGrid.get(4));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage14, (Bitmap) splitNineGrid.get(5));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage15, (Bitmap) splitNineGrid.get(6));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage16, (Bitmap) splitNineGrid.get(7));
                    RequestHelper.loadBitmap(controlPanelAtyJiuge2.pageImage17, (Bitmap) splitNineGrid.get(8));
                }
                controlPanelAtyJiuge2.updateTileImage(controlPanelAtyJiuge2.currentIndex);
                // In a RelativeLayout, children added later draw above earlier ones. Because tiles
                // 0–8 are added first, tiles 9–17 appear above them on each shared cell.
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage0);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage1);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage2);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage3);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage4);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage5);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage6);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage7);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage8);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage9);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage10);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage11);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage12);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage13);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage14);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage15);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage16);
                controlPanelAtyJiuge2.container.addView(controlPanelAtyJiuge2.pageImage17);
                // Only tiles 0–8 get click listeners. Each listener's index equals its cell
                // position, and each receives this listener as well.
                controlPanelAtyJiuge2.pageImage0.setOnClickListener(new ControlPanelClickListener(this, 0));
                controlPanelAtyJiuge2.pageImage1.setOnClickListener(new ControlPanelClickListener(this, 1));
                controlPanelAtyJiuge2.pageImage2.setOnClickListener(new ControlPanelClickListener(this, 2));
                controlPanelAtyJiuge2.pageImage3.setOnClickListener(new ControlPanelClickListener(this, 3));
                controlPanelAtyJiuge2.pageImage4.setOnClickListener(new ControlPanelClickListener(this, 4));
                controlPanelAtyJiuge2.pageImage5.setOnClickListener(new ControlPanelClickListener(this, 5));
                controlPanelAtyJiuge2.pageImage6.setOnClickListener(new ControlPanelClickListener(this, 6));
                controlPanelAtyJiuge2.pageImage7.setOnClickListener(new ControlPanelClickListener(this, 7));
                controlPanelAtyJiuge2.pageImage8.setOnClickListener(new ControlPanelClickListener(this, 8));
                // The shared pressListener sees each touch first. The ActionRunnable click
                // listener runs only when that touch listener's onTouch returns false.
                controlPanelAtyJiuge2.overlayFrame.setOnTouchListener(TouchListeners.pressListener);
                controlPanelAtyJiuge2.overlayFrame.setOnClickListener(new ActionRunnable(0, this));
                return;
            default:
                ControlPanelAtyJiugeFinish controlPanelAtyJiugeFinish = (ControlPanelAtyJiugeFinish) this.target;
                // This mirrors case 2 for the finish panel: one square grid of nine thumbnails
                // with no second set.
                controlPanelAtyJiugeFinish.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float width = controlPanelAtyJiugeFinish.rootLayout.getWidth();
                float height = controlPanelAtyJiugeFinish.rootLayout.getHeight();
                // width now holds the shorter side
                if (!(width < height)) {
                    width = height;
                }
                android.view.ViewGroup.LayoutParams finishParams = controlPanelAtyJiugeFinish.rootLayout.getLayoutParams();
                // This uses the same sizing as case 2, but on rootLayout. For 1200 by 900, width
                // becomes 900, the grid 750 px, the inner size 750 - 17.31 = 732.69, and each tile
                // 244 px.
                float finishGridSize = width - (width / 6.0f);
                int finishGridSizePx = (int) finishGridSize;
                finishParams.width = finishGridSizePx;
                finishParams.height = finishGridSizePx;
                controlPanelAtyJiugeFinish.rootLayout.setLayoutParams(finishParams);
                float finishInnerSize = finishGridSize - (width / 52.0f);
                float finishTileSize = finishInnerSize / 3.0f;
                int finishTileSizePx = (int) finishTileSize;
                // Nine views are inflated with a null parent, and their ImageViews get explicit
                // params below.
                View finishView0 = android.view.LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView1 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView2 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView3 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView4 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView5 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView6 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView7 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                View finishView8 = LayoutInflater.from(controlPanelAtyJiugeFinish).inflate(R.layout.photo_page_view, (ViewGroup) null);
                controlPanelAtyJiugeFinish.thumbnail0 = (ImageView) finishView0.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail1 = (ImageView) finishView1.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail2 = (ImageView) finishView2.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail3 = (ImageView) finishView3.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail4 = (ImageView) finishView4.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail5 = (ImageView) finishView5.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail6 = (ImageView) finishView6.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail7 = (ImageView) finishView7.findViewById(R.id.pageImage);
                controlPanelAtyJiugeFinish.thumbnail8 = (ImageView) finishView8.findViewById(R.id.pageImage);
                RelativeLayout.LayoutParams finishTopLeft = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishTopCenter = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishTopRight = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishCenterLeft = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishCenter = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishCenterRight = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishBottomLeft = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishBottomCenter = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                RelativeLayout.LayoutParams finishBottomRight = new RelativeLayout.LayoutParams(finishTileSizePx, finishTileSizePx);
                // These are the same RelativeLayout rule constants and cell positions as the
                // editor grid, but here each params object is used by only one thumbnail.
                finishTopLeft.addRule(10);
                finishTopLeft.addRule(9);
                finishTopCenter.addRule(10);
                finishTopCenter.addRule(13);
                finishTopRight.addRule(10);
                finishTopRight.addRule(11);
                finishCenterLeft.addRule(9);
                finishCenterLeft.addRule(13);
                finishCenter.addRule(13);
                finishCenterRight.addRule(11);
                finishCenterRight.addRule(13);
                finishBottomLeft.addRule(12);
                finishBottomLeft.addRule(9);
                finishBottomCenter.addRule(12);
                finishBottomCenter.addRule(13);
                finishBottomRight.addRule(12);
                finishBottomRight.addRule(11);
                controlPanelAtyJiugeFinish.thumbnail0.setLayoutParams(finishTopLeft);
                controlPanelAtyJiugeFinish.thumbnail1.setLayoutParams(finishTopCenter);
                controlPanelAtyJiugeFinish.thumbnail2.setLayoutParams(finishTopRight);
                controlPanelAtyJiugeFinish.thumbnail3.setLayoutParams(finishCenterLeft);
                controlPanelAtyJiugeFinish.thumbnail4.setLayoutParams(finishCenter);
                controlPanelAtyJiugeFinish.thumbnail5.setLayoutParams(finishCenterRight);
                controlPanelAtyJiugeFinish.thumbnail6.setLayoutParams(finishBottomLeft);
                controlPanelAtyJiugeFinish.thumbnail7.setLayoutParams(finishBottomCenter);
                controlPanelAtyJiugeFinish.thumbnail8.setLayoutParams(finishBottomRight);
                // Each thumbnail gets its own transition from itself into the single shared
                // gestureImage, so all nine guards animate into the same view.
                controlPanelAtyJiugeFinish.guard0 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail0).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard1 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail1).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard2 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail2).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard3 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail3).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard4 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail4).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard5 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail5).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard6 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail6).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard7 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail7).into(controlPanelAtyJiugeFinish.gestureImage);
                controlPanelAtyJiugeFinish.guard8 = GestureTransitions.from(controlPanelAtyJiugeFinish.thumbnail8).into(controlPanelAtyJiugeFinish.gestureImage);
                // Each guard's position listener carries the matching cell index 0–8 together with
                // this listener.
                controlPanelAtyJiugeFinish.guard0.addPositionUpdateListener(new IndexedValue(0, this));
                controlPanelAtyJiugeFinish.guard1.addPositionUpdateListener(new IndexedValue(1, this));
                controlPanelAtyJiugeFinish.guard2.addPositionUpdateListener(new IndexedValue(2, this));
                controlPanelAtyJiugeFinish.guard3.addPositionUpdateListener(new IndexedValue(3, this));
                controlPanelAtyJiugeFinish.guard4.addPositionUpdateListener(new IndexedValue(4, this));
                controlPanelAtyJiugeFinish.guard5.addPositionUpdateListener(new IndexedValue(5, this));
                controlPanelAtyJiugeFinish.guard6.addPositionUpdateListener(new IndexedValue(6, this));
                controlPanelAtyJiugeFinish.guard7.addPositionUpdateListener(new IndexedValue(7, this));
                controlPanelAtyJiugeFinish.guard8.addPositionUpdateListener(new IndexedValue(8, this));
                // Thumbnails are added in cell order after their transitions are built.
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail0);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail1);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail2);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail3);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail4);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail5);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail6);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail7);
                controlPanelAtyJiugeFinish.rootLayout.addView(controlPanelAtyJiugeFinish.thumbnail8);
                // The job is posted to the main looper with a 200 ms delay, so it runs after this
                // callback returns rather than inside the current layout pass.
                new Handler(controlPanelAtyJiugeFinish.getMainLooper()).postDelayed(new AppJob(14, this), 200L);
                return;
        }
    }
}
