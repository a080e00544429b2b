/*
 * A dialog that shows the loading layout in the InputDialog style and stays open when the user
 * touches outside it.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.app.Dialog;
import android.content.Context;

import com.evvavik.qianyanyunshi.android.R;

/**
 * 加载中的弹框
 */
public class CommonLoadingPop extends Dialog {

    public CommonLoadingPop(Context context) {
        super(context, R.style.InputDialog);
        setContentView(R.layout.common_loading_pop);
        setCanceledOnTouchOutside(false);
    }
}
