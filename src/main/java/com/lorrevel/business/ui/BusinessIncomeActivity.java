/*
 * Collects a merchant sign-up form (name, contact person, mobile, a business type picked from a
 * dialog, five photos and an agreement checkbox) and posts it through the settled API call, then
 * opens IncomeExamineActivity. Each photo tap stores its slot in imgType, checks camera and
 * storage permissions and opens PicSelectActivity. The picked path is previewed and uploaded in
 * two steps: getUpload fetches upload details, then UploadUtil sends the file, and the resulting
 * URL comes back as an EventBus event with event code 1. Front and back ID URLs are also sent to
 * ocrDiscern, whose reply sets the face and back flags and fills the card map that regist later
 * submits.
 */
package com.lorrevel.business.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.miss.common.util.DateUtils;
import com.miss.common.util.GlideUtil;
import com.miss.common.util.LogUtil;
import com.miss.common.util.UtilPermission;
import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.EventBusBean;
import com.lorrevel.business.bean.GetUploadMsg;
import com.lorrevel.business.bean.OcrResultEntity;
import com.lorrevel.business.dialog.ChooseStringDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.picselect.ImageVO;
import com.lorrevel.business.picselect.PicSelectActivity;
import com.lorrevel.business.util.UploadUtil;
import com.lorrevel.business.view.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UtilPermission.PermissionCallbacks so that permission results forwarded from
 * onRequestPermissionsResult come back through onPermissionGranted and onPermissionDenied.
 */
public class BusinessIncomeActivity extends BaseActivity implements UtilPermission.PermissionCallbacks {

