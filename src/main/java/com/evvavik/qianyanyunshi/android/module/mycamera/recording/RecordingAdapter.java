/*
 * Lists recordings as rows showing their formatted start and end times. Tapping a row opens
 * VideoPlayerActivity on the recording's url, titled with the formatted start time and always
 * marked online. There is a single view type, and the caller's list is read directly on every
 * bind.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.recording;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.RecordingViewEntity;
import com.evvavik.qianyanyunshi.android.module.video.player.VideoPlayerActivity;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 录像列表：每行显示录像的起止时间，点击播放
 */
public class RecordingAdapter extends CommonLoadAdapter {
    private List<RecordingViewEntity.DataBean.RecordVideo> mDatas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One formatter is shared by every bind, all of which run on the UI thread. It formats in the
     * device's default time zone and locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public RecordingAdapter(Context context, List<RecordingViewEntity.DataBean.RecordVideo> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        return new RecordingHolder(inflater.inflate(R.layout.item_recording, parent, false));
    }

    @Override
    protected void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
        RecordingHolder mHolder = (RecordingHolder) holder;
        // Final so the click listener below can read the recording it was bound with.
        final RecordingViewEntity.DataBean.RecordVideo video = mDatas.get(position);
        // the times are seconds
        final String startTime = dateFormat.format(video.getStart_time() * 1000);
        mHolder.mStartTimeText.setText("开始时间：" + startTime);
        mHolder.mEndTimeText.setText("结束时间：" + dateFormat.format(video.getEnd_time() * 1000));
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", video.getUrl());
                // The player title reuses the start time already formatted for this row, so it
                // matches the text shown in the list.
                intent.putExtra("title", startTime);
                // Recordings are passed as online whatever the camera's current state.
                intent.putExtra("online", true);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Public, because VideoRecordingActivity checks whether the list is empty.
     */
    @Override
    public int getItemCounts() {
        return mDatas.size();
    }

    @Override
    protected int getItemViewTypes(int position) {
        // Every row uses the same layout, so every position returns the same type.
        return 0;
    }

    /**
     * Finds both text views once per holder, so binding only sets text.
     */
    static class RecordingHolder extends RecyclerView.ViewHolder {
        TextView mStartTimeText;
        TextView mEndTimeText;

        RecordingHolder(View itemView) {
            super(itemView);
            mStartTimeText = itemView.findViewById(R.id.mStartTimeText);
            mEndTimeText = itemView.findViewById(R.id.mEndTimeText);
        }
    }
}
