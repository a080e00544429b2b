/*
 * Feed screen that lists posts page by page in a pull-to-refresh RecyclerView, and lets the user
 * publish an image post or record a video. requestData puts the page counter and query fields into
 * mParmas and asks HomeFindPresenter to load. The presenter answers through getData and
 * deleteSuccess, which change the mDatas list that the adapter displays directly. isRefresh
 * decides whether a reply replaces the list or extends it. The post-type popup, the delete-confirm
 * popup, the RxBus listener on code 3333 and the video permission request all lead back into this
 * same request path.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.HomeFindEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment;
import com.evvavik.qianyanyunshi.android.module.video.VideoRecorderActivity;
import com.evvavik.qianyanyunshi.android.mvp.presenter.HomeFindPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IHomeFindView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.view.CommonHintPopWindow;
import com.evvavik.qianyanyunshi.android.view.CommonSelectActionPop;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeFindFragment extends BaseFragment implements IHomeFindView {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPublicBtn)
    ImageView mPublicBtn;
    @BindView(R.id.mSwipRefreLayout)
    SwipeRefreshLayout mSwipRefreLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;


    private HomeFindListAdapter adapter;

    /**
     * The adapter reads this same list instance. It is changed in place and the adapter is then
     * notified, so it must not be reassigned.
     */
    private List<HomeFindEntity.DataBean> mDatas = new ArrayList<>();

    private HomeFindPresenter presenter;

    /**
     * When true, the next request restarts at page 0 and the reply replaces the list; when false,
     * the reply is appended. Every request path sets it before calling requestData.
     */
    private boolean isRefresh = true;

    /**
     * Set from whether the last page was full (exactly 10 items), and passed on to the adapter's
     * loadSuccess.
     */
    private boolean hasMore;

    /**
     * Page counter sent as skip_count. A refresh resets it to 0 and each onLoad adds 1; for
     * example, it is 2 after two load-mores.
     */
    private int currentPager;

    private CommonSelectActionPop commonSelectActionPop;

    /**
     * Remembers a granted permission request, so later video choices open the recorder without
     * asking again.
     */
    private boolean hasPermission;

    private RxPermissions permissions;

    private CommonHintPopWindow hintPopWindow;

    /**
     * Row index chosen for deletion. The confirm popup's callback reads it to build the request,
     * and deleteSuccess reads it to remove the row.
     */
    private int deletePosition;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void _initView() {
        mBackBtn.setVisibility(View.GONE);
        init();
        mPublicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commonSelectActionPop is created in _initInjector, so the click needs that hook
                // to have run.
                commonSelectActionPop.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new HomeFindListAdapter(mDatas, getActivity());
        mRecyclerView.setAdapter(adapter);

        mSwipRefreLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                requestData();
            }
        });

        adapter.setOnLoadListener(new CommonLoadAdapter.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request so skip_count asks for the next page.
                // onReLoad keeps the same page to retry it.
                currentPager++;
                isRefresh = false;
                requestData();
            }

            @Override
            public void onReLoad() {
                isRefresh = false;
                requestData();
            }
        });

        adapter.setCallBack(new HomeFindListAdapter.CallBack() {
            @Override
            public void deletePosition(int position) {
                // The position is stored rather than passed on, because the confirm popup's
                // callback reads it later.
                deletePosition = position;
                hintPopWindow.showAtLocation(mRootView,Gravity.CENTER,0,0);
            }
        });
    }

    @Override
    protected void _initInjector() {
        // The presenter must exist before requestData, which calls it.
        presenter = new HomeFindPresenter(this);
        requestData();

        commonSelectActionPop = new CommonSelectActionPop(getActivity());
        commonSelectActionPop.setCallBack(new CommonSelectActionPop.CallBack() {
            @Override
            public void callBack(boolean image) {
                // image = true opens PublicDataActivity in image mode. Otherwise the video
                // recorder opens, which first needs storage, camera and microphone permissions.
                if (image) {
                    Intent intent = new Intent(getActivity(), PublicDataActivity.class);
                    intent.putExtra("image", true);
                    startActivity(intent);
                } else {
                    if (hasPermission) {
                        Intent intent = new Intent(getActivity(), VideoRecorderActivity.class);
                        startActivity(intent);
                    } else {
                        checkPersion();
                    }
                }
            }
        });

        // A true event on code 3333 triggers a full refresh. compose(bindToLife()) ties the
        // subscription to the view's lifecycle.
        RxBus.getDefault().toObservableWithCode(3333, Boolean.class).compose(bindToLife()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    isRefresh = true;
                    requestData();
                }
            }
        });

        hintPopWindow=new CommonHintPopWindow(getActivity());
        hintPopWindow.setCallBack(new CommonHintPopWindow.CallBack() {
            @Override
            public void callBack(boolean sure) {
                // Sends the id of the row stored by the adapter callback and asks the presenter to
                // delete it. The outcome arrives in deleteSuccess.
                mParmas.clear();
                mParmas.put("id", mDatas.get(deletePosition).getId() + "");
                presenter.setmParmas(mParmas);
                presenter.deleteData();
            }
        });
    }

    private void requestData() {
        // A refresh always restarts from page 0; a load-more or retry keeps the current counter.
        if (isRefresh) {
            currentPager = 0;
        }

        // Clearing first drops leftover keys, such as the id from a delete request.
        mParmas.clear();
        // due_time is the current time in milliseconds, so every request, including later pages,
        // carries a fresh time.
        mParmas.put("due_time", "" + System.currentTimeMillis());
        mParmas.put("search_type", "time");
        mParmas.put("skip_count", "" + currentPager);
        // User.user must be non-null here, or this line throws a NullPointerException.
        mParmas.put("user_id", User.user.getUser_id());
        presenter.setmParmas(mParmas);
        presenter.handleData(isRefresh);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mTitle.setText(getResources().getString(R.string.home_find));
    }


    @Override
    public void getData(HomeFindEntity entity) {
        // The spinner stops on every reply. On a refresh the old rows are dropped before the reply
        // is checked, so a failed refresh leaves an empty list and loadFail shows the full-screen
        // error.
        mSwipRefreLayout.setRefreshing(false);
        if (isRefresh) {
            mDatas.clear();
            hideLoading();
        }

        if (entity == null) {
            loadFail();
            return;
        }

        int code = entity.getCode();

        // A nonzero code counts as a failure: its message is shown as a toast and then handled
        // like a network failure.
        if (code != 0) {
            ToastUtil.show(entity.getMessage());
            loadFail();
        } else {
            // A successful reply with null data adds nothing, and hasMore keeps its previous
            // value.
            if (entity.getData() == null) {
                loadSuccess();
            } else {
                // A full page of 10 means more may follow. For example, 7 items sets hasMore to
                // false, and that value goes to the adapter.
                hasMore = entity.getData().size() == 10 ? true : false;
                mDatas.addAll(entity.getData());
                loadSuccess();
            }
        }
    }

    private void loadSuccess() {
        // An empty list shows the empty state, but the adapter still receives loadSuccess(true,
        // hasMore).
        if (mDatas.size() <= 0) {
            showDataEmpty();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.loadSuccess(true, hasMore);
    }

    private void loadFail() {
        // With no rows, show the full-screen error whose retry does a refresh. With rows already
        // shown, tell the adapter the load failed and keep the list visible.
        if (mDatas.size() <= 0) {
            showNetError(new EmptyLayout.EmptyLayoutListener() {
                @Override
                public void refresh() {
                    isRefresh = true;
                    requestData();
                }
            });
        } else {
            adapter.loadSuccess(false, hasMore);
        }
    }

    @Override
    public void deleteSuccess(boolean success) {
        if(success){
            // Removes the row by its stored index and redraws the whole list; removing the last
            // row switches to the empty state.
            mDatas.remove(deletePosition);
            adapter.notifyDataSetChanged();
            if(mDatas.size()==0){
                showDataEmpty();
            }
        }
    }

    private void checkPersion() {
        // Reset before asking, so a refused or pending request leaves it false.
        hasPermission = false;
        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }

        // RxPermissions emits true only when all three permissions are granted, and then the
        // recorder opens straight away.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        hasPermission = aBoolean;
                        if (!hasPermission) {
                            ToastUtil.show("获取权限失败");
                        } else {
                            Intent intent = new Intent(getActivity(), VideoRecorderActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }
}
