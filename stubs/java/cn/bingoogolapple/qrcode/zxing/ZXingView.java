// Stand-in replacing the unavailable scanner library, written for this app: decoding with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {
    private volatile Map<DecodeHintType, Object> hints;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(BarcodeType.ALL, null);
    }

    /** BarcodeType.ALL leaves out POSSIBLE_FORMATS, so every zxing reader is tried; extra hints (or null) are added. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> extraHints) {
        Map<DecodeHintType, Object> m = new EnumMap<>(DecodeHintType.class);
        m.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        m.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (extraHints != null) {
            m.putAll(extraHints);
        }
        hints = m;
    }

    @Override
    protected String decode(byte[] nv21, int width, int height, int left, int top, int w, int h) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, left, top, w, h, false);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException | RuntimeException e) {
            return null;
        }
    }
}
