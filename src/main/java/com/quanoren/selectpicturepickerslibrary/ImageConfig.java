/*
 * Holds the picture picker's settings and can also set up a grid that shows the chosen pictures
 * inside the caller's layout. The Builder writes each setting into a single ImageConfig it creates
 * up front, and build() returns that object. When a container was set, build() appends a
 * RecyclerView whose adapter is sized by getMaxSize() and is handed the current path list and
 * image loader. ImageSelectorActivity later reads these settings, writes the final selection into
 * the path list and notifies the container adapter.
 */
package com.quanoren.selectpicturepickerslibrary;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanoren.selectpicturepickerslibrary.container.RecyclerViewSimpleAdapter;

import java.util.ArrayList;

/**
 * 图片选择器的配置，由 {@link Builder} 创建
 */
public class ImageConfig {

    private ImageLoader mImageLoader;
    private int mSteepToolBarColor;
    private int mTitleBgColor;
    private int mTitleSubmitTextColor;
    private int mTitleTextColor;
    private boolean mMutiSelect;
    /**
     * The default of 9 applies only in multi select, because getMaxSize reports 1 otherwise. For
     * example, mutiSelectMaxSize(5) followed by singleSelect() gives 1.
     */
    private int mMutiSelectMaxSize = 9;
    private boolean mCrop;
    private boolean mShowCamera;
    private int mRequestCode;
    /**
     * Appended as-is to the external storage root when saving, so a value like "/pics" gives the
     * root followed by "/pics". The empty default saves in the root itself.
     */
    private String mFilePath = "";
    /**
     * Starts as a list owned by this config; pathList() swaps in the caller's list instead.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * Only build sets this, and only when a container was given.
     */
    private RecyclerViewSimpleAdapter mContainerAdapter;

    /**
     * The adapter of the picture grid added to the container; null when no container was set.
     */
    public RecyclerViewSimpleAdapter getContainerAdapter() {
        return mContainerAdapter;
    }

    /**
     * The selected paths: the caller's own list when one was given.
     */
    public ArrayList<String> getPathList() {
        return mPathList;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public int getSteepToolBarColor() {
        return mSteepToolBarColor;
    }

    public int getTitleBgColor() {
        return mTitleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return mTitleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    public boolean isMutiSelect() {
        return mMutiSelect;
    }

    /**
     * How many pictures may be picked: 1 in single select.
     */
    public int getMaxSize() {
        return mMutiSelect ? mMutiSelectMaxSize : 1;
    }

    public boolean isCrop() {
        return mCrop;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * Folder under the external storage root where taken and cropped pictures are saved.
     */
    public String getFilePath() {
        return mFilePath;
    }

    public static class Builder {

        /**
         * The setters write straight into this one instance, and build returns it without copying.
         * Setter calls made after build therefore still change the returned config.
         */
        private final ImageConfig mConfig = new ImageConfig();
        private LinearLayout mContainer;

        public Builder(ImageLoader imageLoader) {
            mConfig.mImageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            mConfig.mSteepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            mConfig.mTitleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            mConfig.mTitleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            mConfig.mTitleTextColor = color;
            return this;
        }

        /**
         * Single select is also the default, since mMutiSelect starts false. Between singleSelect
         * and mutiSelect, the last call wins.
         */
        public Builder singleSelect() {
            mConfig.mMutiSelect = false;
            return this;
        }

        public Builder mutiSelect() {
            mConfig.mMutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            mConfig.mMutiSelectMaxSize = maxSize;
            return this;
        }

        /**
         * ImageSelectorActivity reads crop only on its single-select paths, so with multi select
         * it has no effect.
         */
        public Builder crop() {
            mConfig.mCrop = true;
            return this;
        }

        public Builder showCamera() {
            mConfig.mShowCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            mConfig.mRequestCode = requestCode;
            return this;
        }

        public Builder filePath(String filePath) {
            mConfig.mFilePath = filePath;
            return this;
        }

        /**
         * The picked pictures are shown in a grid added to this container.
         */
        public Builder setContainer(LinearLayout container) {
            mContainer = container;
            return this;
        }

        /**
         * The picker fills this list (kept, not copied) with the selection.
         */
        public Builder pathList(ArrayList<String> pathList) {
            mConfig.mPathList = pathList;
            return this;
        }

        /**
         * The maximum and the path list are read for the grid at this moment, so setters called
         * after build do not reach its adapter.
         */
        public ImageConfig build() {
            if (mContainer != null) {
                Context context = mContainer.getContext();
                RecyclerView recyclerView = new RecyclerView(context);
                // The grid is four columns wide and is added at the end of the container, full
                // width with wrapped height.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                mConfig.mContainerAdapter = new RecyclerViewSimpleAdapter(context, mConfig.getMaxSize());
                mConfig.mContainerAdapter.refreshData(mConfig.mPathList, mConfig.mImageLoader);
                recyclerView.setAdapter(mConfig.mContainerAdapter);
                mContainer.addView(recyclerView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return mConfig;
        }
    }
}
