/*
 * Lets the user enter a room number, pick a lock merchant and then one of that merchant's lock
 * serials, and returns the room number and serial to the calling screen. Tapping the merchant
 * label fetches the merchant list and shows it in a ChooseStringDialog. The chosen merchant's id
 * gates and parameterises the request for the serial list shown in a second dialog. Registering
 * checks both text values, then finishes with result code 300 and an AddRoomClockBean under the
 * "lock" extra.
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.AddRoomClockBean;
import com.lorrevel.business.bean.LockMerListResultBean;
import com.lorrevel.business.dialog.ChooseStringDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.view.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddRoomClockActivity extends BaseActivity {

    @BindView(R.id.room_no_edit)
    ClearEditText roomNoEdit;
    @BindView(R.id.clocker_tv)
    TextView clockerTv;
    @BindView(R.id.clock_num_tv)
    TextView clockNumTv;

    private ChooseStringDialog chooseMerdialog;
    /**
     * currentMer and lockMerId describe the chosen merchant. lockMerId stays 0 until one is
     * picked, which is how onClick tells that no merchant has been chosen.
     */
    private String currentMer;
    private int lockMerId;

    private ChooseStringDialog chooseLockNumberdialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_room_clock;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getTitleText() {
        return "房间";
    }

    /**
     * Handles the three ids wired by the binding class. Each tap on a label sends its request
     * again, so every dialog is built from a freshly loaded list.
     */
    @Override
    @OnClick({R.id.clocker_tv, R.id.clock_num_tv, R.id.regist_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clocker_tv: {
                chooseLockMer();
            }
            break;
            case R.id.clock_num_tv: {
                // 0 is the int default and the value before any merchant is picked. For example,
                // opening the screen and tapping the serial label first shows a toast and sends no
                // request.
                if (lockMerId == 0) {
                    showToast("请先选择锁商家");
                    return;
                }
                chooseLock();
            }
            break;
            case R.id.regist_btn: {
                // The value is trimmed, so a room number made only of spaces counts as empty.
                String room = roomNoEdit.getText().toString().trim();
                if (TextUtils.isEmpty(room)) {
                    showToast("请输入房间号");
                    return;
                }
                // The serial is read from the label rather than from currenNumnber, so after a
                // merchant change it stays empty until a serial is picked again.
                String lock = clockNumTv.getText().toString().trim();
                if (TextUtils.isEmpty(lock)) {
                    showToast("请先选择锁序列号");
                    return;
                }

                AddRoomClockBean bean = new AddRoomClockBean();
                bean.setCode(lock);
                bean.setRoomNumber(room);

                Intent intent = new Intent();
                intent.putExtra("lock", bean);
                // The caller receives result code 300 and reads the bean from the "lock" extra;
                // finish returns to it at once.
                setResult(300, intent);
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * The last serial picked. It is passed to the dialog as the current choice and is cleared when
     * the merchant changes.
     */
    private String currenNumnber;

    private void chooseLock() {
        // success runs on the main thread because of observeOn below, so it may update clockNumTv
        // and show the dialog. A null result or null data shows nothing.
        BaseObserver<BaseResult<List<String>>> baseObserver = new BaseObserver<BaseResult<List<String>>>(this, 13) {
            @Override
            public void success(BaseResult<List<String>> listBaseResult) {
                super.success(listBaseResult);
                if (listBaseResult != null && listBaseResult.getData() != null) {
                    List<String> data = listBaseResult.getData();
                    chooseLockNumberdialog = new ChooseStringDialog(AddRoomClockActivity.this, data, currenNumnber, new ChooseStringDialog.ClickCallBack() {
                        @Override
                        public void lookDetailClick(String s, int position) {
                            currenNumnber = s;
                            clockNumTv.setText(currenNumnber);
                            chooseLockNumberdialog.dismiss();
                        }
                    });
                    chooseLockNumberdialog.show();
                }
            }

            @Override
            public void error(BaseResult<List<String>> listBaseResult) {
                super.error(listBaseResult);
            }
        };
        // The observer is registered in mDisposable before subscribing.
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).lockNumberList(lockMerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    private void chooseLockMer() {
        BaseObserver<BaseResult<List<LockMerListResultBean>>> baseObserver = new BaseObserver<BaseResult<List<LockMerListResultBean>>>(this, 13) {
            @Override
            public void success(BaseResult<List<LockMerListResultBean>> listBaseResult) {
                super.success(listBaseResult);
                if (listBaseResult != null && listBaseResult.getData() != null) {
                    // names is built in the order of the returned data, so the dialog's position
                    // indexes straight back into getData(). For example, picking the third name
                    // reads the id of data element 2.
                    List<String> names = new ArrayList<>();
                    for (LockMerListResultBean bean : listBaseResult.getData()) {
                        names.add(bean.getMerName());
                    }
                    chooseMerdialog = new ChooseStringDialog(AddRoomClockActivity.this, names, currentMer, new ChooseStringDialog.ClickCallBack() {
                        @Override
                        public void lookDetailClick(String s, int position) {
                            currentMer = s;
                            clockerTv.setText(currentMer);
                            lockMerId = listBaseResult.getData().get(position).getId();
                            // A serial of the merchant picked before must be picked again.
                            currenNumnber = null;
                            clockNumTv.setText("");
                            chooseMerdialog.dismiss();
                        }
                    });
                    chooseMerdialog.show();
                }
            }

            @Override
            public void error(BaseResult<List<LockMerListResultBean>> listBaseResult) {
                super.error(listBaseResult);
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).lockMerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
