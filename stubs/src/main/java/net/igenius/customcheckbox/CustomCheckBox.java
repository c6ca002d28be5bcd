// Stand-in for the CustomCheckBox library (net.igenius:customcheckbox, not served on Maven
// Central): a small working checkbox View. A click toggles it; setChecked tells the listener only
// when the state actually changes. Draws a box, filled with a tick when checked; 24dp by default.
package net.igenius.customcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomCheckBox extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked);
    }

    private static final int DEFAULT_SIZE_DP = 24;
    private static final int BOX_COLOR = Color.rgb(0x30, 0x3F, 0x9F);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public CustomCheckBox(Context context) {
        this(context, null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** A click toggles the box, then runs any click listener as usual. */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stroke = Math.max(2f, Math.min(w, h) / 12f);
        float inset = stroke / 2f;

        paint.setColor(BOX_COLOR);
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawRect(inset, inset, w - inset, h - inset, paint);

        if (checked) {
            tick.reset();
            tick.moveTo(w * 0.22f, h * 0.52f);
            tick.lineTo(w * 0.42f, h * 0.72f);
            tick.lineTo(w * 0.78f, h * 0.30f);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(tick, paint);
            paint.setStrokeCap(Paint.Cap.BUTT);
        }
    }
}
