/*
 * Holds one picker grid item's thumbnail and delete button, looked up once when the item view is
 * created so each bind can reuse them.
 */
package com.quanoren.selectpicturepickerslibrary.container;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quanoren.selectpicturepickerslibrary.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImageView;//图片
    public ImageView mDeleteBtn;//删除按钮
    public RecyclerViewHolder(View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.mImageView);
        mDeleteBtn = itemView.findViewById(R.id.mDeleteBtn);
    }
}
