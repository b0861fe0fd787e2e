// Stand-in for lzy ImagePicker's grid: picks up to the limit from MediaStore images, or with "TAKE" one
// camera photo; returns them with result code 1004 under "extra_result_items".
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final List<String> all = new ArrayList<>(), sel = new ArrayList<>();
    private boolean take;
    private File photo;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        take = getIntent().getBooleanExtra("TAKE", false);
        if (take && state != null) { // back from the camera after a recreate
            photo = (File) state.getSerializable("photo");
            return;
        }
        String perm = take ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) start();
        else ActivityCompat.requestPermissions(this, new String[]{perm}, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putSerializable("photo", photo);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) start();
        else finish();
    }

    private void start() {
        if (take) {
            File dir = getExternalFilesDir(null);
            photo = new File(dir != null ? dir : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".imagepicker.provider", photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
            return;
        }
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) all.add(c.getString(0));
            c.close();
        }
        final int limit = ImagePicker.getInstance().getSelectLimit();
        done = text(this, "");
        done.setOnClickListener(v -> done());
        TextView title = text(this, "图片");
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        // The grid lists only stored images; the library's grid starts with a camera cell by
        // default.
        grid.setAdapter(adapter = new BaseAdapter() {
            public int getCount() { return all.size(); }
            public Object getItem(int i) { return all.get(i); }
            public long getItemId(int i) { return i; }
            public View getView(int i, View v, ViewGroup parent) {
                ImageView iv = (ImageView) v;
                if (iv == null) {
                    iv = new ImageView(ImageGridActivity.this) {
                        @Override
                        protected void onMeasure(int w, int h) { super.onMeasure(w, w); } // square cells
                    };
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                String path = all.get(i);
                // The library marks picked images with a check box on each cell instead.
                int p = sel.contains(path) ? 8 : 0; // a green frame marks a picked image
                iv.setPadding(p, p, p, p);
                iv.setBackgroundColor(0xFF1AAD19);
                // Width and height reach the loader as 0 here; the library passes the cell size in
                // pixels.
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, path, iv, 0, 0);
                return iv;
            }
        });
        grid.setOnItemClickListener((parent, v, i, id) -> {
            String path = all.get(i);
            if (!sel.remove(path)) {
                if (sel.size() < limit) sel.add(path);
                else Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            }
            update(limit);
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar(this, title, done));
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        update(limit);
    }

    private void update(int limit) {
        done.setText("完成(" + sel.size() + "/" + limit + ")");
        done.setEnabled(!sel.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        sel.add(photo.getAbsolutePath());
        done();
    }

    private void done() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String s : sel) {
            ImageItem item = new ImageItem();
            item.path = s;
            items.add(item);
        }
        setResult(1004, new Intent().putExtra("extra_result_items", items));
        finish();
    }

    /** Top bar: back, title, one action on the right. */
    static LinearLayout bar(Activity a, TextView title, TextView action) {
        LinearLayout bar = new LinearLayout(a);
        bar.setBackgroundColor(0xFF303135);
        TextView back = text(a, "返回");
        back.setOnClickListener(v -> a.onBackPressed());
        title.setGravity(Gravity.CENTER);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(action);
        return bar;
    }

    static TextView text(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setTextSize(16);
        t.setPadding(30, 30, 30, 30);
        return t;
    }
}
