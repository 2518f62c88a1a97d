/*
 * A static introduction screen opened from the result screen's intro button; it pads the
 * translucent status bar in the same way as the other screens and closes itself when the close
 * view is tapped.
 */
package com.q71.q71camera;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.q71.q71camera.q71_main.Q71Application;

public class Q71IntroductionAty extends AppCompatActivity {
    LinearLayout closeButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above, the status strip is sized to the stored status bar height so the
        // content clears the translucent bar; below that, the strip is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.aty_q71introduction);

        LinearLayout layout = (LinearLayout) findViewById(R.id.statuslayout);

        if (Build.VERSION.SDK_INT >= 19) {
            layout.setBackground(new ColorDrawable((getResources().getColor(R.color.blackbeijingyanse))));

            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = Q71Application.statusBarHeight;
            layout.setLayoutParams(params);
        } else {
            layout.setVisibility(View.GONE);
        }
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns the user to the screen that started this one.
                finish();
            }
        });
    }
}
