/*
 * Lists every image MediaStore reports, newest first, in a grid with an optional camera tile ahead
 * of them. The user picks one picture, or in multi select toggles pictures up to the config's
 * maximum. The config comes from the static field that ImageSelector.open fills, so the screen
 * must be started that way. Selection works on a copy of the config's path list; only finishWith
 * writes it back, refreshes the container adapter and returns it. Single picks return at once,
 * cropped to a centre square and saved first when crop is on. Camera shots are saved, and in multi
 * select they are added to the top of the grid and to the selection.
 */
package com.quanoren.selectpicturepickerslibrary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面：手机里的图片（最新的在前），可选拍照；结果放在 "select_result" 中返回，
 * 同时写回配置的 pathList 并刷新它的容器
 */
public class ImageSelectorActivity extends Activity {

    /**
     * Request code for the capture intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    private ImageConfig mConfig;
    private final List<String> mPictures = new ArrayList<>();
    /**
     * Working copy of the selection. Backing out only calls finish(), so the caller's list keeps
     * its old contents.
     */
    private ArrayList<String> mSelected;
    private BaseAdapter mAdapter;
    /**
     * 1 when the camera tile takes the first cell.
     */
    private int mOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselector_activity);
        // Nothing else supplies the config, so ImageSelector.open must have run before this
        // activity starts.
        mConfig = ImageSelector.sConfig;
        mSelected = new ArrayList<>(mConfig.getPathList());
        // Shifts grid positions past the camera tile. For example, with the camera shown, grid
        // position 3 maps to mPictures index 2.
        mOffset = mConfig.isShowCamera() ? 1 : 0;
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mConfig.getSteepToolBarColor());
        }
        findViewById(R.id.imageselector_title_bar).setBackgroundColor(mConfig.getTitleBgColor());
        ((TextView) findViewById(R.id.imageselector_title)).setTextColor(mConfig.getTitleTextColor());
        TextView back = findViewById(R.id.imageselector_back);
        back.setTextColor(mConfig.getTitleTextColor());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView submit = findViewById(R.id.imageselector_submit);
        submit.setTextColor(mConfig.getTitleSubmitTextColor());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });

        // Only the file path column is read, and DATE_ADDED DESC puts the newest first. A null
        // cursor leaves the list empty, so the grid shows at most the camera tile.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPictures.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView grid = findViewById(R.id.imageselector_grid);
        mAdapter = new PictureAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mOffset) {
                    openCamera();
                } else if (mConfig.isMutiSelect()) {
                    toggle(mPictures.get(position - mOffset));
                } else {
                    pickSingle(mPictures.get(position - mOffset));
                }
            }
        });
    }

    private void openCamera() {
        // In multi select, a full selection blocks the camera too, because the new shot would be
        // added to the selection.
        if (mConfig.isMutiSelect() && mSelected.size() >= mConfig.getMaxSize()) {
            toastMax();
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (SecurityException e) {
            // the manifest declares CAMERA, so the capture intent needs it granted
            Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera return with data is handled; a cancelled capture leaves the
        // picker as it was.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The "data" extra of the capture intent holds a small bitmap, since no output file was
        // requested.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // Single select saves the shot, cropped if crop is on, and returns it at once. If saving
        // fails, save returns null and the picker stays open.
        if (!mConfig.isMutiSelect()) {
            returnSingle(save(mConfig.isCrop() ? cropSquare(photo) : photo));
            return;
        }
        // Multi select ignores crop. Inserting at index 0 puts the new shot first, right after the
        // camera tile.
        String path = save(photo);
        if (path != null) {
            mPictures.add(0, path);
            mSelected.add(path);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removing a picture is always allowed, even at the maximum. Adding one at the maximum shows a
     * toast and skips the redraw.
     */
    private void toggle(String path) {
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mConfig.getMaxSize()) {
            toastMax();
            return;
        } else {
            mSelected.add(path);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Without crop, the gallery path is returned unchanged. With crop, a new JPEG is written and
     * its path is returned instead.
     */
    private void pickSingle(String path) {
        if (!mConfig.isCrop()) {
            returnSingle(path);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        returnSingle(save(cropSquare(bitmap)));
    }

    /**
     * Returns the one picture; a null path (saving failed) keeps the picker open.
     */
    private void returnSingle(String path) {
        if (path == null) {
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        finishWith(result);
    }

    /**
     * Clearing and refilling keeps the caller's list object rather than replacing it, so whoever
     * holds it sees the result. The container grid is then told to redraw.
     */
    private void finishWith(ArrayList<String> result) {
        mConfig.getPathList().clear();
        mConfig.getPathList().addAll(result);
        if (mConfig.getContainerAdapter() != null) {
            mConfig.getContainerAdapter().notifyDataSetChanged();
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }

    private Bitmap cropSquare(Bitmap bitmap) {
        // Takes the largest centred square. For example, a 400x300 bitmap gives size 300, x offset
        // 50 and y offset 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * Saves the bitmap as a JPEG in the config's folder; null (after a toast) when that fails.
     */
    private String save(Bitmap bitmap) {
        // The folder path is built by string concatenation, so the config's filePath needs its own
        // leading separator.
        File dir = new File(Environment.getExternalStorageDirectory() + mConfig.getFilePath());
        // If the folder cannot be made, the FileOutputStream below throws an IOException, which
        // ends in the toast and a null result.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written at JPEG quality 90; the stream closes through try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void toastMax() {
        Toast.makeText(this, "最多只能选择" + mConfig.getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
    }

    /**
     * The camera tile (view type 0) first when shown, then the pictures (view type 1).
     */
    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The camera tile adds one cell when mOffset is 1.
            return mPictures.size() + mOffset;
        }

        @Override
        public Object getItem(int position) {
            // The camera tile has no picture, so it yields null.
            return position < mOffset ? null : mPictures.get(position - mOffset);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep a recycled camera tile from being reused as a picture cell, and
            // the reverse.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < mOffset ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < mOffset) {
                // The camera tile has nothing to bind, so a recycled view is returned as it is.
                return convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.imageselector_camera_item, parent, false);
            }
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.imageselector_grid_item, parent, false);
            }
            String path = mPictures.get(position - mOffset);
            ImageView image = convertView.findViewById(R.id.imageselector_item_image);
            // The image is loaded on every bind, because a recycled cell may have shown a
            // different path.
            mConfig.getImageLoader().displayImage(ImageSelectorActivity.this, path, image);
            // The check mark shows only when the selection contains this exact path string.
            convertView.findViewById(R.id.imageselector_item_check)
                    .setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
