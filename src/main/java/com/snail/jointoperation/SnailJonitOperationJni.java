package com.snail.jointoperation;

/**
 * The JNI method of joint operation
 * 合作运营的JNI方法
 */
public class SnailJonitOperationJni {
	
	/**
	 * Email binding results of logout
	 * 从游戏中退出后的邮箱绑定结果
	 */
	public static native void onBindEmail();
	
	
	/**
	 * System settings language event callback
	 * 系统设置语言事件回调
	 */
	public static native void onSystemSetLanguage();
	
	/**
	 * Return button event callback
	 * 返回按钮事件回调
	 */
	public static native void onBackPressed();

	/**
	 * Switch account methods
	 * 切换账号方法
	 */
	public final static int	SNAIL_SWITCH_ACCOUNT_SUCCESS	= 100;
	
	/**
	 * Pause the method
	 * 暂停方法
	 */
	public static native void onPause();
	
	/**
	 * Resume the method
	 * 恢复方法
	 */
	public static native void onResume();
	
	/**
	 * Destroy the method
	 * 销毁方法
	 */
	public static native void onDestroy();
	
	/**
	 * Initialized callback
	 * 初始化后的回调方法
	 * @param state	State of initialization
	 *              初始化的状态
	 */
	public final static int SNAIL_PLATFORM_INIT_SUCCESS	= 0;
	/**
	 * Together with SNAIL_PLATFORM_INIT_SUCCESS above, these are the state values for OnInit: 0
	 * for success, 1 for failure.
	 */
	public final static int SNAIL_PLATFORM_INIT_FAILED	= 1;
	/**
	 * Implemented in native code. Calling any of these before the native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void OnInit( int state );

	/**
	 * Log in callback
	 * 登录后的回调
	 * @param state		The login status
	 * 					登录状态
	 * @param userId	Unique user ID
	 * 					用户唯一的ID
	 * @param token		Login certificate, used for the game to verification to complete the user logged in 
	 * 					登录的凭证，用于游戏中去对后台验证用户登录
	 */
	public final static int	SNAIL_PAY_SUCCESS		= 0;
	/**
	 * Pay result values 0, 1 and 2. The spellings are part of the public constant names, so
	 * changing them renames the constants for every caller.
	 */
	public final static int	SNALI_PAY_FAILED		= 1;
	public final static int	SNAIL_PAY_CALCEL		= 2;
	/**
	 * Passes the login state with the user id and a token. The token is for server-side
	 * verification of the login.
	 */
	public static native void OnLogin( int state, String userId, String token );
	
	
	/**
	 * Illegal app, illegal operation and memory callbacks
	 * 非法应用、非法操作及内存不足回调
	 */
	public static native void onRunningIllegaLApp();
	/**
	 * Each of these only notifies native code of an event and carries no data.
	 */
	public static native void onInstallIllegaLApp();
	public static native void onIllegalOprite();
	public static native void onNotEnoughMemorySize();
	/**
	 * Pay result callback that carries a single integer code.
	 */
	public static native void OnPay(int code);

	/**
	 * Login is registered after the status callback
	 * 登录注册后的状态回调
	 * @param state			Successful sign in
	 * 						登录是否成功
	 * @param loginType		Login type
	 * 						登录类型
	 * @param accountName	The user account
	 * 						用户账号
	 * @param userId		Unique user ID
	 * 						用户唯一的ID
	 * @param userToken		Login certificate, used for the game to verification to complete the user logged in 
	 * 						登录的凭证，用于游戏中去对后台验证用户登录
	 */
	public final static int SNAIL_LOGIN_STATUS_CANCEL = 0;
	/**
	 * Login status values 0 to 3 for OnLoginEx. A guest login has its own success value, separate
	 * from a normal success.
	 */
	public final static int SNAIL_LOGIN_STATUS_FAIL = 1;
	public final static int SNAIL_LOGIN_STATUS_SUCCESS = 2;
	public final static int SNAIL_LOGIN_STATUS_GUEST_SUCCESS = 3;
	/**
	 * Unlike OnAccountReg, this callback takes loginType as a String rather than an int.
	 */
	public static native void OnLoginEx(int state, String loginType, String accountName, String userId, String userToken);
		
	/// 注册回调
	public static native void OnAccountReg( int state, int loginType, String accountName, String userId, String userToken, String extra );
	
	/**
	 * The third party orders generated callback
	 * 第三方订单生成回调
	 * @param orderId	The third party order number
	 * 					第三方订单编号
	 */
	public static native void OnCreateOrderNoRes( String orderId );
	
