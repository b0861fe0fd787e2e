/*
 * Builds a feed from AllDynamicBean items, choosing one of six row layouts by item type and
 * filling in the avatar, name, time, like button, post text, images and nested comment list. Type
 * 0 rows get nothing bound, types 5, 1 and 2 have a text body, types 1 and 3 show a three-column
 * image grid, and types 2 and 4 show a single image. Long text folds to three lines with a
 * "全文"/"收起" toggle, and its state is kept per post id in mTextStateList so it survives row reuse.
 * Picture, like and comment taps go to the DynamicOnClickInterface given to setOnClickInterface,
 * which must be set before any such tap.
 */
package com.calnovo.huoyoyo.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.AllDynamicBean;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.utils.GlideCircleTransform;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态适配器
 */
public class DynamicAdapter extends BaseMultiItemQuickAdapter<AllDynamicBean, BaseViewHolder> {

    /**
     * Fold state per post, keyed by dynamicid. Absent means not yet measured, 1 means the text fits
     * in three lines, 2 means collapsed with "全文", and 3 means expanded with "收起".
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Holder for the single tapped image view passed to onShowPic; it is cleared and refilled on
     * each single-image tap, so callers receive the same list object every time.
     */
    private List<View> mViews;
    private DynamicOnClickInterface interfaces;

    public DynamicAdapter(List<AllDynamicBean> data) {
        super(data);
        mTextStateList = new SparseArray<>();
        mViews = new ArrayList<>();
        // These codes must match the values AllDynamicBean.getItemType returns for each kind of
        // post.
        addItemType(0, R.layout.adapter_null_top_view);
        addItemType(5, R.layout.adapter_dynamic_only_text_item);
        addItemType(1, R.layout.adapter_dynamic_text_and_images_item);
        addItemType(2, R.layout.adapter_dynamic_text_image_item);
        addItemType(3, R.layout.adapter_dynamic_no_text_images_item);
        addItemType(4, R.layout.adapter_dynamic_no_text_image_item);
    }

