/*
 * Routes numbered request messages from the game's native layer to billing, social and analytics
 * libraries, and reports results back through static SnailJonitOperationJni calls. The constructor
 * sets up a VkUtil whose callback turns VK replies into native notifications. handleMessage
 * switches on msg.what and reads each request's parameters from the message Bundle; codes it does
 * not match go to SnailJointOperationSDK.defaultHandleMessage. REQ_INIT has to run before login,
 * payment, level or VIP messages, because it fills the product maps, registers the shared login
 * callback and creates the event logger those cases use. One-time analytics events are guarded by
 * flags in the "AFCollect" preferences, which are set after the event is sent.
 */
package com.snail.jointoperation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.widget.AppInviteDialog;
import com.snail.google.gameservice.PlayGame;
import com.snail.vk.VkUtil;
import com.cyrorel.BillingCallback;
import com.cyrorel.BillingCallbackResult;
import com.cyrorel.BillingLanguage;
import com.cyrorel.BillingService;
import com.cyrorel.BillingVersion;
import com.cyrorel.data.DataCache;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.dialogs.VKShareDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import snail.fb.share.SnailFBShare;

/**
 * Bound to the looper passed in, so every message is handled on that looper's thread one at a time
 * and the instance fields are only touched from there. The static activity and callback manager
 * are replaced each time a new instance is constructed.
 */
public class SnailJointOperationHandler extends Handler {

	static final String TAG = "appstore";
	/**
	 * Shared with the login and payment callbacks, which reach it through the class name for
	 * preferences and the application context.
	 */
	static Activity mActivity;
	static CallbackManager mCallbackManager;

	/**
	 * Both are filled by REQ_APPSETTING; Bundle.getInt gives 0 for a missing key.
	 */
	static int mOrientation = 0;
	static int mDebugMode = 0;
	static boolean smIsCreatedFloatView = false;

	/**
	 * Set from the server and account ids of REQ_SUBMITLOGINROLEINFO and of the store branch of
	 * REQ_CREATEORDERNO.
	 */
	private String mServerId = "";
	private String mAccountId = "";
	/**
	 * Holds args[1] of the last successful login; it goes into the registration bundle and the
	 * login info string, and stays empty until a login result arrives.
	 */
	private String mAccount = "";

	/**
	 * Created only in REQ_INIT. Every logEvent call in the login callback and in later
	 * cases assumes init has already run.
	 */
	private AppEventsLogger logger;

	/*
	 * login
	 */
	private BillingCallback mLoginClllback = new BillingCallback();

	/**
	 * Used by REQ_LOGIN, REQ_LOGINOFFICIAL and REQ_SWITCHACCOUNT through mLoginClllback, which
	 * registers it for both action.login and action.bind.email. Only a successful action.login
	 * does anything here.
	 */
	private BillingCallbackResult mLoginresult = new BillingCallbackResult() {

		@Override
		public void onResult(int resultCode, String action, String[] args) {
			// In these callbacks resultCode 1 marks success; any other code, and every
			// action.bind.email result routed here, is ignored.
			if("action.login".equals(action) && resultCode == 1){
				Log.d(TAG, "REQ_LOGIN BillingCallback:args[0]," + args[0]);
				Log.d(TAG, "REQ_LOGIN BillingCallback:args[1]," + args[1]);
				Log.d(TAG, "REQ_LOGIN BillingCallback:args[2]," + args[2]);
				Log.d(TAG, "REQ_LOGIN BillingCallback:args[3]," + args[3]);
				// Null entries become empty strings so the concatenations below never embed the
				// text "null". At least four entries are read, and a VK login also reads args[4].
				if(args[0] == null) {
					args[0] = "";
				}
				if(args[1]==null) {
					args[1]="";
				}
				if(args[2] == null) {
					args[2] = "";
				}
				if(args[3]==null) {
					args[3]="";
				}
				String type = args[0];
				mAccount = args[1];
		
		
				//AppsFlyer registration
				SharedPreferences sp = SnailJointOperationHandler.mActivity.getSharedPreferences("AFCollect", 0);
				boolean isRegistration = sp.getBoolean("isRegistration", false);
				// Stays empty when the flag is already set, and also for a login type not matched
				// below; in that second case the registration events are still sent with an empty
				// method and the flag is set.
				String reg = "";

				// Account and random logins go to the native layer through OnLogin with args[1]
				// and args[2]; the other types use OnLoginEx with a composed login string.
				if("type.common".equals(type) || "type.random".equals(type)){
					SnailJonitOperationJni.OnLogin(2, args[1],args[2]);
					if(!isRegistration) {
						reg = "snail|" + args[1];
					}

				} else if("type.facebook".equals(type)){

					// An empty Facebook id is replaced by a fixed prefix followed by the 32 hex
					// digits of a random UUID with the dashes removed. Native therefore always
					// receives a non-empty id, but a new one is generated on each such login.
					if(TextUtils.isEmpty(args[2])){
						UUID uid = UUID.randomUUID();
						args[2] = "FUCKFBNONEUID" + uid.toString().replaceAll("-", "");
					}
					// The login string is the marker, then args[3], a comma and args[2]; for
					// example args[3] "abc" and args[2] "42" give "#facebook_gmidabc,42".
					String loginStr = "#facebook_gmid" +args[3] +","+args[2] ;
					SnailJonitOperationJni.OnLoginEx(2 ,  args[2] , args[3] , loginStr,"FaceBook" );
					if(!isRegistration) {
						reg = "snail|FaceBook";
					}

				} else if("type.google".equals(type)){
					String loginStr = "#google_gmid" +args[3] +","+args[2] ;
					SnailJonitOperationJni.OnLoginEx(2 ,  args[2] , args[3] , loginStr,"google" );
					if(!isRegistration) {
					reg = "snail|Google";
					}

				} else if("type.vk".equals(type)) {
					// VK adds args[4] after a dollar sign; for example args[3] "t", args[4] "s"
					// and args[2] "7" give "#vk_gmidt$s,7".
					String loginStr = "#vk_gmid" +args[3] +"$"+args[4] +","+args[2] ;
					SnailJonitOperationJni.OnLoginEx(2 ,  args[2] , args[3] , loginStr,"vk" );
					if(!isRegistration) {
						reg = "snail|VK";
					}
				}
				
				//IF not isRegistration
				if(!isRegistration){
					
					//AppsFlyers  logging Registration.
					Map<String, Object> data = new HashMap<String, Object>();
					data.put("af_registration_method", reg);
					AppsFlyerLib.getInstance().trackEvent(SnailJointOperationHandler.mActivity.getApplicationContext(),
							"af_complete_registration", data);
					
					//FB logging Registration.
					Bundle bundle = new Bundle();
					bundle.putString("account", mAccount);
					logger.logEvent("registration", bundle);
					
					//update the isRegistration
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("isRegistration", true);
	            	editor.commit();
				}


			}
		};
		
	};
	
