/*
 * Loads the post feed and the user's own posts, sends likes, comments and comment deletions, and
 * turns a feed response into a typed list for display. Request methods forward replies to
 * DynamicView; first-page calls report through onSucceed and later pages through onMoreSucceed.
 * The JSON is then passed back into installDynamicData or installMoreDynamicData, which sort each
 * post into a display type by whether it has text and how many images it has. Each install method
 * reuses one list field, so a returned list changes on the next call of the same method.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.AllDynamicBean;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.feature.view.DynamicView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicPresenter extends BasePresenter<DynamicView<JsonObject>> {
    /**
     * Holds the first page as built by installDynamicData: one header entry followed by the sorted
     * posts. The same instance is cleared and refilled on each call, so every caller shares it.
     */
    private List<AllDynamicBean> dynamicDatas = new ArrayList<>();
    /**
     * Same reuse rule for later pages built by installMoreDynamicData, which have no header entry.
     */
    private List<AllDynamicBean> moreDynamicDatas = new ArrayList<>();
    private BaseActivity mActivity;

    public DynamicPresenter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取动态内容
     *
     * @param token
     */
    public void getDynamicData(String token) {
        // The feed's first page is always page "1" with a size of "20". Unlike the like and
        // comment calls, these callbacks are built without mvpView.
        ModelData.newInstance(mActivity).getDynamicData(token, "1", String.valueOf(20), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * 获取个人所有的动态
     *
     * @param token
     * @param page
     */
    public void getMeDynamicData(String token, String page) {
        // page is sent exactly as given; the page size is fixed at 20.
        ModelData.newInstance(mActivity).getMeDynamicData(token, page, String.valueOf(20), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * A later page of the user's own posts, reported through onMoreSucceed so the view can append.
     */
    public void getMeDynamicMoreData(String token, String page) {
        ModelData.newInstance(mActivity).getMeDynamicData(token, page, String.valueOf(20), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onMoreSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * Takes page and pageSize as ints and sends their decimal strings, so page 2 with size 20
     * becomes "2" and "20".
     */
    public void getDynamicMoreData(String token, int page, int pageSize) {
        ModelData.newInstance(mActivity).getDynamicData(token, String.valueOf(page), String.valueOf(pageSize), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onMoreSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * 解析动态内容数据
     *
     * @param jsonObject
     * @return
     */
    public List<AllDynamicBean> installDynamicData(JsonObject jsonObject) {
        DynamicBean bean = JsonUtil.getProjects(jsonObject.toString(), DynamicBean.class);
        // Clearing before the header is added keeps exactly one header at the front, however often
        // the feed is reloaded.
        dynamicDatas.clear();
        // The header is an empty DynamicBean tagged TOP_TYPE, so position 0 of the list is never a
        // post.
        dynamicDatas.add(new AllDynamicBean(AllDynamicBean.TOP_TYPE, new DynamicBean()));
        if (bean.results != null && bean.results.size() > 0) {
            for (int i = 0; i < bean.results.size(); i++) {
                // Sorting, checked in this order: text with no images is text only; text with more
                // than one image is text plus images; text with one image is text plus a single
                // image; no text with one image, or with several, gives the two image-only types.
                // A post with neither text nor images matches no branch and is left out. Example:
                // results (text, 0 images), (text, 3), (empty, 0) give header, ONLY_TXT_TYPE,
                // TXT_AND_IMAGES_TYPE.
                if (!StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() <= 0) {
                    dynamicDatas.add(new AllDynamicBean(AllDynamicBean.ONLY_TXT_TYPE, bean.results.get(i)));
                } else if (!StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() > 1) {
                    dynamicDatas.add(new AllDynamicBean(AllDynamicBean.TXT_AND_IMAGES_TYPE, bean.results.get(i)));
                } else if (!StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() == 1) {
                    dynamicDatas.add(new AllDynamicBean(AllDynamicBean.TXT_AND_IMAGE_TYPE, bean.results.get(i)));
                } else if (StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() == 1) {
                    dynamicDatas.add(new AllDynamicBean(AllDynamicBean.NO_TXT_IMAGE_TYPE, bean.results.get(i)));
                } else if (StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() > 1) {
                    dynamicDatas.add(new AllDynamicBean(AllDynamicBean.NO_TXT_IMAGES_TYPE, bean.results.get(i)));
                }
            }
        }
        // Returns the field itself, so the list is cleared by the next call.
        return dynamicDatas;
    }

    /**
     * 解析动态内容数据
     *
     * @param jsonObject
     * @return
     */
    public List<AllDynamicBean> installMoreDynamicData(JsonObject jsonObject) {
        // Uses the same sorting as installDynamicData but adds no header, so the entries can be
        // appended after an existing page.
        moreDynamicDatas.clear();
        DynamicBean bean = JsonUtil.getProjects(jsonObject.toString(), DynamicBean.class);
        if (bean.results != null && bean.results.size() > 0) {
            for (int i = 0; i < bean.results.size(); i++) {
                if (!StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() <= 0) {
                    moreDynamicDatas.add(new AllDynamicBean(AllDynamicBean.ONLY_TXT_TYPE, bean.results.get(i)));
                } else if (!StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() > 1) {
                    moreDynamicDatas.add(new AllDynamicBean(AllDynamicBean.TXT_AND_IMAGES_TYPE, bean.results.get(i)));
                } else if (!StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() == 1) {
                    moreDynamicDatas.add(new AllDynamicBean(AllDynamicBean.TXT_AND_IMAGE_TYPE, bean.results.get(i)));
                } else if (StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() == 1) {
                    moreDynamicDatas.add(new AllDynamicBean(AllDynamicBean.NO_TXT_IMAGE_TYPE, bean.results.get(i)));
                } else if (StringUtils.isEmpty(bean.results.get(i).content) && bean.results.get(i).imgurllist.size() > 1) {
                    moreDynamicDatas.add(new AllDynamicBean(AllDynamicBean.NO_TXT_IMAGES_TYPE, bean.results.get(i)));
                }
            }
        }
        return moreDynamicDatas;
    }

    /**
     * 点赞模块
     *
     * @param token
     * @param id
     * @param postlikestatus
     */
    public void onLike(String token, int id, String postlikestatus) {
        // The id goes out as an int and postlikestatus as given; the reply reaches the view
        // through onLikeSucceed.
        ModelData.newInstance(mActivity).onLiks(token, id, postlikestatus, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onLikeSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            // Empty override: a connection error on a like produces neither a toast nor a view
            // callback.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 发布评论
     *
     * @param token
     * @param postId
     * @param commentId
     * @param toUserId
     * @param content
     */
    public void sendDynamic(String token, int postId, String commentId, String toUserId, String content) {
        // postId goes out as its decimal string; commentId and toUserId are sent as given. There
        // is no onError override, so a connection error is left to BaseCallbackWrapper's own
        // handling.
        ModelData.newInstance(mActivity).sendDynamic(token, String.valueOf(postId), commentId, toUserId, content, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onCommentSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }
        });
    }

    /**
     * 删除评论
     *
     * @param token
     * @param postId
     */
    public void delComment(String token, int postId) {
        // The id is sent as its decimal string, for example 15 becomes "15".
        ModelData.newInstance(mActivity).delComment(token, String.valueOf(postId), new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onDelCommentSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            // Empty, as in onLike: a connection error here produces no message.
            @Override
            public void onError() {

            }
        });
    }
}
