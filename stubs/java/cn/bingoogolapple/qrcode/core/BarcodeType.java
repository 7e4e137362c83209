// Stand-in replacing the unavailable scanner library, written for this app: the code types it asks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** Every format zxing core can read. */
    ALL
}
