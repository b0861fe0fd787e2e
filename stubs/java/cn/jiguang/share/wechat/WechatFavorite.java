// Stand-in for JShare's WechatFavorite platform name.
package cn.jiguang.share.wechat;

public class WechatFavorite {
    public static final String Name = "WechatFavorite";
}
