/*
 * Draws one line along the left edge, theme_color when strokeColor is 1 and white otherwise.
 * setColor stores the value and invalidates so the line is redrawn in the new color.
 */
package com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.q71.q71camera.R;

public class ZhixianViewLeft extends View {

    int strokeColor = 0;
    Context context;

    Paint paint;

    public ZhixianViewLeft(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        paint = new Paint();
        if (strokeColor == 1){
            paint.setColor(context.getResources().getColor(R.color.theme_color));
        }else {
            paint.setColor(Color.WHITE);
        }
        paint.setStyle(Paint.Style.FILL);
        // Thickness follows the width for this vertical edge: an 8 px wide view gets a 2 px stroke
        // centered on x 0, so 1 px shows.
        paint.setStrokeWidth(this.getWidth()/4f);
        canvas.drawLine(0, 0, 0, this.getHeight(), paint);
    }

    public void setColor(int strokeColor){
        this.strokeColor = strokeColor;
        invalidate();
    }
}
