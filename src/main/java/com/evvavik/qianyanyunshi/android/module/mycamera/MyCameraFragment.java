/*
 * Lists the current user's cameras in one RecyclerView: first the JBox devices that can still be
 * added (mJBOXDatas), then the cameras already added (mDatas). Every full reload starts in
 * getJBoxList. The presenter's answer arrives in getJBoxData, which asks for the first camera page
 * through getRequest(true), and that page arrives in getDatas. Scrolling to the end calls
 * getRequest(false), which pages by the last loaded camera id. Tapping a JBox row asks whether to
 * add it, and tapping a camera row opens CameraSettingActivity, whose result onActivityResult
 * writes back.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXCameraEntity;
import com.evvavik.qianyanyunshi.android.api.bean.JBOXEntity;
import com.evvavik.qianyanyunshi.android.api.bean.MyCameraEntity;
import com.evvavik.qianyanyunshi.android.module.User;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment;
import com.evvavik.qianyanyunshi.android.module.mycamera.adapter.MyCameraListAdapter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.MyCameraListPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IMyCameraListView;
import com.evvavik.qianyanyunshi.android.rx.RxBus;
import com.evvavik.qianyanyunshi.android.utils.CommonLoadAdapter;
import com.evvavik.qianyanyunshi.android.utils.CommonSelectPop;
import com.evvavik.qianyanyunshi.android.utils.ToastUtil;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCameraFragment extends BaseFragment implements IMyCameraListView, View.OnClickListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mAddBtn)
    TextView mAddBtn;
    @BindView(R.id.mSwipRefreLayout)
    SwipeRefreshLayout mSwipRefreLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    /**
     * Cameras already added, in the order received; the adapter shows them after every JBox row,
     * so adapter position p maps to index p - mJBOXDatas.size().
     */
    private List<MyCameraEntity.DataBean> mDatas = new ArrayList<>();
    /**
     * Addable JBox devices; they take adapter positions 0 to size - 1.
     */
    private List<JBOXEntity.DataBean> mJBOXDatas = new ArrayList<>();
    private MyCameraListAdapter mAdapter;
    private MyCameraListPresenter presenter;
    /**
     * True when the last page held exactly 10 cameras, which tells the adapter it may ask for
     * more.
     */
    private boolean hasMore;
    /**
     * Decides whether getDatas clears mDatas before adding a page; a load-more sets it to false
     * and getJBoxData sets it back to true.
     */
    private boolean isReFresh = true;
    private CommonSelectPop commonSelectPop;
    /**
     * Holds the adapter position of a tapped JBox row, or the mDatas index of a tapped camera row;
     * the add prompt and onActivityResult read it later.
     */
    private int recordPosition;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.fragment_home_my_camera;
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyCameraListAdapter(mDatas,mJBOXDatas, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads both lists, because getJBoxList leads on into the camera
        // request.
        mSwipRefreLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getJBoxList();
            }
        });
        mAdapter.setOnLoadListener(new CommonLoadAdapter.OnLoadListener() {
            @Override
            public void onLoad() {
                // With isReFresh false, getDatas appends the next page instead of clearing the
                // rows already shown.
                isReFresh = false;
                getRequest(false);
            }

            @Override
            public void onReLoad() { // 重新加载
                getRequest(false);
            }
        });

        commonSelectPop = new CommonSelectPop(getActivity());
        commonSelectPop.setHintContent("是否添加JBox相机？");
        // The prompt's callback uses recordPosition, which the row callback sets just before
        // showing the prompt.
        commonSelectPop.setCallBack(new CommonSelectPop.CallBack() {
            @Override
            public void back(boolean isSure) {
                if (isSure){// 去添加相机
                    doAddJBoxCamera(recordPosition);
                }
            }
        });

        mAdapter.setCallBack(new MyCameraListAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                recordPosition = position;
                // Example with 2 JBox rows: position 1 prompts to add mJBOXDatas[1], while
                // position 5 opens mDatas[3] and leaves recordPosition at 3.
                if (recordPosition < mJBOXDatas.size()){ // 点击的是可添加的Jbox相机，询问是否添加
                    commonSelectPop.showAtLocation(mRootView, Gravity.CENTER,0,0);
                }else { // 进入详情
                    recordPosition = position - mJBOXDatas.size();
                    Intent intent = new Intent(getActivity(),CameraSettingActivity.class);
                    intent.putExtra("data",mDatas.get(position - mJBOXDatas.size()));
                    // Request code 1111 is the one onActivityResult checks for.
                    startActivityForResult(intent,1111);
                }
            }
        });

    }

    /**
     * Builds the add-camera JSON from the chosen device: its device id and description become
     * camera_id and camera_name, the owner is a seller with the user's id, and one private
     * authority allows only GET. If a put throws, the exception is printed and the partly filled
     * object is still sent.
     */
    private void doAddJBoxCamera(int position) {
        JBOXEntity.DataBean dataBean = mJBOXDatas.get(position);
        JSONObject json = new JSONObject();
        try {
            json.put("camera_id",dataBean.getDevice_id());
            json.put("camera_name",dataBean.getDescription());
            JSONObject owner = new JSONObject();
            owner.put("type","seller");
            owner.put("name","");
            owner.put("id", User.user.getUser_id());
            json.put("owner",owner);
            JSONArray authorities = new JSONArray();
            JSONObject entity = new JSONObject();
            entity.put("public_level","private");
            entity.put("authority_id","");
            JSONArray actions = new JSONArray();
            actions.put("GET");
            entity.put("actions",actions);
            authorities.put(entity);
            json.put("authorities",authorities);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        presenter.doAddCamera(json);
    }

    @Override
    protected void _initView() {
        init();
        getJBoxList();
    }

    /**
     * 获取可添加的Jbox列表
     */
    private void getJBoxList() {
        // A new presenter is made on each reload and given the shared mParmas map; getRequest uses
        // this presenter, so it only works after getJBoxList has run once.
        presenter = new MyCameraListPresenter(this);
        presenter.setmParmas(mParmas);
        // The map is cleared so the JBox query carries only user_id, filled from
        // User.user.getMobile().
        mParmas.clear();
        mParmas.put("user_id", User.user.getMobile());
        presenter.handleJBOXData();
    }


    private void getRequest(boolean isRefresh) {
        // 获取所有已经添加的相机列表
        mParmas.clear();
        // owner_id alone asks for the first page; a load-more adds query_camera_id, the id of the
        // last loaded camera, so the next page follows it.
        mParmas.put("owner_id", User.user.getUser_id());
        if (!isRefresh) {
            if (mDatas != null && mDatas.size() > 0) {
                mParmas.put("query_camera_id", mDatas.get(mDatas.size() - 1).getCamera_id());
            } else {
                // With no cameras loaded there is no id to page from, so the adapter is told the
                // load failed, and the request still goes out without query_camera_id.
                mAdapter.loadSuccess(false, hasMore);
            }
        }
        presenter.handleData(isRefresh);
    }

    @Override
    protected void _initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefreshs) {
        mTitle.setText(getResources().getString(R.string.home_my_camera));

        // Code 1111 with true reloads both lists, then posts true on code 2222.
        RxBus.getDefault().toObservableWithCode(1111,Boolean.class).compose(bindToLife()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean){// 刷新数据
                    getJBoxList(); // 先刷新Jbox相机列表
                    RxBus.getDefault().postWithCode(2222,true);
                }
            }
        });
    }

    /**
     * Handles the result of getRequest. The spinner stops on every outcome. A null entity or a
     * non-zero code counts as a failure, and null data counts as an empty success.
     */
    @Override
    public void getDatas(MyCameraEntity entity) {
        mSwipRefreLayout.setRefreshing(false);
        if (isReFresh) {
            mDatas.clear();
            hideLoading();
        }

        if (entity == null) {
            loadFail(); // 加载失败
        } else {
            int code = entity.getCode();
            if (code != 0) {
                ToastUtil.show(entity.getMessage());
                loadFail(); // 加载失败
            } else {
                if (entity.getData() == null) {
                    loadSuccess(); // 没有数据了
                } else {
                    // Example: 10 items gives hasMore true; 7 items gives false.
                    hasMore = entity.getData().size() == 10;
                    mDatas.addAll(entity.getData());
                    loadSuccess(); // 加载成功
                }
            }
        }
    }

    @Override
    public void getJBoxData(JBOXEntity data) {
        // The camera request is sent before the JBox list is replaced. mJBOXDatas is cleared even
        // when the response is null or empty, but the adapter is notified here only for a
        // non-empty list.
        isReFresh = true;
        getRequest(true);
        mJBOXDatas.clear();
        if (data != null && data.getData() != null && data.getData().size() > 0){
            mJBOXDatas.addAll(data.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the result of doAddJBoxCamera. The prompt is dismissed in every case, and only code
     * 0 fetches both lists again.
     */
    @Override
    public void addJBoxDataResult(JBOXCameraEntity data) {
        if (data == null){
            ToastUtil.show("添加失败！");
        }
        if (commonSelectPop != null){
            commonSelectPop.dismiss();
        }
        if (data != null && data.getCode() == 0){
            getJBoxList(); // 添加成功后重新刷新数据
        }
    }

    /**
     * An empty list shows the empty view instead of rows; in both cases the adapter is told the
     * load worked and whether more pages exist.
     */
    private void loadSuccess() {
        if (mDatas.size() <= 0) {
            showDataEmpty();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.loadSuccess(true, hasMore);
    }

    /**
     * With no rows to show, a full-screen error appears whose retry repeats the same kind of
     * request; otherwise the rows stay and only the adapter is told of the failure.
     */
    private void loadFail() {
        if (mDatas.size() <= 0) {
            showNetError(new EmptyLayout.EmptyLayoutListener() {
                @Override
                public void refresh() {
                    getRequest(isReFresh);
                }
            });
        } else {
            mAdapter.loadSuccess(false,hasMore);
        }

    }


    @Override
    @OnClick({R.id.mAddBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mAddBtn:
                // 添加相机
                _goActivity(AddCameraActivity.class);
                break;
            default:break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            // 1111 is the request code used to open CameraSettingActivity. 222 returns the edited
            // camera, which replaces mDatas at recordPosition; its row comes after the JBox entries.
            if (requestCode == 1111 && resultCode == 222){ // 返回修改数据后刷新一下数据
                MyCameraEntity.DataBean bean = (MyCameraEntity.DataBean) data.getSerializableExtra("data");
                mDatas.remove(recordPosition);
                mDatas.add(recordPosition,bean);
                mAdapter.notifyItemChanged(recordPosition + mJBOXDatas.size());
            }

            // Code 2222 is posted whenever a result intent comes back, whatever the request and
            // result codes.
            RxBus.getDefault().postWithCode(2222,true);
        }
    }
}