	/**
	 * Filled by REQ_SHAREFACEBOOK; only title, littletitle and url2 are passed on to the share
	 * call.
	 */
	String title = "";
	String littletitle = "";
	String description = "";
	String url1 = "";
	String url2 = "";
	String extn = "";
	
	/**
	 * Kept in fields because ShareVK reads them instead of taking parameters; REQ_SHAREVK
	 * overwrites all four on each request.
	 */
	String vk_title = "";
	String vk_imgUrl = "";
	String vk_linkUrl = "";
	String vk_linkDesc = "";

	/**
	 * Mirrors of the SDK's VK codes. They serve both as message codes in handleMessage and as
	 * request ids passed to VkUtil and matched again in its callbacks.
	 */
	private static final int APPLYVKFRIENDS = SnailJointOperationSDK.VK.REQ_APPLYVKFRIENDS;
	private static final int REQUESTVKFRIENDSLIST = SnailJointOperationSDK.VK.REQ_REQUESTVKFRIENDSLIST;
	private static final int REQUESTVKINSTALLFRIENDSLIST = SnailJointOperationSDK.VK.REQ_REQUESTVKINSTALLFRIENDSLIST;

	/**
	 * google product id map
	 */
	private Map<String, String> googleId = new HashMap<String, String>();

	private static final String sm_strPartnerID = "007";

	/**
	 * Passed to BillingService.setGameId during REQ_INIT.
	 */
	private static final String sm_strGameID = "109";

	/**
	 * Product id to price text, filled by initPayInfo and read only for gift-pack orders in
	 * REQ_CREATEORDERNO; an unlisted id yields null.
	 */
	private Map<String,String> snailPayPriceMap = new HashMap<String, String>();