    public void setOnClickInterface(DynamicOnClickInterface inters) {
        this.interfaces = inters;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllDynamicBean item) {
        final int itemType = item.getItemType();
        if (itemType != 0) {
            ImageView iv = helper.getView(R.id.civ_user_pic);
            Glide.with(mContext)
                    .load(item.getData().icon)
                    .placeholder(R.mipmap.ic_user)
                    .error(R.mipmap.ic_user)
                    .transform(new GlideCircleTransform(mContext))
                    .into(iv);
            helper.setText(R.id.tv_name, item.getData().nickname);
            helper.setText(R.id.tv_time, item.getData().create_date);

            TextView mLikeView = helper.getView(R.id.tv_praise);
            // setBounds is needed because setCompoundDrawables draws nothing for a drawable whose
            // bounds are still empty.
            Drawable drawableRed = mContext.getResources().getDrawable(R.mipmap.ic_like);
            Drawable drawableHui = mContext.getResources().getDrawable(R.mipmap.ic_unlike);
            // Each branch sets text, color and icon together, "取消" with ic_like or "赞" with
            // ic_unlike, so a reused row shows no stale like state.
            if (item.getData().whetherlike) {
                mLikeView.setText("取消");
                mLikeView.setTextColor(mContext.getResources().getColor(R.color.color_me_red));
                drawableRed.setBounds(0, 0, drawableRed.getMinimumWidth(), drawableRed.getMinimumHeight());
                mLikeView.setCompoundDrawables(drawableRed, null, null, null);
            } else {
                mLikeView.setText("赞");
                mLikeView.setTextColor(mContext.getResources().getColor(R.color.text_color_hui));
                drawableHui.setBounds(0, 0, drawableHui.getMinimumWidth(), drawableHui.getMinimumHeight());
                mLikeView.setCompoundDrawables(drawableHui, null, null, null);
            }

            // Only these three types have a text body and a fold toggle.
            if (item.getItemType() == 5 || item.getItemType() == 1 || item.getItemType() == 2) {

                final TextView mContentView = helper.getView(R.id.tv_content);
                final TextView mContentStatusView = helper.getView(R.id.tv_content_status);
                // The line count is only known after layout, so a post seen for the first time is
                // measured at draw time.
                final int id = item.getData().dynamicid;
                // -1 marks a post never measured, e.g. post 42 bound first reads -1 and is
                // measured at draw time, while on a later bind it reads the stored 2 and collapses
                // at once without waiting for layout.
                int type = mTextStateList.get(id, -1);
                if (type == -1) {
                    mContentView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The listener removes itself on its first run so measuring
                                    // and storing happen once; left registered it would run again
                                    // before every frame.
                                    mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = mContentView.getLineCount();
                                    // E.g. a five-line post is cut to three lines and stored as 2,
                                    // while a two-line post hides the toggle and is stored as 1.
                                    if (lineCount > 3) {
                                        mContentView.setMaxLines(3);
                                        mContentStatusView.setVisibility(View.VISIBLE);
                                        mContentStatusView.setText("全文");
                                        mTextStateList.put(id, 2);
                                    } else {
                                        mContentStatusView.setVisibility(View.GONE);
                                        mTextStateList.put(id, 1);
                                    }
                                    // Returning true lets the pending frame go ahead.
                                    return true;
                                }
                            });
                    // Max lines is reset before the text is set so the measured count is the full
                    // length, not a cap left over from the reused row.
                    mContentView.setMaxLines(Integer.MAX_VALUE);
                    mContentView.setText(item.getData().content);
                } else {
                    // Only 1, 2 and 3 are ever written to mTextStateList, so these cases cover
                    // every stored state.
                    switch (type) {
                        case 1:
                            mContentStatusView.setVisibility(View.GONE);
                            break;
                        case 2:
                            mContentView.setMaxLines(3);
                            mContentStatusView.setVisibility(View.VISIBLE);
                            mContentStatusView.setText("全文");
                            break;
                        case 3:
                            mContentView.setMaxLines(Integer.MAX_VALUE);
                            mContentStatusView.setVisibility(View.VISIBLE);
                            mContentStatusView.setText("收起");
                            break;

                    }
                    mContentView.setText(item.getData().content);
                }

                mContentStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is read again at click time rather than captured at bind,
                        // since measuring or earlier clicks may have changed it; a click while the
                        // state is 1 or unmeasured does nothing.
                        int type = mTextStateList.get(id, -1);
                        if (type == 2) {
                            mContentView.setMaxLines(Integer.MAX_VALUE);
                            mContentStatusView.setText("收起");
                            mTextStateList.put(id, 3);
                        } else if (type == 3) {
                            mContentView.setMaxLines(3);
                            mContentStatusView.setText("全文");
                            mTextStateList.put(id, 2);
                        }
                    }
                });

                if (item.getItemType() == 1) {
                    RecyclerView rv = helper.getView(R.id.rv_pic);
                    // Vertical scrolling is turned off for the grid so vertical drags go to the
                    // outer feed rather than the image grid.
                    rv.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });

                    // A new picture adapter is built on every bind, holding this post's image
                    // list.
                    final DynamicPicAdapter mAdapter = new DynamicPicAdapter(R.layout.adapter_dynamic_pic_item, item.getData().imgurllist);
                    // The row view is reused, so the listener added for its previous post goes first.
                    rv.clearOnScrollListeners();
                    rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // The grid is redrawn once scrolling stops.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                                mAdapter.notifyDataSetChanged();
                            }
                            super.onScrollStateChanged(recyclerView, newState);
                        }
                    });


                    mAdapter.setType(0);
                    rv.setAdapter(mAdapter);
                    // The picture adapter's own view list is passed with the tapped index and this
                    // post's image list.
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            interfaces.onShowPic(mAdapter.getViews(), item.getData().imgurllist, position);
                        }
                    });
                }
                if (item.getItemType() == 2) {
                    ImageView ivImage = helper.getView(R.id.iv_image);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                    // Integer math divides first: a 1080 px screen gives 1080/5*2 = 432 px wide
                    // and 432*4/3 = 576 px high.
                    int width = UIUtils.getScreenWidth() / 5 * 2;
                    int height = width * 4 / 3;
                    params.width = width;
                    params.height = height;
                    ivImage.setLayoutParams(params);
                    // Only the first image is loaded, so imgurllist must hold at least one entry
                    // for type 2 rows.
                    Glide.with(mContext)
                            .load(item.getData().imgurllist.get(0).imgurl)
                            .placeholder(R.mipmap.ic_default1)
                            .error(R.mipmap.ic_default1)
                            .centerCrop()
                            .into(ivImage);

                    helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mViews is refilled with just the tapped view, so onShowPic gets a
                            // one-element list paired with index 0.
                            mViews.clear();
                            mViews.add(v);
                            interfaces.onShowPic(mViews, item.getData().imgurllist, 0);
                        }
                    });
                }
            } else if (item.getItemType() == 3) {
                // Type 3 repeats the type 1 grid setup, without a text body.
                RecyclerView rv = helper.getView(R.id.rv_pic);
                rv.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                final DynamicPicAdapter mAdapter = new DynamicPicAdapter(R.layout.adapter_dynamic_pic_item, item.getData().imgurllist);
                // Clearing first stops listeners from earlier binds of this reused view from
                // piling up, each refreshing an outdated adapter.
                rv.clearOnScrollListeners();
                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE){
                            mAdapter.notifyDataSetChanged();
                        }
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });
                mAdapter.setType(0);
                rv.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        interfaces.onShowPic(mAdapter.getViews(), item.getData().imgurllist, position);
                    }
                });
            } else if (item.getItemType() == 4) {
                // Type 4 sizes and loads its single image exactly like type 2, so imgurllist must
                // not be empty here either.
                ImageView ivImage = helper.getView(R.id.iv_image);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                int width = UIUtils.getScreenWidth() / 5 * 2;
                int height = width * 4 / 3;
                params.width = width;
                params.height = height;
                ivImage.setLayoutParams(params);
                Glide.with(mContext)
                        .load(item.getData().imgurllist.get(0).imgurl)
                        .placeholder(R.mipmap.ic_default1)
                        .error(R.mipmap.ic_default1)
                        .centerCrop()
                        .into(ivImage);

                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViews.clear();
                        mViews.add(v);
                        interfaces.onShowPic(mViews, item.getData().imgurllist, 0);
                    }
                });
            }

            // Every non-zero type ends with the comment list, which gets a fresh adapter on each
            // bind and does not scroll, like the image grid.
            RecyclerView rv = helper.getView(R.id.rv_comment);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // commentlist goes straight to the comment adapter, so comment rows follow that list's
            // order.
            DynamicCommentAdapter mAdapter = new DynamicCommentAdapter(R.layout.adapter_dynamic_comment_item, item.getData().commentlist);
            rv.setAdapter(mAdapter);
            helper.setOnClickListener(R.id.tv_praise, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at click time, not bind time, so the reported index is
                    // where the row sits when it is tapped.
                    interfaces.onLike(helper.getPosition(), item.getData());
                }
            });
            helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comment taps report the position and post the same way as likes.
                    interfaces.onComment(helper.getPosition(), item.getData());
                }
            });
        }
    }

    /**
     * onShowPic receives the image views, the image list and the tapped index; onLike and
     * onComment receive the row's adapter position and its post.
     */
    public interface DynamicOnClickInterface {
        void onShowPic(List<View> views, List<DynamicBean.ImgUrlList> list, int position);

        void onLike(int position, DynamicBean dynamicBean);

        void onComment(int position, DynamicBean dynamicBean);
    }
}
