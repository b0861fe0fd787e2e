/*
 * Binds a user's own posts in a multi-type list. Type 0 is an empty placeholder row, and types 1
 * to 5 are posts with different text and image layouts. For each post, convert fills in the date,
 * the like count and icon, and the collapsible text. It then binds an image grid or a single
 * image, the comment list, and click handlers. Each click handler forwards to the
 * DynamicOnClickInterface, so setOnClickInterface must be called before any click. mTextStateList
 * is keyed by post id and keeps each post's expanded or collapsed state across rebinds and
 * recycled rows. mViews is one list that every single-image click reuses.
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
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态列表的适配器
 */

public class MeDynamicAdapter extends BaseMultiItemQuickAdapter<AllDynamicBean, BaseViewHolder> {

    // 判断 tv_content 是否有必要执行“全文”和“收起”；存储状态
    private SparseArray<Integer> mTextStateList = new SparseArray<>();
    /**
     * Receives every click callback. It stays null until setOnClickInterface is called, and each
     * click handler calls through it without a check.
     */
    private DynamicOnClickInterface interfaces;
    /**
     * Reused by every single-image click: it is cleared and refilled with the clicked view. The
     * same list instance is therefore passed to onShowPic each time, and its contents change on
     * the next click.
     */
    private List<View> mViews = new ArrayList<>();

    /**
     * Maps each item type to its layout. From the code below: 5, 1 and 2 bind tv_content; 1 and 3
     * bind an image grid; 2 and 4 bind a single iv_image. Type 0 binds nothing.
     */
    public MeDynamicAdapter(List<AllDynamicBean> data) {
        super(data);
        addItemType(0, R.layout.adapter_null_top_view);
        addItemType(5, R.layout.adapter_me_dynamic_only_text_item);
        addItemType(1, R.layout.adapter_me_dynamic_text_and_images_item);
        addItemType(2, R.layout.adapter_me_dynamic_text_image_item);
        addItemType(3, R.layout.adapter_me_dynamic_no_text_images_item);
        addItemType(4, R.layout.adapter_me_dynamic_no_text_image_item);
    }

