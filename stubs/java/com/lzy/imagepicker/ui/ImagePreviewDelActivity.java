// Stand-in for lzy ImagePicker's preview: pages through "extra_image_items" from "selected_image_position",
// deletes the shown one, and on leaving returns the rest with result code 1005.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        title = ImageGridActivity.text(this, "");
        TextView del = ImageGridActivity.text(this, "删除");
        pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return items.size(); }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public int getItemPosition(Object o) { return POSITION_NONE; } // rebuild pages after a delete
            public Object instantiateItem(ViewGroup c, int i) {
                // Each page is a plain ImageView without pinch zoom, whereas the library's preview
                // pages use PhotoView.
                ImageView iv = new ImageView(ImagePreviewDelActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this, items.get(i).path, iv, 0, 0);
                c.addView(iv);
                return iv;
            }
            public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
        });
        pager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int i) { update(); }
        });
        // Deletes the shown image at once; the library's preview first asks for confirmation in a
        // dialog.
        del.setOnClickListener(v -> {
            items.remove(pager.getCurrentItem());
            pager.getAdapter().notifyDataSetChanged();
            if (items.isEmpty()) onBackPressed();
            else update();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ImageGridActivity.bar(this, title, del));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        update();
    }

    private void update() {
        title.setText((pager.getCurrentItem() + 1) + "/" + items.size());
    }

    @Override
    public void onBackPressed() {
        setResult(1005, new Intent().putExtra("extra_image_items", items));
        finish();
    }
}
