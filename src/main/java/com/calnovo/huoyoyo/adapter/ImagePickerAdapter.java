/*
 * Shows the selected pictures in a RecyclerView and, while fewer than maxImgCount are chosen, adds
 * a trailing add tile. setImages copies the caller's list, appends an empty ImageItem as that tile
 * and sets isAdded, and getImages strips the tile off again. Each holder reports clicks to the
 * listener with the picture's position, or with -1 for the add tile.
 */
package com.calnovo.huoyoyo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.calnovo.huoyoyo.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private List<ImageItem> mData;//图片数据源
    private int maxImgCount;//图片最大数量
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;//是否额外添加了最后一个item

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a copy, so later changes to the caller's list are not seen here. For example, with
     * maxImgCount 9, three images give four items with the add tile last, while nine images get no
     * tile.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Without the tile this returns the adapter's own list, so changes made by the caller alter
     * the displayed data.
     */
    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正的已选图片
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    /**
     * maxImgCount is assigned before setImages because setImages compares against it, and the
     * context must be an Activity because bind casts it to one.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_image, parent, false);
        SelectedPicViewHolder holder = new SelectedPicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        /**
         * The click listener reads clickPosition at click time, so rebinding a recycled holder
         * also updates the position it reports.
         */
        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem imageItem = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {         //最后一个显示加号图片
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, imageItem.path, iv_img, 0,0);
                clickPosition =position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
