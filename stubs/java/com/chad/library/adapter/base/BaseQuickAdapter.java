// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: a RecyclerView adapter over a list,
// with item clicks and a load-more footer row after the data.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int FOOTER = -0x7fff;
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, END = 3;
    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener clickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadState;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int old = mData.size();
        mData.addAll(data);
        if (old == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(old, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void loadMoreComplete() {
        setLoadState(IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(END);
    }

    public void loadMoreFail() {
        setLoadState(FAIL);
    }

    private void setLoadState(int state) {
        loadState = state;
        if (hasFooter()) notifyItemChanged(mData.size());
    }

    private boolean hasFooter() {
        return loadMoreListener != null && !mData.isEmpty();
    }

    /** View type of a data row; subclasses with several row kinds override this and layoutFor. */
    int itemType(int position) {
        return 0;
    }

    int layoutFor(int viewType) {
        return layoutResId;
    }

    void bind(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? FOOTER : itemType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == FOOTER) {
            // The footer is a plain TextView with fixed texts; the library's default load-more
            // view is an inflated layout with a progress bar.
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(0xFF888888);
            footer.setId(android.R.id.text1);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == FAIL) setLoadState(IDLE);
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        // Rows are always plain BaseViewHolder objects cast to K; the library instantiates a K
        // subclass itself by reflection.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (clickListener != null && position >= 0 && position < mData.size())
                    clickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position < mData.size()) {
            bind(holder, mData.get(position));
            return;
        }
        TextView footer = holder.getView(android.R.id.text1); // itemView may be wrapped (swipe menus)
        footer.setText(loadState == END ? "没有更多了" : loadState == FAIL ? "加载失败，点击重试" : "正在加载...");
        if (loadState == IDLE) {
            loadState = LOADING;
            // Posted: the listener may change the data, which is not allowed during layout.
            footer.post(new Runnable() {
                @Override
                public void run() {
                    if (loadState == LOADING && loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
