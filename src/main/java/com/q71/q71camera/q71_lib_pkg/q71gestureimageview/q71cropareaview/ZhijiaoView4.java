/*
 * Draws an L-shaped corner marker whose two lines run from the bottom-right point along the bottom
 * and right edges. The color is theme_color when strokeColor is 1 and white otherwise, and
 * setColor stores the value and invalidates so draw runs again.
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

public class ZhijiaoView4 extends View {

    int strokeColor = 0;
    Context context;
    Paint paint;

    public ZhijiaoView4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        paint = new Paint();
        // Any value other than 1, including the default 0, gives white.
        if (strokeColor == 1){
            paint.setColor(context.getResources().getColor(R.color.theme_color));
        }else {
            paint.setColor(Color.WHITE);
        }
        paint.setStyle(Paint.Style.FILL);
        // A 40 px wide view gets a 10 px stroke; since lines sit on the edges, only 5 px of it
        // lands inside.
        paint.setStrokeWidth(this.getWidth()/4f);
        canvas.drawLine(this.getWidth(), this.getHeight(), 0, this.getHeight(), paint);
        canvas.drawLine(this.getWidth(), this.getHeight(), this.getWidth(), 0, paint);
    }

    public void setColor(int strokeColor){
        this.strokeColor = strokeColor;
        invalidate();
    }
}
