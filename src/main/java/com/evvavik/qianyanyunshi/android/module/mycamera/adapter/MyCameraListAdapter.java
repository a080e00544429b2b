/*
 * Shows two lists in one RecyclerView: JBox entries take the first positions and camera entries
 * follow, and the view type is chosen by comparing the position with the JBox count. Both lists
 * are kept by reference and read again on every bind and count. The add and settings taps report
 * the raw adapter position to one CallBack. The play button starts VideoPlayerActivity directly
 * with the camera's play url, name and online flag.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXEntity;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.mycamera.viewholder.JBOXHolder;
import com.evvavik.qianyanyunshi.android.module.mycamera.viewholder.MyCameraHolder;
import com.evvavik.qianyanyunshi.android.module.video.player.VideoPlayerActivity;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;

import java.util.List;

/**
 * 相机列表：先是可添加的 JBox 相机，后是已添加的相机。Positions passed to the callback are adapter
 * positions over both lists.
 */
public class MyCameraListAdapter extends CommonLoadAdapter {
    private static final int TYPE_JBOX = 0;
    private static final int TYPE_CAMERA = 1;
    private List<MyCameraEntity.DataBean> mDatas;
    private List<JBOXEntity.DataBean> mJBOXDatas;
    private Context context;
    private LayoutInflater inflater;
    private CallBack callBack;
    /**
     * False by default, so the settings button shows unless setHideSettingBtn(true) is called.
     * Rows already on screen keep their old visibility until they are bound again.
     */
    private boolean hideSettingBtn;

    public MyCameraListAdapter(List<MyCameraEntity.DataBean> mDatas, List<JBOXEntity.DataBean> mJBOXDatas, Context context) {
        this.mDatas = mDatas;
        this.mJBOXDatas = mJBOXDatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 视频广场中隐藏设置按钮
     */
    public void setHideSettingBtn(boolean hideSettingBtn) {
        this.hideSettingBtn = hideSettingBtn;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        if (viewType == TYPE_JBOX) {
            return new JBOXHolder(inflater.inflate(R.layout.item_jbox_camera, parent, false));
        }
        return new MyCameraHolder(inflater.inflate(R.layout.item_my_camera, parent, false));
    }

    @Override
    protected void onBindViewHolders(RecyclerView.ViewHolder holder, final int position) {
        // Captures the adapter position, not a list index. For a camera row the callback receives
        // the JBox count plus the camera's index, and the receiver must subtract mJBOXDatas.size()
        // itself.
        View.OnClickListener callBackListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.callBack(position);
                }
            }
        };
        if (holder instanceof JBOXHolder) {
            JBOXHolder mHolder = (JBOXHolder) holder;
            // Position indexes mJBOXDatas directly because JBox rows always come first.
            JBOXEntity.DataBean bean = mJBOXDatas.get(position);
            mHolder.mNameText.setText(bean.getDescription());
            mHolder.mCameraIDText.setText("ID：" + bean.getDevice_id());
            mHolder.mAddBtn.setOnClickListener(callBackListener);
            return;
        }
        MyCameraHolder mHolder = (MyCameraHolder) holder;
        // Shifts past the JBox rows: with 2 JBox entries, position 2 maps to mDatas index 0 and
        // position 5 to index 3.
        final MyCameraEntity.DataBean bean = mDatas.get(position - mJBOXDatas.size());
        Glide.with(context).load(bean.getThumbnail()).error(R.mipmap.global_img_default).into(mHolder.mImageView);
        mHolder.mNameText.setText(bean.getCamera_name());
        mHolder.mCameraIDText.setText("ID：" + bean.getCamera_id());
        mHolder.mmCameraStateText.setText(bean.isIs_online() ? "在线" : "离线");
        mHolder.mSettingBtn.setVisibility(hideSettingBtn ? View.GONE : View.VISIBLE);
        mHolder.mSettingBtn.setOnClickListener(callBackListener);
        mHolder.mPlayerOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", bean.getPlay_url());
                intent.putExtra("title", bean.getCamera_name());
                intent.putExtra("online", bean.isIs_online());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemCounts() {
        // The total is the sum of both lists, so an empty JBox list makes every row a camera row.
        return mJBOXDatas.size() + mDatas.size();
    }

    @Override
    protected int getItemViewTypes(int position) {
        // With 3 JBox entries, positions 0 to 2 are TYPE_JBOX and position 3 onward is
        // TYPE_CAMERA.
        return position < mJBOXDatas.size() ? TYPE_JBOX : TYPE_CAMERA;
    }

    /**
     * One callback serves both the JBox add button and the camera settings button. The receiver
     * tells them apart by checking whether the position is below the JBox count.
     */
    public interface CallBack {
        void callBack(int position);
    }
}