	/**
	 * The third party orders generated call back Extention
	 * 第三方订单生成回调扩展
	 * @param state	    State of the pay
	 *                  支付的状态
	 * @param orderId	The third party order number
	 * 					第三方订单编号
	 */
	public static native void OnCreateOrderNoResEx( String orderId, int state );
	
	
	/**
	 * The third party orders generated call back Extension
	 * 第三方订单生成回调扩展
	 * @param State	    State of the pay
	 *                  支付的状态
	 * @param orderId	The third party order number
	 *                  第三方订单编号
	 */
	public static native void OnCreateOrderNoResExt( String orderId, int State, String platformOrderId );
	
	
	/**
	 * Pay the callback of Tenpay
	 * 腾讯充值回调
	 * @param orderId             App order number
	 *                            应用自有订单号
	 * @param productId           Goods ID
	 *                            商品ID
	 * @param productName         The commodity name
	 *                            商品名称
	 * @param price                  The unit price, in yuan
	 *                            商品单价,元
	 * @param currency            Virtual currency, buy
	 *                            用于购买的虚拟币
	 * @param zoneId              Role of zone
	 *                            角色区服
	 * @param roleId              Character ID
	 *                            角色id
	 * @param extra               Use to support the Tencent Support the billing API extension	need save pay_token, pay_session, pf, pf_key, Vcache, paysource, billtoken...etc
	 *                            用于支持腾讯支持的计费API扩展  pay_token，pay_session，pf,  pf_key, Vcache, paysource, billtoken...
	 */

	public static native void OnCreateOrderNoResTencentEx(String orderId, String productId,
	                                                 String productName, String price,
	                                                 String currency, String zoneId, 
	                                                 String roleId, String extra);
	
	/**
	 * Tencent pay callback interface
	 * 腾讯充值回调接口
	 * @param callbackUrl         Callback URL
	 *                            回调URL
	 * @param openId              Open id
	 *                            openid
	 * @param openKey             Open key
	 *                            openkey
	 * @param payToken              Pay token
	 *                            支付token
	 * @param pf                    Login type to callback UCenter save data
	 *                            登录类型跳转到UCenter保存数据
	 * @param pfKey              The pfKey
	 *                            pfkey
	 * @param zoneId              Role of zone   
	 *                            角色区服
	 * @param roleId              Character ID
	 *                            角色id
	 */
	public static native void onTencentPay(String callbackUrl, String openId, String openKey, String payToken,
			String pf, String pfKey, String zoneId, String roleId, String extra);
	
	/**
	 * Switch account methods
	 * 切换账号方法
	 * @param ret
	 * @param reserved
	 * @param tocken
	 */
	public static native void onSwitchAccountFinished(int ret, String reserved, String tocken);
	
	// Set the deep link developed after game id process 
	// 设置deep link处理游戏活动后发起的id
	public static native void setDeepLinkPackageID( String id );
	
	/** The VK interface Begin **/
	/// 查询VK好友列表回调接口
	public static native void OnRequsetVKFriendsList( String friends );		
	
	/**
	 * VK请求可邀请的能直接邀请的好友列表
	 */
	public static native void OnRequsetVKInstallFriendsList( String friends );	
	
	/**
	 * Query VK friends list callback interface is
	 * 请求VK向你的游戏好友发送邀请回调接口
	 * @param state		Query the status of a user ID string friend
	 * 					多个用户ID字符串 friend 查询状态
	 */
	public static native void OnApplyVKFriends( int state, String friends );			
	
	/**
	 * Call back to the VK publishing interface
	 * 调用VK发布接口回调
	 * @param state		Status of the publish
	 *                  发布的状态
	 */
	public static native void OnShareVK( int state );		
	
	/** The VK interface End **/ 
	
	public final static int SNAIL_SHARE_CANCLE = 0;
	/**
	 * Share status values: 0 cancel, 1 success, 2 fail. This order differs from the pay codes,
	 * where 0 means success.
	 */
	public final static int SNAIL_SHARE_SUCCESS = 1;
	public final static int SNAIL_SHARE_FAIL = 2;

	/**
	 * Publish facebook link
	 * Facebook分享链接
	 * @param state			Status of the publish
	 *                      发布的状态
	 */
	public static native void OnShareFacebook( int state );

	/**
	 * Get Facebook friends listitional interface
	 * 获取Facebook好友信息
	 * @param ids			Facebook id, using "/ /" divided into a string
	 *                      Facebook id,使用"//"分割成的字符串
	 * @param names			Facebook names, using "/ /" divided into a string
	 *                      Facebook名字,使用"//"分割成的字符串
	 */
	public static native void onFacebookFriendList(String ids, String names);
	
	/**
	 * Reports the Facebook invite result as an integer state.
	 */
	public static native void onRequsetFBFriendInvite( int state );
	
	
	/**
	 * Get to the file path of the downloaded APK files
	 * 获取到下载好的Apk文件的路径
	 * @param state		Download status
	 *                  下载状态
	 * @param filePath		The downloaded file storage path
	 *                      下载的文件存储路径
	 */
	public static native void OnDownLoadFile( int state, String filePath, String fileName);
}
