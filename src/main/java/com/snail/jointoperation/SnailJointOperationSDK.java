/*
 * Forwards game requests to the Activity's Handler and runs background device checks and uploads.
 * Most public methods put their arguments into a Bundle on a Message, tag it with one of the REQ_
 * codes and send it to the Handler given to setActivity, which does the real work later on its own
 * looper. setActivity must therefore be called first, because mHandler and mActivity start out
 * null. startCheckIllegalApp and startMemoryWatcher each start a private looper thread that polls
 * packages or free memory and reports through SnailJonitOperationJni callbacks. The remaining
 * helpers read device and app information, upload logs through HttpUtil, switch HDMI video modes,
 * and restart or finish the app.
 */
package com.snail.jointoperation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.gl2jni.GL2JNIActivity;
import com.snail.SnailApp;
import com.snail.statistic.update.VersionUtil;
import com.snail.util.CatcherInfo;
import com.snail.util.FileUtil;
import com.snail.util.HttpUtil;
import com.snail.util.PhoneUtil;
import com.snail.util.SnailUtil;
import com.soLibraryManager.FileUtils;

import ireadygo.hardware.hdmiswitch.HdmiSwitch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnailJointOperationSDK {
	/**
	 * Log tag used by most of the logging in this class; init's missing-Activity error and the
	 * Logger calls use their own tags.
	 */
	static final String TAG = "appstore";

	/**
	 * 静态变量
	 */
	public static final int REQ_APPSETTING = 0; // app设置
    /**
     * Message.what codes read by the Handler from setActivity. The values are not in declaration
     * order (for example, VIP level-up is 37 and create role is 18), so check a new code against
     * this whole set and VK's codes before adding it.
     */
    public static final int REQ_INIT = 1; // 游戏启动
    public static final int REQ_LOGIN = 2; // 登入
    public static final int REQ_LOGOUT = 3; // 注销
    public static final int REQ_PAYPRODUCT = 4; // 支付
    public static final int REQ_ENTERUSERCENTER = 5; // 用户中心
    public static final int REQ_ENTERBBS = 6; // 进入论坛
    public static final int REQ_EXITSDK = 7; // 注销SDK生命周期
    public static final int REQ_CREATEORDERNO = 8; // 创建订单号
    public static final int REQ_ROLELEVELUP = 9; // 玩家升级信息提交
    public static final int REQ_ROLESUBMITTASK = 10; // 玩家完成任务信息提交
    public static final int REQ_COSTSUBMIT = 11; // 玩家金币消耗信息提交
    public static final int REQ_REFRESHRANK = 12; // 玩家排名信息提交
    public static final int REQ_FRIENDNUM = 13; // 玩家好友信息提交
    public static final int REQ_ONPAUSE = 14;
    public static final int REQ_ONRESUME = 15;
    public static final int REQ_SUBMITLOGINROLEINFO = 16; // 玩家登陆信息提交
    public static final int REQ_VIPLEVELUP = 37; // 玩家VIP升级信息提交
	public static final int REQ_CREATEROLE = 18; // 玩家创建角色信息提交
	public static final int REQ_SWITCHACCOUNT = 23; // 切换账号
    public static final int REQ_REQUESTFBFRIENDSINVITE = 35; // 请求FB好友邀请
    public static final int REQ_SHOWACHIEVMENT = 34; // 显示成就
    public static final int REQ_UNLOCKACHIEVMENT = 33; // 解锁成就

    public static final int REQ_VERCHECK = 17; // 版本检查
    public static final int REQ_OPENURL = 29; // 打开外部浏览器
    public static final int REQ_SHOWWEBVIEW = 30; // 打开内置浏览器
    public static final int REQ_FACEBOOKLOGOUT = 31; // facebook注销

    public static final int REQ_LOGINOFFICIAL = 21; //带商户信息的调sdk登录接口
    public static final int REQ_GAMELOGINRES = 22; //sdk通知登录结果
    public static final int REQ_LOGINRESULT = 25; //登陆通知
    public static final int REQ_SHAREFACEBOOK = 26; //Facebook分享
    public static final int REQ_FACEBOOKFRIENDLIST = 27; //请求FacebookFriendList
    public static final int REQ_INVITEFACEBOOKFRIEND = 28; //INVITE自定义好友
    public static final int REQ_YYBOPENURL = 24; //调用yybh5sdkOpenUrl接口
    public static final int REQ_ACCOUNTREG = 19; //调用账号注册接口
    public static final int REQ_BINDPHONENUM = 20;  //绑定手机号
    public static final int REQ_SETLANGUAGE = 32; //设置语言
    public static final int REQ_SHAREVK = 36; //vk分享

    /**
     * Codes for VK requests sit in the 2000 range, apart from the 0–37 codes above. The methods
     * near the end read them as VK.REQ_..., and only these static constants of the class are used.
     */
    public class VK {
        public static final int REQ_APPLYVKFRIENDS = 2001; //添加VK好友申请
        public static final int REQ_REQUESTVKFRIENDSLIST = 2002; //请求VK好友列表
        public static final int REQ_REQUESTVKINSTALLFRIENDSLIST = 2003; //请求VK已安装游戏的好友列表
    }

    /**
     * Values for accountReg's nRegType. One-key registration is 1, while the other two types use
     * the 1000 range.
     */
    public class AccountRegType {
        public static final int REGIST_CMD_ONEKEY = 1;              //一键注册
        public static final int REGIST_CMD_COMMONREGISTER = 1001;   //普通注册
        public static final int REGIST_CMD_MOBILEREGISTER = 1002;   //手机注册
    }

    /**
	 * 定义屏幕方向
	 */
	public static final int SNAIL_SCREEN_ORIENTATION_LANDSCAPE = 0;
	/**
	 * Orientation values passed to appSetting. Their numbers equal Android's ActivityInfo
	 * SCREEN_ORIENTATION_LANDSCAPE, _PORTRAIT, _SENSOR and _SENSOR_LANDSCAPE.
	 */
	public static final int SNAIL_SCREEN_ORIENTATION_PORTRAIT = 1;
	public static final int SNAIL_SCREEN_ORIENTATION_AUTO = 4;
	public static final int SNAIL_SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;

	/**
	 * Receives every request Message, and only setActivity assigns it. A request method that runs
	 * before setActivity therefore reaches sendMessage on null.
	 */
	private static Handler mHandler = null;
    /**
     * Registered Activity, used as the Context for system services, preferences, HDMI switching,
     * restart and exit.
     */
    static Activity mActivity = null;
	public static String ChannelName() {
		return ("snail_android");
	}

    /**
     * Handler on the looper thread that startIllegalAppWatcher starts. checkIllegalApp posts to
     * it, so it stays null until that thread has run Looper.prepare and created it. Each watcher
     * start replaces it.
     */
    private static Handler loopHandler;
    /**
     * Same role as loopHandler, but for the memory watcher. checkMemorySize does nothing while
     * this is still null.
     */
    private static Handler checkMemoryloopHandler;
    /**
     * Set by alertToExit when a check started with isGameStart false finds an app. The next
     * startIllegalAppWatcher call then reports at once instead of polling.
     */
    private static boolean mHaveIllegalApp = false;
    /**
     * Becomes true once a watcher starts with isGameStart true. From then on, a watcher started
     * with false stops rescheduling after its current check.
     */
    private static boolean mIsRunningGame = false;
    /**
     * exitType values for alertToExit, choosing which callback fires.
     */
    public static final int INSTALL_ILLEGAL_APP = 1;
    public static final int RUNNING_ILLEGAL_APP = 2;
    /**
     * Keeps the last debugMode passed to appSetting; it is written here and nowhere else.
     */
    private static int debugmodel=0;
    private static String LOCATION_PUSH="com.snailgame.panda.LocationPushService";
    /**
     * Endpoints for Java crash reports: the report itself and then its attached file.
     * initExceptionHandler gives both to CatcherInfo, and upDateJavaException uses them directly.
     */
    private static String JavaErrorUrl = "http://crashlog.example/crashlog/api/app";
    private static String JavaErrorFileUrl = "http://crashlog.example/crashlog/api/app/file";
    /**
     * Stores the Activity and Handler that every later request and helper relies on. Call it
     * before anything else, and again if the Activity is recreated.
     */
    public static void setActivity(Activity activity,Handler handl) {
        mActivity = activity;
        mHandler = handl;
    }

	/**
	 * Sends the orientation and debug mode to the Handler and stores debugMode. Logger debug
	 * output is enabled only when debugMode is exactly 1, so 0 or 2 both leave it off.
	 */
	public static void appSetting(int orientation, int debugMode) {

		Message msg = Message.obtain();
		msg.what = REQ_APPSETTING;
		Bundle b = new Bundle();
		b.putInt("orientation", orientation);
		b.putInt("debugMode", debugMode);
		debugmodel=debugMode;
		msg.setData(b);
		mHandler.sendMessage(msg);

        Logger.setDebug(debugMode == 1);
		Log.w(TAG, "SnailJointOperationSDK::appSetting");

	}

	/**
	 * Only appid, appkey and serverid are put into the Bundle.
	 */
	public static void init(String appid, String appkey, String serverid, String appSecret) {

        /*在mHandler内发送消息执行*/
        if(mActivity==null){
            Log.e("SDK", "Activity Context need!!!");
        }else {
            Message msg = Message.obtain();
            msg.what = REQ_INIT;
            Bundle b = new Bundle();
            b.putString("appid", appid);
            b.putString("appkey", appkey);
            b.putString("serverid", serverid);
            msg.setData(b);
            mHandler.sendMessage(msg);

            Log.w(TAG, "SnailJointOperationSDK::init");

            // The crash-report channel is a fixed prefix plus GL2JNIActivity.getDocName().
            // uploadPackageSysLog and upDateJavaException build the same string.
            CatcherInfo.getInstance().setChannelName("taiji_android_" + GL2JNIActivity.getDocName());
        }
    }

    /**
     * Like the other request methods, this returns as soon as the Message is queued. The Handler
     * processes it later on its own looper, so nothing here reports success or failure.
     */
    public static void login(String strServrID) {

        Message msg = Message.obtain();
        msg.what = REQ_LOGIN;
        Bundle b = new Bundle();
        b.putString("strServrID", strServrID);
        msg.setData(b);
        mHandler.sendMessage(msg);

        Log.w(TAG, "SnailJointOperationSDK::login");
    }

    public static void loginOfficial(String strInfo1,String strInfo2) {
        Message msg = Message.obtain();
        msg.what = REQ_LOGINOFFICIAL;
        Bundle b = new Bundle();
        b.putString("strInfo1", strInfo1);
        b.putString("strInfo2", strInfo2);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * Forwards the game's login result code and two strings. The Bundle keys are the contract with
     * the Handler: a renamed key comes back there as null from getString or 0 from getInt.
     */
    public static void OnGameLoginRes(int nLogRes,String strInfo1,String strInfo2) {
        Message msg = Message.obtain();
        msg.what = REQ_GAMELOGINRES;
        Bundle b = new Bundle();
        b.putInt("nLogRes", nLogRes);
        b.putString("strInfo1", strInfo1);
        b.putString("strInfo2", strInfo2);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * nRegType is expected to be one of the AccountRegType values. Every other field travels as a
     * string under a key named after its parameter.
     */
    public static void accountReg(int nRegType, String strAccount, String strPassword, String strAccessId,
                                  String strAccessPassword, String strAccessType, String strAccessSeed,
                                  String strRegURL, String strPhoneNum) {
        Message msg = Message.obtain();
        msg.what = REQ_ACCOUNTREG;
        Bundle b = new Bundle();
        b.putInt("nRegType", nRegType);
        b.putString("strAccount", strAccount);
        b.putString("strPassword", strPassword);
        b.putString("strAccessId", strAccessId);
        b.putString("strAccessPassword", strAccessPassword);
        b.putString("strAccessType", strAccessType);
        b.putString("strAccessSeed", strAccessSeed);
        b.putString("strRegURL", strRegURL);
        b.putString("strPhoneNum", strPhoneNum);
        msg.setData(b);
        mHandler.sendMessage(msg);

        Log.w(TAG, "SnailJointOperationSDK::accountReg");
    }

    /**
     * Sent with sendEmptyMessage, so the Handler gets the code with no Bundle.
     */
    public static void logout() {

        mHandler.sendEmptyMessage(REQ_LOGOUT);

		Log.w(TAG, "SnailJointOperationSDK::logout");

    }

	/**
	 * strChannelID is stored under the key "strPartnerID", not under its parameter name.
	 */
	public static void createOrderNo(String strGameID, String strServrID, String strAccountID, String strChannelID, String strProductId, String strProductName, String strPaytype) {

        Message msg = Message.obtain();
        msg.what = REQ_CREATEORDERNO;
        Bundle b = new Bundle();
        b.putString("strGameID", strGameID);
        b.putString("strServrID", strServrID);
        b.putString("strAccountID", strAccountID);
        b.putString("strPartnerID", strChannelID);
        b.putString("strProductId", strProductId);
        b.putString("strProductName", strProductName);
        b.putString("strPaytype", strPaytype);
        msg.setData(b);
        mHandler.sendMessage(msg);

        Log.w(TAG, "SnailJointOperationSDK::createOrderNo");
	}

	/**
	 * account is stored under "userId". Price and every other field are passed as strings with no
	 * parsing or checking here.
	 */
	public static void payProduct(String account, String serial, String productId,
			String productName, String price, String desc, String strBackURL, String strFontURL, String strToken,String strExtnInfo,String strExtnInfo2) {

        Message msg = Message.obtain();
        msg.what = REQ_PAYPRODUCT;
        Bundle b = new Bundle();
        b.putString("userId", account);
        b.putString("serial", serial);
        b.putString("productId", productId);
        b.putString("productName", productName);
        b.putString("price", price);
        b.putString("desc", desc);
        b.putString("strBackURL", strBackURL);
        b.putString("strFontURL", strFontURL);
        b.putString("strToken", strToken);
        b.putString("strExtnInfo", strExtnInfo);
        b.putString("strExtnInfo2", strExtnInfo2);

        msg.setData(b);
        mHandler.sendMessage(msg);

        Log.w(TAG, "SnailJointOperationSDK::payProduct");
	}

	/**
	 * Splits the input on a literal separator; the $ signs are escaped so they match themselves
	 * rather than acting as regex anchors. Only the second field is forwarded as "ret": for input
	 * x, separator, y, separator, z, the value y is sent. Null or empty input, or input without
	 * the separator, sends nothing, but the log line is still written.
	 */
	public static void ReveiveServerCharge(String loginResult){
		if(!TextUtils.isEmpty(loginResult)){
			String[] strings = loginResult.split("\\$tjxm\\$");
            if(strings.length >=2){
                Message msg = Message.obtain();
                msg.what = REQ_LOGINRESULT;
                Bundle b = new Bundle();
                b.putString("ret", strings[1]);
                msg.setData(b);
                mHandler.sendMessage(msg);
            }
		}
		Log.w(TAG, "SnailJointOperationSDK::ReveiveServerCharge");
	}
	
	public static void enterUserCenter() {

        mHandler.sendEmptyMessage(REQ_ENTERUSERCENTER);

        Log.w(TAG, "SnailJointOperationSDK::enterUserCenter");

	}

	public static void enterBBS() {

        mHandler.sendEmptyMessage(REQ_ENTERBBS);

        Log.w(TAG, "SnailJointOperationSDK::enterBBS");
    }

    public static void exitSDK() {

        // Only queues REQ_EXITSDK; finishing the Activity is the job of exitApp.
        mHandler.sendEmptyMessage(REQ_EXITSDK);

        Log.w(TAG, "SnailJointOperationSDK::exitSDK");
    } 
  
    public static void onPause() {

    }

    public static void onResume() {

    }

    public static void onDestroy() {

	}

    /**
     * Returns the package name of every installed package, or an empty list, never null.
     * isInstalledIllegalApp calls it once per name it checks.
     */
    private static List<String> getAppPackageList(Context context) {
        List<String> appPackageList = new ArrayList<String>();
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null && packageInfoList.size() > 0) {
            for (PackageInfo packageInfo : packageInfoList) {
                appPackageList.add(packageInfo.packageName);
            }
        }
        return appPackageList;
    }

    /**
     * Reads the first line of /proc/meminfo and returns its number divided by 1024. For "MemTotal:
     * 3882000 kB", splitting on whitespace gives the token 3882000, and 3882000 / 1024 = 3791. Any
     * read or parse failure returns -1.
     */
    public static int getTotalMemory() {
        int initial_memory = -1;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");// 系统内存信息文件
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            initial_memory = Integer.parseInt(bufferedReader.readLine().split("\\s+")[1]) / 1024;
            bufferedReader.close();
        } catch (Exception e) {
        }
        return initial_memory;


    }

    /**
     * 玩家升级信息
     * 玩家的等级；
     * 游戏服务器ID；
     * 游戏服务器名称
     *
     **/
    public static void roleLevelUp(int nRoleLevel,String strServrID,String strServrName) {
        Message msg = Message.obtain();
        msg.what = REQ_ROLELEVELUP;
        Bundle bundle = new Bundle();
        bundle.putInt("nRoleLevel", nRoleLevel);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strServrID", strServrID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 玩家完成任务信息
     * 任务的Id；
     * 任务名称；\例如玩家完成破釜沉舟任务，此时该参数传入“破釜沉舟”字符串
     * 任务所在的服务器名；
     * 游戏服务器ID
     *
     **/
    public static void roleFinishTask(int iTaskID,String strTaskName,String strServrID,String strServrName) {
        // The parameter order is server ID then server name, which differs from the Javadoc list
        // above. Each value is stored under its own key, so the order matters only to callers.
        Message msg = Message.obtain();
        msg.what = REQ_ROLESUBMITTASK;
        Bundle bundle = new Bundle();
        bundle.putInt("iTaskID", iTaskID);
        bundle.putString("strTaskName", strTaskName);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strServrID", strServrID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 金币消耗信息
     * 金币消耗量；
     * 该金币消耗发生的服务器名；
     * 游戏服务器ID
     *
     **/
    public static void roleCost(int iCost,String strServrID,String strServrName) {
        Message msg = Message.obtain();
        msg.what = REQ_COSTSUBMIT;
        Bundle bundle = new Bundle();
        bundle.putInt("iCost", iCost);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strServrID", strServrID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 玩家排名信息
     * 玩家排名；
     * 排名信息所在的服务器名。
     * 游戏服务器ID
     *
     **/
    public static void refreshRank(int iRank,String strServrID,String strServrName) {
        Message msg = Message.obtain();
        msg.what = REQ_REFRESHRANK;
        Bundle bundle = new Bundle();
        bundle.putInt("iRank", iRank);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strServrID", strServrID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 玩家好友信息
     * 玩家好友数量；
     * 玩家好友数量所在服务器名。
     * 游戏服务器ID
     *
     **/
    public static void addFriend(int iFriends,String strServrID,String strServrName) {
        Message msg = Message.obtain();
        msg.what = REQ_FRIENDNUM;
        Bundle bundle = new Bundle();
        bundle.putInt("iFriends", iFriends);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strServrID", strServrID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 玩家登陆信息
     * 玩家登陆等级；
     * 玩家登陆角色名；
     * 玩家登陆角色Id；
     * 游戏服务器Id；
     * 游戏服务器名；
     * SDK账号信息--用户名
     * SDK账号信息--用户ID
     * 玩家登陆角色UID
     * 玩家登陆VIP信息
     *
     **/
    public static void submitLoginRoleInfo(int nRoleLevel,String strRoleName,String strRoleType,
                                    String strServrID,String strServrName,
                                    String strAccount,String strAccountID,String strRoleUid,int nVipLevel) {
        // strRoleType is stored under the key "strRoleId".
        Message msg = Message.obtain();
        msg.what = REQ_SUBMITLOGINROLEINFO;
        Bundle bundle = new Bundle();
        bundle.putInt("nRoleLevel", nRoleLevel);
        bundle.putString("strRoleName", strRoleName);
        bundle.putString("strRoleId", strRoleType);
        bundle.putString("strServrID", strServrID);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strAccount", strAccount);
        bundle.putString("strAccountID", strAccountID);
        bundle.putString("strRoleUid", strRoleUid);
        bundle.putInt("nVipLevel", nVipLevel);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        // Replaces the "init" placeholders that initExceptionHandler set, so later crash reports
        // carry this account ID and role name.
        CatcherInfo.getInstance().setAccount(strAccountID);
        CatcherInfo.getInstance().setRoleName(strRoleName);
    }


    /**
     * Uses code 37, which is declared among the lower codes.
     */
    public static void roleVipLevelUp(int nVipLevel) {
        Message msg = Message.obtain();
        msg.what = REQ_VIPLEVELUP;
        Bundle bundle = new Bundle();
        bundle.putInt("nVipLevel", nVipLevel);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 切换账号
     *
     **/
    public static void switchAccount() {
        // Sends REQ_SWITCHACCOUNT with no Bundle at all.
        Message msg = Message.obtain();
        msg.what = REQ_SWITCHACCOUNT;
        mHandler.sendMessage(msg);
    }

    /**
     * 创建角色
     *
     **/
    public static void createRole(String strRoleId, String strRoleName, String strServrID, String strServrName) {
        Message msg = Message.obtain();
        msg.what = REQ_CREATEROLE;
        Bundle bundle = new Bundle();
        bundle.putString("strRoleName", strRoleName);
        bundle.putString("strRoleId", strRoleId);
        bundle.putString("strServrName", strServrName);
        bundle.putString("strServrID", strServrID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public static void loginGmeRoleInfo() {

    }


    /**
     * Sends the same REQ_SWITCHACCOUNT code with an empty Bundle; strArgs is not put into it.
     */
    public static void switchAccount(String strArgs) {

        Message msg = Message.obtain();
        msg.what = REQ_SWITCHACCOUNT;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    public static void shareFacebook(String strTitle,String strLitleTitle,
                              String strDescription,String strUrl1,String strUrl2,String strExtn) {
        Message msg = Message.obtain();
        msg.what = REQ_SHAREFACEBOOK;
        Bundle bundle = new Bundle();
        bundle.putString("strTitle", strTitle);
        bundle.putString("strLitleTitle", strLitleTitle);
        bundle.putString("strDescription", strDescription);
        bundle.putString("strUrl1", strUrl1);
        bundle.putString("strUrl2", strUrl2);
        bundle.putString("strExtn", strExtn);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    public static void shareVK(String strTitle, String strImgUrl, String strLinkUrl, String strLinkDesc) {
        Message msg = Message.obtain();
        msg.what = REQ_SHAREVK;
        Bundle bundle = new Bundle();
        bundle.putString("strTitle", strTitle);
        bundle.putString("strImgUrl", strImgUrl);
        bundle.putString("strLinkUrl", strLinkUrl);
        bundle.putString("strLinkDesc", strLinkDesc);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    public static void requsetFBFriendslist() {
        Message msg = Message.obtain();
        msg.what = REQ_FACEBOOKFRIENDLIST;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    public static void inviteFacebookFriend(String strFriends,String strInvitMsg) {
        Message msg = Message.obtain();
        msg.what = REQ_INVITEFACEBOOKFRIEND;
        Bundle bundle = new Bundle();
        bundle.putString("strFriends", strFriends);
        bundle.putString("strInvitMsg", strInvitMsg);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Differs from OpenURL further down: this sends REQ_OPENURL with keys "strUrl" and
     * "strExtrUrl", while OpenURL sends REQ_YYBOPENURL with the key "strURL".
     */
    public static void openURL(String strUrl,String strExtrUrl) {
        Log.w(TAG, "SnailJointOperationSDK::openURL");
        Message msg = Message.obtain();
        msg.what = REQ_OPENURL;
        Bundle bundle = new Bundle();
        bundle.putString("strUrl", strUrl);
        bundle.putString("strExtrUrl", strExtrUrl);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public static void showWebView(String strURL) {
        Log.w(TAG, "SnailJointOperationSDK::showWebView");

        Message msg = Message.obtain();
        msg.what = REQ_SHOWWEBVIEW;
        Bundle bundle = new Bundle();
        bundle.putString("strURL", strURL);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
    public static void faceBookLogout() {
        Log.w(TAG, "SnailJointOperationSDK::faceBookLogout");
        Message msg = Message.obtain();
        msg.what = REQ_FACEBOOKLOGOUT;
        mHandler.sendMessage(msg);
    }

    /**
     * Second step of uploadPackageSysLog. On a new thread it sends the file to serverAddress,
     * tagged with the id from the first step and with fileSize as the size argument. A failure is
     * dropped without a log.
     */
    public static void uploadPackageSysUpdateLog(int fileSize, String filePath, final String serverAddress, String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.sendFileToServer(filePath, id, fileSize, serverAddress, new HttpUtil.HttpUpLoadListener() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "uploadPackageSysLog onSuccess:" + s);
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });       }
        }).start();

    }
    /**
     * First step of a two-step upload. It posts the network state with GAMEID, channel, version
     * and type, and only the success callback passes the returned id to uploadPackageSysUpdateLog.
     * If this call fails, the file is never sent.
     */
    public static void uploadPackageSysLog(int fileSize,String filePath,
                                           String netWorkStateURL,String parmess,
                                           String serverAddress,String strType) {
        String channel = "taiji_android_" + GL2JNIActivity.getDocName();
        final String version = getGameVersion();
        Log.d(TAG,"uploadPackageSysLog:size=" + fileSize +",path="+filePath+",channel="+channel+",version="+version+",type="+strType);

        HttpUtil.upUpdateNetWorkState(mActivity, netWorkStateURL, GAMEID, channel, version,strType, parmess, new HttpUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String id) {
                uploadPackageSysUpdateLog(fileSize, filePath, serverAddress, id);
            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }
        });
    }
	/**
	 * Game identifier sent by uploadPackageSysLog and set on CatcherInfo in initExceptionHandler.
	 */
	public static final String GAMEID = "38";

    /**
     * Handles only REQ_INIT, replying OnInit(0) at once. Every other code passes through without
     * effect.
     */
    public static void defaultHandleMessage(Message msg){
        switch (msg.what){
            case REQ_INIT:
                SnailJonitOperationJni.OnInit(0);
                break;
        }
    }

    /**
     *版本检查
     */
    public static void versionCheck(String strUrl) {
        Bundle b = new Bundle();
        b.putString("strUrl", strUrl);

        // A null or empty URL skips the update check. The Bundle built above is not sent anywhere.
        if (strUrl != null && !strUrl.equals("")) {
            VersionUtil.checkUpdate(mActivity, strUrl);
        }
    }
    /**
     * Unlike uploadPackageSysUpdateLog, this calls sendFileToServer on the caller's thread.
     * Whether it blocks depends on HttpUtil. Both outcomes are only logged.
     */
    public static void uploadTraceLog(String strFilePath, String strId, int nMaxZipSize, String strServrAddr) {
        HttpUtil.sendFileToServer(strFilePath, strId, nMaxZipSize, strServrAddr, new HttpUtil.HttpUpLoadListener() {
            @Override
            public void onSuccess(String s) {
                Log.w(TAG, "upload success s=" + s);
            }

            @Override
            public void onFailure(String s) {
                Log.w(TAG, "upload failed s=" + s);
            }
        });
    }

    /**
     * Reads XMPP_TOKEN from the private "client_preferences" file and returns "" when it is
     * missing. getMacAddress returns this value.
     */
    public static String getClientPushId(Context context) {
        return context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE).getString("XMPP_TOKEN", "");
    }

    /**
     * 获取机型
     */
    public static String getDeviceType() {
        return PhoneUtil.getDeviceType();
    }

    /**
     * 获取机器的唯一标识符
     */
    public static String getUUID() {
        return SnailUtil.getUUID();
    }

    /**
     * 获取androidsdk版本
     */
    public static String getDeviceVersion() {
        return PhoneUtil.getDeviceVersion();
    }


    /**
     * Returns a comma-separated list of display labels for installed apps that currently have a
     * running process. It keeps user apps and updated system apps. The result is empty when there
     * is no Activity or nothing matches.
     */
    public static String getRunningNowPackages() {
        StringBuffer appNamesBuffer = new StringBuffer();
        if(mActivity != null){

            ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(mActivity.ACTIVITY_SERVICE);
            List<String> packages = new ArrayList<String>();
            PackageManager pm = mActivity.getPackageManager();
            List<ApplicationInfo> listAppcations = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            // Sorting by display name fixes the order of the labels in the result.
            Collections.sort(listAppcations,new ApplicationInfo.DisplayNameComparator(pm));
            String packageName = "";
            String name = "";
            Map<String,ActivityManager.RunningAppProcessInfo> pgkProcessAppMap = new HashMap<String,ActivityManager.RunningAppProcessInfo>();
            List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
            // A process can host several packages, so the map is keyed by package. Lookups below
            // are then by package name, not by process.
            for(ActivityManager.RunningAppProcessInfo info : appProcessList){
                String[] pkglist = info.pkgList;
                for(int i = 0; i < pkglist.length; i++){
                    pgkProcessAppMap.put(pkglist[i], info);
                }
            }
            for(ApplicationInfo appinfo : listAppcations){
                if(pgkProcessAppMap.containsKey(appinfo.packageName)){
                    // Keeps apps that are either not system apps or system apps that have been
                    // updated. A preinstalled app that was never updated is left out.
                    if((appinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                            || (appinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                        packageName = appinfo.packageName;
                        packages.add(packageName);
                    }
                }
            }
            for(String pkg : packages){
                try {
                    name = pm.getApplicationLabel(pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA)).toString();
                    // Puts a comma before every label except the first, so labels A and B give
                    // "A,B".
                    if(appNamesBuffer.length() <= 0){
                        appNamesBuffer.append(name);
                    }else{
                        appNamesBuffer.append("," + name);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return appNamesBuffer.toString();
    }

    /**
     * 获取空闲内存
     */
    public static String getFreeMemorySize() {
        String s = "";
        if(mActivity!=null){

            ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(mActivity.ACTIVITY_SERVICE);
            // Divides the SnailUtil figure by 1024. checkMemorySize applies the same division
            // before comparing with the warn value, so both use the same unit.
            long freeDeviceMemory = SnailUtil.getFreeMemorySize(activityManager)/1024;
            s = String.valueOf(freeDeviceMemory);
        }
        return s;
    }

    /**
     * 获取生命周期Id ,如果不存在则自动创建
     */
    public static String getLifeCycleID() {
        return SnailApp.getLifeCycleID();
    }

    /**
     * 获取游戏版本号
     */
    public static String getGameVersion() {
        return SnailUtil.getAppVersion();
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        // Needs a registered Activity. returnPackageName reads the same name through the
        // Application.
        return mActivity.getPackageName();
    }
    /**
     * 获取devicetoken (只有苹果有)
     */
    public static String getDevicetoken() {
        // Always returns "" here.
        return "";
    }

    /**
     * 获取mac地址：Push_Id
     */
    public static String getMacAddress() {
        // Returns the push token from getClientPushId, not a hardware address.
        return getClientPushId(mActivity);
    }

    /**
     * 检查是否安装非法应用
     */
    public static boolean isInstalledIllegalApp(Context context, String[] illegalPackages) {
        // Returns true as soon as any listed name is installed. It returns false for a null array,
        // for no match, or when an exception occurs before a match. The installed list is rebuilt
        // for each name checked.
        boolean ret = false;

        try {
            if (illegalPackages != null) {
                for (String illegalPackageName : illegalPackages) {
                    if (getAppPackageList(context).contains(illegalPackageName)) {
                        ret = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return ret;
    }

    /**
     * 检查是否运行非法应用
     */
    public static boolean isRunningIllegalApp(Context context, String[] illegalPackages) {

        try {
            List<String> packageList = new ArrayList<String>();

            // 获得运行 activity
            ActivityManager activityManager = (ActivityManager) context.getSystemService
                    (Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager
                    .getRunningAppProcesses();
            if (runningProcesses != null) {
                for (int i = 0; i < runningProcesses.size(); i++) {
                    String processName = runningProcesses.get(i).processName;
                    packageList.add(processName);
                }
            }

            // 获得运行的 service
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager
                    .getRunningServices(100);
            if (runningServices != null) {
                for (int i = 0; i < runningServices.size(); i++) {
                    String process = runningServices.get(i).process;
                    packageList.add(process);
                }
            }

            if (illegalPackages != null) {
                for (String illegalPackageName : illegalPackages) {
                    if (packageList.contains(illegalPackageName))
                        return true;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    /**
     * 检查非法应用
     */
    public static void startIllegalAppWatcher(final Activity activity, final String[] illegalInstallApp, final String[] illegalRunningApp, final boolean isGameStart) {
        if (mHaveIllegalApp) {
            alertToExit(activity, INSTALL_ILLEGAL_APP, isGameStart);
            return;
        }else{
            if(isGameStart){
                mIsRunningGame = true;
            }
        }

        // The looper thread that owns loopHandler. Each call starts a new thread, which is never
        // quit, and repoints loopHandler to it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                loopHandler = new Handler();
                Looper.loop();
            }
        }).start();

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The 100 ms sleep is what lets the looper thread assign loopHandler before
                    // checkIllegalApp posts to it.
                    Thread.sleep(100);
                    checkIllegalApp(activity, 0, illegalInstallApp, illegalRunningApp, isGameStart);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Runs one check on the looper thread after delayTime ms. It tests installed apps first, then
     * running ones, so an app that is both is reported as installed. A finding ends the chain; a
     * clean result reschedules it after 10000 ms.
     */
    public static void checkIllegalApp(final Activity activity, final int delayTime, final String[] illegalInstallApp, final String[] illegalRunningApp, final boolean isGameStart) {

        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean result = isInstalledIllegalApp(activity, illegalInstallApp);
                    if (result) {
                        Log.d(TAG, "find install illegal app");
                        alertToExit(activity, INSTALL_ILLEGAL_APP, isGameStart);
                    } else if (isRunningIllegalApp(activity, illegalRunningApp)) {
                        Log.d(TAG, "find running illegal app");
                        alertToExit(activity, RUNNING_ILLEGAL_APP, isGameStart);
                    } else {
                        // A game-start watcher always continues. A launch-screen watcher continues
                        // only until a game-start watcher has set mIsRunningGame, then it stops.
                        if(!mIsRunningGame || isGameStart){
                            checkIllegalApp(activity, 10000, illegalInstallApp, illegalRunningApp, isGameStart);
                        }


                    }

                } catch (Exception e) {
                    // Any exception in a check is reported through onIllegalOprite and ends the
                    // chain.
                    Log.e(TAG, "checkIllegalApp error!", e);
                    SnailJonitOperationJni.onIllegalOprite();
                }
            }
        }, delayTime
        );
    }

    /**
     * For a game-start check, calls the callback that matches exitType. Otherwise it only records
     * the finding, and the next startIllegalAppWatcher call reports it as INSTALL_ILLEGAL_APP,
     * even if it came from the running-app check.
     */
    public static void alertToExit(Activity activity, int exitType, boolean isGameStart) {
        if (isGameStart) {

            if (exitType == RUNNING_ILLEGAL_APP) {
                SnailJonitOperationJni.onRunningIllegaLApp();
            } else if (exitType == INSTALL_ILLEGAL_APP) {
                SnailJonitOperationJni.onInstallIllegaLApp();
            }

        }else{
            mHaveIllegalApp = true;
        }
    }

    /**
     * Returns "" when iniPkg is null or the lookup throws.
     */
    private static String getConfigStringValue(IniReader iniPkg, String section, String name) {
        String ret = "";
        try {

            if (iniPkg != null) {
                ret = iniPkg.getValue(section, name);
            }

        } catch (Exception e) {
            Log.e(TAG, "getConfigIntValue error!", e);

        }

        return ret;
    }

    /**
     * Returns 0 when iniPkg is null or the value is missing or non-numeric; for example, "abc"
     * throws NumberFormatException, which is caught. A missing isON therefore reads as off.
     */
    private static int getConfigIntValue(IniReader iniPkg, String section, String name) {
        int ret = 0;
        try {

            if (iniPkg != null) {
                ret = Integer.valueOf(iniPkg.getValue(section, name));
            }


        } catch (Exception e) {
            Log.e(TAG, "getConfigIntValue error!", e);

        }

        return ret;
    }

    public static void startCheckIllegalApp() {
        // Uses the registered Activity and always passes isGameStart true.
        startCheckIllegalApp(mActivity, true);
    }

    /**
     * The launch screen passes isGameStart false, so a finding is only remembered for the game's
     * check; the game passes true.
     */
    public static void startCheckIllegalApp(Activity activity, boolean isGameStart) {
        if (activity != null) {
            try {
                Log.d(TAG, ">>>>>>>>>>>> startCheckIllegalApp");

                IniReader iniPkg = null;
                int count = 0;
                String installedIllegalApps[] = null;
                String runningIllegalApps[] = null;

                // Both lists come from config.ini in the setup path. An IOException from the
                // reader only prints a stack trace, and no watcher starts.
                iniPkg = new IniReader(activity, GL2JNIActivity.getSetUpPath() + "config.ini", false);

                // get check installed illegal application
                int checkInstallAppIsON = getConfigIntValue(iniPkg, "InstalledIllegalApp", "isON");

                // When isON is 1, count entries are read from keys value0 to value(count-1); a
                // count of 2 reads value0 and value1. A missing count gives 0 and an empty array.
                // With isON off, the array stays null and the installed check returns false.
                if(checkInstallAppIsON == 1){
                    count = getConfigIntValue(iniPkg, "InstalledIllegalApp", "count");
                    installedIllegalApps = new String[count];
                    for (int i = 0; i < count; i++) {
                        installedIllegalApps[i] = getConfigStringValue(iniPkg, "InstalledIllegalApp", "value" + i);
                    }

                }

                // get check running illegal application
                int checkrunningAppIsON = getConfigIntValue(iniPkg, "RunningIllegalApp", "isON");
                if (checkrunningAppIsON == 1) {
                    // The count is read as text, so an empty value or the literal "null" leaves
                    // the running list null instead of creating an array.
                    String countStr = getConfigStringValue(iniPkg, "RunningIllegalApp", "count");
                    if (!TextUtils.isEmpty(countStr) && !"null".equals(countStr)) {
                        int realcount = Integer.valueOf(countStr);
                        runningIllegalApps = new String[realcount];
                        for (int i = 0; i < realcount; i++) {
                            runningIllegalApps[i] = getConfigStringValue(iniPkg, "RunningIllegalApp", "value" + i);
                        }
                    }
                }


                // With true, detections go straight to the native callbacks and this watcher
                // keeps polling.
                startIllegalAppWatcher(activity, installedIllegalApps, runningIllegalApps, isGameStart);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same two-thread pattern as the app watcher: a looper thread creates
     * checkMemoryloopHandler, and a second thread waits 100 ms, then starts the first check.
     */
    public static void startMemoryWatcher() {
        if (mActivity != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Looper.prepare();
                    checkMemoryloopHandler = new Handler();
                    Looper.loop();
                }
            }).start();

            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        IniReader iniPkg = new IniReader(mActivity, GL2JNIActivity.getSetUpPath() + "config.ini", false);
                        int InIfreeMemorySize = getConfigIntValue(iniPkg, "FreeMemory", "warnvalue");
                        // A missing, zero or unparsable warnvalue falls back to 20.
                        if (InIfreeMemorySize == 0) {
                            InIfreeMemorySize = 20;
                        }

                        checkMemorySize(0, InIfreeMemorySize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }

    }

    /**
     * Posts a check after delayTime ms. If free memory is below the threshold,
     * onNotEnoughMemorySize fires once and polling stops; otherwise it checks again after 30000
     * ms. With threshold 20, a reading of 15 fires the callback, while 25 reschedules.
     */
    public static void checkMemorySize(final int delayTime, final long InIfreeMemorySize) {

        if (checkMemoryloopHandler != null) {
            checkMemoryloopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(mActivity.ACTIVITY_SERVICE);
                        long freeMemorySize = SnailUtil.getFreeMemorySize(activityManager) / 1024;
                        if (freeMemorySize < InIfreeMemorySize) {
                            Log.d(TAG, "MemorySize is not enough");
                            SnailJonitOperationJni.onNotEnoughMemorySize();
                        } else {
                            checkMemorySize(30000, InIfreeMemorySize);
                        }


                    } catch (Exception e) {
                        Log.e(TAG, "checkMemorySize error!", e);
                    }
                }
            }, delayTime
            );
        }
    }

    public static void exitApp() {
        // Finishes only the registered Activity.
        mActivity.finish();
    }

    public static void startANotify(int nTime,String strName,String strContext) {

    }

    public static void startANotifyWithDay(String strTime,String strName,String strContext) {

    }

    /**
     * Returns the app's external files directory when storage is mounted or not removable.
     * Otherwise, or on any Throwable, it returns null. upDateJavaException appends to the result,
     * so null gives the path "null/AndroidError.txt".
     */
    public static String getDiskFileDir(Context context) {
        String filesPath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                filesPath = context.getExternalFilesDir(null).getPath();
            }

        } catch (Exception e) {
        } catch (Throwable e) {
        }

        return filesPath;
    }

    /**
     * start3DMode and start3DMode2 differ only in the mode bit they pass, bit 26 or bit 25.
     * end3DMode passes 0 with the last flag set to true. The other arguments are interpreted by
     * HdmiSwitch.
     */
    public static void start3DMode() {
        HdmiSwitch hs = new HdmiSwitch(mActivity);
        hs.setHdmiVideoMode((1 << 26), true, 2000, false);
    }

    public static void start3DMode2() {
        HdmiSwitch hs = new HdmiSwitch(mActivity);
        hs.setHdmiVideoMode((1 << 25), true, 2000, false);
    }

    public static void end3DMode() {
        HdmiSwitch hs = new HdmiSwitch(mActivity);
        hs.setHdmiVideoMode(0, true, 2000, true);
    }

    /**
     * Returns 0 only when HdmiSwitch reports mode 0, and 1 for any nonzero mode.
     */
    public static int get3DMode() {
        HdmiSwitch hs = new HdmiSwitch(mActivity);
        int videoMode = 1;
        if(hs.getHdmiVideoMode() == 0)
        {
            videoMode = 0;
        }
        return videoMode;
    }

    /**
     * Sends REQ_YYBOPENURL with the key "strURL", unlike openURL above.
     */
    public static void OpenURL(String strURL) {
        Message msg = Message.obtain();
        msg.what = REQ_YYBOPENURL;
        Bundle b = new Bundle();
        b.putString("strURL", strURL);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * Downloads on a new thread and reports through OnDownLoadFile with the code documented below.
     * The full path is a plain concatenation, so "dir/" and "a.png" give "dir/a.png" with no
     * separator added. A failure reports empty name and path.
     */
    public static void downLoadFile(final String strImageName, final String strURL) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.downLoadPic(strURL, strImageName, new FileUtil.DownLoadPicCallbackListener() {
                    @Override
                    public void onDownLoadSuccess(String downLoadPath, String finalName) {
                        Log.d(TAG, "downLoadInternetPic===" + downLoadPath);
                        Log.d(TAG, "downLoadInternetPic===" + finalName);
                        Log.d(TAG, "downLoadInternetPic=1=1=" + downLoadPath + finalName);
                        // 0 = success
                        SnailJonitOperationJni.OnDownLoadFile(0, finalName, downLoadPath+finalName);

                    }

                    @Override
                    public void onDownLoadFailure(String downLoadError) {

                        Log.d(TAG, downLoadError);
                        // 1 = failure
                        SnailJonitOperationJni.OnDownLoadFile(1, "", "");

                    }
                });
            }
        }).start();
    }

    /**
     * Relaunches this package's launch Intent with FLAG_ACTIVITY_CLEAR_TOP, so activities above it
     * in the task are cleared. The current Activity is not finished here.
     */
    public static void restartGame() {
        Intent i = mActivity.getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());

        i.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mActivity.startActivity(i);
    }

    public static String returnPackageName() {
        return mActivity.getApplication().getPackageName();
    }

    public static String getPackagePath() {

        String strPath= "";
        strPath=mActivity.getPackageResourcePath();
        // Appends "/" to the APK path, so a path ending in "base.apk" is returned ending in
        // "base.apk/".
        strPath+="/";
        Log.d(TAG, " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> JAVA getPackagePath = " +strPath );
        return strPath;

    }

    /**
     * Works in two steps like uploadPackageSysLog. The report is posted only if the error file
     * exists, and on success a new thread uploads the file. The channel string fills two argument
     * positions, with the device type between them.
     */
    public static void upDateJavaException(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 上传Java日志和日志文件
                final String path = getDiskFileDir(mActivity) + "/AndroidError.txt";
                File file = new File(path);
                if (file.exists()) {
                    String info = "";
                    String channel = "taiji_android_" + GL2JNIActivity.getDocName();
                    final String version = getGameVersion();
                    String type =getDeviceType();
                    HttpUtil.upJavaNetWorkState(mActivity,JavaErrorUrl, channel, type, channel, version, info, new HttpUtil.HttpCallbackListener() {
                        @Override
                        public void onSuccess(final String id) {
                            Log.d(TAG, "upDateJavaException onSuccess:" + id);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Passed in the same size slot that fileSize and nMaxZipSize
                                    // fill in the other uploads.
                                    int MaxFileSize = 4096;
                                    HttpUtil.sendFileToServer(path, id, MaxFileSize, JavaErrorFileUrl, new HttpUtil.HttpUpLoadListener() {
                                        @Override
                                        public void onSuccess(String s) {
                                            Log.d(TAG, "upDateJavaExceptionFile onSuccess:" + s);
                                            // The file is deleted only after the file upload
                                            // succeeds, so a failed step leaves it in place for
                                            // the next call.
                                            FileUtils.deleteFile(path);     //删除日志文件
                                        }

                                        @Override
                                        public void onFailure(String s) {
                                            Log.d(TAG, "upDateJavaExceptionFile onFailure:" + s);
                                        }
                                    });
                                }
                            }).start();

                        }

                        @Override
                        public void onFailure(String s, Throwable throwable) {
                            Log.d(TAG, "upDateJavaException onFailure:" + s);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取网络类型，4G时返回4
     */
    public static int getNetWorkType() {
        ConnectivityManager cm;
        cm =(ConnectivityManager)mActivity.getSystemService(mActivity.CONNECTIVITY_SERVICE);
        // Type 4 when SnailUtil.isFourG is true; otherwise whatever SnailUtil.getNetWorkType
        // returns. The starting value 1 is overwritten in both branches.
        cm.getActiveNetworkInfo();
        int type = 1;
        if (SnailUtil.isFourG()) {
            type = 4;
        } else {
            type = SnailUtil.getNetWorkType(mActivity);
        }
        return type;
    }

    /**
     * Fills CatcherInfo with the game ID, channel and "init" placeholders, which
     * submitLoginRoleInfo later replaces.
     */
    public static void initExceptionHandler(GL2JNIActivity context, String strChannelName) {
        CatcherInfo catcherInfo = CatcherInfo.getInstance();
        catcherInfo.setGameId(GAMEID);
        catcherInfo.setChannelName(strChannelName);
        catcherInfo.setRoleName("init");
        catcherInfo.setAccount("init");
        catcherInfo.setGameName("太极熊猫");
        String strBreakPadURL = "";
        try {
            // The native crash URL comes from the setup config.ini. If that is empty or
            // unreadable, it is read again through the other IniReader mode. An IOException is
            // only logged, so the URL can remain "".
            strBreakPadURL = new IniReader(context,
                    GL2JNIActivity.getSetUpPath() + "config.ini", false).getValue("BreakPad", "BreakPadURL", "");

        } catch (IOException e) {
            Logger.d("initExceptionHandler", e);
        }
        try {
            if(TextUtils.isEmpty(strBreakPadURL)){
                strBreakPadURL = new IniReader(context,
                        "config.ini", true).getValue("BreakPad", "BreakPadURL", "");
            }
        } catch (IOException e) {
            Logger.d("initExceptionHandler", e);
        }
        SnailUtil.setSceneID("1");
        catcherInfo.setErrorUrl(JavaErrorUrl);
        catcherInfo.setNativeErrorUrl(strBreakPadURL);
        catcherInfo.setUploadFileUrl(JavaErrorFileUrl);

        // Runs last, so the catcher receives a CatcherInfo with every URL and name already set.
        SnailUtil.initExceptionCatcher(context, catcherInfo, false);
    }

    /**
     * Despite its name, this sends REQ_SETLANGUAGE with the nReStart flag.
     */
    public static void showChooseDialog(int nReStart) {
        Message msg = Message.obtain();
        msg.what = REQ_SETLANGUAGE;
        Bundle bundle = new Bundle();
        bundle.putInt("nReStart", nReStart);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public static String getLanguage() {
        String language = SelectLanguageUtil.getSelectedLanguage(mActivity);
        // Returns "english" when no language has been selected or the stored value is empty.
        if(TextUtils.isEmpty(language)){
            language = "english";
        }
        return language;
    }

    public static void unLockAchievment(String achievmentID) {
        Message msg = Message.obtain();
        msg.what = REQ_UNLOCKACHIEVMENT;
        Bundle bundle = new Bundle();
        bundle.putString("achievmentID", achievmentID);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public static void showAchievment() {
        Message msg = Message.obtain();
        msg.what = REQ_SHOWACHIEVMENT;
        mHandler.sendMessage(msg);
    }

    public static void requsetFBFriendsInvite(String appLinkUrl,String previewImageUrl) {
        Message msg = Message.obtain();
        msg.what = REQ_REQUESTFBFRIENDSINVITE;
        Bundle bundle = new Bundle();
        bundle.putString("appLinkUrl", appLinkUrl);
        bundle.putString("previewImageUrl", previewImageUrl);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    //----------VK
    //添加好友
    public static void applyVKFriends(String strFriendUid,String ApplyMessage) {
        Message msg = Message.obtain();
        msg.what = VK.REQ_APPLYVKFRIENDS;
        Bundle bundle = new Bundle();
        bundle.putString("strFriendUid", strFriendUid);
        // The ApplyMessage parameter is stored under the key "strApplyMessage".
        bundle.putString("strApplyMessage", ApplyMessage);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    public static void requsetVKFriendsList() {
        // Both VK list requests are sent as empty messages with no Bundle.
        mHandler.sendEmptyMessage(VK.REQ_REQUESTVKFRIENDSLIST);
    }

    public static void requsetVKInstallFriendsList() {
        mHandler.sendEmptyMessage(VK.REQ_REQUESTVKINSTALLFRIENDSLIST);
    }
}