    public void setOnClickInterface(DynamicOnClickInterface interfaces) {
        this.interfaces = interfaces;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllDynamicBean item) {
        switch (item.getItemType()) {
            case 0:
                // 空布局
                break;
            case 5:
            case 1:
            case 2:
            case 3:
            case 4:
                // tv_day always gets the date. tv_month is shown only when month is non-empty,
                // with "月" appended, so month "3" is shown as "3月".
                if (!StringUtils.isEmpty(item.getData().month)) {
                    helper.setText(R.id.tv_day, item.getData().date);
                    helper.setText(R.id.tv_month, item.getData().month + "月");
                    helper.setVisible(R.id.tv_month, true);
                } else {
                    helper.setText(R.id.tv_day, item.getData().date);
                    helper.setVisible(R.id.tv_month, false);
                }
                TextView tvLike = helper.getView(R.id.tv_praise);
                // Both icons are loaded on every bind, but only the one matching whetherlike is
                // attached.
                Drawable drawableLike = mContext.getResources().getDrawable(R.mipmap.ic_like);
                Drawable drawablenNoLike = mContext.getResources().getDrawable(R.mipmap.ic_unlike);
                tvLike.setText(item.getData().praise + "");
                if (item.getData().whetherlike) {
                    // 红色赞
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.color_me_red));
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set to the drawable's minimum size first.
                    drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                    tvLike.setCompoundDrawables(drawableLike, null, null, null);
                } else {
                    // 灰色点赞
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.text_color_hui));
                    drawablenNoLike.setBounds(0, 0, drawablenNoLike.getMinimumWidth(), drawablenNoLike.getMinimumHeight());
                    tvLike.setCompoundDrawables(drawablenNoLike, null, null, null);
                }
                // 仅文字和文字配图
                if (item.getItemType() == 5 || item.getItemType() == 1 || item.getItemType() == 2) {
                    TextView mContentView = helper.getView(R.id.tv_content);
                    TextView mContentStatusView = helper.getView(R.id.tv_content_status);
                    // mTextStateList is keyed by the post's dynamicid: -1 means not measured yet, 1
                    // means the text fits in 3 lines, 2 means collapsed with "全文", 3 means
                    // expanded with "收起".
                    final int id = item.getData().dynamicid;
                    // An id that has never been measured returns the default -1, which sends this
                    // bind down the measuring path.
                    int state = mTextStateList.get(id, -1);
                    // The line count is only known after layout, so the first bind for a post
                    // measures it in a one-shot pre-draw listener.
                    if (state == -1) {
                        // 不打算监听 mContnet 状态改变时，可以不用 == -1，该判断只执行一次
                        // mTextStateList 中无数据，说明未进行状态存储，
                        // 则对 TextView 状态进行初始化，默认展示 3 行，显示"全文”
                        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes it run once. Returning true
                                // lets this frame draw.
                                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The line count here is taken with unlimited max lines, which are
                                // set below before the text. For example, a post that wraps to 5
                                // lines is cut to 3 and stored as 2; a post of 2 lines is stored
                                // as 1.
                                if (mContentView.getLineCount() > 3) {
                                    mContentView.setMaxLines(3);
                                    mContentStatusView.setVisibility(View.VISIBLE);
                                    mContentStatusView.setText("全文");
                                    // The state is stored under the post's id, so it follows the
                                    // post when rows move or the list is refreshed.
                                    mTextStateList.put(id, 2);
                                } else {
                                    mContentStatusView.setVisibility(View.GONE);
                                    mTextStateList.put(id, 1);
                                }
                                return true;
                            }
                        });
                        // Max lines are lifted before setting the text. This lets the pre-draw
                        // count see every line, and it clears a 3-line limit left on a recycled
                        // view.
                        mContentView.setMaxLines(Integer.MAX_VALUE);
                        mContentView.setText(item.getData().content);
                    } else {
                        switch (state) {
                            case 1:
                                mContentStatusView.setVisibility(View.GONE);
                                break;
                            case 2:
                                // 展示 3 行，且显示“全文”
                                mContentView.setMaxLines(3);
                                mContentStatusView.setVisibility(View.VISIBLE);
                                mContentStatusView.setText("全文");
                                break;
                            case 3:
                                // 展示全部内容，且显示“收起”
                                mContentView.setMaxLines(Integer.MAX_VALUE);
                                mContentStatusView.setVisibility(View.VISIBLE);
                                mContentStatusView.setText("收起");
                                break;
                        }
                        mContentView.setText(item.getData().content);
                    }

                    // The state is read from the map at click time, not from the bind. A click
                    // therefore toggles 2 to 3 or 3 to 2, and does nothing for 1 or -1. The
                    // listener is replaced on each bind so that it captures this bind's views and
                    // id.
                    mContentStatusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int state = mTextStateList.get(id, -1);
                            if (state == 2) {
                                mContentView.setMaxLines(Integer.MAX_VALUE);
                                mContentStatusView.setText("收起");
                                mTextStateList.put(id, 3);
                            } else if (state == 3) {
                                mContentView.setMaxLines(3);
                                mContentStatusView.setText("全文");
                                mTextStateList.put(id, 2);
                            }
                        }
                    });
                    // Type 1 shows the images in a 3-column grid. Vertical scrolling is turned off
                    // in the grid so that the outer list handles scrolling.
                    if (item.getItemType() == 1) {
                        // 文字配图
                        RecyclerView rvPic = helper.getView(R.id.rv_pic);
                        rvPic.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        // A new image adapter and scroll listener are created on every bind of
                        // this row; the listener of the previous bind is removed first.
                        final DynamicPicAdapter mAdapter = new DynamicPicAdapter(R.layout.adapter_dynamic_pic_item, item.getData().imgurllist);
                        rvPic.clearOnScrollListeners();
                        rvPic.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                // When the grid stops scrolling, every image cell is rebound.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                super.onScrollStateChanged(recyclerView, newState);
                            }
                        });
                        mAdapter.setType(1);
                        rvPic.setAdapter(mAdapter);
                        // 图片点击监听
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The grid position is passed as the index into imgurllist, so
                                // cell n opens image n.
                                interfaces.onShowPic(mAdapter.getViews(), item.getData().imgurllist, position);
                            }
                        });
                    }
                    if (item.getItemType() == 2) {
                        ImageView imageView = helper.getView(R.id.iv_image);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // Division happens before multiplication, so the width is truncated. With
                        // a 1080 px screen: 1080/5 = 216, times 2 = 432. The height is 432*4/3 =
                        // 576, which gives a 3:4 frame.
                        int width = UIUtils.getScreenWidth() / 5 * 2;
                        layoutParams.width = width;
                        layoutParams.height = width * 4 / 3;
                        imageView.setLayoutParams(layoutParams);
                        // 单图
                        Glide.with(mContext)
                                .load(item.getData().imgurllist.get(0).imgurl)
                                .placeholder(R.mipmap.ic_default1)
                                .error(R.mipmap.ic_default1)
                                .centerCrop()
                                .into(imageView);
                        // 图片点击监听
                        helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViews.clear();
                                mViews.add(v);
                                // A single image always opens at index 0, with the one clicked
                                // view.
                                interfaces.onShowPic(mViews, item.getData().imgurllist, 0);
                            }
                        });
                    }
                }
                // 纯图片
                if (item.getItemType() == 3) {
                    RecyclerView rvPic = helper.getView(R.id.rv_pic);
                    rvPic.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    final DynamicPicAdapter mAdapter = new DynamicPicAdapter(R.layout.adapter_dynamic_pic_item, item.getData().imgurllist);
                    rvPic.clearOnScrollListeners();
                    rvPic.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                mAdapter.notifyDataSetChanged();
                            }
                            super.onScrollStateChanged(recyclerView, newState);
                        }
                    });
                    mAdapter.setType(1);
                    rvPic.setAdapter(mAdapter);
                    // 图片点击监听
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            interfaces.onShowPic(mAdapter.getViews(), item.getData().imgurllist, position);
                        }
                    });
                }
                // 纯图片 单图
                if (item.getItemType() == 4) {
                    ImageView imageView = helper.getView(R.id.iv_image);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    int width = UIUtils.getScreenWidth() / 5 * 2;
                    layoutParams.width = width;
                    layoutParams.height = width * 4 / 3;
                    imageView.setLayoutParams(layoutParams);
                    // 单图
                    Glide.with(mContext)
                            .load(item.getData().imgurllist.get(0).imgurl)
                            .placeholder(R.mipmap.ic_default1)
                            .error(R.mipmap.ic_default1)
                            .centerCrop()
                            .into(imageView);
                    // 图片点击监听
                    helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViews.clear();
                            mViews.add(v);
                            interfaces.onShowPic(mViews, item.getData().imgurllist, 0);
                        }
                    });
                }
                // The comment count is the size of getCommentlist(), so that list must be
                // non-null.
                helper.setText(R.id.tv_comment, item.getData().getCommentlist().size() + "");
                RecyclerView rvComment = helper.getView(R.id.rv_comment);
                helper.setVisible(R.id.rv_comment, true);
                // The comment list is vertical, and its scrolling is turned off so that the outer
                // list scrolls instead.
                rvComment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvComment.setAdapter(new DynamicCommentAdapter(R.layout.adapter_dynamic_comment_item, item.getData().commentlist));
                helper.setOnClickListener(R.id.tv_praise, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder when the click happens, not
                        // captured at bind time.
                        interfaces.onLike(helper.getPosition(), item.getData());
                    }
                });
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        interfaces.onComment(helper.getPosition(), item.getData());
                    }
                });
                helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete icon view itself is passed along with the position and the
                        // post.
                        interfaces.onDelComment(helper.getView(R.id.iv_del), helper.getPosition(), item.getData());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the four row actions: opening images, liking, commenting and deleting. Each
     * receives the post's DynamicBean, or its image list.
     */
    public interface DynamicOnClickInterface {
        void onShowPic(List<View> viewList, List<DynamicBean.ImgUrlList> imgUrlLists, int position);

        void onLike(int position, DynamicBean dynamicBean);

        void onComment(int position, DynamicBean dynamicBean);

        void onDelComment(View view, int position, DynamicBean dynamicBean);
    }
}
