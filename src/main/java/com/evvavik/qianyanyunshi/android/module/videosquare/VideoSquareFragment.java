/*
 * Shows the public video-square camera list in a RecyclerView and pages it through
 * VideoSquarePresenter, which reports back through getData. Pull-to-refresh and a true RxBus event
 * on code 2222 reload from the first page. The adapter's load callback fetches the next page,
 * using the last camera's id as a cursor. isReFresh is set before a request and read again when
 * the result arrives, to decide between replacing and appending. Both the empty-view retry and the
 * adapter's reload repeat whichever mode was set last.
 */
package com.evvavik.qianyanyunshi.android.module.videosquare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXEntity;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment;
import com.evvavik.qianyanyunshi.android.module.mycamera.adapter.MyCameraListAdapter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.VideoSquarePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IVideoSquareView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频广场
 */
public class VideoSquareFragment extends BaseFragment implements IVideoSquareView {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipRefreLayout)
    SwipeRefreshLayout mSwipRefreLayout;
    private MyCameraListAdapter mAdapter;

    /**
     * Mutated in place and never reassigned, after which the adapter is notified.
     */
    private List<MyCameraEntity.DataBean> mDatas = new ArrayList<>();
    /**
     * True when the last page came back full at ten items, which tells the adapter more may
     * follow.
     */
    private boolean hasMore;
    private VideoSquarePresenter presenter;
    private boolean isReFresh = true;
    private List<JBOXEntity.DataBean> mJBOXDatas = new ArrayList<>();

    @Override
    protected int _attachLayoutRes() {
        return R.layout.fragment_home_video_square;
    }

    @Override
    protected void _initView() {
        mBackBtn.setVisibility(View.GONE);
        mTitle.setText(R.string.home_video_square);
        init();
        // Only a true payload triggers a reload from the first page; false is ignored.
        RxBus.getDefault().toObservableWithCode(2222, Boolean.class)
                .compose(this.<Boolean>bindToLife())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            isReFresh = true;
                            requestData();
                        }
                    }
                });
    }

    private void init() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyCameraListAdapter(mDatas, mJBOXDatas, getActivity());
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

        mSwipRefreLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isReFresh = true;
                requestData();
            }
        });
        mAdapter.setOnLoadListener(new CommonLoadAdapter.OnLoadListener() {
            @Override
            public void onLoad() {
                isReFresh = false;
                requestData();
            }

            @Override
            public void onReLoad() {
                // Leaves isReFresh unchanged, so it repeats whichever mode the previous request
                // used.
                requestData();
            }
        });
        mAdapter.setHideSettingBtn(true);
    }

    @Override
    protected void _initInjector() {
        presenter = new VideoSquarePresenter(this);
        // The first load runs as soon as the presenter exists, with isReFresh still true from its
        // initializer.
        requestData();
    }

    private void requestData() {
        // Params are rebuilt for every request, so a cursor from an earlier page is never sent
        // with a refresh.
        mParmas.clear();
        //是否公开 1 为公开广场视频
        mParmas.put("is_public", "1");
        if (!isReFresh) {
            // Cursor paging: the last loaded camera's id marks where the next page starts. With no
            // rows loaded, the adapter gets loadSuccess(false, hasMore), and the request still
            // goes out without a query_camera_id.
            if (mDatas != null && mDatas.size() > 0) {
                mParmas.put("query_camera_id", mDatas.get(mDatas.size() - 1).getCamera_id());
            } else {
                mAdapter.loadSuccess(false, hasMore);
            }
        }
        presenter.setmParmas(mParmas);
        presenter.handleData(isReFresh);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void getData(MyCameraEntity myCameraEntity) {
        mSwipRefreLayout.setRefreshing(false);
        // On a refresh, old rows are cleared only once the response arrives, so the list stays on
        // screen while loading.
        if (isReFresh) {
            mDatas.clear();
            hideLoading();
        }
        if (myCameraEntity == null) {
            loadFail();
        } else {
            int code = myCameraEntity.getCode();
            if (code != 0) {
                ToastUtil.show(myCameraEntity.getMessage());
                loadFail();

            } else {
                // A success with no data list leaves hasMore as it was after the previous page.
                if (myCameraEntity.getData() == null) {
                    loadSuccess();
                    return;
                }
                // Example: a page of 10 rows sets hasMore to true and allows another load; a page
                // of 7 sets it to false.
                hasMore = myCameraEntity.getData().size() == 10;
                mDatas.addAll(myCameraEntity.getData());
                loadSuccess();
            }
        }
    }

    private void loadSuccess() {
        // An empty list after loading shows the empty-data view instead of rows.
        if (mDatas.size() <= 0) {
            showDataEmpty();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.loadSuccess(true, hasMore);
    }

    private void loadFail() {
        // With nothing on screen, a full network-error view offers a retry. With rows already
        // shown, only the adapter is told, and the rows stay visible.
        if (mDatas.size() <= 0) {
            showNetError(new EmptyLayout.EmptyLayoutListener() {
                @Override
                public void refresh() {
                    requestData();
                }
            });
        } else {
            mAdapter.loadSuccess(false, hasMore);
        }
    }
}
