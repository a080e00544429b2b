/*
 * Adapter for the feed list, built on CommonLoadAdapter. It reads rows straight from the list the
 * caller passes in, so changes to that list show after a notify. Each row shows the post title, a
 * yyyy-MM-dd date, the owner's name and avatar, and one preview picture taken from the first
 * video's thumbnail, or else from the first image. The delete button appears only on the current
 * user's posts and reports its row through CallBack. Tapping a row opens CommonWebViewActivity
 * with a page address built from the post id.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeFindListAdapter extends CommonLoadAdapter implements View.OnClickListener {

    private List<HomeFindEntity.DataBean> mDatas;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Formats in the device's default time zone and is used only during binding.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private CallBack callBack;
    public HomeFindListAdapter(List<HomeFindEntity.DataBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getItemCounts() {
        return mDatas.size();
    }

    @Override
    protected void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
        HomeFindViewHlolder mHolder = (HomeFindViewHlolder) holder;
        final HomeFindEntity.DataBean entity = mDatas.get(position);
        mHolder.mDescText.setText(entity.getTitle());
        // created_at is in seconds, hence the ×1000; for example, "1500000000" becomes
        // 1500000000000 ms. A non-numeric value makes parseLong throw.
        long timetamp = Long.parseLong(entity.getCreated_at()) * 1000;
        mHolder.mTimeText.setText(dateFormat.format(timetamp));
        mHolder.mNameText.setText(entity.getOwner().getName());
        if (!TextUtils.isEmpty(entity.getOwner().getAvatar())) {
            Glide.with(context).load(entity.getOwner().getAvatar()).error(R.mipmap.global_img_default).into(mHolder.mUserImage);
        } else {
            // A recycled holder drops the previous row's avatar, and any load still on its way.
            Glide.clear(mHolder.mUserImage);
            mHolder.mUserImage.setImageResource(R.mipmap.global_img_default);
        }

        // Reset first because holders are reused; only a row with a video makes the open button
        // visible again.
        mHolder.mOpenBtn.setVisibility(View.GONE);

        if (entity.getVideos() != null && entity.getVideos().size() > 0) {
            mHolder.mOpenBtn.setVisibility(View.VISIBLE);
            Glide.with(context).load(entity.getVideos().get(0).getThumbnail()).error(R.mipmap.global_img_default).into(mHolder.mImageView);
        } else if (entity.getImages() != null && entity.getImages().size() > 0) {
            Glide.with(context).load(entity.getImages().get(0).getAddress()).error(R.mipmap.global_img_default).into(mHolder.mImageView);
        } else {
            // Clear and blank the preview so a recycled row does not keep another post's picture.
            Glide.clear(mHolder.mImageView);
            mHolder.mImageView.setImageDrawable(null);
        }

        // Compared as strings: the owner id is turned into text to match getUser_id.
        if(User.user.getUser_id().equals(entity.getOwner().getId()+"")){
            mHolder.mDeleteBtn.setVisibility(View.VISIBLE);
        }else{
            mHolder.mDeleteBtn.setVisibility(View.GONE);
        }

        // The position is carried in the view's tag, and this adapter is the shared click listener
        // that reads it back.
        mHolder.mDeleteBtn.setTag(position);
        mHolder.mDeleteBtn.setOnClickListener(this);
        // A new listener is made on each bind and captures this row's entity, so the page that
        // opens matches the post shown.
        mHolder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, CommonWebViewActivity.class);
                final String url ="http://videos.example:36000/cloud_video/blogs/"+entity.getId()+"/webview";
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the boxed position set at bind time. If no callback is set, the tap does
        // nothing.
        int position = (int)view.getTag();
        if(callBack!=null){
            callBack.deletePosition(position);
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_find_list_item, parent, false);
        return new HomeFindViewHlolder(view);
    }


    @Override
    protected int getItemViewTypes(int position) {
        // Single view type: every row uses home_find_list_item.
        return 0;
    }


    public interface CallBack{
        void deletePosition(int position);
    }
}
