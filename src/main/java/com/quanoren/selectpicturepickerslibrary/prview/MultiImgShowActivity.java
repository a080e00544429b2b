/*
 * Shows a swipeable pager of images taken from the "photos" string list extra, opening at the
 * "position" extra (0 when absent); tapping any image closes the screen. Each page is a plain
 * ImageView made on demand, filled by Glide and removed when the pager drops it.
 */
package com.quanoren.selectpicturepickerslibrary.prview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanoren.selectpicturepickerslibrary.R;

import java.util.ArrayList;

/**
 * 大图预览：extras "photos" 和 "position"，点击关闭
 */
public class MultiImgShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselector_preview);
        final ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ViewPager pager = findViewById(R.id.imageselector_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the size of the photos list, so the screen needs the "photos"
                // extra to be present.
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's view itself as its key, so an identity check
                // is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(MultiImgShowActivity.this);
                image.setContentDescription("图片");
                image.setOnClickListener(close);
                Glide.with(MultiImgShowActivity.this).load(photos.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is called after setAdapter, so the starting index is applied against the list that
        // is already set.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
