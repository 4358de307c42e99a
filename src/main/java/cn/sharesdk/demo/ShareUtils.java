/*
 * Wraps ShareSDK for the app's share feature. initShareSdk initialises the SDK, then reads the
 * platform list on a worker thread and hands it back through UIHandler to afterPlatformsGot.
 * showShare builds a OnekeyShare dialog with fixed text and links, a logo URL chosen by the
 * current server host, and this object as callback. The three listener methods turn each share
 * result into a Message for the caller's Handler: arg1 gives the outcome, arg2 the Platform action
 * and obj the Platform.
 */
package cn.sharesdk.demo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareCore;

import com.welnolia.easydriver.consts.ServerConfig;

import java.util.HashMap;

public class ShareUtils implements PlatformActionListener {
    Handler myHandler;
    Context context;
    /**
     * Stays false in this class, so showShare always passes false to setShareFromQQAuthSupport.
     */
    private boolean shareFromQQLogin = false;

    public ShareUtils(Handler myHandler, Context c) {
        this.myHandler = myHandler;
        this.context = c;
    }

    /**
     * arg1 = 3 marks a cancelled action for the receiving Handler.
     */
    public void onCancel(Platform obj, int arg2) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = arg2;
        msg.obj = obj;
        myHandler.sendMessage(msg);
    }

    /**
     * arg1 = 1 marks success. The response map arg3 is not forwarded, so the Handler only learns
     * the platform and the action.
     */
    public void onComplete(Platform obj, int arg2, HashMap<String, Object> arg3) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = arg2;
        msg.obj = obj;
        Log.i("act", obj + ":" + ShareUtils.actionToString(msg.arg2));
        myHandler.sendMessage(msg);
    }

    /**
     * arg1 = 2 marks failure. The Throwable is only printed and is not put into the Message.
     */
    public void onError(Platform obj, int arg2, Throwable arg3) {
        arg3.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = arg2;
        msg.obj = obj;
        myHandler.sendMessage(msg);
    }

    public void showShare(boolean silent, String platform, boolean showContentEdit) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle("易驾通:免费体验便捷的出行信息!");
        oks.setTitleUrl("http://www.app-download.example:8088/androidserver/mobile_download.jsp");
        oks.setText("【易驾通分享】智能的车辆管理、实时的道路信息、精准的商业数据给您带来便捷的出行信息。APP下载地址：http://short-link.example/download");

        // 分享图片地址随当前服务器主机而定
        String imgUrl = String.format(ServerConfig.shareLogoUrl,ServerConfig.primaryHost,ServerConfig.primaryPort);
        // imgUrl already holds the default template. Only the secondary host switches to
        // shareLogoUrlAlt. The primary host and any other host keep shareLogoUrl, both filled with
        // primaryHost and primaryPort.
        if(ServerConfig.primaryHost.equals("www.primary-host.example")){
            imgUrl = String.format(ServerConfig.shareLogoUrl,ServerConfig.primaryHost,ServerConfig.primaryPort);
        }else if(ServerConfig.primaryHost.equals("www.secondary-host.example")){
            imgUrl = String.format(ServerConfig.shareLogoUrlAlt,ServerConfig.primaryHost,ServerConfig.primaryPort);
        }

        oks.setImageUrl(imgUrl);

        oks.setUrl("http://www.app-download.example:8088/androidserver/mobile_download.jsp");

        // 是否直接分享（true则直接分享）
        oks.setSilent(silent);

        oks.setShareFromQQAuthSupport(shareFromQQLogin);

        if (OnekeyShareTheme.SKYBLUE.toString().toLowerCase().equals("classic")) {
            oks.setTheme(OnekeyShareTheme.SKYBLUE);
        } else {
            oks.setTheme(OnekeyShareTheme.CLASSIC);
        }

        // platform为可选参数，指定时只分享到该平台
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setDialogMode();

        oks.disableSSOWhenAuthorize();

        // 分享结果回调到myHandler
        oks.setCallback(this);

        // 启动分享
        oks.show(context);
    }


    /**
     * Turns a Platform action constant into its name for logging, as in onComplete. A value
     * matching none of the seven cases returns "UNKNOWN".
     */
    public static String actionToString(int action) {
        String r = "UNKNOWN";
        switch (action) {
            // 获取用户资料
            case Platform.ACTION_USER_INFOR: {
                r = "ACTION_USER_INFOR";
            }
            break;
            // 获取好友列表
            case Platform.ACTION_GETTING_FRIEND_LIST: {
                r = "ACTION_GETTING_FRIEND_LIST";
            }
            break;
            // 关注用户
            case Platform.ACTION_FOLLOWING_USER: {
                r = "ACTION_FOLLOWING_USER";
            }
            break;
            // 认证
            case Platform.ACTION_AUTHORIZING: {
                r = "ACTION_AUTHORIZING";
            }
            break;
            // 发送信息
            case Platform.ACTION_SENDING_DIRECT_MESSAGE: {
                r = "ACTION_SENDING_DIRECT_MESSAGE";
            }
            break;
            // 获取用户发送过的信息列表
            case Platform.ACTION_TIMELINE: {
                r = "ACTION_TIMELINE";
            }
            break;
            // 分享
            case Platform.ACTION_SHARE: {
                r = "ACTION_SHARE";
            }
            break;
        }
        return r;
    }

    /**
     * Called on the UIHandler side with the list fetched in initShareSdk, which is never null
     * there. It logs every platform name and skips those that ShareCore reports as sharing through
     * their own client.
     */
    public void afterPlatformsGot(Platform[] platform) {
        for (Platform pl : platform) {
            String name = pl.getName();
            Log.i("lyy", "name=" + name);
            if (ShareCore.isUseClientToShare(name)) {
                continue;
            }
            if (pl instanceof CustomPlatform) {
            }
        }

    }

    /***
     * 初始化分享信息
     */
    public void initShareSdk() {
        ShareSDK.initSDK(context);

        // The connect and read timeouts are both set to 20000.
        ShareSDK.setConnTimeout(20000);
        ShareSDK.setReadTimeout(20000);

        // Fetches the platform list on a separate thread. If the list is null, nothing is posted
        // and afterPlatformsGot never runs.
        Thread th = new Thread() {
            public void run() {
                Platform[] platform = ShareSDK.getPlatformList();
                if (platform != null) {
                    Log.i("lyy", "size=" + platform.length);
                    Message msg = new Message();
                    msg.obj = platform;
                    // UIHandler delivers the message to this callback, which casts obj back to
                    // Platform[] and passes it on. Returning false reports the message as not
                    // consumed.
                    UIHandler.sendMessage(msg, new Handler.Callback() {

                        public boolean handleMessage(Message msg) {

                            Platform[] platform = (Platform[]) msg.obj;
                            afterPlatformsGot(platform);
                            return false;
                        }
                    });
                }
            }

        };
        th.start();

    }

}