	/**
	 * Assigns the shared statics and creates vkUtil, so getVkUtil returns a non-null value once
	 * construction finishes.
	 */
	public SnailJointOperationHandler(Activity active,Looper looper,CallbackManager callbackManager){
		super(looper);
		mActivity = active;
		mCallbackManager = callbackManager;
		vkUtil = new VkUtil(mActivity, "", new VkUtil.VKRequestCallback() {
			@Override public void onComplete(int requestId, VKResponse response) {
				// The raw response text is forwarded unchanged for friend applications and the
				// installed-friends list; only the friends list is rebuilt.
				String jsonStr = response.json.toString();
				Logger.d("vkResponse json=" + jsonStr);
				 
				 if (requestId == APPLYVKFRIENDS) {
				 SnailJonitOperationJni.OnApplyVKFriends(1, jsonStr); } else if(requestId == REQUESTVKFRIENDSLIST) { try { if
				 (response.json.has("response")) { Object responseObj = response.json.get("response");
				 //返回的是json对象的时候，count（好友个数）items（List<User>）
				 if(responseObj != null && (responseObj instanceof JSONObject)) {
				 // Reshapes the friends reply into {"count": n, "items": [{"id", "name",
				 // "photo"}]}. If "response" is missing or not an object, nothing is sent to
				 // native for this request; if JSON parsing throws, an empty string is sent.
				 JSONObject responseJson = (JSONObject) responseObj;
				 
				 // count is copied from the reply rather than computed from the items. Non-object
				 // items are printed and skipped. For example
				 // {"id":5,"first_name":"A","last_name":"B","photo_100":"p"} becomes
				 // {"id":5,"name":"A B","photo":"p"}.
				 int count = responseJson.getInt("count"); JSONArray itemsArray =
				 responseJson.getJSONArray("items");
				 
				 JSONObject reJson = new JSONObject(); JSONArray reJsonArray = new
				 JSONArray(); reJson.put("count", count); reJson.put("items", reJsonArray);
				 
				 for (int i = 0; i < itemsArray.length(); i++) { Object objTemp =
				 itemsArray.get(i); if(objTemp instanceof JSONObject) { JSONObject jsonTemp =
				 (JSONObject) objTemp;
				 
				 int id = jsonTemp.getInt("id"); String first_name =
				 jsonTemp.getString("first_name"); String last_name =
				 jsonTemp.getString("last_name"); String photo =
				 jsonTemp.getString("photo_100");
				 
				 JSONObject jsonObjTemp = new JSONObject(); jsonObjTemp.put("id", id);
				 jsonObjTemp.put("name", first_name + " " + last_name);
				 jsonObjTemp.put("photo", photo); reJsonArray.put(jsonObjTemp); } else {
				 System.out.println("error type: " + objTemp); } } jsonStr = reJson.toString();
				 
				 SnailJonitOperationJni.OnRequsetVKFriendsList(jsonStr); } } } catch
				 (JSONException e) { e.printStackTrace(); SnailJonitOperationJni.OnRequsetVKFriendsList(""); } } else if(requestId ==
				 REQUESTVKINSTALLFRIENDSLIST) {
				 SnailJonitOperationJni.OnRequsetVKInstallFriendsList(jsonStr); }
			}

			// A friend application reports status 2 with the error text, while both list requests
			// report an empty string.
			@Override public void onError(int requestId, VKError error) {
				Log.d(TAG, "error = " + error.toString());
				 if (requestId == APPLYVKFRIENDS) {
				 SnailJonitOperationJni.OnApplyVKFriends(2, error.toString()); } else if(requestId == REQUESTVKFRIENDSLIST) {
				 SnailJonitOperationJni.OnRequsetVKFriendsList(""); } else if(requestId ==
				 REQUESTVKINSTALLFRIENDSLIST) { SnailJonitOperationJni.OnRequsetVKInstallFriendsList(""); }
			}

			@Override public void onProgress(int requestId, VKRequest.VKProgressType progressType, long
					loaded, long total) {
			}
			// Uses the same mapping as onError, but with empty text for the friend application.
			@Override 
			public void attemptFailed(int requestId, VKRequest request, int attemptNumber, int totalAttempts) {
				Log.d(TAG, "attemptFailed = " + request.toString());
				 if (requestId == APPLYVKFRIENDS) {
				 SnailJonitOperationJni.OnApplyVKFriends(2, "");
				 } else if(requestId == REQUESTVKFRIENDSLIST) { SnailJonitOperationJni.OnRequsetVKFriendsList(""); } else
				 if(requestId == REQUESTVKINSTALLFRIENDSLIST) { SnailJonitOperationJni.OnRequsetVKInstallFriendsList(""); }
			}
		});
	}

	@Override
	public void handleMessage(Message msg)
	{
		// The base Handler implementation does nothing, so this call has no effect on dispatch.
		super.handleMessage(msg);

		Bundle bundle = msg.getData();
		Log.d(TAG, "Msg:" + msg.what);
		Log.d(TAG, "bundle:" + bundle);

		switch (msg.what)
		{
			// Although it is written first, default still runs only for codes that match no other
			// case.
			default:
				SnailJointOperationSDK.defaultHandleMessage(msg);
				break;

			case SnailJointOperationSDK.REQ_APPSETTING:
				mOrientation 	 = bundle.getInt("orientation");
				mDebugMode	 	 = bundle.getInt("debugMode");

				// Debug mode 1 switches the billing cache to sandbox; other values leave the flag
				// unchanged rather than clearing it.
				if(mDebugMode == 1){
					DataCache.getInstance().isSandbox = true;
				}
				
				break;

			case SnailJointOperationSDK.REQ_INIT:
				// The product maps are filled first, so payment and order messages that follow can
				// look ids up.
				initPayInfo();
				
				//配置国际接入SDK ID
				BillingService.setGameId(sm_strGameID);
				
				//添加登录回调
			
				mLoginClllback.addAction("action.login", mLoginresult);
				mLoginClllback.addAction("action.bind.email", mLoginresult);

				// Success is reported before the language, share and logger setup below. Messages
				// are handled one at a time, so any later request still sees that setup finished.
				SnailJonitOperationJni.OnInit(0);//初始化成功
				
				String language = SnailJointOperationSDK.getLanguage();
				// GOOGLE is set first as the default, and only the Russian branch replaces it with
				// GOOGLE_RUSSIA. The match ignores case, so "Russian" also matches, and any
				// unmatched language falls back to English.
				BillingService.setVersion(BillingVersion.GOOGLE); //配置版本
				
				if("chineses".equalsIgnoreCase(language))//配置简体中文语言
				{
					BillingService .setLanguage(BillingLanguage.CHINESE_SIMPLIFIED);
				}else if("chineset".equalsIgnoreCase(language))//配置繁体中文语言
				{
					BillingService .setLanguage(BillingLanguage.CHINESE_TRADITIONAL);
				}else if("russian".equalsIgnoreCase(language))//配置俄语
				{
						BillingService.setLanguage(BillingLanguage.RUSSIAN);
						BillingService.setVersion(BillingVersion.GOOGLE_RUSSIA);
				}
				else if("german".equalsIgnoreCase(language))//配置德语
				{
						BillingService.setLanguage(BillingLanguage.GERMAN);
				}
				else if("french".equalsIgnoreCase(language))//配置法语
				{
						BillingService.setLanguage(BillingLanguage.FRENCH);
				}
				else if("arab".equalsIgnoreCase(language))//配置阿拉伯语
				{
						BillingService.setLanguage(BillingLanguage.ARABIC);
				}
				else if("turkish".equalsIgnoreCase(language))//配置土耳其语
				{
						BillingService.setLanguage(BillingLanguage.TURKIC);
				}
				else if("thailand".equalsIgnoreCase(language))//配置泰语
				{
						BillingService.setLanguage(BillingLanguage.THAI);
				}else if("spain".equalsIgnoreCase(language))//配置西班牙语
				{
					BillingService .setLanguage(BillingLanguage.SPANISH);
				}else if("portugal".equalsIgnoreCase(language))//配置葡萄牙语
				{
					BillingService .setLanguage(BillingLanguage.PORTUGUESE);
				}
				else
				{
						BillingService.setLanguage(BillingLanguage.ENGLISH);
				}

				// Share results go to native as 1 for success, 0 for cancel and 2 for error, the
				// same scheme ShareVK uses.
				SnailFBShare.initFB(mActivity, mCallbackManager, new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						Log.d(TAG, "SnailFBShare onSuccess");
						SnailJonitOperationJni.OnShareFacebook(1);
					}
					@Override
					public void onCancel() {
						Log.d(TAG, "SnailFBShare onCancel");
						SnailJonitOperationJni.OnShareFacebook(0);
					}
					@Override
					public void onError(FacebookException error) {
						Log.d(TAG, "SnailFBShare onError");
						SnailJonitOperationJni.OnShareFacebook(2);
					}
				});
				// Created last in init; the login, payment, level and VIP code all call it.
				logger = AppEventsLogger.newLogger(mActivity);

