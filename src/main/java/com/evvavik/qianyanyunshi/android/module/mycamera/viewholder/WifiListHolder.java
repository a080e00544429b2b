/*
 * Row view holder for an item in a Wi-Fi list. Its constructor looks up the name and description
 * labels, the state image and the root FrameLayout once, and keeps them in public fields, so an
 * adapter can fill them on each bind.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;

public class WifiListHolder extends RecyclerView.ViewHolder {
    public TextView mWifiNameText;
    public TextView mWifiDescText;
    public ImageView mWifiStateImage;
    public FrameLayout mRootView;

    public WifiListHolder(View itemView) {
        super(itemView);
        mWifiNameText = itemView.findViewById(R.id.mWifiNameText);
        mWifiDescText = itemView.findViewById(R.id.mWifiDescText);
        mWifiStateImage = itemView.findViewById(R.id.mWifiStateImage);
        mRootView = itemView.findViewById(R.id.mRootView);
    }
}
