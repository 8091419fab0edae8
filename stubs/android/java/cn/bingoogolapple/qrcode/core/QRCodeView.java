// Stand-in for the BGAQRCode-Android library: a scanner view whose "camera" sees one still
// picture, the image file named by the system property qrcode.camera.picture.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    public static final String PICTURE_PROPERTY = "qrcode.camera.picture";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mSpot = this::spot;
    private Delegate mDelegate;
    /** The picture the open camera sees; null while the camera is closed. */
    private File mPicture;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        String path = System.getProperty(PICTURE_PROPERTY);
        mPicture = path == null || !new File(path).canRead() ? null : new File(path);
        if (mPicture == null && mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    /** Looks for a code in the camera's picture once; a code found is reported on the main thread. */
    public void startSpot() {
        mHandler.removeCallbacks(mSpot);
        if (mPicture != null) mHandler.post(mSpot);
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopCamera() {
        mHandler.removeCallbacks(mSpot);
        mPicture = null;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void spot() {
        String result = mPicture == null ? null : processPicture(mPicture);
        if (result != null && mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }

    /** The text of the code in the picture, or null when it shows none. */
    protected abstract String processPicture(File picture);
}
