/*
 * Shows an article-list page by inflating layout_essay_page. initView adds no listeners or data,
 * so the page shows the layout exactly as inflated.
 */
package com.calnovo.huoyoyo.page;

import android.view.View;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePage;
import com.calnovo.huoyoyo.utils.UIUtils;

/**
 * <p>Description：获取文章列表Page</p>
 */
public class EssayPage extends BasePage {

    public EssayPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initLayout() {
        return UIUtils.inflate(R.layout.layout_essay_page);
    }

    @Override
    protected void initView() {

    }
}
