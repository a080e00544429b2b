/*
 * Scans a QR code with the camera Camera.open returns, which is the first back-facing camera. The
 * camera is opened once permission is granted, and the preview starts when both the camera and the
 * surface exist, whichever is ready second. Each preview frame goes to zxing's QR reader, and the
 * first decoded text becomes the result before the screen finishes. onPause releases the camera,
 * so onResume opens it again. Permission is requested in onCreate, and the screen closes if the
 * user refuses.
 */
package com.maning.library.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.maning.libraryzxing.R;

import java.io.IOException;

/**
 * 扫描二维码：相机预览的每一帧交给 zxing 识别，识别到后以结果码 999 和 "ScanResult" 返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    /**
     * mHolder and mHasSurface track the preview surface; mCamera is null whenever no camera is
     * held.
     */
    private SurfaceHolder mHolder;
    private boolean mHasSurface;
    private Camera mCamera;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mo_scanner_main);
        mHolder = ((SurfaceView) findViewById(R.id.mo_scanner_preview_view)).getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.mo_scanner_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Permission is requested only here; when it is already granted, onResume opens the camera
        // instead.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The preview callback is removed before stopping so no frame reaches a released
            // camera. Setting mCamera to null lets openCamera open a new one later.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission itself instead of grantResults; without it the screen closes.
        if (hasCameraPermission()) {
            openCamera();
        } else {
            Toast.makeText(this, "没有相机权限，无法扫描", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the camera once (the grant and onResume may both ask); the preview starts when the
     * surface exists.
     */
    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open();
        // A 90-degree rotation shows the sideways sensor image upright on a portrait screen. This
        // affects only the display; the frame bytes passed to onPreviewFrame are not rotated.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (mHasSurface) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            // If the display cannot be attached, a toast is shown and the preview is not started.
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mCamera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag keeps openCamera from starting a preview with no surface.
        mHasSurface = false;
    }

    /**
     * Decodes one NV21 frame of the preview size; a QR code found ends the screen.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // NV21 stores the Y plane first, and PlanarYUVLuminanceSource reads only that plane. The
        // crop covers the whole frame, without flipping.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // This frame has no readable code, so the activity waits for the next one.
            return;
        } finally {
            // The finally block runs on both paths, so the reader starts clean for the next frame.
            mReader.reset();
        }
        // Removing the callback before finishing stops later frames from producing a second
        // result.
        camera.setPreviewCallback(null);
        setResult(999, new Intent().putExtra("ScanResult", result.getText()));
        finish();
    }
}
