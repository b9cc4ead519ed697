/*
 * Serves as the app's process-wide Application object: on start it measures the screen to decide
 * whether the device is a tablet, opens a private preferences file, seeds it with the common
 * request fields and configures the image loader. Most of the class is paired get/set accessors
 * over that file, where every setter commits at once through one shared editor and some values
 * pass through aes first. A session cookie is kept separately in the default preferences and moved
 * from response headers into request headers. getPublicField joins the stored fields into a URL
 * query string, and the class also tracks open activities so exit can finish them all.
 */
package com.quanovik.gjj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quanovik.gjj.utils.AES;
import com.quanovik.gjj.utils.Log;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GjjApplication extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static GjjApplication _instance;
	/**
	 * Default preferences, used here only to hold the session cookie value under the
	 * SESSION_COOKIE key, apart from spn_gjj.
	 */
	public SharedPreferences _preferences;
	public static final String SESSION_COOKIE = "JSESSIONID";
	public static final String SET_COOKIE_KEY = "Set-Cookie";
	public static final String COOKIE_KEY = "Cookie";
	public static final String SPN_GJJ = "spn_gjj";
	/**
	 * Private preferences file named SPN_GJJ that backs every get/set pair below; opened in
	 * onCreate before any of them can be used.
	 */
	public SharedPreferences spn_gjj;
	/**
	 * One editor shared by all setters; each setter puts a value and commits, so the write reaches
	 * disk before the setter returns.
	 */
	public SharedPreferences.Editor editor_gjj;
	/**
	 * Filled from Settings.Secure in onCreate and then stored as the device token.
	 */
	public static String ANDROID_ID;
	/* 认证标志 */
	/** 未认证 */
	public static final String UN_AUTHFLG = "0";
	/** 已认证 */
	public static final String AUTHFLG = "1";
	/* 绑定标志 */
	/** 绑卡 */
	public static final String BIND_SUC = "0";
	/** 未绑卡 */
	public static final String UN_BIND = "1";
	/*渠道易办理标志*/
	/*未办理渠道易*/
	public static final String UN_CHANNELLEVEFLG = "0";
	/*已办理渠道易*/
	public static final String CHANNELLEVEFLG = "1";
	// 是否登录,默认未登录
	public static boolean ISLOGIN = false;
	/**
	 * 判断是否是平板
	 */
	public static boolean ispad;
	/**
	 * 屏幕尺寸
	 */
	public double screenInches;

	/* 加密对象 */
	public AES aes;
	/**
	 * Distinct integer codes 0 to 5, kept as shared constants.
	 */
	public static final int EXIT = 0x0;
	public static final int LOAD_DATA = 0x1;
	public static final int LOAD_MORE = 0x2;
	public static final int MSG_SEND = 0x3;
	public static final int STOP_LOAD = 0x4;
	
	public static final int TJ_OK = 0x5;
	public static final Boolean OPEN_MQTT_CONNECT = false;
	/**
	 * Activities registered through addActivity; duplicates are allowed and removeActivity drops
	 * only the first match.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();

		// isPad also sets screenInches as a side effect, so that field is valid only after this
		// call.
		ispad = isPad();
		_instance = this;
		_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		ANDROID_ID = Settings.Secure
				.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		spn_gjj = getSharedPreferences(SPN_GJJ, Context.MODE_PRIVATE);
		editor_gjj = spn_gjj.edit();

		// Must be created before the setters below, because setUserId, setAppid and setAppkey call
		// aes.encrypt.
		aes = new AES();
		initImageLoader(getApplicationContext());

		//初始化公共字段
		setCenterId("00045100");
		// Each setter commits on its own, so this block writes one field at a time on every
		// process start and overwrites what an earlier run stored; the user id, for example, goes
		// back to the encrypted empty string.
		setUserId("");
		setUsertype("10");
		setDeviceType("2");
		// Relies on ANDROID_ID having been read a few lines above.
		setDeviceToken(ANDROID_ID);
		setCurrenVersion(GjjApplication.getAppVersionName(this));
		setDevtoken("");
		setChannel("10");
		setAppid("YOUR_APP_ID");
		setAppkey("YOUR_APP_KEY");
		setAppToken("");
		// Gets null when no non-loopback IPv4 address is found or the interface list cannot be
		// read.
		setClientIp(GjjApplication.getLocalIpAddress());
		// Both login flags are forced to true here, so their false defaults apply only before the
		// first launch.
		setZxzxIsLogined(true);
		setOtherIsLogined(true);
		// Reset to "true" on every start, so getIsfirst reads "true" until someone calls
		// setIsfirst again in this process.
		setIsfirst("true");
	}

	public static String getLocalIpAddress() {
		 String hostIp = null;
		 try {
			 Enumeration<NetworkInterface> nis = NetworkInterface
					  .getNetworkInterfaces();
			 
			 InetAddress ia = null;
			 // The outer loop stops once hostIp is set, so the break in the inner loop ends the
			 // whole search.
			 while (hostIp == null && nis.hasMoreElements()) {
			  NetworkInterface ni = nis.nextElement();
			  Enumeration<InetAddress> ias = ni.getInetAddresses();
			  while (ias.hasMoreElements()) {
				ia = ias.nextElement();
			   
			   if (ia instanceof Inet6Address) {
				   continue;// 跳过IPv6
				  	}
			   
			   String ip = ia.getHostAddress();
			   
			   if (!"127.0.0.1".equals(ip)) {
				   hostIp = ia.getHostAddress();
				   break;
			   }
			  }
			 } 
			} catch (SocketException e) { 
			 Log.i("yao", "SocketException"); 
			 e.printStackTrace();

			} 
		 return hostIp;
	}
	 

	/**
	 * @return 中心id
	 */
	public String getCenterId() {
		// Preference keys are opaque strings; a getter and its setter must use the exact same key,
		// and a missing key yields "".
		return spn_gjj.getString("DVoAUv8DlF9s51G6EDb0Qw==", "");
	}

	public void setCenterId(String centerId) {
		editor_gjj.putString("DVoAUv8DlF9s51G6EDb0Qw==", centerId);
		editor_gjj.commit();
	}

	/**
	 * @return 用户id（加密后的值）
	 */
	public String getUserId_2() {
		// Returns the value exactly as setUserId stored it, still passed through aes.encrypt;
		// hasUserId decrypts it.
		return spn_gjj.getString("TAISxiqUdRqoR71JLHjztw==", "");
	}

	/**
	 * 设置用户id（加密保存）
	 */
	public void setUserId(String userId) {
		// The stored value is aes.encrypt(userId), not the plain id; onCreate stores the encrypted
		// empty string.
		editor_gjj.putString("TAISxiqUdRqoR71JLHjztw==", aes.encrypt(userId));
		editor_gjj.commit();
	}

	/**
	 * @return 用户类型
	 */
	public String getUsertype() {
		return spn_gjj.getString("usertype", "");
	}

	public void setUsertype(String usertype) {
		editor_gjj.putString("usertype", usertype);
		editor_gjj.commit();
	}

	/**
	 * @return 设备类型
	 */
	public String getDeviceType() {
		return spn_gjj.getString("K0FlPj4FDcW/aYyHdA8uJQ==", "");
	}

	public void setDeviceType(String deviceType) {
		editor_gjj.putString("K0FlPj4FDcW/aYyHdA8uJQ==", deviceType);
		editor_gjj.commit();
	}

	/**
	 * @return 设备id
	 */
	public String getDeviceToken() {
		return spn_gjj.getString("mPjwVstkBCapUvny19fhgA==", "");
	}

	public void setDeviceToken(String deviceToken) {
		editor_gjj.putString("mPjwVstkBCapUvny19fhgA==", deviceToken);
		editor_gjj.commit();
	}

	/**
	 * @return 版本号
	 */
	public String getCurrenVersion() {
		return spn_gjj.getString("POc3dfbT4NaL5BJvNHtK0A==", "");
	}

	public void setCurrenVersion(String currenVersion) {
		editor_gjj.putString("POc3dfbT4NaL5BJvNHtK0A==", currenVersion);
		editor_gjj.commit();
	}

	/**
	 * @return 业务类型
	 */
	public String getBuzType() {
		// Returns the stored ciphertext because setBuzType encrypts and this getter does not
		// decrypt; getPublicField takes buzType as a parameter and does not read this.
		return spn_gjj.getString("q1ZU6G1plK6xwztlSH+s9g==", "");
	}

	public void setBuzType(String buzType) {
		editor_gjj.putString("q1ZU6G1plK6xwztlSH+s9g==", aes.encrypt(buzType));
		editor_gjj.commit();
	}

	/**
	 * @return 渠道
	 */
	public String getChannel() {
		return spn_gjj.getString("channel", "");
	}

	public void setChannel(String channel) {
		editor_gjj.putString("channel", channel);
		editor_gjj.commit();
	}

	/**
	 * @return 公共字段appid
	 */
	public String getAppid() {
		return spn_gjj.getString("appid", "");
	}

	public void setAppid(String appid) {
		// Stored encrypted, and getAppid returns that ciphertext unchanged, which is what
		// getPublicField puts in the query string.
		editor_gjj.putString("appid", aes.encrypt(appid));
		editor_gjj.commit();
	}

	/**
	 * @return 公共字段appkey
	 */
	public String getAppkey() {
		return spn_gjj.getString("appkey", "");
	}

	public void setAppkey(String appkey) {
		// Same as setAppid: encrypted on write, returned as stored by getAppkey.
		editor_gjj.putString("appkey", aes.encrypt(appkey));
		editor_gjj.commit();
	}

	/**
	 * @return 公共字段appToken
	 */
	public String getAppToken() {
		return spn_gjj.getString("appToken", "");
	}

	public void setAppToken(String appToken) {
		editor_gjj.putString("appToken", appToken);
		editor_gjj.commit();
	}

	/**
	 * @return 公共字段clientIp
	 */
	public String getClientIp() {
		return spn_gjj.getString("clientIp", "");
	}

	public void setClientIp(String clientIp) {
		editor_gjj.putString("clientIp", clientIp);
		editor_gjj.commit();
	}

	/**
	 * @return 用户名
	 */
	public String getUserName() {
		return spn_gjj.getString("7qUIiw5KNLV7nN5noL9tjQ==", "");
	}

	public void setUserName(String userName) {
		editor_gjj.putString("7qUIiw5KNLV7nN5noL9tjQ==", userName);
		editor_gjj.commit();
	}

	/**
	 * @return 登录后返回的对公客户编号
	 */
	public String getOpercode() {
		return spn_gjj.getString("opercode", "");
	}

	public void setOpercode(String opercode) {
		editor_gjj.putString("opercode", opercode);
		editor_gjj.commit();
	}

	/**
	 * @return 人员类型
	 */
	public String getOperrole() {
		return spn_gjj.getString("operrole", "");
	}

	public void setOperrole(String operrole) {
		editor_gjj.putString("operrole", operrole);
		editor_gjj.commit();
	}

	/**
	 * @return 贷款帐号
	 */
	public String getLoanaccnum() {
		return spn_gjj.getString("loanaccnum", "");
	}

	public void setLoanaccnum(String loanaccnum) {
		editor_gjj.putString("loanaccnum", loanaccnum);
		editor_gjj.commit();
	}

	/**
	 * @return 贷款编号
	 */
	public String getLoancontrnum() {
		return spn_gjj.getString("loancontrnum", "");
	}

	public void setLoancontrnum(String loancontrnum) {
		editor_gjj.putString("loancontrnum", loancontrnum);
		editor_gjj.commit();
	}

	/**
	 * @return 起始时间
	 */
	public String getBegdate() {
		return spn_gjj.getString("begdate", "");
	}

	public void setBegdate(String begdate) {
		editor_gjj.putString("begdate", begdate);
		editor_gjj.commit();
	}

	/**
	 * @return 结束时间
	 */
	public String getEnddate1() {
		return spn_gjj.getString("enddate1", "");
	}

	public void setEnddate1(String enddate1) {
		editor_gjj.putString("enddate1", enddate1);
		editor_gjj.commit();
	}

	/**
	 * @return 期次
	 */
	public String getFowset() {
		return spn_gjj.getString("fowset", "");
	}

	public void setFowset(String fowset) {
		editor_gjj.putString("fowset", fowset);
		editor_gjj.commit();
	}

	/**
	 * @return 期次
	 */
	public String getNumber1() {
		return spn_gjj.getString("number1", "");
	}

	/**
	 * Writes under "number1", the key getNumber1 reads.
	 */
	public void setNuber1(String number1) {
		editor_gjj.putString("number1", number1);
		editor_gjj.commit();
	}

	/**
	 * @return 余额
	 */
	public String getBal() {
		return spn_gjj.getString("bal", "");
	}

	public void setBal(String bal) {
		editor_gjj.putString("bal", bal);
		editor_gjj.commit();
	}

	/**
	 * @return 贷款余额
	 */
	public String getDkye() {
		return spn_gjj.getString("dkye", "");
	}

	public void setDkye(String dkye) {
		editor_gjj.putString("dkye", dkye);
		editor_gjj.commit();
	}

	/**
	 * @return 登录后返回的user
	 */
	public String getUser1() {
		return spn_gjj.getString("user", "");
	}

	public void setUser1(String user) {
		editor_gjj.putString("user", user);
		editor_gjj.commit();
	}

	/**
	 * @return 证件号
	 */
	public String getZhengjianhao() {
		return spn_gjj.getString("zhengjianhao", "");
	}

	public void setZhengjianhao(String zhengjianhao) {
		editor_gjj.putString("zhengjianhao", zhengjianhao);
		editor_gjj.commit();
	}

	/**
	 * @return 资金账号
	 */
	public String getCertinum() {
		return spn_gjj.getString("certinum", "");
	}

	public void setCertinum(String certinum) {
		editor_gjj.putString("certinum", certinum);
		editor_gjj.commit();
	}

	/**
	 * @return 设备token
	 */
	public String getDevtoken() {
		return spn_gjj.getString("devtoken", "");
	}

	public void setDevtoken(String devtoken) {
		editor_gjj.putString("devtoken", devtoken);
		editor_gjj.commit();
	}

	/**
	 * @return 消息类型 0-系统消息 1-订阅消息
	 */
	public String getMsgType() {
		return spn_gjj.getString("msgType", "");
	}

	public void setMsgType(String msgType) {
		editor_gjj.putString("msgType", msgType);
		editor_gjj.commit();
	}

	/**
	 * @return 用户编号
	 */
	public String getMsgUserId() {
		return spn_gjj.getString("msgUserId", "");
	}

	public void setMsgUserId(String msgUserId) {
		editor_gjj.putString("msgUserId", msgUserId);
		editor_gjj.commit();
	}

	/**
	 * @return 消息标题
	 */
	public String getMsgTitle() {
		return spn_gjj.getString("msgTitle", "");
	}

	public void setMsgTitle(String msgTitle) {
		editor_gjj.putString("msgTitle", msgTitle);
		editor_gjj.commit();
	}

	/**
	 * @return 消息内容
	 */
	public String getMsgContext() {
		return spn_gjj.getString("msgContext", "");
	}

	public void setMsgContext(String msgContext) {
		editor_gjj.putString("msgContext", msgContext);
		editor_gjj.commit();
	}

	/**
	 * @return appId
	 */
	public String getAppId() {
		// Key "appId" differs in case from "appid" used by getAppid, so the two pairs hold
		// separate values.
		return spn_gjj.getString("appId", "");
	}

	public void setAppId(String appId) {
		editor_gjj.putString("appId", appId);
		editor_gjj.commit();
	}

	/**
	 * @return 咨询中心是否登录过
	 */
	public boolean getZxzxIsLogined() {
		// Defaults to false, but onCreate sets it to true on every start.
		return spn_gjj.getBoolean("zxzxIsLogined", false);
	}

	public void setZxzxIsLogined(boolean zxzxIsLogined) {
		editor_gjj.putBoolean("zxzxIsLogined", zxzxIsLogined);
		editor_gjj.commit();
	}

	/**
	 * @return 判断非咨询中心外是否登录过
	 */
	public boolean getOtherIsLogined() {
		return spn_gjj.getBoolean("otherIsLogined", false);
	}

	public void setOtherIsLogined(boolean otherIsLogined) {
		editor_gjj.putBoolean("otherIsLogined", otherIsLogined);
		editor_gjj.commit();
	}

	/**
	 * @return 余额
	 */
	public String getSurplusAccount() {
		return spn_gjj.getString("L3eIscWck51KweytYuKQVw==", "");
	}

	public void setSurplusAccount(String surplusAccount) {
		editor_gjj.putString("L3eIscWck51KweytYuKQVw==", surplusAccount);
		editor_gjj.commit();
	}

	/**
	 * @return 上传图片地址
	 */
	public String getUploadFilePath() {
		return spn_gjj.getString("uploadFilePath", "");
	}

	public void setUploadFilePath(String uploadFilePath) {
		editor_gjj.putString("uploadFilePath", uploadFilePath);
		editor_gjj.commit();
	}

	/**
	 * @return 公积金在线法信用户名
	 */
	public String getSlUsername() {
		return spn_gjj.getString("slusername", "");
	}

	public void setSlUsername(String slusername) {
		editor_gjj.putString("slusername", slusername);
		editor_gjj.commit();
	}

	/**
	 * @return 公积金在线法信密码
	 */
	public String getSlPassword() {
		// The only getter that decrypts on read, matching setSlPassword which encrypts on write.
		return aes.decrypt(spn_gjj.getString("password", ""));
	}

	public void setSlPassword(String password) {
		editor_gjj.putString("password", aes.encrypt(password));
		editor_gjj.commit();
	}

	/**
	 * @return 文件上传返回值
	 */
	public String getBizNo() {
		return spn_gjj.getString("bizno", "");
	}

	public void setBizNo(String bizno) {
		editor_gjj.putString("bizno", bizno);
		editor_gjj.commit();
	}

	/**
	 * 设置上传图片地址
	 * 
	 * @param imgurl
	 */
	public void setImgurl(String imgurl) {
		editor_gjj.putString("4lR6+NYnIWNLYYricIHQ==", imgurl);
		editor_gjj.commit();
	}

	/**
	 * 获取上传图片地址
	 */
	public String getImgurl() {
		return spn_gjj.getString("4lR6+NYnIWNLYYricIHQ==", "");
	}

	/**
	 * 设置认证标志
	 * 
	 * @param authflg
	 */
	public void setAuthflg(String authflg) {
		editor_gjj.putString("4lREELr8u6+NYnIWNLYYrQ==", authflg);
		editor_gjj.commit();
	}

	/**
	 * 获取认证标志
	 */
	public String getAuthflg() {
		return spn_gjj.getString("4lREELr8u6+NYnIWNLYYrQ==", "");
	}

	/**
	 * 设置首次启动
	 * 
	 * @param isfirst
	 */
	public void setIsfirst(String isfirst) {
		editor_gjj.putString("isfirst", isfirst);
		editor_gjj.commit();
	}

	/**
	 * 获取首次启动
	 */
	public String getIsfirst() {
		return spn_gjj.getString("isfirst", "");
	}

	/*
	 * 获取图表对应x坐标
	 */
	public String getPositionX() {
		return spn_gjj.getString("positionX", "");
	}

	/*
	 * 设置图表对应X坐标
	 */
	public void setPositionX(String positionX) {
		editor_gjj.putString("positionX", positionX);
		editor_gjj.commit();
	}

	/*
	 * 获取图表对应Y坐标
	 */
	public String getPositionY() {
		return spn_gjj.getString("positionY", "");
	}

	/*
	 * 设置图表对应Y坐标
	 */
	public void setPositionY(String positionY) {
		editor_gjj.putString("positionY", positionY);
		editor_gjj.commit();
	}

	/*
	 * 获取银行编号
	 */
	public String getBankno() {
		return spn_gjj.getString("bankno", "");
	}

	/*
	 * 设置银行编号
	 */
	public void setBankno(String bankno) {
		editor_gjj.putString("bankno", bankno);
		editor_gjj.commit();
	}

	/**
	 * @return 绑卡标志
	 */
	public String getBindFlg() {
		return spn_gjj.getString("bindFlg", "");
	}

	/**
	 * @param bindFlg
	 *            绑卡标志
	 */
	public void setBindFlg(String bindFlg) {
		editor_gjj.putString("bindFlg", bindFlg);
		editor_gjj.commit();
	}
	/**
	 * @return
	 * 渠道易标志
	 */
	public String getChannellevelFlg() {
		return spn_gjj.getString("channellevelFlg", "");
	}
	/**
	 * @param channellevelFlg
	 * 渠道易标志
	 */
	public void setChannellevelFlg(String channellevelFlg) {
		editor_gjj.putString("channellevelFlg", channellevelFlg);
		editor_gjj.commit();
	}
	/**
	 * @return 银行卡类型
	 */
	public String getCardType() {
		return spn_gjj.getString("cardType", "");
	}

	/**
	 * @param cardType
	 *            银行卡类型
	 */
	public void setCardType(String cardType) {
		editor_gjj.putString("cardType", cardType);
		editor_gjj.commit();
	}

	/**
	 * @return 银行卡号
	 */
	public String getCardNo() {
		return spn_gjj.getString("cardno", "");
	}

	/**
	 * @param cardno
	 *            银行卡号
	 */
	public void setCardNo(String cardno) {
		editor_gjj.putString("cardno", cardno);
		editor_gjj.commit();
	}

	/**
	 * @return 公积金查询密码
	 */
	public String getPassword1() {
		// No aes call on either side; the value is stored and returned exactly as passed.
		return spn_gjj.getString("password1", "");
	}

	/**
	 * @param password1
	 *            公积金查询密码
	 */
	public void setPassword1(String password1) {
		editor_gjj.putString("password1", password1);
		editor_gjj.commit();
	}

	/* 获取手机号 */
	public String getPhone() {
		return spn_gjj.getString("phone", "");
	}

	/* 设置手机号 */
	public void setPhone(String phone) {
		editor_gjj.putString("phone", phone);
		editor_gjj.commit();
	}

	/*
	 * 获取是否是第一次登陆（true:第一次，false:否）
	 */
	public String getQryPwdInitFlg() {
		return spn_gjj.getString("qryPwdInitFlg", "");
	}

	/*
	 * 设置是否是第一次登陆（true:第一次，false:否）
	 */
	public void setQryPwdInitFlg(String qryPwdInitFlg) {
		editor_gjj.putString("qryPwdInitFlg", qryPwdInitFlg);
		editor_gjj.commit();
	}

	/**
	 * 解密后的用户id是否为空
	 */
	public boolean hasUserId() {
		// Decrypts the stored id and returns true when the result is empty, which is the state
		// onCreate leaves after calling setUserId("").
		return aes.decrypt(getUserId_2()).equals("");
	}

	/**
	 * Returns the instance set in onCreate.
	 */
	public static GjjApplication getInstance() {
		return _instance;
	}

	/**
	 * 检查是否存在JSESSIONID
	 * 
	 * @param responseHeaders
	 */
	public final void checkSessionCookie(Map<String, String> responseHeaders) {
		// Needs a header named exactly "Set-Cookie" whose value begins with "JSESSIONID"; map key
		// lookup is case-sensitive.
		if (responseHeaders.containsKey(SET_COOKIE_KEY)
				&& responseHeaders.get(SET_COOKIE_KEY).startsWith(SESSION_COOKIE)) {
			String cookie = responseHeaders.get(SET_COOKIE_KEY);
			if (cookie.length() > 0) {
				// Takes the first ';' segment, then the part after its first '=':
				// "JSESSIONID=abc123; Path=/" becomes "abc123".
				cookie = cookie.split(";")[0].split("=")[1];
				SharedPreferences.Editor prefEditor = _preferences.edit();
				prefEditor.putString(SESSION_COOKIE, cookie);
				prefEditor.commit();
			}
		}
	}

	/**
	 * 添加JSESSIONID
	 * 
	 * @param headers
	 */
	public final void addSessionCookie(Map<String, String> headers) {
		// Nothing is added when no session id has been stored.
		String sessionId = _preferences.getString(SESSION_COOKIE, "");
		if (sessionId.length() > 0) {
			StringBuilder builder = new StringBuilder();
			builder.append(SESSION_COOKIE);
			builder.append("=");
			builder.append(sessionId);
			// An existing Cookie header is kept after the session pair: stored "abc" and existing
			// "lang=zh" give "JSESSIONID=abc; lang=zh".
			if (headers.containsKey(COOKIE_KEY)) {
				builder.append("; ");
				builder.append(headers.get(COOKIE_KEY));
			}
			headers.put(COOKIE_KEY, builder.toString());
		}
	}

	/**
	 * 获取JSESSIONID
	 */
	public final String getSessionCookie() {
		// Returns "" when no session is stored, otherwise the full "JSESSIONID=value" pair.
		String sessionId = _preferences.getString(SESSION_COOKIE, "");
		if (sessionId.length() > 0) {
			sessionId = SESSION_COOKIE + "=" + sessionId;
		}
		return sessionId;
	}

	/**
	 * Builds a query string starting with "?" from the stored fields, URL-encoding each in UTF-8;
	 * user id, appid and appkey go out as stored, in encrypted form.
	 */
	public String getPublicField(String buzType){
		String publicFiled = "";
		try {
			// userIdType is aes.encrypt("02") computed on each call, and buzType is the argument,
			// not the stored value.
			publicFiled = "?centerId=" + URLEncoder.encode(getCenterId(),"UTF-8")
					+ "&userId=" + URLEncoder.encode(getUserId_2(),"UTF-8") 
					+ "&usertype=" + URLEncoder.encode(getUsertype(),"UTF-8")
					+ "&userIdType=" + URLEncoder.encode(aes.encrypt("02"),"UTF-8")
					+ "&deviceType=" + URLEncoder.encode(getDeviceType(),"UTF-8")
					+ "&deviceToken=" + URLEncoder.encode(getDeviceToken(),"UTF-8")
					+ "&currenVersion=" + URLEncoder.encode(getCurrenVersion(),"UTF-8")
					+ "&buzType=" + URLEncoder.encode(buzType, "UTF-8")
					+ "&channel=" + URLEncoder.encode(getChannel(),"UTF-8")
					+ "&appid=" + URLEncoder.encode(getAppid(),"UTF-8")
					+ "&appkey=" + URLEncoder.encode(getAppkey(),"UTF-8")
					+ "&appToken=" + URLEncoder.encode(getAppToken(),"UTF-8")
					+ "&clientIp=" + URLEncoder.encode(getClientIp(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			// On this exception the method returns "", since publicFiled is only assigned after
			// the whole expression is built.
			e.printStackTrace();
		}
		return publicFiled;
	}
	/**
	 * Reads versionName from the package's PackageInfo; gives "" when it is null or empty, and
	 * also on any exception, since versionName stays "".
	 */
	public static String getAppVersionName(Context context) {   
        String versionName = "";   
        try { 
            PackageManager pm = context.getPackageManager();   
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);   
            versionName = pi.versionName;   
            if (versionName == null || versionName.length() <= 0) {   
                return "";   
            }   
        } catch (Exception e) {   
            Log.e("VersionInfo", "Exception", e);   
        }   
        return versionName;   
    } 
	/**
	   * 对于UIL加载本地图片：
	   * file:///mnt/sdcard/image.png — Image on SD card
	   * content://media/external/audio/albumart/13 — Image from content provider
	 * @param context
	   */
	  public static void initImageLoader(Context context) {
	    // This configuration tuning is custom. You can tune every option, you may tune some of them,
	    // or you can create default configuration by
	    //  ImageLoaderConfiguration.createDefault(this);
	    // method.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	      .threadPriority(Thread.NORM_PRIORITY - 2)
	      .denyCacheImageMultipleSizesInMemory()
	      .discCacheFileNameGenerator(new Md5FileNameGenerator())
	      .tasksProcessingOrder(QueueProcessingType.LIFO)
	      .writeDebugLogs() // Remove for release app
	      .build();
	    // Initialize ImageLoader with configuration.
	    ImageLoader.getInstance().init(config);
	  }
	  
	  /**
	   * Called by activities to join the list that exit finishes.
	   */
	  public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}
	  
	  /**
	   * Calls finish on every registered activity, then ends the process with System.exit(0), so
	   * code after a call to exit does not run.
	   */
	  public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		System.exit(0);
	}
	// 判断是否是平板
	private boolean isPad() {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// 屏幕宽度
		float screenWidth = display.getWidth();
		// 屏幕高度
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Converts pixels to inches per axis; an int divided by the float dpi yields a float.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		// 屏幕尺寸
		screenInches = Math.sqrt(x + y);
		// 大于6尺寸则为Pad
		if (screenInches >= 6.0) {
			return true;
		}
		return false;
	}
}
