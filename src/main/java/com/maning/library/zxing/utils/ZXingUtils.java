/*
 * Encodes text into a 500 by 500 pixel QR bitmap, black modules on white, and draws the given logo
 * scaled into a centred square.
 */
package com.maning.library.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class ZXingUtils {

    private static final int SIZE = 500;

    /**
     * Encodes content as a SIZE x SIZE QR code with the logo drawn small in the middle (error
     * correction H keeps it readable); null when encoding fails.
     */
    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content, such as Chinese, encode and decode correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            // The matrix is requested at SIZE by SIZE, so reading it one pixel at a time below
            // fills the whole bitmap.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major order puts pixel (x, y) at y*SIZE + x, which is the layout setPixels
                // expects with a stride of SIZE.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        // The logo takes up one fifth of the width: 100 by 100 pixels, spanning 200 to 300 on each
        // axis.
        int logoSize = SIZE / 5;
        int start = (SIZE - logoSize) / 2;
        // A null source rect scales the whole logo into the square, so a logo of any size fits.
        // logo must not be null.
        new Canvas(bitmap).drawBitmap(logo, null,
                new Rect(start, start, start + logoSize, start + logoSize), null);
        return bitmap;
    }
}
