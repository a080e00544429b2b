/*
 * Shows a grid of picked image paths, capped at maxSize, with a trailing add slot while there is
 * room. refreshData supplies the path list and ImageLoader, and getItemCount and onBindViewHolder
 * together decide whether each position is a picture or the add slot. Tapping a picture opens
 * MultiImgShowActivity at that position, and its delete button removes the path from the list.
 * Tapping the add slot calls the OnAddClickListener.
 */
package com.quanoren.selectpicturepickerslibrary.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoren.selectpicturepickerslibrary.ImageLoader;
import com.quanoren.selectpicturepickerslibrary.R;
import com.quanoren.selectpicturepickerslibrary.prview.MultiImgShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * RecycleView的适配器
 */
public class RecyclerViewSimpleAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list object passed to refreshData, so deletions here also shrink the
     * caller's list.
     */
    private List<String> mDatas;
    private int maxSize;
    private OnAddClickListener onAddClickListener;
    private ImageLoader imageLoader;

    public RecyclerViewSimpleAdapter(Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Picture slots draw through imageLoader, so this must supply one before any paths are shown.
     * Until it is called, the grid is a single add slot.
     */
    public void refreshData(List<String> datas,ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        mDatas = datas;
        notifyDataSetChanged();
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.imageselector_recyclerview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (mDatas == null || mDatas.size() == 0){
            holder.mImageView.setImageResource(R.drawable.global_img_default);
            holder.mDeleteBtn.setVisibility(View.GONE);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {//空状态只能添加图片
                @Override
                public void onClick(View view) {
                    if (onAddClickListener!=null){
                        onAddClickListener.addPicture();
                    }
                }
            });
        }else if (mDatas.size()>= maxSize || position != mDatas.size()){
            // Once the list reaches maxSize, every position is a picture. Below that, only the
            // index equal to the size is the add slot: with maxSize 3 and 2 paths, positions 0 and
            // 1 are pictures and 2 is the add slot.
            final String data =mDatas.get(position);
            holder.mDeleteBtn.setVisibility(View.VISIBLE);
                imageLoader.displayImage(context, data, holder.mImageView);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MultiImgShowActivity.class);
                    // This cast needs mDatas to be an ArrayList, and the cast below needs context
                    // to be an Activity, or the click throws ClassCastException.
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) mDatas);
                    intent.putExtra("position", position);
                    Activity ac = (Activity) context;
                    ac.startActivity(intent);
                    ac.overridePendingTransition(R.anim.zoom_in, 0);
                }
            });
            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first equal path, so with duplicate paths the
                    // earliest copy goes even if a later one was tapped.
                    mDatas.remove(data);
                    notifyDataSetChanged();
                }
            });
        }else{
            holder.mImageView.setImageResource(R.drawable.global_img_default);
            holder.mDeleteBtn.setVisibility(View.GONE);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAddClickListener!=null){
                        onAddClickListener.addPicture();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With maxSize 3, a null or empty list gives 1 item (the add slot), 2 paths give 3, and 3
        // or more paths give 3, so paths past maxSize are never shown.
        if (mDatas==null|| mDatas.size()==0){
            return 1;
        }else if (mDatas.size()>= maxSize){
            return maxSize;
        }else{
            return mDatas.size() + 1;
        }
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    /**
     * 添加按钮主动触发点击的回调事件
     */
    public interface OnAddClickListener{
        void addPicture();
    }
}
