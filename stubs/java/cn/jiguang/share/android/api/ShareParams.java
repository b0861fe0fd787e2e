// Stand-in for JShare's share content (type 2 image, 3 web page); nothing is sent, so the setters keep nothing.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    public void setShareType(int shareType) {}

    public void setTitle(String title) {}

    public void setText(String text) {}

    public void setUrl(String url) {}

    public void setImageData(Bitmap imageData) {}

    public void setImageUrl(String imageUrl) {}

    public void setImagePath(String imagePath) {}
}