    @BindView(R.id.business_name_tv)
    ClearEditText businessNameTv;
    @BindView(R.id.business_user_name_tv)
    ClearEditText businessUserNameTv;
    @BindView(R.id.business_mobile_tv)
    ClearEditText businessMobileTv;
    @BindView(R.id.business_type_tv)
    TextView businessTypeTv;
    @BindView(R.id.id_card1_img)
    ImageView idCard1Img;
    @BindView(R.id.id_card2_img)
    ImageView idCard2Img;
    @BindView(R.id.id_card3_img)
    ImageView idCard3Img;
    @BindView(R.id.zhizhao_img)
    ImageView zhizhaoImg;
    @BindView(R.id.xukezheng_img)
    ImageView xukezhengImg;
    @BindView(R.id.checkbox_img)
    ImageView checkboxImg;
    @BindView(R.id.regist_btn)
    StateButton registBtn;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.agreement_hint_tv)
    TextView agreementHintTv;
    /**
     * Toggled by the checkbox image; regist refuses to submit while it is false.
     */
    private boolean isAgree = false;
    private List<String> typeList;
    private String selectType;
    private ChooseStringDialog chooseStringDialog;
    /**
     * Stays 0 until a type is chosen, then holds the chosen list position plus 2, so the three
     * entries give 2, 3 and 4.
     */
    private int businessType = 0;//商家类型
    /**
     * Kept as fields, so keys put by an earlier submit attempt stay in place; each new attempt
     * overwrites them with the same keys. card is nested in param under "card" and is filled both
     * by OCR replies and by regist.
     */
    TreeMap<String, Object> param = new TreeMap<>();
    Map<String, Object> card = new HashMap<>();

    @Override
    protected void initBundleData() {
        // The order of these labels decides the merType sent, since businessType is derived from
        // the selected position.
        typeList = new ArrayList<>();
        typeList.add("酒店");
        typeList.add("足浴店");
        typeList.add("体验店");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_income;
    }

    @Override
    protected String getTitleText() {
        return "商家入驻";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.checkbox_img, R.id.agreement_tv, R.id.business_type_tv, R.id.id_card1_img, R.id.id_card2_img, R.id.id_card3_img, R.id.zhizhao_img, R.id.xukezheng_img, R.id.regist_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_img:
                // The image is swapped from the old flag value before the flag flips, so the icon
                // always shows the new state.
                if (!isAgree) {
                    checkboxImg.setImageResource(R.mipmap.img_agree);
                } else {
                    checkboxImg.setImageResource(R.mipmap.img_no_agree);
                }
                isAgree = !isAgree;
                break;
            case R.id.agreement_tv:
                break;
            case R.id.business_type_tv:
                // A new dialog is built on each tap and handed selectType, the label chosen last
                // time, or null before any choice.
                chooseStringDialog = new ChooseStringDialog(this, typeList, selectType, new ChooseStringDialog.ClickCallBack() {
                    @Override
                    public void lookDetailClick(String item, int selectPosition) {
                        selectType = item;
                        businessTypeTv.setText(selectType);
                        chooseStringDialog.dismiss();
                        // For example, choosing the second entry (position 1) gives businessType
                        // 3.
                        businessType = selectPosition + 2;
                    }
                });
                chooseStringDialog.show();
                break;
            case R.id.id_card1_img:

                // Slot numbers 1 to 5 map, in this order, to the front ID, back ID, hand-held ID,
                // licence and permit views and URL fields in onActivityResult and onGetMessage.
                imgType = 1;
                checkPremisstionPhoto();
                break;
            case R.id.id_card2_img:

                imgType = 2;
                checkPremisstionPhoto();
                break;
            case R.id.id_card3_img:

                imgType = 3;
                checkPremisstionPhoto();
                break;
            case R.id.zhizhao_img:

                imgType = 4;
                checkPremisstionPhoto();
                break;
            case R.id.xukezheng_img:

                imgType = 5;
                checkPremisstionPhoto();
                break;
            case R.id.regist_btn:
                regist();
                break;
            default:
                break;
        }
    }

    /**
     * Filled only in onGetMessage when an upload event arrives; regist treats an empty value as a
     * missing photo.
     */
    private String idCard1Url, idCard2Url, idCard3Url, zhizhaoUrl, xukezhengUrl;

    /**
     * Checks run in order and stop at the first failure with a toast. Since the face and back
     * flags are tested before idCard2Url, a form with only the front photo uploaded and recognized
     * shows the back-format message rather than the upload prompt for the back photo.
     */
    private void regist() {
        String name = businessNameTv.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入商家名称");
            return;
        }
        String userName = businessUserNameTv.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入负责人姓名");
            return;
        }
        String mobile = businessMobileTv.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        // The label only proves a type was chosen; the value submitted is businessType.
        String type = businessTypeTv.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            showToast("请选择商家类型");
            return;
        }
        if (TextUtils.isEmpty(idCard1Url)) {
            showToast("请上传身份证正面图片");
            return;
        }
        if (!face) {
            showToast("身份证正面格式不正常");
            return;
        }
        if (!back) {
            showToast("身份证反面格式不正常");
            return;
        }
        if (TextUtils.isEmpty(idCard2Url)) {
            showToast("请上传身份证反面图片");
            return;
        }
        if (TextUtils.isEmpty(idCard3Url)) {
            showToast("请上传手持身份证图片");
            return;
        }
        if (TextUtils.isEmpty(zhizhaoUrl)) {
            showToast("请上传营业执照图片");
            return;
        }
        if (TextUtils.isEmpty(xukezhengUrl)) {
            showToast("请上传许可证");
            return;
        }
        if (!isAgree) {
            showToast("请先阅读并同意商家入驻协议");
            return;
        }
        param.put("merName", name);
        param.put("realname", userName);
        param.put("mobile", mobile);
        param.put("merType", businessType);
        // card may already hold fields copied from OCR replies; the two ID URLs are added
        // alongside them.
        card.put("card1", idCard1Url);
        card.put("card2", idCard2Url);
        param.put("card", card);

        param.put("handCard", idCard3Url);
        param.put("busLicense", zhizhaoUrl);
        param.put("busCert", xukezhengUrl);
        BaseObserver observer = new BaseObserver<BaseResult>(this, 13) {
            @Override
            public void success(BaseResult bean) {
                LogUtil.e("提交成功");
                Bundle bundle = new Bundle();
                bundle.putInt("state", 1);
                // The next screen gets state 1, and finish drops this form so going back does not
                // return to it.
                intent(IncomeExamineActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        // The observer is kept in mDisposable together with the other requests this screen starts.
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .settled(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Selects which of the five photo slots (1 to 5) is in use. It is set on tap, passed to the
     * picker as the request code, and read again when the picked image and the upload event
     * arrive, which therefore land in the slot tapped most recently. The OCR reply keeps the slot
     * its request was sent for.
     */
    private int imgType;

    /**
     * With all three permissions already held the picker opens at once; otherwise they are
     * requested with code 10, and onPermissionGranted resumes the same path for that code.
     */
    public void checkPremisstionPhoto() {
        if (UtilPermission.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            toPhotoCheck();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
    }

    private void toPhotoCheck() {
        Bundle bundle = new Bundle();
        bundle.putInt("num", 1);
        // num 1 asks the picker for a single image, and the slot number is used as the request
        // code.
        intentBundleForResultBottomToTop(PicSelectActivity.class, bundle, imgType);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // UtilPermission interprets the grant results and calls back onPermissionGranted or
        // onPermissionDenied on this activity.
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if (requestCode == 10) {
            toPhotoCheck();
        }
    }

    /**
     * On denial nothing happens: the picker is not opened and no message is shown.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is accepted only with RESULT_CANCELED, the code it answers with. A
        // null Intent or an empty list is ignored.
        if (resultCode == RESULT_CANCELED && data != null) {
            List<ImageVO> list = data.getParcelableArrayListExtra("list");
            if (list != null && !list.isEmpty()) {
                // Only the first image of the returned list is used, matching the single image
                // requested.
                ImageVO imageVO = list.get(0);
                // Any slot value outside 1 to 5 leaves the result unused and starts no upload.
                switch (imgType) {
                    case 1:
                        GlideUtil.loadImg(this, imageVO.getPath(), idCard1Img);
                        upload(imageVO.getPath());
                        break;
                    case 2:
                        GlideUtil.loadImg(this, imageVO.getPath(), idCard2Img);
                        upload(imageVO.getPath());
                        break;
                    case 3:
                        GlideUtil.loadImg(this, imageVO.getPath(), idCard3Img);
                        upload(imageVO.getPath());
                        break;
                    case 4:
                        GlideUtil.loadImg(this, imageVO.getPath(), zhizhaoImg);
                        upload(imageVO.getPath());
                        break;
                    case 5:
                        GlideUtil.loadImg(this, imageVO.getPath(), xukezhengImg);
                        upload(imageVO.getPath());
                        break;
                }
            }
        }
    }

    /**
     * Receives upload results on the main thread. A null event ends the progress dialog with a
     * failure toast; events with any code other than 1 are ignored, dialog included.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        if (eventBusBean == null) {
            removeProgressDialog();
            showToast("上传失败");
            return;
        }
        if (eventBusBean.getEvent() == 1) {
            removeProgressDialog();
            // A missing result or URL leaves the slot's previous URL in place, so an earlier
            // successful upload still counts in regist.
            if (eventBusBean.getResult() == null || eventBusBean.getResult().getUrl() == null) {
                showToast("上传失败");
            } else {
                // Only the two ID sides go on to OCR; slots 3 to 5 just record their URL.
                switch (imgType) {
                    case 1:
                        idCard1Url = eventBusBean.getResult().getUrl();
                        LogUtil.e(eventBusBean.getResult().getUrl() + "上传结果");
                        ocr(idCard1Url);


                        break;
                    case 2:
                        idCard2Url = eventBusBean.getResult().getUrl();
                        LogUtil.e(eventBusBean.getResult().getUrl() + "上传结果");
                        ocr(idCard2Url);

                        break;
                    case 3:
                        idCard3Url = eventBusBean.getResult().getUrl();
                        LogUtil.e(eventBusBean.getResult().getUrl() + "上传结果");
                        break;
                    case 4:
                        zhizhaoUrl = eventBusBean.getResult().getUrl();
                        LogUtil.e(eventBusBean.getResult().getUrl() + "上传结果");
                        break;
                    case 5:
                        xukezhengUrl = eventBusBean.getResult().getUrl();
                        LogUtil.e(eventBusBean.getResult().getUrl() + "上传结果");
                        break;
                }
            }
        }
    }

    /**
     * Both start false. Each is set true by a successful OCR reply for its side and false by an
     * error reply, so uploading a new photo leaves the old flag in force until that reply arrives.
     */
    private boolean face, back;//是否正反面符合

    private void ocr(String url) {

        final int side = imgType;
        // A local map, separate from the submission field of the same name; it carries just the
        // URL and, for slots 1 and 2, the side label.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("url", url);
        if (side == 1) {
            param.put("side", "face");
        } else if (side == 2) {
            param.put("side", "back");
        }

        BaseObserver observer = new BaseObserver<BaseResult<OcrResultEntity>>(this, 11) {
            @Override
            public void success(BaseResult<OcrResultEntity> bean) {
                LogUtil.e("提交成功");
                // The flag is set before the payload is inspected, so a success reply with no data
                // still marks that side as valid.
                if (side == 1) {
                    face = true;
                } else if (side == 2) {
                    back = true;
                }
                // Each non-empty field is copied into card. Both sides write into the same map, so
                // a key returned by both replies keeps the value from whichever arrived last.
                if (bean != null && bean.getData() != null) {
                    OcrResultEntity resultEntity = bean.getData();
                    if (!TextUtils.isEmpty(resultEntity.getAddress())) {
                        card.put("address", resultEntity.getAddress());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getBirth())) {
                        card.put("birth", resultEntity.getBirth());
                        // The birth string is parsed as yyyyMMdd, so "19900101" is read as 1
                        // January 1990; if parsing or the age calculation throws, age stays at 30.
                        int age = 30;
                        try {
                            age = DateUtils.getAge(DateUtils.string2Date(resultEntity.getBirth(), new SimpleDateFormat("yyyyMMdd")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        card.put("age", age);
                    }
                    if (!TextUtils.isEmpty(resultEntity.getEndDate())) {
                        card.put("endDate", resultEntity.getEndDate());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getIsFake())) {
                        card.put("isFake", resultEntity.getIsFake());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getIssue())) {
                        card.put("issue", resultEntity.getIssue());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getName())) {
                        card.put("name", resultEntity.getName());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getNationality())) {
                        card.put("nationality", resultEntity.getNationality());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getNum())) {
                        card.put("num", resultEntity.getNum());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getSex())) {
                        card.put("sex", resultEntity.getSex());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getStartDate())) {
                        card.put("startDate", resultEntity.getStartDate());
                    }
                    if (!TextUtils.isEmpty(resultEntity.getSuccess())) {
                        card.put("success", resultEntity.getSuccess());
                    }

                }
            }

            // An error reply clears only the flag for the side this request was sent for and shows
            // the matching format message.
            @Override
            public void error(BaseResult bean) {
                if (side == 1) {
                    face = false;
                    showToast("身份证正面格式不正常");
                } else if (side == 2) {
                    showToast("身份证反面格式不正常");
                    back = false;
                }

            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .ocrDiscern(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The progress dialog opened here is closed by this observer when the first step fails, or by
     * onGetMessage once the upload event arrives.
     */
    private void upload(final String filePath) {
        showProgressDialog();
        BaseObserver baseObserver = new BaseObserver<BaseResult<GetUploadMsg>>(this, 1) {
            @Override
            public void success(BaseResult<GetUploadMsg> bean) {

                // A reply without upload data ends the flow here with a failure toast, and the
                // file is not sent.
                final GetUploadMsg uploadMsg = bean.getData();
                if (uploadMsg == null) {
                    showToast("上传失败");
                    removeProgressDialog();
                    return;
                }
                // The file is sent with the upload details just fetched and the current slot
                // number, which is read at this moment rather than when the upload started.
                UploadUtil.getInstance().uploadFileSingle(mDisposable, uploadMsg, filePath, imgType);


            }

            // Network failures of the first step get the base handling first, then close the
            // progress dialog.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                removeProgressDialog();
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class)
                .getUpload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }
}
