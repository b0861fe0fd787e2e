// Stand-in for JShare's platform.
package cn.jiguang.share.android.api;

public class Platform {
}
