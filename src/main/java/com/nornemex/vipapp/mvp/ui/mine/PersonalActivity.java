/*
 * Lets the user view and edit their profile and change their avatar. On start, `initEventAndData`
 * reads the stored avatar path into `mImageUrl`, and `initUserData` fills every field from
 * `DataManager`. The save button collects the trimmed field texts and passes them to
 * `MinePresenter.updateUser`. The avatar button opens a photo popup; a taken or chosen photo is
 * uploaded through the presenter, and `loadImage` receives the new path, stores it, broadcasts it
 * and redraws the avatar. The year, province and school pickers write their choice into a field
 * or, for a province, ask the presenter for that province's schools.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.user.ProvinceBean;
import com.nornemex.vipapp.core.bean.user.SchoolBean;
import com.nornemex.vipapp.event.ThumbEvent;
import com.nornemex.vipapp.mvp.contract.MineContract;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;
import com.nornemex.vipapp.utils.TimerUtils;
import com.nornemex.vipapp.utils.UriUtil;
import com.nornemex.vipapp.utils.glide.GlideUtils;
import com.utils.picker.picker.SinglePicker;
import com.utils.takephoto.PhotoBean;
import com.utils.takephoto.PhotoResult;
import com.utils.takephoto.RxPhotos;
import com.utils.takephoto.TakePhotoListener;

import java.io.File;
import java.util.List;

/**
 * description: 修改用户信息
 */
@SuppressLint("CheckResult")
public class PersonalActivity extends BaseMVPActivity<MinePresenter> implements MineContract.View {


    /**
     * The view binder assigns these fields directly from their layout ids, so they must not be
     * private; they are null again after unbind.
     */
    @BindView(R.id.add_toolbar_title)
    TextView mAddToolbarTitle;
    @BindView(R.id.add_toolbar)
    Toolbar mAddToolbar;
    @BindView(R.id.add_btn_right)
    TextView mAddBtnRight;
    @BindView(R.id.mine_iv_thumb)
    ImageView mMineIvThumb;
    @BindView(R.id.mine_btn_thumb)
    LinearLayout mMineBtnThumb;
    @BindView(R.id.mine_et_name)
    EditText mMineEtName;
    @BindView(R.id.mine_et_fix_tel)
    EditText mMineEtFixTel;
    @BindView(R.id.mine_et_mail)
    EditText mMineEtMail;
    /**
     * This is a plain `TextView` filled only by the year picker in `chooseYears`; `updateInfo`
     * reads it back as the exam year.
     */
    @BindView(R.id.mine_tv_time)
    TextView mMineTvTime;
    @BindView(R.id.mine_btn_times)
    LinearLayout mMineBtnTimes;
    /**
     * Despite the `Tv` prefix, this and the next three fields are `EditText`s; the two school
     * fields can also be filled by the `setSchool` picker.
     */
    @BindView(R.id.mine_tv_school)
    EditText mMineTvSchool;
    @BindView(R.id.mine_tv_professional)
    EditText mMineTvProfessional;
    @BindView(R.id.mine_tv_want_school)
    EditText mMineTvWantSchool;
    @BindView(R.id.mine_tv_want_professional)
    EditText mMineTvWantProfessional;


