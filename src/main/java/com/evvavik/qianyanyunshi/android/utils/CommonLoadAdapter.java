/*
 * A RecyclerView adapter base that appends a load-more footer row after the subclass's items and
 * drives paging through OnLoadListener. Subclasses supply the item count, view types, holders and
 * binding. This class adds one extra position for the footer once there are at least five items.
 * Binding the footer in the loading state fires onLoad once. loadSuccess must be called after each
 * load to clear the in-flight flag, choose the footer state and redraw the footer.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;

public abstract class CommonLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer state: BOTTON_SHOW_TYPE_ONE shows a spinner and triggers loading, TWO shows the
     * tap-to-reload failure text, and THREE shows the no-more-items text.
     */
    public int bottomType = 0;//底部item的类型
    /**
     * True from the moment onLoad fires until loadSuccess runs, so rebinding the footer does not
     * request the same page twice.
     */
    private boolean isLoading;
    public static final int BOTTON_SHOW_TYPE_ONE = 0;
    public static final int BOTTON_SHOW_TYPE_TWO = 1;
    public static final int BOTTON_SHOW_TYPE_THREE = 2;
    /**
     * Subclass view types must differ from this value, or their rows would be given a
     * LoadMoreHolder.
     */
    private static final int TYPE_FOOTER = 555555;

    private OnLoadListener onLoadListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType != TYPE_FOOTER ? onCreateViewHolders(parent, viewType) :
                new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout,
                        parent, false));

    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolders(RecyclerView.ViewHolder holder, int position);

    protected abstract int getItemCounts();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below getItemCounts() go to the subclass; the footer sits at position
        // getItemCounts().
        int viewtype = getItemViewType(position);
        if (viewtype != TYPE_FOOTER) {
            onBindViewHolders(holder, position);
        } else if (viewtype == TYPE_FOOTER) {
            final LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;

            switch (bottomType) {
                case BOTTON_SHOW_TYPE_ONE:
                    loadMoreHolder.mProgressBar.setVisibility(View.VISIBLE);
                    loadMoreHolder.mHintText.setVisibility(View.GONE);
                    break;
                case BOTTON_SHOW_TYPE_TWO:
                    loadMoreHolder.mProgressBar.setVisibility(View.GONE);
                    loadMoreHolder.mHintText.setVisibility(View.VISIBLE);
                    loadMoreHolder.mHintText.setText("加载失败，点击重新加载");
                    break;
                case BOTTON_SHOW_TYPE_THREE:
                    loadMoreHolder.mProgressBar.setVisibility(View.GONE);
                    loadMoreHolder.mHintText.setVisibility(View.VISIBLE);
                    loadMoreHolder.mHintText.setText("没有更多了");
                    break;
            }
            // Auto-load happens only when the footer is bound in the loading state with no request
            // pending. For example, bringing the footer of an 8-item list into view calls onLoad
            // once, and later binds skip the call until loadSuccess.
            if (!isLoading && bottomType == BOTTON_SHOW_TYPE_ONE && onLoadListener != null) {
                onLoadListener.onLoad();
                isLoading = true;
            }
            // The listener is set on every bind because holders are recycled. It acts only in the
            // failure state: it calls onReLoad and switches to the spinner locally, while
            // bottomType stays TWO until loadSuccess.
            loadMoreHolder.mHintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLoadListener != null && bottomType == BOTTON_SHOW_TYPE_TWO) {
                        onLoadListener.onReLoad();
                        loadMoreHolder.mHintText.setVisibility(View.GONE);
                        loadMoreHolder.mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        int dataCount = getItemCounts();
        // The footer exists only with five or more items. 8 items report 9 positions, while 4
        // items report 4 and show no footer, so short lists never trigger onLoad.
        return dataCount >= 5 ? dataCount + 1 : dataCount;
    }


    @Override
    public int getItemViewType(int position) {
        // With fewer than five items this position is never requested, because getItemCount stops
        // before it.
        if (position == getItemCounts()) {
            return TYPE_FOOTER;//如果是最后一条数据，则展示底部View
        }
        return getItemViewTypes(position);
    }

    protected abstract int getItemViewTypes(int position);

    //通知刷新底部视图
    public void loadSuccess(boolean isSuccess, boolean hasMore) {
        // Clears the in-flight flag first so the next loading-state bind can request again.
        // Success with more pages sets ONE, success with no more sets THREE, and failure sets TWO.
        isLoading = false;
        if (isSuccess) {
            if (hasMore) {
                bottomType = BOTTON_SHOW_TYPE_ONE;
            } else {
                bottomType = BOTTON_SHOW_TYPE_THREE;
            }
        } else {
            bottomType = BOTTON_SHOW_TYPE_TWO;
        }
        // Redraws only when a footer row exists; in that case getItemCount() - 1 is the footer's
        // position.
        if (getItemCounts() >= 5) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public static class LoadMoreHolder extends RecyclerView.ViewHolder {
        public TextView mHintText;
        public ProgressBar mProgressBar;
        public FrameLayout mRootView;

        public LoadMoreHolder(View itemView) {
            super(itemView);

            mHintText = itemView.findViewById(R.id.mLoadHintText);
            mProgressBar = itemView.findViewById(R.id.mProgressBar);
            mRootView = itemView.findViewById(R.id.mRootView);
            // Forces the footer root to full width and a height of 30 passed through
            // ScreenUtil.dp2px, overriding the size in the layout file.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dp2px(itemView.getContext(), 30));
            mRootView.setLayoutParams(params);
        }
    }

    /**
     * onLoad fires automatically from the footer bind; onReLoad fires only when the failure text
     * is tapped.
     */
    public interface OnLoadListener {
        void onLoad();

        void onReLoad();
    }
}
