/*
 * Draws level concentric white rings about the view's center; initPath sets level, capped at 6,
 * and init clears it to zero and redraws.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音量圈：按音量等级画出相应数量的同心圆环
 */
public class ClipCircleView extends View {
    private static final int MAX_LEVEL = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public ClipCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /**
     * 清除音量圈
     */
    public void init() {
        level = 0;
        invalidate();
    }

    /**
     * 设置音量圈数
     */
    public void initPath(int level) {
        // Nothing is invalidated here, so the new count shows at the next redraw.
        this.level = Math.min(level, MAX_LEVEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 1; i <= level; i++) {
            // On a 140x100 view the base radius is 50, so ring i has radius 50*i/7 and the sixth
            // about 42.9.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * i / (MAX_LEVEL + 1), paint);
        }
    }
}
