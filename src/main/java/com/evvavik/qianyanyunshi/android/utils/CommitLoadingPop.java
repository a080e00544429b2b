/*
 * A wrap-content popup that shows one line of hint text inflated from commit_loading_hint_layout.
 * It takes focus, is set not to react to outside touches, and stays up until code dismisses it.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvavik.qianyanyunshi.android.R;

/**
 * 提交加载中的提示弹框
 */
public class CommitLoadingPop extends PopupWindow {

	private Context context;
	private TextView mHintText;

	public CommitLoadingPop(Context context) {
		super(context);

		this.context = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.commit_loading_hint_layout, null);
		// mHintText is looked up once here. setHintContent depends on it, and the constructor
		// always runs init before returning.
		mHintText = view
				.findViewById(R.id.mHintText);
		this.setContentView(view);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);

		this.setOutsideTouchable(false);
		this.setFocusable(true);
		this.setTouchable(true);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable());

		// Requests the input method and resizes for the soft keyboard, the same settings
		// CommonSelectPop uses.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Replaces the hint text on the TextView held since init.
	 */
	public  void setHintContent(String str){
		mHintText.setText(str);
	}
}
