/*
 * Shows nine result images from the shared image cache directory, lets the user share them all at
 * once, and hosts a refreshing banner ad. onCreate reads a file-name prefix from the launching
 * intent and builds files named prefix plus a two-digit suffix. It loads suffixes _02 through _10
 * into the nine ImageViews in order and wires the finish, intro and share buttons. The share
 * button reads the same File fields after onCreate returns, so they must be set before it can be
 * tapped. The banner is created by reloadBanner, sized by buildBannerLayoutParams, reports to this
 * class's listener callbacks, and is destroyed in onDestroy.
 */
package com.q71.q71camera;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71class.ImageCacheHelper;
import com.q71.q71camera.util.image.ImageLoader;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Q71HandleImageAty extends AppCompatActivity implements UnifiedBannerADListener {
    /**
     * Filled in onCreate with nine views in layout order image00..image08; the view at index i
     * displays the file with suffix i + 2, for example index 0 shows prefix_02.png.
     */
    List<ImageView> imageViews ;
    /**
     * These nine files are fields rather than locals because the share click listener builds its
     * URIs from them long after onCreate has finished.
     */
    private File image02File;
    private File image03File;
    private File image04File;
    private File image05File;
    private File image06File;
    private File image07File;
    private File image08File;
    private File image09File;
    private File image10File;

    //图片文件名前缀
    String prefix;

    ViewGroup bannerContainer;
    /**
     * The single live banner; reloadBanner removes and destroys any earlier instance before
     * creating a new one, and onDestroy destroys the last one.
     */
    UnifiedBannerView bannerView;
    LinearLayout introButton;
    TextView underlinedText;

    public Q71HandleImageAty() {
        new ArrayList<>(9);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a translucent status bar the content draws under the status bar, so the
        // statuslayout strip below is given the status bar's height to pad it; on older APIs,
        // where the flag is not added, the strip is hidden instead.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.aty_q71handlecameraresult);

        LinearLayout layout = (LinearLayout) findViewById(R.id.statuslayout);

        if (Build.VERSION.SDK_INT >= 19) {
            layout.setBackground(new ColorDrawable((getResources().getColor(R.color.blackbeijingyanse))));

            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = Q71Application.statusBarHeight;
            layout.setLayoutParams(params);
        } else {
            layout.setVisibility(View.GONE);
        }
        // The container must be found before reloadBanner runs, because reloadBanner adds the new
        // banner view to it.
        bannerContainer = this.findViewById(R.id.tencentGDTBanner);
        // reloadBanner already stores the new view in bannerView and returns that same object, so
        // loadAD is called on the banner that is now in the container.
        this.bannerView = this.reloadBanner(); // 加载 banner 广告
        this.bannerView.loadAD();

        introButton = findViewById(R.id.buttonintro);
        underlinedText = findViewById(R.id.intro_text);
        underlinedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        underlinedText.getPaint().setAntiAlias(true);//抗锯齿
        introButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Q71HandleImageAty.this, Q71IntroductionAty.class);
                startActivity(intent);
            }
        });
        Intent intent = getIntent();
        // The prefix is joined into every file name by string concatenation, so a missing extra
        // yields names such as null_02.png.
        prefix = intent.getStringExtra("sQianzhui");

        imageViews = new ArrayList<>(9);
        imageViews.add((ImageView) findViewById(R.id.image00));
        imageViews.add((ImageView) findViewById(R.id.image01));
        imageViews.add((ImageView) findViewById(R.id.image02));
        imageViews.add((ImageView) findViewById(R.id.image03));
        imageViews.add((ImageView) findViewById(R.id.image04));
        imageViews.add((ImageView) findViewById(R.id.image05));
        imageViews.add((ImageView) findViewById(R.id.image06));
        imageViews.add((ImageView) findViewById(R.id.image07));
        imageViews.add((ImageView) findViewById(R.id.image08));

        File image00File = new File(Q71Application.imageCacheDir, prefix + "_00.png");
        File image01File = new File(Q71Application.imageCacheDir, prefix + "_01.png");
        File celiangFile = new File(Q71Application.imageCacheDir, prefix + "_11.png");

        image02File = new File(Q71Application.imageCacheDir, prefix + "_02.png");
        image03File = new File(Q71Application.imageCacheDir, prefix + "_03.png");
        image04File = new File(Q71Application.imageCacheDir, prefix + "_04.png");
        image05File = new File(Q71Application.imageCacheDir, prefix + "_05.png");
        image06File = new File(Q71Application.imageCacheDir, prefix + "_06.png");
        image07File = new File(Q71Application.imageCacheDir, prefix + "_07.png");
        image08File = new File(Q71Application.imageCacheDir, prefix + "_08.png");
        image09File = new File(Q71Application.imageCacheDir, prefix + "_09.png");
        image10File = new File(Q71Application.imageCacheDir, prefix + "_10.png");
        // Example: with prefix "abc", image00 shows abc_02.png and image08 shows abc_10.png.
        ImageLoader.load(imageViews.get(0), image02File);
        ImageLoader.load(imageViews.get(1), image03File);
        ImageLoader.load(imageViews.get(2), image04File);
        ImageLoader.load(imageViews.get(3), image05File);
        ImageLoader.load(imageViews.get(4), image06File);
        ImageLoader.load(imageViews.get(5), image07File);
        ImageLoader.load(imageViews.get(6), image08File);
        ImageLoader.load(imageViews.get(7), image09File);
        ImageLoader.load(imageViews.get(8), image10File);
        findViewById(R.id.buttonfinishaty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageCacheHelper imageCacheHelper = new ImageCacheHelper(getApplicationContext());
        imageCacheHelper.scanDirectory(Q71Application.imageCacheDir, "image/*");

        findViewById(R.id.buttonshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // URIs are produced through FileProvider with the authority
                // "com.q71.q71camera.q71provider", which must match a provider declared for the
                // app; getUriForFile throws IllegalArgumentException for a file outside the
                // provider's configured paths. The URI order matches the on-screen order.
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image02File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image03File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image04File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image05File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image06File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image07File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image08File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image09File));
                imageUris.add(FileProvider.getUriForFile(Q71HandleImageAty.this, "com.q71.q71camera.q71provider", image10File));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "分享..."));

            }
        });
    }

    /**
     * 加载Banner广告条
     */
    private UnifiedBannerView reloadBanner() {
        // Tearing down the previous banner first keeps at most one banner in the container,
        // however many times this method is called.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", this);

        this.bannerView.setRefresh(60);
        bannerContainer.addView(bannerView, this.buildBannerLayoutParams());
        return bannerView;
    }

    /**
     * The banner is the full display width, and its height is width / 6.4 rounded, which keeps a
     * 640:100 ratio; for a 1080 px wide display, 1080 / 6.4 = 168.75, which rounds to 169 px.
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f)); // 设置banner条的尺寸為640X100;
        return layoutParams;
    }

    @Override
    public void onNoAD(AdError error) {
        Toast.makeText(this, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onADReceive() {
        Log.i("GDT_Banner", "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i("GDT_Banner", "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i("GDT_Banner", "onADClosed");
    }

    @Override
    public void onADClicked() {
        // The click URL comes from the banner's ext map when that map exists, otherwise an empty
        // string is logged.
        Log.i("GDT_Banner", "onADClicked : "
                + (bannerView.getExt() != null ? bannerView.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADLeftApplication() {
        Log.i("GDT_Banner", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i("GDT_Banner", "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i("GDT_Banner", "onADCloseOverlay");
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate ended before a banner was created; the
        // banner is released before the activity is torn down.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }


}
