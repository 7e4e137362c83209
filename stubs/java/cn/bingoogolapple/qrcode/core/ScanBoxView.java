// Stand-in replacing the unavailable scanner library, written for this app: the scan box and its tip.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Dims everything but a centred square (BOX_FRACTION of the smaller side) and writes the tip below it. */
public class ScanBoxView extends View {
    /** Side of the scan box as a fraction of the smaller side; QRCodeView maps the same square into frames. */
    public static final float BOX_FRACTION = 0.7f;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "";
    private volatile boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x66000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    public String getTipText() {
        return tipText;
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float side = Math.min(w, h) * BOX_FRACTION;
        float l = (w - side) / 2, t = (h - side) / 2, r = l + side, b = t + side;
        canvas.drawRect(0, 0, w, t, maskPaint);
        canvas.drawRect(0, b, w, h, maskPaint);
        canvas.drawRect(0, t, l, b, maskPaint);
        canvas.drawRect(r, t, w, b, maskPaint);
        canvas.drawLines(new float[]{l, t, r, t, r, t, r, b, r, b, l, b, l, b, l, t}, framePaint);
        float lineHeight = textPaint.getFontSpacing();
        float y = b + 2 * lineHeight;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, w / 2f, y, textPaint);
            y += lineHeight;
        }
    }
}
