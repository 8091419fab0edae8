/*
 * Implements the image picker screen. initData starts a worker thread that reads every image from
 * MediaStore. The thread posts the list to MyHandler as message 0, which builds or refreshes the
 * album grid (PicShowAdapter) and the selected-images strip (AlreadyCheckPhotoAdapter). Taking a
 * photo writes it to a file, and on success a media scan is broadcast. Message 10, sent after a
 * delay, then re-runs the album query. The done button puts the grid adapter's data list in the
 * launching intent under "list", together with "type", and finishes.
 */
package com.lorrevel.business.picselect;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miss.common.util.UtilPermission;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicSelectActivity extends BaseActivity implements UtilPermission.PermissionCallbacks {
    /**
     * The request code for the camera intent; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int CODE_FOR_TAKE_PIC = 3;

    private RecyclerView photoCheckShow = null;
    private ImageView close_img;

    private LinearLayout llCheckBtn;
    private TextView tvCheckNumber;

    private RecyclerView haveCheckRv;

    private PicShowAdapter showAdapter;

    private AlreadyCheckPhotoAdapter mAlreadyCheckPhotoAdapter;

    /**
     * Holds the selection passed in as "list". It pre-marks images in the grid on the first load
     * and decides whether the strip is filled then.
     */
    private List<ImageVO> photoList;

    /**
     * Read from the extras and returned unchanged in the result intent.
     */
    private int type;

    /**
     * Replaced by the list from each message 0.
     */
    private ArrayList<ImageVO> allImages = new ArrayList<ImageVO>();

    /**
     * The selection limit shown in the done label and given to the grid adapter. It is 9 only when
     * no extras arrive; with extras but no "num", initBundleData sets it to 1.
     */
    private int num = 9;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pic_check;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            photoList = bundle.getParcelableArrayList("list");
            num = bundle.getInt("num",1);
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared title bar is hidden; this layout has its own close_img button.
        titleBar.setVisibility(View.GONE);
        // A screen rebuilt while the camera was in front gets back the path of its photo.
        if (savedInstanceState != null) {
            tempPath = savedInstanceState.getString("tempPath");
        }
        haveCheckRv = findViewById(R.id.have_check_rv);
        photoCheckShow = findViewById(R.id.photo_check_show);
        close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener(this);

        tvCheckNumber = findViewById(R.id.tv_check_number);
        tvCheckNumber.setText("完成(0/"+num+")");
        llCheckBtn = findViewById(R.id.ll_photo_check_state);
        llCheckBtn.setOnClickListener(this);
        // Both done controls stay disabled until something is selected; showCheckImg and
        // updateTextNum turn them back on.
        llCheckBtn.setEnabled(false);
        tvCheckNumber.setOnClickListener(this);
        tvCheckNumber.setEnabled(false);

        // The album is a four-column grid, while the strip of selected images scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        photoCheckShow.setLayoutManager(gridLayoutManager);
        haveCheckRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Created on the main thread in initData, so its messages are handled on the UI thread.
     */
    private MyHandler handler;
    @Override
    protected void initData() {
        // The handler must exist before the thread starts, because cursorAlbum posts to it.
        handler = new MyHandler();
        startGetImageThread();
    }

    private void startGetImageThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
               cursorAlbum();
            }
        }).start();
    }

    /**
     * The file path of the pending camera shot. It is saved in onSaveInstanceState so that
     * onActivityResult can scan the file even if the screen was rebuilt.
     */
    private String tempPath;
    public void takePic() {
        // All three permissions are required. Request code 11 comes back through
        // onPermissionGranted, which calls takePic again and repeats this check.
        if (!UtilPermission.hasPermissions(this, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
        } else {
            // mkdir creates only the last directory level, under the root of external storage.
            File dir = new File(Environment.getExternalStorageDirectory(), "/mzybusiness/");
            if (!dir.exists())
                dir.mkdir();
            // The name comes from the current time in milliseconds, so each shot gets a new file.
            File file = new File(dir, System.currentTimeMillis() + ".png");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.lorrevel.business.fileProvider", file));
            }else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            tempPath = file.getPath();
            // Lets the camera app write into the content URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CODE_FOR_TAKE_PIC);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPath", tempPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_FOR_TAKE_PIC && resultCode== Activity.RESULT_OK) {
            // The scan tells MediaStore about the new file. The scan runs asynchronously, which is
            // why the reload waits rather than querying at once.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(tempPath)));
            sendBroadcast(scanIntent);
            //延时后重新读取相册
            handler.sendEmptyMessageDelayed(10,500);
        }
    }

    /**
     * Runs on the worker thread. It fills a new list and hands it with message 0 to the UI
     * thread, which puts it in place of allImages, the list the grid adapter holds.
     */
    private void cursorAlbum() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // A null projection returns all columns, with the most recently modified images first.
        Cursor cursor = contentResolver.query(uri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if(cursor!=null) {
            ArrayList<ImageVO> images = new ArrayList<ImageVO>();
            while (cursor.moveToNext()) {
                ImageVO item = new ImageVO();
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                item.setPath(imagePath);
                item.setId(id);
                images.add(item);
            }
            // The cursor is closed before the list is handed over. If the query returns null, no
            // message is sent and the grid stays empty.
            cursor.close();
            //通知ui线程图片列表已经获取完毕
            handler.obtainMessage(0, images).sendToTarget();
        }
    }


    /**
     * Creates the strip adapter on the first call and afterwards only swaps its list and notifies.
     * It then applies the same enable and label rules as updateTextNum.
     */
    public void showCheckImg(List<ImageVO> checkedList){
        if(mAlreadyCheckPhotoAdapter == null){
            mAlreadyCheckPhotoAdapter = new AlreadyCheckPhotoAdapter(this,this);
            mAlreadyCheckPhotoAdapter.setData(checkedList);
            haveCheckRv.setAdapter(mAlreadyCheckPhotoAdapter);
        }else{
            mAlreadyCheckPhotoAdapter.setData(checkedList);
            mAlreadyCheckPhotoAdapter.notifyDataSetChanged();
        }

        if(checkedList.size() == 0){
            llCheckBtn.setEnabled(false);
            tvCheckNumber.setEnabled(false);
        }else{
            llCheckBtn.setEnabled(true);
            tvCheckNumber.setEnabled(true);
        }
        // For example, 3 selected images with num 9 give 完成(3/9).
        String value = "完成("+checkedList.size()+"/"+num+")";
        tvCheckNumber.setText(value);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.close_img:
                finish();
                break;
            case R.id.ll_photo_check_state:
            case R.id.tv_check_number:
                // Until the first album load has created the grid adapter, tapping done does
                // nothing.
                if(showAdapter !=null) {
                    Intent intent1 = getIntent();
                    // Reuses the launching intent, so its other extras go back too. The result is
                    // sent as RESULT_CANCELED, not RESULT_OK.
                    intent1.putParcelableArrayListExtra("list",(ArrayList)showAdapter.getData());
                    intent1.putExtra("type", type);
                    setResult(RESULT_CANCELED, intent1);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the callback, so grants and denials come back to
        // onPermissionGranted and onPermissionDenied.
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestcode, @NonNull List<String> perms) {
        //相机权限
        if (requestcode == 11) {
            // Retries the capture once request 11 is granted; takePic checks all three permissions
            // again.
            takePic();
        }
    }

    /**
     * A denial leaves the screen unchanged, with no capture and no message.
     */
    @Override
    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {

    }



    /**
     * Called by the strip after a removal, so the grid can unmark that image and redraw.
     */
    public void notifyShowAdapterUpdateData(ImageVO vo) {
        if(showAdapter!=null) {
            showAdapter.updateSelectData(vo);
            showAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the same rules as showCheckImg but from a bare count: 0 disables both controls, and
     * anything else enables them.
     */
    public void updateTextNum(int count) {
        if(count ==0){
            tvCheckNumber.setEnabled(false);
            llCheckBtn.setEnabled(false);
        }else{
            llCheckBtn.setEnabled(true);
            tvCheckNumber.setEnabled(true);
        }
        String value = "完成("+count+"/"+num+")";
        tvCheckNumber.setText(value);
    }


    private class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0) {
                // msg.obj is the ArrayList built in cursorAlbum.
                allImages = (ArrayList<ImageVO>) msg.obj;
                // The first load builds the grid adapter, pre-marks photoList and sets the limit.
                // Later loads, such as the one after a photo is taken, only swap the album list.
                if (showAdapter == null) {
                    showAdapter = new PicShowAdapter(PicSelectActivity.this);
                    showAdapter.setData(allImages);
                    if (photoList != null && !photoList.isEmpty()) {
                        showAdapter.setSelectData(photoList);
                    }
                    showAdapter.setNum(num);
                    photoCheckShow.setAdapter(showAdapter);
                } else {
                    showAdapter.setData(allImages);
                    showAdapter.notifyDataSetChanged();
                }

                // After a reload the strip shows the current selection, not the one passed in.
                if (photoList != null && !photoList.isEmpty()) {
                    showCheckImg(showAdapter.getData());      //显示已选中的图片
                }
            }else if(msg.what==10){
                // Message 10 comes from a successful camera result and re-runs the album query on
                // a new thread.
                startGetImageThread();
            }
        }
    };

}
