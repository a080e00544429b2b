/*
 * Shows a camera's recorded videos as a paged list, optionally filtered by begin and end times
 * picked in a date-time dialog. The first load, pull-to-refresh and the search button all reset to
 * page 1 with refresh_tag set, while the adapter's load-more callback moves to the next page.
 * Every load goes through getRecordingVideo, which hands the query to the presenter. The presenter
 * answers through getResult, which replaces or extends the list depending on refresh_tag and tells
 * the adapter whether more pages may follow. iTime records which time label opened the shared
 * picker, so the picker callback knows which bound to set.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.recording;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.RecordingViewEntity;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.RecordingVideoPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IRecordingListView;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;
import com.evvavik.qianyanyunshi.android.utils.TimeAndDataPickerDialog;
import com.evvavik.qianyanyunshi.android.utils.TimeUtils;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoRecordingActivity extends BaseActivity implements IRecordingListView {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipRefreshLayout;

    private RecordingAdapter mAdapter;
    private List<RecordingViewEntity.DataBean.RecordVideo> mDatas;
    private RecordingVideoPresenter mPresenter;
    private TimeAndDataPickerDialog mTimePickerDialog;
    private TextView btn_time_begin,btn_time_end,btn_seach;
    private String camera_id;
    /**
     * Time filter bounds, stored as the picker result divided by 1000; 0 means no bound chosen and
     * is still sent as "0".
     */
    private long time_begin=0,time_end=0;
    /**
     * Stays -1 until a time label is tapped; 0 marks the begin label, 1 the end label, and any
     * other value makes the picker callback do nothing.
     */
    private int iTime=-1;
    /**
     * One-based page number sent as "page", with a fixed page size of 10.
     */
    private int page=1;
    /**
     * True when the next result should replace the list, false when it should be appended.
     */
    private boolean refresh_tag=false;
    /**
     * Set while a request is in flight and cleared in getResult; only the search button checks it.
     */
    private boolean isRefreshing=false;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mBackBtn:
                    finish();
                    break;
                case R.id.tv_time_begin:
                    iTime=0;
                    mTimePickerDialog.showDateAndTimePickerDialog();
                    break;
                case R.id.tv_time_end:
                    iTime=1;
                    mTimePickerDialog.showDateAndTimePickerDialog();

                    break;
                case R.id.tv_seach:
                    // Search taps are ignored while a request is still pending, so they cannot
                    // start a second page-1 request.
                    if(!isRefreshing) {
                        page = 1;
                        refresh_tag = true;
                        getRecordingVideo();
                    }
                    break;
            }
        }
    };

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_video_recording;
    }

    @Override
    protected void _initView() {
        findViewById(R.id.mBackBtn).setOnClickListener(mOnClickListener);
        recyclerView = findViewById(R.id.rv_recording);
        mSwipRefreshLayout = findViewById(R.id.mSwipRefreshLayout);
        btn_time_begin=findViewById(R.id.tv_time_begin);
        btn_time_begin.setOnClickListener(mOnClickListener);
        btn_time_end=findViewById(R.id.tv_time_end);
        btn_time_end.setOnClickListener(mOnClickListener);
        btn_seach=findViewById(R.id.tv_seach);
        btn_seach.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter = new RecordingVideoPresenter(this);
        // This list is given to the adapter; getResult fills it and then calls
        // notifyDataSetChanged.
        mDatas = new ArrayList<>();
        // Camera id passed in the "camera_id" intent extra; if it is null or empty, every load
        // shows a toast and sends no request.
        camera_id=getIntent().getStringExtra("camera_id");

        mAdapter = new RecordingAdapter(this, mDatas);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        mSwipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refresh_tag = true;
                getRecordingVideo();
            }
        });

        mAdapter.setOnLoadListener(new CommonLoadAdapter.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more asks for the next page and appends it to the rows already shown.
                page++;
                refresh_tag = false;
                getRecordingVideo();
            }

            @Override
            public void onReLoad() {
                // A retry requests the same page again without changing the page number.
                refresh_tag = false;
                getRecordingVideo();
            }
        });

        mTimePickerDialog = new TimeAndDataPickerDialog(this);
        mTimePickerDialog.setOnTimeClickListener(mTimePickerDialogInterface);
        // The first load counts as a refresh, so getResult also stops the swipe spinner.
        refresh_tag = true;
        getRecordingVideo();
    }
    private TimeAndDataPickerDialog.TimePickerDialogInterface mTimePickerDialogInterface = new TimeAndDataPickerDialog.TimePickerDialogInterface() {
        @Override
        public void positiveListener(String date, String time) {
            // The picker gives the date and time separately; they are joined with a space before
            // TimeUtils.DateToTimeStemp parses them.
            String stime=date+" "+time;
            try {
                if(iTime==0) {
                    btn_time_begin.setText(stime);
                    time_begin = TimeUtils.DateToTimeStemp(stime) / 1000;
                }
                else if(iTime==1) {
                    time_end = TimeUtils.DateToTimeStemp(stime) / 1000;
                    // The end must be strictly later than the begin. For example, begin 1000 and
                    // end 1000 is rejected: time_end goes back to 0, the label is cleared and a
                    // toast is shown. While the begin is still 0, any positive end passes.
                    if(time_end > time_begin) {
                        btn_time_end.setText(stime);
                    }
                    else {
                        time_end = 0;
                        btn_time_end.setText("");
                        ToastUtil.showLongToast(VideoRecordingActivity.this,"结束时间必须大于开始时间,请重新选择！");
                    }
                }
            }catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void negativeListener() {

        }
    };
    /*刷新列表*/
    private void getRecordingVideo() {
        // Loads need a camera id; without one, isRefreshing stays false and nothing is requested.
        if(camera_id != null && camera_id.length() > 0) {
            isRefreshing=true;
            HashMap<String, String> mParmas = new HashMap<String, String>();
            mParmas.put("page", String.valueOf(page));
            mParmas.put("per_page", String.valueOf(10));
            mParmas.put("id", camera_id);
            mParmas.put("start_time", String.valueOf(time_begin));
            mParmas.put("end_time", String.valueOf(time_end));
            mPresenter.setmParmas(mParmas);
            mPresenter.handleData(true);
        }
        else {
            ToastUtil.show("相机数据错误！");
        }
    }

    @Override
    public void getResult(boolean result, RecordingViewEntity.DataBean mData) {
        // Cleared before the outcome is checked, so a failed request also allows the next search.
        isRefreshing=false;
        if(result) {
            // Only a refresh clears the old rows and stops the pull-to-refresh spinner; a
            // load-more keeps the existing rows.
            if(refresh_tag) {
                mSwipRefreshLayout.setRefreshing(false);
                mDatas.clear();
            }
            if(mData != null && mData.getMedia() != null) {
                mDatas.addAll(mData.getMedia());
                mAdapter.notifyDataSetChanged();
                // A full page of 10 rows means more may exist and keeps paging open. A shorter
                // page, for example 7 rows, or no media at all tells the adapter that the end was
                // reached.
                if(mData.getMedia().size() == 10) {
                    mAdapter.loadSuccess(true, true);
                }
                else {
                    mAdapter.loadSuccess(true,false);
                }
            }
            else {
                mAdapter.loadSuccess(true,false);
            }
        }
        else {
            // On failure, the toast is shown, the spinner is stopped and the adapter gets the
            // failed state, which presumably leads to onReLoad.
            ToastUtil.show("获取相机的录像记录失败！");
            mSwipRefreshLayout.setRefreshing(false);
            mAdapter.loadSuccess(false,false);
        }
        // The empty view depends on the adapter's item count after this result, so a failed
        // load-more on a list that already has rows still hides loading.
        if (mAdapter.getItemCounts() <= 0) {
            showDataEmpty();
        }
        else {
            hideLoading();
        }

    }
}
