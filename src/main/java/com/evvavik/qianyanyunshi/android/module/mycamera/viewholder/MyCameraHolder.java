/*
 * Row view holder for a camera item. At construction it looks up the image, the name and camera-ID
 * labels, the settings icon, the mPlayerOpenBtn frame and the state label, and keeps them in
 * public fields. An adapter can then fill and wire them on each bind without searching the item
 * view again.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;

public class MyCameraHolder extends RecyclerView.ViewHolder {
    public ImageView mImageView;
    public TextView mNameText;
    public TextView mCameraIDText;
    public ImageView mSettingBtn;
    public FrameLayout mPlayerOpenBtn;
    public TextView mmCameraStateText;


    public MyCameraHolder(View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.mImageView);
        mNameText = itemView.findViewById(R.id.mNameText);
        mCameraIDText = itemView.findViewById(R.id.mCameraIDText);
        mSettingBtn = itemView.findViewById(R.id.mSettingBtn);
        mPlayerOpenBtn = itemView.findViewById(R.id.mPlayerOpenBtn);
        mmCameraStateText = itemView.findViewById(R.id.mmCameraStateText);
    }
}
