/*
 * Adapts CommonSelectPop's callback to this class's own CallBack, dismissing the popup before
 * reporting the choice.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;

import com.evvavik.qianyanyunshi.android.utils.CommonSelectPop;

/**
 * 确认弹框: confirming dismisses it and calls back, cancel just dismisses.
 */
public class CommonHintPopWindow extends CommonSelectPop {

    public CommonHintPopWindow(Context context) {
        super(context);
    }

    /**
     * Both true and false reach callBack after the dismiss, so callBack must not be null.
     */
    public void setCallBack(final CallBack callBack) {
        super.setCallBack(new CommonSelectPop.CallBack() {
            @Override
            public void back(boolean isSure) {
                dismiss();
                callBack.callBack(isSure);
            }
        });
    }

    public interface CallBack {
        void callBack(boolean sure);
    }
}
