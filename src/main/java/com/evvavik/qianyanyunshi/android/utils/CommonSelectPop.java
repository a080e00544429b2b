/*
 * A full-screen confirm popup inflated from common_select_pop, with hint text and cancel and
 * confirm buttons. Cancel dismisses it directly. Confirm reports to the registered CallBack and
 * leaves dismissing to whoever set that callback.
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
 * 取消/确定选择的弹框
 */
public class CommonSelectPop extends PopupWindow {

	private Context context;
	private TextView mHintText;
	private TextView mCancleBtn;
	private TextView mSureBtn;
	private CallBack callBack;

	public CommonSelectPop(Context context) {
		super(context);

		this.context = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.common_select_pop, null);
		mHintText = view
				.findViewById(R.id.mHintText);
		mCancleBtn = view.findViewById(R.id.mCancleBtn);
		mSureBtn = view.findViewById(R.id.mSureBtn);

		this.setContentView(view);
		// MATCH_PARENT in both directions makes the popup window cover the whole screen.
		this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

		this.setOutsideTouchable(false);
		this.setFocusable(true);
		this.setTouchable(true);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable());

		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mCancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the popup without calling the callback.
				dismiss();
			}
		});
		mSureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm does not dismiss the popup; with no callback set, the tap does nothing.
				if(callBack!=null)
					callBack.back(true);
			}
		});
	}

	public  void setHintContent(String str){
		mHintText.setText(str);
	}

	/**
	 * Can be set or replaced at any time, because the confirm listener reads the field at click
	 * time.
	 */
	public  void setCallBack(CallBack callBack){
		this.callBack=callBack;
	}

	/*
	 *回调
	 */
	public  interface CallBack{
		/**
		 * This class only ever calls back with true.
		 */
		void back(boolean isSure);
	}
}