    /**
     * Avatar path relative to `HtmlParams.HOST`; it starts as the stored "avatar" value and is
     * replaced by each `loadImage` call.
     */
    private String mImageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        //初始化数据
        setToolBar(mAddToolbar, mAddToolbarTitle, "个人资料");
        mAddBtnRight.setText("保存");
        // Must be read before `initUserData`, which builds the avatar URL from this field.
        mImageUrl = mDataManager.getUserInfo("avatar");
        initUserData();
    }


    /**
     * A single handler serves all three clickable views; the binder wraps it in a listener that
     * filters rapid repeat clicks.
     */
    @OnClick({R.id.add_btn_right, R.id.mine_btn_thumb, R.id.mine_btn_times})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn_right:
                updateInfo();
                break;
            case R.id.mine_btn_thumb:
                takePhoto();
                break;
            case R.id.mine_btn_times:
                chooseYears();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出年份选择框
     */
    private void chooseYears() {
        String[] years = new String[5];
        // Element 0 of the returned array is used as the current year.
        int year = TimerUtils.getSystemData()[0];
        // Fills five consecutive years starting at the current one: for a current year Y, the
        // choices are Y, Y+1, Y+2, Y+3 and Y+4.
        for (int i = 0; i < 5; i++) {
            years[i] = String.valueOf(year + i);
        }
        SinglePicker<String> picker = new SinglePicker<>(PersonalActivity.this, years);
        picker.setLineColor(ContextCompat.getColor(this, R.color.color_dddddd));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        picker.setItemMatch();
        // The picked string goes straight into the time label, which `updateInfo` later sends
        // as-is.
        picker.setOnItemPickListener((index, item) -> mMineTvTime.setText(item));
        picker.show();

    }

    /**
     * 保存数据
     */
    private void updateInfo() {
        //获取昵称
        String mNickname = mMineEtName.getText().toString().trim();
        // The avatar is sent as an empty string here; a new avatar goes through `takePhoto` and
        // `uploadAvatar` instead.
        String mAvatar = "";
        //获取座机号
        String mMobile = mMineEtFixTel.getText().toString().trim();
        //获取邮箱
        String mEmail = mMineEtMail.getText().toString().trim();
        //获取考研年份
        String mKaoyanYear = mMineTvTime.getText().toString().trim();
        //获取现在毕业大学
        String mSchool = mMineTvSchool.getText().toString().trim();
        //获取现在所学专业
        String mZhuanye = mMineTvProfessional.getText().toString().trim();
        //获取目标院校
        String mToSchool = mMineTvWantSchool.getText().toString().trim();
        //获取目标专业
        String mToZhuanye = mMineTvWantProfessional.getText().toString().trim();
        // Email is passed before mobile, unlike the order the fields are read above; any change
        // must follow `updateUser`'s parameter list.
        mPresenter.updateUser(mNickname, mAvatar, mEmail, mMobile, mKaoyanYear, mSchool, mZhuanye, mToSchool, mToZhuanye);
    }


    /**
     * Uses the same default drawable as both placeholder and error image, so a missing or failed
     * avatar shows `mine_default`.
     */
    @Override
    public void initUserData() {
        GlideUtils.loadCircleImage(this, HtmlParams.HOST + mImageUrl, mMineIvThumb,
                R.drawable.mine_default, R.drawable.mine_default);
        // Each key names the entry in `DataManager`'s stored user info that backs the matching
        // field.
        mMineEtName.setText(mDataManager.getUserInfo("nickName"));
        mMineEtFixTel.setText(mDataManager.getUserInfo("mobile"));
        mMineEtMail.setText(mDataManager.getUserInfo("email"));
        mMineTvTime.setText(mDataManager.getUserInfo("kaoyanYear"));
        mMineTvSchool.setText(mDataManager.getUserInfo("school"));
        mMineTvProfessional.setText(mDataManager.getUserInfo("zhuanye"));
        mMineTvWantSchool.setText(mDataManager.getUserInfo("toSchool"));
        mMineTvWantProfessional.setText(mDataManager.getUserInfo("toZhuanye"));
    }

    @Override
    public void closeActivity() {

    }

    @Override
    public void loadImage(String url) {
        // Storing the path first means a later `initUserData` shows the new avatar; the full URL
        // is posted as a `ThumbEvent` so `RxBus` subscribers elsewhere can refresh their copy.
        mImageUrl = url;
        RxBus.getDefault().post(new ThumbEvent(HtmlParams.HOST + mImageUrl));
        GlideUtils.loadCircleImage(this, HtmlParams.HOST + mImageUrl, mMineIvThumb,
                R.drawable.mine_default, R.drawable.mine_default);
    }

    @Override
    public void setProvince(final List<ProvinceBean> province) {
        // A null or empty list only shows a tip, and no picker opens.
        if (province == null || province.size() == 0) {
            showTip("暂无数据");
        } else {
            SinglePicker<ProvinceBean> picker = new SinglePicker<>(PersonalActivity.this, province);
            picker.setLineColor(ContextCompat.getColor(this, R.color.color_dddddd));
            picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            picker.setItemMatch();
            // The id is turned into a string by concatenation; for example, id 12 is sent as "12".
            picker.setOnItemPickListener((index, item) ->
                    mPresenter.querySchoolCollege("" + item.getId())
            );
            picker.show();
        }
    }

    /**
     * Chooses which field a picked school fills: 1 means the current school, 2 means the target
     * school, and any other value drops the pick.
     */
    private int mSchoolType;

    @Override
    public void setSchool(final List<SchoolBean> schools) {
        if (schools == null || schools.size() == 0) {
            showTip("暂无数据");
        } else {
            SinglePicker<SchoolBean> picker = new SinglePicker<>(PersonalActivity.this, schools);
            picker.setLineColor(ContextCompat.getColor(this, R.color.color_dddddd));
            picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            picker.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            picker.setItemMatch();
            // Only the school's title is written into the field; its id is not kept.
            picker.setOnItemPickListener((index, item) -> {
                if (mSchoolType == 1) {
                    mMineTvSchool.setText(item.getTitle());
                } else if (mSchoolType == 2) {
                    mMineTvWantSchool.setText(item.getTitle());
                }
            });
            picker.show();
        }
    }

    /**
     * 利用框架实现照相，压缩图片
     */
    private void takePhoto() {
        PhotoBean photoBean = new PhotoBean(Constants.PHOTO_DIR,
                300, 300, true, true);
        // The permission arrays line up by index with the two options: the camera option asks for
        // camera and storage-write, and the gallery option asks for storage-write only.
        RxPhotos.getInstance(this)
                .requestType(new String[]{"拍照", "从相册选择"})
                .requestPermission(new String[][]{{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}})
                .requestBean(photoBean)
                .setTakePhotoResultListener(new TakePhotoListener() {
                    @Override
                    public void takeSuccess(PhotoResult pr) {
                        // The result URI is resolved to a file path so the presenter can upload it
                        // as a `File`.
                        mPresenter.uploadAvatar(new File(UriUtil.getRealFilePath(PersonalActivity.this,
                                pr.getUri())));
                    }

                    @Override
                    public void takeFail(PhotoResult pr, String msg) {
                        showErrorMsg(msg);
                    }

                    @Override
                    public void takeCancel() {
                        // A cancel is reported through the same error display as a failure.
                        showErrorMsg("用户取消了拍照");
                    }
                })
                .createPopup();
    }
}
