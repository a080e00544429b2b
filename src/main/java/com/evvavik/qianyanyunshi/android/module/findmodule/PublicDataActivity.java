/*
 * Lets the user publish a titled post with either pictures chosen in a picker (set up for at most
 * nine) or one video whose paths, length and size arrive in the launching intent, chosen by the
 * "image" extra. Pressing send checks the title, then uploads files before any request: pictures
 * go up together, while a video uploads its thumbnail first and then the video file. Each upload
 * callback stores remote addresses in mImages (and, for video, videoPath), and only then is a JSON
 * body built and handed to the presenter. The presenter answers through uploadSuccess, which hides
 * the loading popup, posts code 3333 on RxBus, closes the screen and, for video, deletes the local
 * file.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoren.selectpicturepickerslibrary.GlideLoader;
import com.quanoren.selectpicturepickerslibrary.ImageConfig;
import com.quanoren.selectpicturepickerslibrary.ImageSelector;
import com.quanoren.selectpicturepickerslibrary.container.RecyclerViewSimpleAdapter;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.PublicDataActivityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IPublicDataActivityView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.CommitLoadingPop;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.utils.upload.UpLoadCallBack;
import com.evvavik.qianyanyunshi.android.utils.upload.UpLoadImagesToUPYManager;
import com.evvavik.qianyanyunshi.android.utils.upload.UpLoadVideoUPYManager;
import com.evvavik.qianyanyunshi.android.view.FiflteEmojiEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicDataActivity extends BaseActivity implements IPublicDataActivityView, View.OnClickListener {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;

    @BindView(R.id.mTitle)
    TextView mTitle;

    @BindView(R.id.mSendBtn)
    TextView mSendBtn;

    /**
     * Request code given to the picker configuration so the picker's result can be told apart from
     * other results.
     */
    public static final int REQUEST_CODE = 123;

    @BindView(R.id.mTitleEdit)
    FiflteEmojiEditText mTitleEdit;

    @BindView(R.id.mDescEdit)
    FiflteEmojiEditText mDescEdit;

    @BindView(R.id.mPicContentLayout)
    LinearLayout mPicContentLayout;

    @BindView(R.id.mImageLayout)
    LinearLayout mImageLayout;

    @BindView(R.id.mVideoImage)
    ImageView mVideoImage;

    @BindView(R.id.mVideoTimeText)
    TextView mVideoTimeText;

    @BindView(R.id.mVideoSizeText)
    TextView mVideoSizeText;

    @BindView(R.id.mVideoLayout)
    LinearLayout mVideoLayout;

    @BindView(R.id.mRootView)
    LinearLayout mRootView;


    private ImageConfig imageConfig;
    private PublicDataActivityPresenter presenter;

    /**
     * Remote addresses from the last upload: one per picture in image mode, or the thumbnail's
     * address at index 0 in video mode.
     */
    private List<String> mImages = new ArrayList<>();

    /**
     * Local paths of chosen pictures; this same list is handed to the picker configuration as its
     * path list, and in video mode it is reused to hold only the thumbnail path.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private CommitLoadingPop commitLoadingPop;
    /**
     * Set once in _initView and read again on send and on success to choose the image or video
     * branch.
     */
    private boolean isImage;

    /**
     * Shown only as text, labelled in megabytes; it is not formatted.
     */
    private double videoSize;

    private double videoTime;

    private String videoPath;

    private String videoImagePath;
    /**
     * Result of the last storage permission request; while false, tapping add asks again instead
     * of opening the picker.
     */
    private boolean canHasPermission;

    /**
     * Keeps the local file path, which every upload reads, because videoPath is overwritten with
     * the uploaded address before the request is sent.
     */
    private String videoDeletePath;

    @OnClick({R.id.mBackBtn, R.id.mSendBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mSendBtn:
                doSend();
                break;
        }
    }

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_public_data;
    }

    @Override
    protected void _initView() {
        // A missing extra defaults to false, so the screen falls back to video mode.
        isImage = getIntent().getBooleanExtra("image", false);
        if (isImage) {
            mVideoLayout.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.VISIBLE);
            initImageConfig();
        } else {
            mImageLayout.setVisibility(View.GONE);
            mVideoLayout.setVisibility(View.VISIBLE);
            videoPath = getIntent().getStringExtra("videoPath");
            videoImagePath = getIntent().getStringExtra("imagePath");
            videoTime = getIntent().getDoubleExtra("videoTime", 0);
            videoSize = getIntent().getDoubleExtra("size", 0);
            // The pattern has no required integer digit and rounds half-even, so 12.34 seconds
            // shows as "12.3" and 0.5 as ".5".
            DecimalFormat df = new DecimalFormat(".#");
            String time = df.format(videoTime);
            mVideoSizeText.setText("文件大小：" + videoSize + "M");
            mVideoTimeText.setText("视频时长：" + time + "秒");
            videoDeletePath = videoPath;
            // decodeFile returns null when the thumbnail cannot be decoded, which leaves the
            // preview empty rather than failing.
            Bitmap bitmap = BitmapFactory.decodeFile(videoImagePath);
            mVideoImage.setImageBitmap(bitmap);

        }
    }

    // 拿权限
    private void check() {
        // On a grant the picker opens at once, so the add tap that asked for permission still
        // leads to the picker.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        canHasPermission = aBoolean;
                        if (!aBoolean) {
                            ToastUtil.show("获取SD卡读取权限失败");
                        } else {
                            ImageSelector.open(PublicDataActivity.this, imageConfig);   // 开启图片选择器
                        }
                    }
                });
    }

    @Override
    protected void _initInjector() {
        presenter = new PublicDataActivityPresenter(this);
        commitLoadingPop = new CommitLoadingPop(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initImageConfig() {
        // Builds a multi-select picker with a camera entry whose chosen pictures are shown inside
        // mPicContentLayout.
        imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.common_app_color))
                .titleBgColor(getResources().getColor(R.color.common_app_color))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(9)
                .setContainer(mPicContentLayout)
                .pathList(mImagePaths)
                .filePath("/temp")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .build();
        // 添加容器添加点击事件，用于打开图片选择器
        RecyclerViewSimpleAdapter adapter = imageConfig.getContainerAdapter();
        adapter.setOnAddClickListener(new RecyclerViewSimpleAdapter.OnAddClickListener() {
            @Override
            public void addPicture() {
                if (canHasPermission) {
                    ImageSelector.open(PublicDataActivity.this, imageConfig);
                }else {
                    check();
                }
            }
        });
    }


    /**
     * 点击发表
     */
    private void doSend() {
        // Both fields are trimmed, so a title of only spaces is refused; an empty description is
        // allowed.
        String title = mTitleEdit.getText().toString().trim();
        String desc = mDescEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("标题不能为空");
            return;
        }
        if (isImage) {
            commitImage(title, desc);
        } else {
            uploadVideoImage(title, desc);
        }

    }

    private void commitImage(String title, String desc) {
        // Clears addresses left from an earlier attempt before this send begins.
        mImages.clear();
        if (mImagePaths.size() <= 0) {
            ToastUtil.show("请选择上传图片");
            return;
        }
        // The popup stays up through the whole chain; failure branches in the callbacks and
        // uploadSuccess dismiss it.
        commitLoadingPop.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        UpLoadImagesToUPYManager.upLoadImages(mImagePaths, new UpLoadCallBack() {
            @Override
            public void callBack(List<String> datas) {
                // All or nothing: with three pictures chosen and two addresses returned, the send
                // stops and nothing is posted.
                if (datas.size() == mImagePaths.size()) {
                    mImages = datas;
                    requestImageData(title, desc);
                }else {
                    ToastUtil.show("上传图片失败");
                    commitLoadingPop.dismiss();
                }
            }

            @Override
            public void callVideoBack(String address) {

            }
        });
    }

    private void uploadVideoImage(String title, String desc) {
        commitLoadingPop.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        // The picker list is not used in video mode, so it is refilled with just the thumbnail
        // path for the upload call.
        mImagePaths.clear();
        mImagePaths.add(videoImagePath);
        UpLoadImagesToUPYManager.upLoadImages(mImagePaths, new UpLoadCallBack() {
            @Override
            public void callBack(List<String> datas) {
                if (datas != null && datas.size() > 0) {
                    // mImages holds the remote thumbnail address; videoImagePath stays the local
                    // file, so a retry uploads it again.
                    mImages = datas;
                    uploadVideoBody(title, desc);
                } else {
                    ToastUtil.show("上传失败");
                    commitLoadingPop.dismiss();
                }
            }

            @Override
            public void callVideoBack(String address) {

            }
        });
    }

    private void uploadVideoBody(String title, String desc) {
        // Runs only after the thumbnail upload returned an address, so the body always gets a
        // thumbnail and a video address together.
        UpLoadVideoUPYManager.uploadVideo(videoDeletePath, new UpLoadCallBack() {
            @Override
            public void callBack(List<String> datas) {

            }

            @Override
            public void callVideoBack(String address) {
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("上传失败");
                    commitLoadingPop.dismiss();
                }else {
                    // Replaces the local path with the remote address that requestVideoData writes
                    // into the body.
                    videoPath = address;
                    requestVideoData(title, desc);
                }
            }
        });
    }

    private void requestVideoData(String title, String desc) {
        try {
            // Builds
            // {"owner":{"id":n},"title":...,"content":...,"videos":[{"thumbnail":...,"address":...}]}.
            JSONObject json = new JSONObject();
            JSONObject owner = new JSONObject();
            // The stored user id is a string and is sent as a number.
            owner.put("id", Integer.parseInt(User.user.getUser_id()));
            json.put("owner", owner);
            json.put("title", title);
            json.put("content", desc);

            JSONArray videos = new JSONArray();
            JSONObject video = new JSONObject();
            video.put("thumbnail", mImages.get(0));
            video.put("address", videoPath);
            videos.put(video);
            json.put("videos", videos);

            presenter.uploadData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void requestImageData(String title, String desc) {
        try {
            JSONObject json = new JSONObject();
            JSONObject owner = new JSONObject();
            owner.put("id", Integer.parseInt(User.user.getUser_id()));
            json.put("owner", owner);
            json.put("title", title);
            json.put("content", desc);

            // One {"address": ...} object per uploaded picture, in the order the upload returned
            // them.
            JSONArray array = new JSONArray();
            for (String image : mImages) {
                JSONObject imageJson = new JSONObject();
                imageJson.put("address", image);
                array.put(imageJson);
            }
            json.put("images", array);

            presenter.uploadData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void uploadSuccess(boolean isSuccess) {
        commitLoadingPop.dismiss();
        // On a false reply only the popup is hidden; the screen stays open with its input so the
        // user can send again.
        if (isSuccess) {
            RxBus.getDefault().postWithCode(3333, true);
            finish();
            // The local video is removed only after the server confirmed the post, so a failed
            // send keeps it for another try.
            if (!isImage) {
                if (!TextUtils.isEmpty(videoDeletePath)) {
                    File file = new File(videoDeletePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }
}
