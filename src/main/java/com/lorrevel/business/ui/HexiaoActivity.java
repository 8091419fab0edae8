/*
 * Redeems a consumption code that is either scanned as a QR code or typed in. The type field
 * tracks the mode, 1 for scanning and 2 for typing. onClick switches between modes by swapping the
 * visible views and stopping or starting the camera, and onStart restarts scanning only in mode 1.
 * Both input paths end in verifyCard. On success it shows a toast and finishes; on error it
 * vibrates and resumes recognition. The camera is stopped in onStop and the scanner view destroyed
 * in onDestroy.
 */
package com.lorrevel.business.ui;

import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.miss.common.base.BaseResult;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HexiaoActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.input_img)
    ImageView inputImg;
    @BindView(R.id.input_tv)
    TextView inputTv;
    @BindView(R.id.input_con)
    ConstraintLayout inputCon;
    @BindView(R.id.scan_img)
    ImageView scanImg;
    @BindView(R.id.scan_tv)
    TextView scanTv;
    private int type = 1;// 1表示扫码，2表示手输

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the camera and recognition restart after each
        // onStop, unless the typing view is shown.
        if (type == 1) {
            zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
            zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the base class tears the activity down.
        zxingview.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Paired with onStart, so the camera is held only while the activity is visible.
        zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hexiao;
    }

    @Override
    protected String getTitleText() {
        return "核销";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the delegate, scan results and camera errors would not reach this activity.
        zxingview.setDelegate(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A scanned string is sent to the server without any local check; only the error path in
        // verifyCard calls startSpot to scan again.
        verifyCard(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("扫描出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * 核销消费码，失败时振动并重新开始识别
     *
     * @param number 消费码
     */
    private void verifyCard(String number) {
        BaseObserver observer = new BaseObserver<BaseResult>(this, 13) {
            @Override
            public void success(BaseResult result) {
                showToast("核销成功");
                finish();
            }

            @Override
            public void error(BaseResult result) {
                // The base error handling runs first, and the extra feedback is added after it.
                super.error(result);
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                // A 200 ms vibration signals the failure; the app needs the VIBRATE permission for
                // this call.
                vibrator.vibrate(200L);
                // Recognition restarts on the existing preview, so a failed code can be followed
                // by another scan without leaving the screen.
                zxingview.startSpot();
            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance()
                .create(Api.class)
                .verifyCard(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick({R.id.hexiao_btn, R.id.input_tv, R.id.scan_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hexiao_btn:
                // Trimmed first, so input made only of spaces counts as empty and gets the prompt
                // below.
                String number = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    showToast("请输入消费码");
                    return;
                }
                verifyCard(number);
                break;
            case R.id.input_tv:
                // Tapping the already active tab does nothing; the same guard appears in the scan
                // branch.
                if (type == 2) return;
                type = 2;
                // The camera is stopped before the scanner is hidden, so it is not left running
                // behind the typing form.
                zxingview.stopCamera();
                zxingview.setVisibility(View.GONE);
                inputCon.setVisibility(View.VISIBLE);
                inputImg.setVisibility(View.VISIBLE);
                inputTv.setTextColor(Color.parseColor("#ffffff"));
                scanImg.setVisibility(View.GONE);
                // "#70ffffff" is white with alpha 0x70 (112 of 255, about 44%), which dims the
                // inactive tab label.
                scanTv.setTextColor(Color.parseColor("#70ffffff"));
                break;
            case R.id.scan_tv:
                if (type == 1) return;
                type = 1;
                zxingview.setVisibility(View.VISIBLE);
                inputCon.setVisibility(View.GONE);
                // stopCamera comes first so that startCamera always begins from a stopped camera;
                // recognition and the scan frame are then turned on.
                zxingview.stopCamera();
                zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
                zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                inputImg.setVisibility(View.GONE);
                inputTv.setTextColor(Color.parseColor("#70ffffff"));
                scanImg.setVisibility(View.VISIBLE);
                scanTv.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }
}
