/*
 * A full-width PopupWindow inflated from a layout with three buttons. The image and video buttons
 * dismiss the window and then report true or false to the callback, and cancel only dismisses it.
 * If no callback is set, a choice just closes the window.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvavik.qianyanyunshi.android.R;

/**
 * 底部弹框: 选择发布图片或视频
 */
public class CommonSelectActionPop extends PopupWindow {

    private CallBack mCallBack;

    public CommonSelectActionPop(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_select_action_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets both a tap outside and the back key close
        // the window.
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable makes the outside-touch and back handling work; an empty
        // ColorDrawable is transparent.
        setBackgroundDrawable(new ColorDrawable());

        view.findViewById(R.id.mSelectImageBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(true);
            }
        });
        view.findViewById(R.id.mSelectVideoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(false);
            }
        });
        view.findViewById(R.id.mSelectCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void select(boolean image) {
        // Dismissing first means the callback runs after the window has closed, so it can open
        // another screen or window.
        dismiss();
        if (mCallBack != null) {
            mCallBack.callBack(image);
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(boolean image);
    }
}
