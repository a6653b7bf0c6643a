/*
 * Shows a list of image URLs in a swipeable pager, starting at the given index, with an "n/total"
 * counter. Each page is an ImageView loaded by Glide that closes the screen when tapped. The
 * counter follows page changes through showNum.
 */
package com.zd.bim.scene.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zd.bim.scene.R;

import java.util.List;

/**
 * Full-screen photo viewer: extras "snapshots" (URLs) and "current" (index to start at).
 */
public class PhotoActivity extends AppCompatActivity {
    /**
     * Read once from the intent; both the adapter and the counter use its size.
     */
    private List<String> snapshots;
    private TextView tv_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        snapshots = getIntent().getStringArrayListExtra("snapshots");
        int current = getIntent().getIntExtra("current", 0);
        tv_num = findViewById(R.id.tv_num);
        ViewPager vp_photo = findViewById(R.id.vp_photo);
        vp_photo.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return snapshots.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity works because instantiateItem returns the ImageView itself as the page
                // key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page, and destroyItem removes it when the pager
                // drops that page.
                ImageView imageView = new ImageView(PhotoActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Shows the placeholder while loading and the error image if the load fails.
                Glide.with(PhotoActivity.this).load(snapshots.get(position))
                        .apply(new RequestOptions().placeholder(R.drawable.loading_xz).error(R.mipmap.zhaopian))
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The listener is added before setCurrentItem, so later swipes keep the counter current.
        vp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        vp_photo.setCurrentItem(current);
        // Called directly because setCurrentItem reports no page selection when the index is
        // already 0.
        showNum(current);
    }

    private void showNum(int position) {
        // Shows a 1-based position; for example, index 2 of 5 URLs gives "3/5".
        tv_num.setText((position + 1) + "/" + snapshots.size());
    }
}