				break;

			case SnailJointOperationSDK.REQ_LOGIN:
				// Opens the billing login; its result arrives later in mLoginresult.
				BillingService.login(mActivity, null, mLoginClllback);
				break;

			case SnailJointOperationSDK.REQ_LOGOUT:
				// Logging out here only removes the user-center float view.
				BillingService.userCenterFloatViewDestory(mActivity);
				break;

			case SnailJointOperationSDK.REQ_PAYPRODUCT:
			{
				String userId = bundle.getString("userId");
				String serial = bundle.getString("serial");
				// The game's product id is translated through googleId, so an unlisted id becomes
				// null and reaches only the analytics events.
				final String productId = googleId.get(bundle.getString("productId"));
				final String productName = bundle.getString("productName");
				final String price = bundle.getString("price");
				String desc = bundle.getString("desc");
				String strBackURL = bundle.getString("strBackURL");

				//付费回调
				BillingCallback payClllback = new BillingCallback();
				payClllback.addAction("action.payment", new BillingCallbackResult() {
					
					@Override
					public void onResult(int resultCode, String action, String[] args) {
						
						// On success, AppsFlyer receives the translated product id, the name and
						// the price text as revenue, and the Facebook purchase event carries a
						// fixed value of 1.0. Nothing is reported to native from this callback.
						if(resultCode == 1 && "action.payment".equals(action)){
							Log.w(TAG, "payClllback");
						
							Map<String, Object> data = new HashMap<String, Object>();
							data.put("af_content_id", productId);
							data.put("af_content_type", productName);
							data.put("af_revenue", price);
							AppsFlyerLib.getInstance().trackEvent(
									SnailJointOperationHandler.mActivity.getApplicationContext(),
									"af_purchase", data);
							
							logger.logEvent("purchase", 
									1.0);
						}
					}
				});

				//账单服务
				BillingService.paymentAbroad(mActivity, serial,payClllback);
				break;
				}

		    case SnailJointOperationSDK.REQ_ENTERUSERCENTER:
				// A successful email binding from the user center is reported to native through
				// onBindEmail.
				BillingCallback userCenterCallback = new BillingCallback();
				BillingCallbackResult resCallBack = new BillingCallbackResult() {
					@Override
					public void onResult(int resultCode, String action, String[] args) {
						if(resultCode == 1 && "action.bind.email".equals(action)){
							SnailJonitOperationJni.onBindEmail();
						}
					}
				};
				userCenterCallback.addAction("action.bind.email", resCallBack);
				BillingService.userCenterButton(mActivity,null,userCenterCallback);
				break;

