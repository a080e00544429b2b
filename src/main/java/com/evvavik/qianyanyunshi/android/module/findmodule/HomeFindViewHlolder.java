/*
 * Holds the views of one feed row, each found once by id when the holder is created, so binding
 * does not search for them again.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.view.roundimageview.MyRoundImageView;

public class HomeFindViewHlolder extends RecyclerView.ViewHolder {
    public MyRoundImageView mUserImage;
    public ImageView mImageView;
    public ImageView mOpenBtn;
    public TextView mDescText;
    public TextView mTimeText;
    public TextView mNameText;
    /**
     * A TextView used as the delete control; the adapter shows it only on rows owned by the
     * current user.
     */
    public TextView mDeleteBtn;
    public LinearLayout mRootView;
    public HomeFindViewHlolder(View itemView) {
        // findViewById returns null for an id the inflated row lacks, and that null then surfaces
        // when the adapter uses the field.
        super(itemView);
        mUserImage=itemView.findViewById(R.id.mUserImage);
        mImageView=itemView.findViewById(R.id.mImageView);
        mOpenBtn=itemView.findViewById(R.id.mOpenBtn);
        mDescText=itemView.findViewById(R.id.mDescText);
        mTimeText =itemView.findViewById(R.id.mTimeText);
        mNameText=itemView.findViewById(R.id.mNameText);
        mDeleteBtn=itemView.findViewById(R.id.mDeleteBtn);
        mRootView=itemView.findViewById(R.id.mRootView);
    }
}
