/*
 * Binds each Wi-Fi scan result to a row showing its SSID and whether it is encrypted, judged from
 * its capabilities string. Row taps are reported by adapter position through an optional CallBack.
 * The caller's list is read directly on every bind and count, so changes to it must be followed by
 * the usual adapter notification.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.mycamera.viewholder.WifiListHolder;

import java.util.List;

/**
 * 扫描到的wifi列表
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListHolder> {
    private List<ScanResult> mDatas;
    private LayoutInflater inflater;
    private CallBack callBack;

    public WifiListAdapter(Context context, List<ScanResult> mDatas) {
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public WifiListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiListHolder(inflater.inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(WifiListHolder holder, final int position) {
        ScanResult result = mDatas.get(position);
        holder.mWifiNameText.setText(result.SSID);
        // capabilities lists the security schemes, e.g. "[WPA2-PSK-CCMP][ESS]"; an open network has none
        String caps = result.capabilities == null ? "" : result.capabilities;
        // A network counts as secured if any of WEP, WPA or EAP appears. "WPA" also matches WPA2
        // entries such as "[WPA2-PSK-CCMP]", while a null string was turned into "" above and
        // reads as open.
        boolean secured = caps.contains("WEP") || caps.contains("WPA") || caps.contains("EAP");
        holder.mWifiDescText.setText(secured ? "已加密" : "开放");
        // The whole row is clickable, and the listener is replaced on every bind so it always
        // carries the current position.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps are ignored.
                if (callBack != null) {
                    callBack.callback(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface CallBack {
        void callback(int position);
    }
}