			case SnailJointOperationSDK.REQ_CREATEORDERNO:
				{
					String strGameID = bundle.getString("strGameID");
					String strServrID = bundle.getString("strServrID");
					String strAccountID = bundle.getString("strAccountID");
					String strProductId = bundle.getString("strProductId");
					String strPaytype = bundle.getString("strPaytype");
					String strProductName = bundle.getString("strProductName");
					Log.w(TAG, "bundle=" + bundle);
				

					BillingCallback orderNoClllback = new BillingCallback();
					orderNoClllback.addAction("action.create.order", new BillingCallbackResult() {
				
						@Override
						public void onResult(int resultCode, String action, String[] args) {
							// The new order number in args[0] is sent to native.
							if(resultCode == 1 && "action.create.order".equals(action)){
								Log.w(TAG, "createOrderNoRes and res=" + args[0]);
								SnailJonitOperationJni.OnCreateOrderNoRes(args[0]);
							}
						}
					});

				// Pay type "1" opens the coin top-up with no callback, so no order number comes
				// back. Type "2" creates a gift-pack order with code 131 and a price looked up by
				// the raw id; for example "com.dungeonguardians.product.11" gives "0.99". Any
				// other value, null included, creates a store order with code 100 and the
				// translated id, and stores the server and account ids.
				if(strPaytype != null && strPaytype.equals("1")){//充值商城充值

							BillingService.imprestSnailCoin(mActivity, null);
				}else if(strPaytype != null && strPaytype.equals("2")) {//礼包充值
							BillingService.createOrderAbroad(mActivity, 
										String.valueOf(131) ,
										strProductId,
										snailPayPriceMap.get(strProductId),
										strProductName, null, null, null, orderNoClllback
										);
				}else{//商城充值
							mServerId = strServrID;
							mAccountId = strAccountID;

							BillingService.createOrderAbroad(mActivity, 
										String.valueOf(100), 
										googleId.get(strProductId) ,
										null,
										null, null, null, null, orderNoClllback);
				}

			}
				break;

			case SnailJointOperationSDK.REQ_ROLELEVELUP:
			{
				Log.d(TAG, "REQ_ROLELEVELUP");
				// The tutorial event fires the first time any level of 7 or more is reported, so a
				// jump from 6 to 9 still sends it. The level events below need an exact match, so
				// a jump from 9 to 11 never sends "lvl 10".
				int nRoleLevel = bundle.getInt("nRoleLevel");//角色等级
				
				//AppsFlyers logging TutorialCompletion 
				SharedPreferences sp = mActivity.getSharedPreferences("AFCollect", 0);
				boolean isTutorialCompletion = sp.getBoolean("TutorialCompletion", false); //Tutorial Completion
				if(!isTutorialCompletion && nRoleLevel >= 7) {
					Map<String, Object> data = new HashMap<String, Object>();	
					AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(),
							"af_tutorial_completion", data);
					logger.logEvent("tutorialcompletion");
					
					//update the TutorialCompletion
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("TutorialCompletion", true);
	            	editor.commit();
				}
				
