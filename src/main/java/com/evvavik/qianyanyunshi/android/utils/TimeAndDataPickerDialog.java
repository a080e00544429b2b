/*
 * Shows an AlertDialog with a date picker and a 24-hour time picker inflated from a layout. On
 * confirm it passes the chosen values to the listener as "yyyy-MM-dd" and "HH:mm" strings; on
 * cancel it calls the listener's other method. Set the listener before a button is pressed,
 * because both buttons call it directly.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.evvavik.qianyanyunshi.android.R;

import java.util.Locale;

/**
 * 日期+时间选择对话框
 */
public class TimeAndDataPickerDialog {

    private Context mContext;
    private TimePickerDialogInterface mListener;

    public TimeAndDataPickerDialog(Context context) {
        this.mContext = context;
    }

    public void setOnTimeClickListener(TimePickerDialogInterface listener) {
        this.mListener = listener;
    }

    public void showDateAndTimePickerDialog() {
        // The parent is null because the dialog supplies the container through setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_date_time_picker, null);
        final DatePicker datePicker = view.findViewById(R.id.mDatePicker);
        final TimePicker timePicker = view.findViewById(R.id.mTimePicker);
        // Shows hours 0–23 to match the HH field of the result.
        timePicker.setIs24HourView(true);
        new AlertDialog.Builder(mContext)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months start at zero, hence the +1: month index 0 and day 5
                        // give "…-01-05". Locale.US keeps ASCII digits whatever the device
                        // language.
                        String date = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                        // Hour 9 and minute 5 become "09:05".
                        String time = String.format(Locale.US, "%02d:%02d",
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        // The date and time go out as separate strings, and the caller joins them,
                        // for example, for TimeUtils.DateToTimeStemp.
                        mListener.positiveListener(date, time);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.negativeListener();
                    }
                })
                .show();
    }

    public interface TimePickerDialogInterface {
        void positiveListener(String date, String time);

        void negativeListener();
    }
}
