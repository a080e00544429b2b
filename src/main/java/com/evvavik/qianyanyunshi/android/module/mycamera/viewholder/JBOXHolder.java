/*
 * Row view holder that looks up the name label, the camera-ID label and the add button once, so an
 * adapter can bind them without further findViewById calls.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;

public class JBOXHolder extends RecyclerView.ViewHolder {
    public TextView mNameText;
    public TextView mCameraIDText;
    public TextView mAddBtn;

    public JBOXHolder(View itemView) {
        super(itemView);
        mNameText = itemView.findViewById(R.id.mCameraNameText);
        mCameraIDText = itemView.findViewById(R.id.mCameraIDText);
        mAddBtn = itemView.findViewById(R.id.mAddBtn);
    }
}