				//AppsFlyers logging level 10 
				if(nRoleLevel == 10) {
					Map<String, Object> data = new HashMap<String, Object>();	
					AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(),
							"lvl 10", data);
				} else if(nRoleLevel == 21) {//AppsFlyers logging level 21
					Map<String, Object> data = new HashMap<String, Object>();	
					AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(),
							"lvl 21", data);
				}
				
				//FB logging level 17,20,30,40.
				if(nRoleLevel == 17){
					logger.logEvent("level17");
				} else if(nRoleLevel == 20) {
					logger.logEvent("level20");
				} else if(nRoleLevel == 30) {
					logger.logEvent("level30");
				} else if(nRoleLevel == 40) {
					logger.logEvent("level40");
				}
			
				break;
			}

			case SnailJointOperationSDK.REQ_SUBMITLOGINROLEINFO:
			{
				// The billing service is told the login succeeded before the server and account
				// ids are set and the login form is sent with channel "2D".
				BillingService.loginSuccess(mActivity);
				
				Log.d(TAG, "REQ_SUBMITLOGINROLEINFO");
				String strServrID = bundle.getString("strServrID");
				String strRoleName = bundle.getString("strRoleName");//玩家名字
				String strAccountID = bundle.getString("strAccountID");
				int vipLevel = bundle.getInt("nVipLevel");

				mServerId = strServrID;
				BillingService.setServerId(strServrID);
				BillingService.setAccountId(mActivity,strAccountID);

				Bundle extra = new Bundle();
				extra.putString("channelId","2D");
				BillingService.sendLoginForm(mActivity,extra);

				
				//AppsFlyers logging Login
				String loginInfo = "snail|" + mAccount + "|" + strRoleName;
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("loginInfo", loginInfo);
				AppsFlyerLib.getInstance().trackEvent(
						mActivity.getApplicationContext(),
						"af_login", data);
				
				//FB logging Login
				Bundle bundle1 = new Bundle();
				bundle1.putString("loginInfo", loginInfo);
				logger.logEvent("login", bundle1);
				
				//AppsFlyers logging VIP
				SharedPreferences sp = mActivity.getSharedPreferences("AFCollect", 0); 
				boolean isVip = sp.getBoolean("isVip", false);
				// The VIP event is sent once, the first time a VIP level above 0 arrives, and the
				// flag then stops it from repeating.
				if (!isVip && vipLevel > 0) {
					Log.w(TAG, "vipLevel");
					Map<String, Object> data1 = new HashMap<String, Object>();
					data1.put("VIP", true);
					AppsFlyerLib.getInstance().trackEvent(mActivity.getApplicationContext(),
							"VIP", data1);

					//update the VIP
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("isVip", true);
	            	editor.commit();
				}
				
				// Email bindings made from the float view report to native in the same way as
				// those from the user center.
				BillingCallback floatClllback = new BillingCallback();
				BillingCallbackResult resCallBack1 = new BillingCallbackResult() {
						@Override
						public void onResult(int resultCode, String action, String[] args) {
							if(resultCode == 1 && "action.bind.email".equals(action)){
								SnailJonitOperationJni.onBindEmail();
							}
						}
					};
				floatClllback.addAction("action.bind.email",resCallBack1);
				int[] visible = { 1, 0, 0 ,0};
				int[] url_in_browser =  {0, 0, 0 ,0 ,0};

				Bundle extra1 = new Bundle();
				extra1.putIntArray("extra.key.is.float.button.visible",visible);
				extra1.putIntArray("extra.key.is.float.url.in.browser",url_in_browser);

				//悬浮窗服务，最后一个参数是回调
				BillingService.userCenterFloatViewShow(mActivity,extra1,floatClllback);

				break;
			}

			case SnailJointOperationSDK.REQ_LOGINOFFICIAL:
				// Identical to REQ_LOGIN and handled by the same callback.
				BillingService.login(mActivity, null, mLoginClllback);
				break;

			case SnailJointOperationSDK.REQ_GAMELOGINRES:
			{
				int nLogRes = bundle.getInt("nLogRes");
				// A missing nLogRes reads as 0 and is therefore treated as success; values other
				// than 0 and 1 do nothing.
				if(nLogRes == 0)
				{
					BillingService.loginSuccess(mActivity);
					Log.d(TAG, "REQ_GAMELOGINRES SUCCESS");
				}
				else if(nLogRes == 1)
				{
					Log.d(TAG, "REQ_GAMELOGINRES FAIL");
					BillingService.loginFail(mActivity);
				}
				break;
			}
			
			case SnailJointOperationSDK.REQ_SWITCHACCOUNT:
				// Uses the shared login callback, so the new account goes through the same login
				// handling and registration check.
				BillingService.loginChange(mActivity,null, mLoginClllback);
				break;

			case SnailJointOperationSDK.REQ_SHAREFACEBOOK:
			{
				Log.d(TAG, "REQ_SHAREFACEBOOK");
				title 		= bundle.getString("strTitle");
				littletitle = bundle.getString("strLitleTitle");
				description = bundle.getString("strDescription");
				url1 		= bundle.getString("strUrl1");
				url2 		= bundle.getString("strUrl2");
				extn 		= bundle.getString("strExtn");
				String contentUrl = "http://game.example/en/";
				// The link passed to the share is a fixed address; url1, description and extn are
				// stored but not sent.
				SnailFBShare.shareText(title,littletitle,url2,contentUrl);
				break;
			}

			case SnailJointOperationSDK.REQ_OPENURL:
			{
				Log.d(TAG, "REQ_OPENURL");
				String strUrl = bundle.getString("strUrl");

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(strUrl));
				// Hands the URL to whatever activity handles ACTION_VIEW for it.
				mActivity.startActivity(intent);
				break;
			}

			case SnailJointOperationSDK.REQ_SHOWWEBVIEW:
			{
				Log.d(TAG, "REQ_SHOWWEBVIEW");
				String strURL = bundle.getString("strURL");
				// A missing or empty URL ends the case without opening anything.
				if(strURL == null || "".equals(strURL)){
					break;
				}

				Intent intent = new Intent(mActivity, NoticeWebViewActivity.class);
				intent.putExtra("url", strURL);
				mActivity.startActivity(intent);
				break;
			}

			case SnailJointOperationSDK.REQ_SETLANGUAGE:
			{
				int nReStart = bundle.getInt("nReStart");

				// Any value other than 1 shows the language dialog, and native is told only when a
				// non-empty choice comes back. A value of 1 restarts the app.
				if (nReStart != 1) {
					// 显示语言选择框
					SelectLanguageUtil.showSelectLanguageDialogAtLaunch(mActivity, new SelectResultCallback() {

						@Override
						public void dealSelectLanguage(String result) {
							if (TextUtils.isEmpty(result)) {
								Logger.e("dealSelectLanguage error!");
							} else {
								SnailJonitOperationJni.onSystemSetLanguage();
							}
						}
					});
				} else {
					Intent intent = new Intent();
					intent.setClassName(mActivity.getPackageName(), mActivity.getPackageName() + ".AmberActivity");
					final PendingIntent restartIntent = PendingIntent
							.getActivity(mActivity.getApplicationContext(), -1, intent,
									PendingIntent.FLAG_ONE_SHOT);

					final AlarmManager mgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
					// The alarm must be set before the process is killed; 100 ms later it
					// relaunches AmberActivity in this package through a one-shot PendingIntent.
					mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent); // 100毫秒后重启应用

					mActivity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				break;
			}

			case SnailJointOperationSDK.REQ_UNLOCKACHIEVMENT:
			{
				Log.d(TAG, "REQ_UNLOCKACHIEVMENT");
				/*==谷歌成就系统==*/
				String achievmentID= bundle.getString("achievmentID");
				// The id from the bundle is passed to Play Games unchanged.
				PlayGame.Achievements.unlock(achievmentID);
				break;
			}
			case SnailJointOperationSDK.REQ_SHOWACHIEVMENT:
			{
				Log.d(TAG, "REQ_SHOWWEBREQ_SHOWACHIEVMENTVIEW");
				/*==谷歌成就系统==*/
				PlayGame.Achievements.showAllAchievements(mActivity);
				break;
			}

			case SnailJointOperationSDK.REQ_REQUESTFBFRIENDSINVITE:
			{
				Log.d(TAG, "REQ_REQUESTFBFRIENDSINVITE");
				/*==FB 邀请好友==*/
				String strAppLinkUrl = bundle.getString("appLinkUrl");
				String strPreviewImageUrl = bundle.getString("previewImageUrl");
				SnailFBShare.facebookInvlte(mActivity,strAppLinkUrl,strPreviewImageUrl,mCallbackManager,new FacebookCallback<AppInviteDialog.Result>(){
					@Override
					public void onSuccess(AppInviteDialog.Result result) {
						Log.d(TAG, "facebookInvlte onSuccess");
						// Invite results go to native as 1 for success and -1 for both cancel and
						// error.
						SnailJonitOperationJni.onRequsetFBFriendInvite(1);
					}
					@Override
					public void onCancel() {
						Log.d(TAG, "facebookInvlte onCancel");
						SnailJonitOperationJni.onRequsetFBFriendInvite(-1);
					}
					@Override
					public void onError(FacebookException error) {
						Log.d(TAG, "facebookInvlte onError");
						SnailJonitOperationJni.onRequsetFBFriendInvite(-1);
					}
				});
				break;
			}


			case SnailJointOperationSDK.REQ_SHAREVK:
			{
				vk_title 	 = bundle.getString("strTitle");
				vk_imgUrl 	 = bundle.getString("strImgUrl");
				vk_linkUrl 	 = bundle.getString("strLinkUrl");
				vk_linkDesc  = bundle.getString("strLinkDesc");
				// When VK is not logged in, this case only starts the VK login and does not start
				// the share itself.
				if(isLoggedIn()) {
					ShareVK();
				} else {
					vkUtil.vkLogin();
				}
				break;
			}

			// Each VK code is handed to a helper that checks the session first.
			case APPLYVKFRIENDS: {
				applyVkFriends(bundle);
				break;
			}

			case REQUESTVKFRIENDSLIST: {
				requestVkFriendsList(bundle);
				break;
			}

			case REQUESTVKINSTALLFRIENDSLIST: {
				requestVkInstallFriendsList(bundle);
				break;
			}


			case SnailJointOperationSDK.REQ_VIPLEVELUP:
			{
				int vipLevel = bundle.getInt("nVipLevel");
				// Levels up to 15 log "VIP" followed by the level, so 3 logs "VIP3"; higher levels
				// log nothing, and a missing key logs "VIP0".
				if(vipLevel<=15) {
					logger.logEvent( "VIP" + vipLevel);
				}
				break;
			}
		}
		
	}

	/**
	 * When logged in, asks VK for friends who use the app, tagged with REQUESTVKINSTALLFRIENDSLIST
	 * so the constructor's callback forwards the reply raw. Otherwise it only starts the VK login.
	 */
	private void requestVkInstallFriendsList(Bundle bundle) {
		if(isLoggedIn()) {
			vkUtil.getAppUsers(REQUESTVKINSTALLFRIENDSLIST);
		} else {
			vkUtil.vkLogin();
		}
	}

	/**
	 * The reply is tagged REQUESTVKFRIENDSLIST, which the constructor's callback reshapes before
	 * sending to native; without a session it only starts the VK login.
	 */
	private void requestVkFriendsList(Bundle bundle) {
		if(isLoggedIn()) {
			vkUtil.getFriends(REQUESTVKFRIENDSLIST);
		} else {
			vkUtil.vkLogin();
		}
	}

	/**
	 * Sends a VK invite to strFriendUid; strApplyMessage is read but not passed to the invite
	 * call.
	 */
	private void applyVkFriends(Bundle bundle) {
		Log.d(TAG, "REQ_REQUESTFBFRIENDSINVITE");
		String strFriendUid = bundle.getString("strFriendUid");
		String strApplyMessage = bundle.getString("strApplyMessage");
		if(isLoggedIn()) {
			vkUtil.invite(APPLYVKFRIENDS, strFriendUid);
		} else {
			vkUtil.vkLogin();
		}
	}

	private boolean isLoggedIn() {
		// Both checks must pass, and because of short-circuiting the session is woken only when VK
		// already reports a login.
		return (VKSdk.isLoggedIn() && (VKSdk.wakeUpSession(mActivity)));
	}
	private void ShareVK() {
		// Reads the four VK share fields last written by REQ_SHAREVK and reports 1, 0 or 2 for
		// complete, cancel or error.
		vkUtil.shareNetImage(vk_imgUrl, vk_linkDesc, vk_title, vk_linkUrl, new VKShareDialog.VKShareDialogListener() {
			@Override public void onVkShareComplete(int postId){
				Log.d(TAG, "shareNetImage onVkShareComplete "+postId);

				SnailJonitOperationJni.OnShareVK(1);
			}
			@Override public void onVkShareCancel(){
				Log.d(TAG, "shareNetImage onVkShareCancel ");
				SnailJonitOperationJni.OnShareVK(0);
			}
			@Override public void onVkShareError(VKError error){
				Log.d(TAG, "shareNetImage onVkShareError "+error.errorMessage);
				SnailJonitOperationJni.OnShareVK(2);
			}
		});
	}

	/**
	 * Fills both product maps with fixed entries; running it again rewrites the same pairs. Each
	 * tier of six products follows the same price ladder from "0.99" to "99.99", and the monthly
	 * point item is "9.99".
	 */
	void initPayInfo()
	{
		/** google id map **/
		googleId.put("com.dungeonguardians_point.1","com.dungeonguardians_point.1");
		googleId.put("com.dungeonguardians_point.2","com.dungeonguardians_point.2");
		googleId.put("com.dungeonguardians_point.3","com.dungeonguardians_point.3");
		googleId.put("com.dungeonguardians_point.4","com.dungeonguardians_point.4");
		googleId.put("com.dungeonguardians_point.5","com.dungeonguardians_point.5");
		googleId.put("com.dungeonguardians_point.6","com.dungeonguardians_point.6");
		googleId.put("com.dungeonguardians_point.month","com.dungeonguardians_point.month");

		googleId.put("com.dungeonguardians.product.1","com.dungeonguardians.product.1");
		googleId.put("com.dungeonguardians.product.2","com.dungeonguardians.product.2");
		googleId.put("com.dungeonguardians.product.3","com.dungeonguardians.product.3");
		googleId.put("com.dungeonguardians.product.4","com.dungeonguardians.product.4");
		googleId.put("com.dungeonguardians.product.5","com.dungeonguardians.product.5");
		googleId.put("com.dungeonguardians.product.6","com.dungeonguardians.product.6");

		googleId.put("com.dungeonguardians.product.11","com.dungeonguardians.product.11");
		googleId.put("com.dungeonguardians.product.21","com.dungeonguardians.product.21");
		googleId.put("com.dungeonguardians.product.31","com.dungeonguardians.product.31");
		googleId.put("com.dungeonguardians.product.41","com.dungeonguardians.product.41");
		googleId.put("com.dungeonguardians.product.51","com.dungeonguardians.product.51");
		googleId.put("com.dungeonguardians.product.61","com.dungeonguardians.product.61");

		googleId.put("com.dungeonguardians.product.12","com.dungeonguardians.product.12");
		googleId.put("com.dungeonguardians.product.22","com.dungeonguardians.product.22");
		googleId.put("com.dungeonguardians.product.32","com.dungeonguardians.product.32");
		googleId.put("com.dungeonguardians.product.42","com.dungeonguardians.product.42");
		googleId.put("com.dungeonguardians.product.52","com.dungeonguardians.product.52");
		googleId.put("com.dungeonguardians.product.62","com.dungeonguardians.product.62");


		/** snail  Price Map**/
		snailPayPriceMap.put("com.dungeonguardians_point.1",     "0.99");
		snailPayPriceMap.put("com.dungeonguardians_point.2",     "4.99");
		snailPayPriceMap.put("com.dungeonguardians_point.3",     "14.99");
		snailPayPriceMap.put("com.dungeonguardians_point.4",     "29.99");
		snailPayPriceMap.put("com.dungeonguardians_point.5",     "49.99");
		snailPayPriceMap.put("com.dungeonguardians_point.6",     "99.99");
		snailPayPriceMap.put("com.dungeonguardians_point.month", "9.99");

		snailPayPriceMap.put("com.dungeonguardians.product.1",   "0.99");
		snailPayPriceMap.put("com.dungeonguardians.product.2",   "4.99");
		snailPayPriceMap.put("com.dungeonguardians.product.3",   "14.99");
		snailPayPriceMap.put("com.dungeonguardians.product.4",   "29.99");
		snailPayPriceMap.put("com.dungeonguardians.product.5",   "49.99");
		snailPayPriceMap.put("com.dungeonguardians.product.6",   "99.99");

		snailPayPriceMap.put("com.dungeonguardians.product.11",  "0.99");
		snailPayPriceMap.put("com.dungeonguardians.product.21",  "4.99");
		snailPayPriceMap.put("com.dungeonguardians.product.31",  "14.99");
		snailPayPriceMap.put("com.dungeonguardians.product.41",  "29.99");
		snailPayPriceMap.put("com.dungeonguardians.product.51",  "49.99");
		snailPayPriceMap.put("com.dungeonguardians.product.61",  "99.99");

		snailPayPriceMap.put("com.dungeonguardians.product.12",  "0.99");
		snailPayPriceMap.put("com.dungeonguardians.product.22",  "4.99");
		snailPayPriceMap.put("com.dungeonguardians.product.32",  "14.99");
		snailPayPriceMap.put("com.dungeonguardians.product.42",  "29.99");
		snailPayPriceMap.put("com.dungeonguardians.product.52",  "49.99");
		snailPayPriceMap.put("com.dungeonguardians.product.62",  "99.99");
	}

	/**
	 * Assigned in the constructor and also exposed through getVkUtil.
	 */
	public  VkUtil vkUtil;
	public VkUtil getVkUtil(){
		return  vkUtil;
	}
}
