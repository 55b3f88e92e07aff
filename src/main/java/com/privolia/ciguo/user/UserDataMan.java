/*
 * Account management built on the inherited handle call: each request method collects form
 * parameters, sends them to an account endpoint, and turns the JSON reply into a small result
 * inside an IHttpJsonConvert, usually "ok" on code 200 and the server msg otherwise. Login replies
 * carry openId, userId and loginType as base64 text that EncryptUtil decodes and decrypts before a
 * User is built. VIP flag and remaining days are written both to UserConfig and to prefs. After a
 * login, the cloud pull starts a fixed sequence of independent sync calls on the main thread. When
 * the network is down, most request methods return before handle is reached, so their listener is
 * never used.
 */
package com.privolia.ciguo.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormevex.base.ETApplication;
import com.tormevex.base.ETMan;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.ClientMetadata;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.EncryptUtil;
import com.tormevex.base.util.Md5Util;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.stat.graph.StatGraph;
import com.privolia.ciguo.BookLearnNetMan;
import com.privolia.ciguo.DailyPlanNetMan;
import com.privolia.ciguo.QuestionHistoryNetMan;
import com.privolia.ciguo.StudyStatNetMan;
import com.privolia.ciguo.UsageDurationNetMan;
import com.privolia.ciguo.VideoHistoryNetMan;
import com.privolia.ciguo.WordBookDataMan;
import com.privolia.ciguo.WordSync;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.BookItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the account state. The logged-in User is stored as Gson JSON under
 * USER_LOGIN_KEY, and an empty string there means logged out. Every login path ends the same way:
 * write that key, push the user to UserConfig and StatGraph through flushUserInfo, and, on the
 * tata paths, pull cloud data.
 */
public class UserDataMan extends SuperDataMan {
    /**
     * Created lazily by getUserDataMan. The private constructor makes that method the only way to
     * obtain an instance.
     */
    private static UserDataMan userDataMan;
    public static final String USER_LOGIN_KEY = "login_user_v2";
    public static String realValidCode;
    public static String validCode;
    public static long validCodeTime;

    /**
     * 登录后调用：从云端拉取用户数据到本地
     * 包括生词本、学习统计、观看历史、学习时长、词书进度、词书、每日计划、答题记录
     */
    public static void pullCloudData(UserDataMan userDataMan, Context ctx) {
        // Delegates to the instance method and runs synchronously on the caller's thread.
        // pullCloudDataOnLogin differs: it posts the same work instead of running it here.
        userDataMan.doPullCloudData(ctx);
    }

    /**
     * 登录成功后调用：拉取云端数据，失败时保留本地数据
     */
    public static void pullCloudDataOnLogin(UserDataMan userDataMan) {
        // Does not run the pulls itself. pullCloudDataAfterLogin posts them to the main looper, so
        // they start only after the current main-thread message has finished.
        userDataMan.pullCloudDataAfterLogin();
    }

    /**
     * 登录后拉取历史数据（post 到主线程执行）
     */
    private void pullCloudDataAfterLogin() {
        // Without an application instance there is no Context to give the sync managers, so the
        // whole pull is skipped silently.
        final Context ctx = ETApplication.getInstance();
        if (ctx == null) return;
        // A new Handler bound to the main looper is made on each call. Posting to it means every
        // login path starts the pulls on the main thread, whichever thread handled the login
        // reply.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pullCloudData(UserDataMan.this, ctx);
            }
        });
    }

    /**
     * Starts eight pulls in a fixed order: new words, study stats, video history, usage duration,
     * book progress, word books, daily plan, then recent answers. Each one has its own try, so an
     * exception while starting one does not stop the others. The callbacks only log, and a failure
     * leaves local data as it was.
     */
    private void doPullCloudData(Context ctx) {
        try {
            // No callback result is kept or awaited here. The order in which the pulls are started
            // is the only ordering this method imposes.
            WordSync.pullAllWords(ctx, new WordSync.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后拉取生词本失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk() {
                    Log.i("UserDataMan", "登录后拉取生词本完成");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 生词本异常: " + e.getMessage());
        }
        try {
            // onOk reports a day count, and that count is only logged.
            StudyStatNetMan.getInstance().queryDefaultStats(ctx, new StudyStatNetMan.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后拉取学习统计失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk(int count) {
                    Log.i("UserDataMan", "登录后拉取学习统计完成，" + count + " 天");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 学习统计异常: " + e.getMessage());
        }
        try {
            VideoHistoryNetMan.getInstance().pullAll(ctx, new VideoHistoryNetMan.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后拉取观看历史失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk(int count) {
                    Log.i("UserDataMan", "登录后拉取观看历史完成，" + count + " 条");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 观看历史异常: " + e.getMessage());
        }
        try {
            UsageDurationNetMan.getInstance().pullAll(ctx, new UsageDurationNetMan.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后拉取学习时长失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk(int count) {
                    Log.i("UserDataMan", "登录后拉取学习时长完成，" + count + " 天");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 学习时长异常: " + e.getMessage());
        }
        try {
            BookLearnNetMan.getInstance().pullAll(ctx, new BookLearnNetMan.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后拉取词书进度失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk(int count) {
                    Log.i("UserDataMan", "登录后拉取词书进度完成，" + count + " 条");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 词书进度异常: " + e.getMessage());
        }
        // Word books come through a listener-based fetch rather than a Callback, so the merging is
        // done in pullWordBooks.
        try {
            pullWordBooks(ctx);
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 词书异常: " + e.getMessage());
        }
        try {
            DailyPlanNetMan.getInstance().pullAll(ctx, new DailyPlanNetMan.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后恢复每日计划失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk() {
                    Log.i("UserDataMan", "登录后恢复每日计划完成");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 每日计划异常: " + e.getMessage());
        }
        try {
            // Only recent answer records are pulled. onOk reports how many of them were newly
            // added.
            QuestionHistoryNetMan.getInstance().pullRecent(ctx, new QuestionHistoryNetMan.Callback() {
                @Override
                public void onFail(String msg) {
                    Log.w("UserDataMan", "登录后拉取答题记录失败：" + msg + "，保留本地");
                }

                @Override
                public void onOk(int count) {
                    Log.i("UserDataMan", "登录后拉取答题记录完成，新增 " + count + " 条");
                }
            });
        } catch (Exception e) {
            Log.w("UserDataMan", "pull 答题记录异常: " + e.getMessage());
        }
    }

    /**
     * Merges the server's word book list into BookDataMan. A reply that is not a List, or an empty
     * list, changes nothing. Null entries are skipped, and every other entry goes through
     * upsertBook.
     */
    private void pullWordBooks(final Context ctx) {
        WordBookDataMan.getInstance().fetchUserWordBooks(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object uri, Object data) {
                if (data instanceof List) {
                    List<BookItem> books = (List<BookItem>) data;
                    if (!books.isEmpty()) {
                        BookDataMan bookDataMan = BookDataMan.getInstance(ctx);
                        // Read once, before the loop, so a current book chosen inside the loop
                        // does not stop later isCurrent entries from replacing it. Example: with
                        // no local current book and cloud books A(isCurrent 0), B(1), C(1), B is
                        // set first, then C, and C stays current.
                        boolean hasCurrent = bookDataMan.getCurrentBookId() > 0L;
                        for (BookItem item : books) {
                            if (item == null) {
                                continue;
                            }
                            bookDataMan.upsertBook(item);
                            // 本地没有当前词书时，采用云端标记的当前词书
                            if (!hasCurrent && item.isCurrent == 1) {
                                bookDataMan.setCurrentBookId(item.bookId);
                            }
                        }
                        Log.i("UserDataMan", "登录后恢复词书完成，共 " + books.size() + " 本");
                    }
                }
            }

            @Override
            public void onFail(Object uri, String msg) {
                Log.w("UserDataMan", "登录后拉取词书失败：" + msg);
            }
        });
    }

    private UserDataMan(){}

    /**
     * The null check and the creation both run under the class lock, so concurrent first calls
     * cannot build two instances. The return reads the field after the lock is released.
     */
    public static UserDataMan getUserDataMan(){
        synchronized (UserDataMan.class){
            if(userDataMan == null)
                userDataMan = new UserDataMan();
        }
        return userDataMan;
    }

    /**
     * Stored under its own pref key, separate from the user JSON. unLogin leaves it in place, and
     * updateToken reads it.
     */
    public void putDeviceToken(String deviceToken){
        savePref("user_device_token", deviceToken);
    }

    public String getDeviceToken(){
        return getPref("user_device_token", "");
    }

    /**
     * Uploads the stored device token. Offline, or with no token saved, it returns before building
     * any request. The reply is ignored: the converter always yields "ok" and both listener
     * methods are empty.
     */
    public void updateToken(){
        if(!AndroidUtils.isNetworkConnected(ETApplication.getInstance()))
            return;

        String token = getDeviceToken();
        if(TextUtils.isEmpty(token))
            return;
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        try{
            // If URL-encoding throws, the exception is swallowed and the request is still sent,
            // with an empty parameter list.
            pairs.add(new BasicNameValuePair("deviceToken",URLEncoder.encode(token,"utf-8") ));
        }catch (Exception e){}

        handle("https://service.example/quguoapi/api.s?h=UpdateTokenHandler", pairs, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object uri, Object info) {

            }

            @Override
            public void onFail(Object uri, String msg) {

            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonObj) {
                return "ok";
            }
        });
    }

    /**
     * Publishes the stored user to StatGraph and UserConfig. It re-reads the pref, so every caller
     * must save the user before calling it. With no user, only UserConfig is cleared; StatGraph
     * keeps the last user it was given.
     */
    public void flushUserInfo(){
        User user = getUser();

        if(user != null) {
            StatGraph.setUser(user.getOpenId(), user.getLoginType(), user.getNickname());
            UserConfig.setLoginUser(user.getOpenId(), user.getLoginType(), user.getNickname());
        } else
            UserConfig.setLoginUser(null, null, null);
    }

    /**
     * Returns "" rather than null when nobody is logged in.
     */
    public String getOpenId(){
        User user = getUser();
        if(user == null)
            return "";

        return user.getOpenId();
    }

    public String getUserId() {
        User user = getUser();
        if (user == null) return "";
        // Concatenating with "" turns the numeric id into decimal text; for example, userId 42
        // gives "42".
        return "" + user.getUserId();
    }

    /**
     * Also true for the anonymous user written by defaultToUser, since that path saves a User too.
     * Only an empty USER_LOGIN_KEY reads as logged out.
     */
    public boolean isLogin(){
        User user = getUser();
        return user != null;
    }

    /**
     * Parses the pref with the shared Gson on every call and returns a new object each time. Edits
     * to that object are only kept once it is passed to saveUser.
     */
    public User getUser(){
        String userInfo = getPref(USER_LOGIN_KEY, "");
        if(TextUtils.isEmpty(userInfo))
            return null;

        User user = ETMan.getMananger().getGson().fromJson(userInfo, User.class);
        return user;
    }

    /**
     * Asks the server for the account's bindings. The reply is parsed into a map and turned into a
     * UserBindInfo by reflection. Then each non-empty bound field (the mobile and four union ids)
     * is base64-decoded and decrypted in place. Any exception makes the result null.
     */
    public void queryUserInfo(final String openId, final String loginType, final HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("method", "queryUserInfo"));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    // fillObjectByReflect takes this raw map and fills a new UserBindInfo from its
                    // entries.
                    Map<String,Object> jsonObj = ETMan.getMananger().getGson().fromJson(jsonString,HashMap.class);
                    UserBindInfo bindInfo = ReflectionUtil.fillObjectByReflect(UserBindInfo.class,jsonObj);
                    if(bindInfo!=null){
                        if(bindInfo.getDatas()!=null){
                            String mobile = bindInfo.getDatas().getMobile();
                            // Empty values are left as they are. Decoding and decryption apply
                            // only to fields the server actually filled.
                            if(!TextUtils.isEmpty(mobile)){
                                mobile = EncryptUtil.decrypt(EncryptUtil.decodeBase64(mobile));
                                bindInfo.getDatas().setMobile(mobile);
                            }

                            String huaweiUnionId = bindInfo.getDatas().getHuaweiUnionId();
                            if(!TextUtils.isEmpty(huaweiUnionId)){
                                huaweiUnionId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(huaweiUnionId));
                                bindInfo.getDatas().setHuaweiUnionId(huaweiUnionId);
                            }

                            String wxUnionId = bindInfo.getDatas().getWxUnionId();
                            if(!TextUtils.isEmpty(wxUnionId)){
                                wxUnionId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(wxUnionId));
                                bindInfo.getDatas().setWxUnionId(wxUnionId);
                            }

                            String weiboUnionid = bindInfo.getDatas().getWeiboUnionId();
                            if(!TextUtils.isEmpty(weiboUnionid)){
                                weiboUnionid = EncryptUtil.decrypt(EncryptUtil.decodeBase64(weiboUnionid));
                                bindInfo.getDatas().setWeiboUnionId(weiboUnionid);
                            }

                            String qqUnionId = bindInfo.getDatas().getQqUnionId();
                            if(!TextUtils.isEmpty(qqUnionId)){
                                qqUnionId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(qqUnionId));
                                bindInfo.getDatas().setQqUnionId(qqUnionId);
                            }


                        }
                    }
                    return bindInfo;
                } catch (Exception e) {

                    return null;
                }
            }
        });

    }
    /**
     * The usual way to persist an edited User: serialize it under USER_LOGIN_KEY, then flush so
     * that UserConfig and StatGraph match the new values.
     */
    public void saveUser(User user){
        savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
        flushUserInfo();
    }

    /**
     * Requires a stored user, because getUser returns null when logged out. Only userId changes;
     * every other field is kept as stored.
     */
    public void bindUser(long userId){
        User user = getUser();
        user.setUserId(userId);
        savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
        flushUserInfo();
    }

    /**
     * 以设备标识生成匿名用户
     */
    public void defaultToUser(){
        // Any exception, for example from ClientMetadata, is swallowed. Nothing is saved in that
        // case, so the previous login state stays as it was.
        try {
            ClientMetadata metadata = ClientMetadata.getInstance(ETApplication.getInstance());
            String imei = metadata.getImeiStr();
            // The IMEI is preferred and the auid is the fallback. For example, an empty IMEI and
            // auid "a1" give the openId "auid:a1".
            String openId = TextUtils.isEmpty(imei) ? "auid:" + metadata.getAuid() : "imei:" + imei;

            // This anonymous user gets no loginType and no userId.
            User user = new User();
            user.setOpenId(openId);
            user.setNickname("匿名");
            user.setSex(0);
            user.setCity("");
            user.setProvince("");
            user.setCountry("");
            user.setHeadImgUrl("https://static.example/img/avatar/dhead.png");
            user.setUnionid("");
            savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
            flushUserInfo();
        } catch (Exception e) {

        }
    }

    /**
     * Logs out locally only. VIP state is reset in memory and in prefs, the user key is set to the
     * empty string that getUser treats as logged out, and UserConfig is cleared. No server call is
     * made, and the device token pref and StatGraph are left untouched.
     */
    public void unLogin(){
        UserConfig.VIP_FLAG = false;
        UserConfig.VIP_EXPIRE_DAY = 0;
        savePref("VIP_FLAG", false);
        savePref("VIP_EXPIRE_DAY", Integer.valueOf(0));
        savePref(USER_LOGIN_KEY, "");
        UserConfig.setLoginUser(null, null,null);
    }

    /**
     * Builds a User from an already-parsed profile map. getString and getInt throw when a field is
     * missing, so all eight profile fields must be present. Otherwise the JSONException is
     * swallowed and nothing is saved.
     */
    public void saveWXUserInfoToUser(Map<String, Object> loginResult,String product){
        try {
            JSONObject jobject = new JSONObject(loginResult);
            String openid = jobject.getString("openid");
            String nick = jobject.getString("nickname");
            int sex = jobject.getInt("sex");
            String city = jobject.getString("city");
            String province = jobject.getString("province");
            String country = jobject.getString("country");
            String headimgurl = jobject.getString("headimgurl");
            String unionid = jobject.getString("unionid");

            User user = new User();
            user.setOpenId(openid);
            user.setNickname(nick);
            user.setSex(sex);
            user.setCity(city);
            user.setProvince(province);
            user.setCountry(country);
            user.setHeadImgUrl(headimgurl);
            user.setUnionid(unionid);
            user.setProduct(product);
            user.setLoginType("weixin");
            // Saved before flushUserInfo, which reads the user back from the pref.
            savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
            // Runs after the save, but it reads only the device token pref, not the user.
            UserDataMan.getUserDataMan().updateToken();
            flushUserInfo();
        } catch (JSONException e) {

        }
    }
    /**
     * Builds a User from a profile JSON. The openId is passed in separately and is also reused as
     * the unionid. The country is fixed to "unknown".
     */
    public void qqToUser(String openId,JSONObject loginResult,String product){
        try{
            Log.i("user", "qq资料是==" + loginResult.toString());
            String nick = loginResult.getString("nickname");
            String sex = loginResult.getString("gender");
            int gender = 0;
            // Any gender text other than "0" maps to 1; for example, "0" gives 0 and "1" or "2"
            // gives 1. A missing gender field throws and nothing is saved.
            if(!"0".equals(sex)){
                gender = 1;
            }

            String city = loginResult.getString("city");
            String province = loginResult.getString("province");
            String headImgUrl = loginResult.getString("figureurl_qq_2");

            headImgUrl = headImgUrl.replace("\\","");

            User user = new User();
            user.setOpenId(openId);
            user.setNickname(nick);
            user.setSex(gender);
            user.setCity(city);
            user.setProvince(province);
            user.setCountry("unknown");
            user.setHeadImgUrl(headImgUrl);
            user.setUnionid(openId);
            user.setLoginType("qq");
            user.setProduct(product);
            savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
            UserDataMan.getUserDataMan().updateToken();
            flushUserInfo();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the raw profile string. The location goes into the country field behind a fixed
     * label, and the unionid is fixed at "unknown".
     */
    public void weiboToUser(String openId,String loginResult,String product){
        try{
            Log.i("login", "微博资料是==" + loginResult);
            JSONObject jsonObject = new JSONObject(loginResult);
            String nick = jsonObject.getString("screen_name");
            String city = jsonObject.getString("city");
            String province = jsonObject.getString("province");
            String location = jsonObject.getString("location");
            String headImgUrl = jsonObject.getString("profile_image_url");
            String sex = jsonObject.getString("gender");
            // Text gender goes through getSexFromString and yields 1, 0 or -1. This is a different
            // mapping from the "0"-based rule in qqToUser.
            int gender = getSexFromString(sex);
            User user = new User();
            user.setOpenId(openId);
            user.setNickname(nick);
            user.setSex(gender);
            user.setCity(city);
            user.setProvince(province);
            user.setCountry("sina location:" + location);
            user.setHeadImgUrl(headImgUrl);
            user.setUnionid("unknown");
            user.setLoginType("weibo");
            user.setProduct(product);
            savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
            getUserDataMan().updateToken();
            flushUserInfo();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Same field mapping and save order as saveWXUserInfoToUser, but the profile is parsed from a
     * JSON string instead of a map.
     */
    public void weixinToUser(String loginResult,String product){
        try {
            JSONObject jobject = new JSONObject(loginResult);

            String openid = jobject.getString("openid");
            String nick = jobject.getString("nickname");
            int sex = jobject.getInt("sex");
            String city = jobject.getString("city");
            String province = jobject.getString("province");
            String country = jobject.getString("country");
            String headimgurl = jobject.getString("headimgurl");
            String unionid = jobject.getString("unionid");

            User user = new User();
            user.setOpenId(openid);
            user.setNickname(nick);
            user.setSex(sex);
            user.setCity(city);
            user.setProvince(province);
            user.setCountry(country);
            user.setHeadImgUrl(headimgurl);
            user.setUnionid(unionid);
            user.setProduct(product);
            user.setLoginType("weixin");
            savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
            getUserDataMan().updateToken();
            flushUserInfo();
        } catch (JSONException e) {

        }
    }

    /**
     * Requests an auth token for a package name and a signature flag; a null for either is sent as
     * an empty string. The result is the authToken on code 200 (empty if that field is absent),
     * and null for any other code or a parse error.
     */
    public void fetchFusionAuthToken(String product,String flag, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("op", "authToken"));
            ps.add(new BasicNameValuePair("packageName", product == null ? "" : product));
            ps.add(new BasicNameValuePair("packageSign", flag == null ? "":flag));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=QuickLoginHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    if(code == 200) {
                        return jsonObject.optString("authToken", "");
                    }
                } catch (Exception e) {
                    return null;
                }
                return null;
            }
        });

    }

    /**
     * Exchanges a verify token for a login. Unlike the other login replies, loginType, headImgUrl,
     * isVip and expireDays are optional here, defaulting to "tata", "", false and 0.
     */
    public void loginByVerifyToken(String verifyToken, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("op", "verify"));
            ps.add(new BasicNameValuePair("verifyToken", verifyToken));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=QuickLoginHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                String loginType_dec = "tata";
                try{
                    Log.i("QuickLogin", "verify resp json=" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    if(code == 200){
                        String openId = jsonObject.getString("openId");
                        String loginType = jsonObject.optString("loginType", "tata");
                        String nick = jsonObject.getString("name");
                        String headImgUrl = jsonObject.optString("headImgUrl", "");
                        String userId = jsonObject.getString("userId");

                        // openId and userId must decrypt. An exception here jumps to the catch,
                        // and the result becomes "登录失败".
                        String openid = EncryptUtil.decrypt(EncryptUtil.decodeBase64(openId));
                        String userid = EncryptUtil.decrypt(EncryptUtil.decodeBase64(userId));

                        Log.i("QuickLogin", "decrypted openId=" + openid + " userId=" + userid);

                        // loginType 解密失败时使用默认值 "tata"
                        try {
                            loginType_dec = EncryptUtil.decrypt(EncryptUtil.decodeBase64(loginType));
                        } catch (Exception e) {
                        }

                        // VIP state is stored before the openId check. It is therefore updated
                        // even when the decrypted openId is empty and no user is saved.
                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG = jsonObject.optBoolean("isVip",false));
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = jsonObject.optInt("expireDays", 0)));

                        if (!TextUtils.isEmpty(openid)) {
                            // The still-encoded userId text goes in as userIdStr and the decrypted
                            // one as the numeric id. Long.valueOf throws on non-numeric text, and
                            // that also ends in the catch.
                            tataToUser(openid, nick, headImgUrl, loginType_dec, userId, Long.valueOf(userid));
                            Log.i("QuickLogin", "tataToUser done, return ok");
                            return "ok";
                        }
                    }
                    // Reached for non-200 codes and for an empty decrypted openId. A fixed message
                    // is used when msg is absent.
                    return jsonObject.optString("msg", "登录失败");
                } catch (Exception e) {
                    Log.e("QuickLogin", "loginByVerifyToken convert EXCEPTION: " + e, e);
                    return "登录失败";
                }
            }
        });
    }

    /**
     * 解绑第三方账号
     * @param listener
     */
    public void thirdPartyUnbind(String openId,String loginType,String bindLoginType,HttpModuleHandleListener listener){
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try{
            ps.add(new BasicNameValuePair("method", "thirdPartyUnbind"));
            ps.add(new BasicNameValuePair("openId",openId));
            ps.add(new BasicNameValuePair("loginType", loginType));
            ps.add(new BasicNameValuePair("bindLoginType",bindLoginType));
        }catch (Exception e){
        }


        // Sends the current account's openId and loginType together with the bindLoginType to
        // remove. The result is "ok", the server msg, or a fixed failure text when parsing fails.
        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        return "ok";
                    }
                    return jo.getString("msg");
                } catch (Exception ex) {
                    return "解绑失败";
                }
            }
        });
    }

    /**
     * 注销账号
     * @param loginType
     * @param product
     * @param userId
     * @param listener
     */
    public void logoutToServer(String loginType,String product,String userId, HttpModuleHandleListener listener) {

        // No network check in this method; handle is always called. Local login state is not
        // cleared here.
        List<NameValuePair> ps = new ArrayList<>();

        try{
            ps.add(new BasicNameValuePair("method", URLEncoder.encode("userCancellation","utf-8")));
            ps.add(new BasicNameValuePair("cancellationKey", URLEncoder.encode(userId, "utf-8")));
        }catch (UnsupportedEncodingException e){

        }


        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                // The result map holds both code and msg, or neither. Both values are read before
                // either is put, so a reply missing msg yields an empty map.
                Map<String,Object> data = new HashMap<>();
                try{
                    JSONObject jo = new JSONObject(jsonString);
                    int code = jo.getInt("code");
                    String msg = jo.getString("msg");
                    data.put("code",code);
                    data.put("msg",msg);
                }catch (Exception e){
                }
                return data;
            }
        });
    }

    /**
     * 手机注销
     * @param mobile
     * @param validCode
     * @param listener
     */
    public void logoutToServerByPhone(String mobile, String validCode, HttpModuleHandleListener listener) {

        // Also has no network check. Only the method name is URL-encoded; validCode and mobile are
        // sent as given.
        List<NameValuePair> ps = new ArrayList<>();

        try{
            ps.add(new BasicNameValuePair("method", URLEncoder.encode("mobileCancellation","utf-8")));
            ps.add(new BasicNameValuePair("validCode", validCode));
            ps.add(new BasicNameValuePair("mobile", mobile));
        }catch (UnsupportedEncodingException e){

        }


        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jo = new JSONObject(jsonString);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        return "ok";
                    }
                    return jo.getString("msg");
                }catch (Exception e){
                    return "注销失败";
                }
            }
        });
    }

    /**
     * Registers and logs in with one mobileRegister call. getBoolean and getInt throw when isVip
     * or expireDays is missing, so such a reply turns into "注册失败" even on code 200.
     */
    public void regUserNew(String mobile, String name, String passwd, String vCode, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("method", "mobileRegister"));
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("validCode", vCode));
            // Password and name are URL-encoded; mobile and validCode are sent as given.
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passwd, "utf-8")));
            ps.add(new BasicNameValuePair("name", URLEncoder.encode(name, "utf-8")));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    //  解析登录回显
                    int code = jsonObject.getInt("code");
                    if(code==200){
                        String openId = jsonObject.getString("openId");
                        String loginType = jsonObject.getString("loginType");
                        String nick = jsonObject.getString("name");
                        String headImgUrl = jsonObject.getString("headImgUrl");
                        String userId = jsonObject.getString("userId");

                        openId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(openId));
                        String decryptedUserId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(userId));
                        loginType = EncryptUtil.decrypt(EncryptUtil.decodeBase64(loginType));


                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG = jsonObject.getBoolean("isVip"));
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = jsonObject.getInt("expireDays")));

                        if(!TextUtils.isEmpty(openId)) {
                            tataToUser(openId,nick,headImgUrl,loginType,userId,Long.valueOf(decryptedUserId));
                            return "ok";
                        }
                    }
                    return jsonObject.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "注册失败";
                }
            }
        });
    }
    /**
     * Registration only. On success the result is "ok", but no user is saved locally.
     */
    public void regUser(String mobile, String name, String passwd, String vCode, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("validCode", vCode));
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passwd, "utf-8")));
            ps.add(new BasicNameValuePair("name", URLEncoder.encode(name, "utf-8")));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=RegUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // msg is read before code, so a 200 reply without msg still throws and yields
                    // "注册异常".
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    msg = code == 200 ? "ok" : msg;

                    return  msg;
                } catch (Exception e) {
                    return "注册异常";
                }
            }
        });
    }
    /**
     * Registers through a separate handler whose reply fields are used as plain text. openId is
     * not decrypted and userId is parsed directly, and the four-argument tataToUser fixes
     * loginType to "tata". No VIP fields are read on this path.
     */
    public void regAndLoginUser(String mobile, String name, String passwd, String vCode, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("validCode", vCode));
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passwd, "utf-8")));
            ps.add(new BasicNameValuePair("name", URLEncoder.encode(name, "utf-8")));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=RegAndLoginUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if(code==200){
                        String openId = jsonObject.getString("openId");
                        String nick = jsonObject.getString("name");
                        String headImgUrl = jsonObject.getString("headImgUrl");
                        String userId = jsonObject.getString("userId");

                        if(!TextUtils.isEmpty(openId)) {
                            tataToUser(openId,nick,headImgUrl,Long.valueOf(userId));
                            return "ok";
                        }
                    }
                    return  msg;
                } catch (Exception e) {
                    return "注册异常";
                }
            }
        });
    }

    /**
     * 手机验证码登录
     * @param mobile
     * @param vCode
     * @param listener
     */
    public void loginToValidCode(final String mobile,final String vCode, HttpModuleHandleListener listener){
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        final List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("method","mobileLoginByValid"));
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("validCode", vCode));
        } catch (Exception ex) {

        }

        // Handles the reply like loginToTataNew: it decrypts openId, userId and loginType, stores
        // VIP state, then saves through tataToUser, which also starts the cloud pull.
        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                Log.d("手机发送验证码登陆>>>", "结果" + jsonString);
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    if(code == 200) {
                        String openId = jsonObject.getString("openId");
                        String loginType = jsonObject.getString("loginType");
                        String nick = jsonObject.getString("name");
                        String headImgUrl = jsonObject.getString("headImgUrl");
                        String userId = jsonObject.getString("userId");


                        openId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(openId));
                        String decryptedUserId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(userId));
                        loginType = EncryptUtil.decrypt(EncryptUtil.decodeBase64(loginType));


                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG = jsonObject.getBoolean("isVip"));
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = jsonObject.getInt("expireDays")));

                        if(!TextUtils.isEmpty(openId)) {
                            tataToUser(openId,nick,headImgUrl,loginType,userId,Long.valueOf(decryptedUserId));
                            return "ok";
                        }
                    }
                    return jsonObject.getString("msg");
                } catch (Exception e) {
                    return "登录失败";
                }
            }
        });

    }

    /**
     * Re-sends the stored User to the login handler and refreshes its nickname and avatar from the
     * reply. Code and msg go into the result map. A missing or empty name or headImgUrl leaves the
     * stored user unchanged.
     */
    public void loginToServer(HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;
        User user = UserDataMan.getUserDataMan().getUser();

        if (user == null) return;

        // The User object itself is handed to handle as the request payload, not a parameter list.
        handle("https://service.example/quguoapi/api.s?h=LoginHandler", user, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                Map<String,Object> data = new HashMap<>();
                try{
                    JSONObject jo = new JSONObject(jsonString);

                    String msg = jo.getString("msg");

                    data.put("code",jo.getInt("code"));
                    data.put("msg",msg);

                    String nick = jo.getString("name");
                    String headImg = jo.getString("headImgUrl");

                    if(TextUtils.isEmpty(nick)||TextUtils.isEmpty(headImg))
                        return data;

                    // The user captured here is the one read before the request. saveUser writes
                    // that snapshot back, replacing anything stored in between.
                    user.setNickname(nick);
                    user.setHeadImgUrl(headImg);

                    saveUser(user);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return data;
            }
        });
    }

    /**
     * 验证手机号是否存在
     * @param mobile
     * @param listener
     */
    public void judgeMobileExist(String mobile, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<NameValuePair>();
        try {
            ps.add(new BasicNameValuePair("method", "judgeMobileExist"));
            ps.add(new BasicNameValuePair("mobile", mobile));
        }catch (Exception ex){

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    // Returns "ok" only for code 200 and the server msg for any other code. The
                    // fallback text on a parse error is the one used for a failed rebind.
                    if (jo.getInt("code") == 200) {
                        return "ok";
                    }
                    return jo.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "手机换绑失败";
                }
            }
        });
    }

    /**
     * 手机更换绑定
     * @param newMobile
     * @param newValidCode
     * @param oldMobile
     * @param oldValidCode
     * @param listener
     */
    public void mobileChangeBind(String newMobile,String newValidCode,String oldMobile,String oldValidCode, HttpModuleHandleListener listener){
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<NameValuePair>();
        try {
            ps.add(new BasicNameValuePair("method", "mobileChangeBind"));
            ps.add(new BasicNameValuePair("newMobile", newMobile));
            ps.add(new BasicNameValuePair("newValidCode", newValidCode));
            ps.add(new BasicNameValuePair("oldMobile", oldMobile));
            ps.add(new BasicNameValuePair("oldValidCode", oldValidCode));
        }catch (Exception e){

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        return "ok";
                    }
                    // 504 comes back as the literal "504" instead of the msg, so the caller can
                    // tell that case apart from other failures.
                    if(code == 504){
                        return "504";
                    }
                    return jo.getString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "手机换绑失败";
                }
            }
        });
    }

    /**
     * Requests a verification code. The request is signed with an MD5 digest of salt, mobile and a
     * fixed suffix, concatenated. The salt is the current time in milliseconds and is also sent as
     * its own parameter.
     */
    public void sendValidCode(String mobile, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<NameValuePair>();
        try {
            long salt = System.currentTimeMillis();
            // The long comes first in the concatenation; for example, salt 123 and mobile "456"
            // hash the text "123456" followed by the suffix.
            String digest = Md5Util.MD5(salt + mobile + "2017");

            ps.add(new BasicNameValuePair("digest", digest));
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("salt", "" + salt));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=SendValidCodeUpdateHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    String msg = jo.getString("msg");
                    int code = jo.getInt("code");
                    msg = code == 200 ? "ok" : msg;

                    return msg;
                } catch (Exception e) {

                    return "发送验证码失败";
                }
            }
        });
    }

    /**
     * 修改密码
     * @param mobile
     * @param passwd
     * @param vCode
     * @param listener
     */
    public void updatePwd(String mobile, String passwd, String vCode, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();
        try {
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("validCode", vCode));
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passwd, "utf-8")));
        } catch (Exception ex) {

        }
        // Sends the mobile, the code and the URL-encoded new password. The parse-error fallback is
        // the same text regUser uses.
        handle("https://service.example/quguoapi/api.s?h=UpdateUserPasswdHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    String msg = jo.getString("msg");
                    int code = jo.getInt("code");
                    msg = code == 200 ? "ok" : msg;

                    return msg;
                } catch (Exception e) {

                    return "注册异常";
                }
            }
        });
    }


    /**
     * 第三方账号登录
     * @param openId
     * @param loginType
     * @param unionId
     * @param listener
     */
    public void thirdPartyLogin(String openId, String loginType, String unionId, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();
        try {

            // The request carries only method and unionId. Inside convert, the names openId and
            // loginType refer to locals read from the reply.
            ps.add(new BasicNameValuePair("method", "thirdPartyLogin"));
            // 认证UnionId
            ps.add(new BasicNameValuePair("unionId", unionId));

        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    int code = jo.getInt("code");

                    if (code == 200) {
                        //  登录成功刷新信息
                        String openId = jo.getString("openId");
                        String loginType = jo.getString("loginType");
                        String name = jo.getString("name");
                        String headImg = jo.getString("headImgUrl");
                        String userId = jo.getString("userId");

                        //  解密
                        openId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(openId));
                        String decryptedUserId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(userId));
                        loginType = EncryptUtil.decrypt(EncryptUtil.decodeBase64(loginType));

                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG = jo.getBoolean("isVip"));
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = jo.getInt("expireDays")));


                        if (!TextUtils.isEmpty(openId)) {

                            // Merges the reply into the user already stored, such as one saved by
                            // a profile converter. With no user stored, nothing is saved and no
                            // pull starts, yet the result is still "ok".
                            User user = getUser();

                            if (user != null) {
                                user.setOpenId(openId);
                                user.setNickname(name);
                                user.setUserId(Long.valueOf(decryptedUserId));
                                user.setHeadImgUrl(headImg);
                                user.setLoginType(loginType);

                                // userIdStr keeps the encoded text from the reply, while userId
                                // holds the decrypted number, the same split tataToUser makes.
                                user.setUserIdStr(userId);

                                saveUser(user);
                                // saveUser does not start the cloud pull, unlike tataToUser, so
                                // this path starts it explicitly.
                                UserDataMan.pullCloudDataOnLogin(UserDataMan.this);
                            }
                            return "ok";
                        }
                    } else if (code == 501) {
                        // Code 501 is passed up as the literal "501" so the caller can branch on
                        // it.
                        return "501";

                    }
                    return jo.getString("msg");
                } catch (Exception e) {

                    return "登录失败";
                }
            }
        });
    }

    /**
     * 注册并直接登陆第三方账号接口
     * @param user
     * @param nickName
     * @param mobile
     * @param passWd
     * @param validCode
     * @param openId
     * @param unionId
     * @param loginType
     * @param sex
     * @param city
     * @param province
     * @param country
     * @param headerImg
     * @param listener
     */
    public void thirdPartyRegisterLogin(final User user,String nickName,String mobile,String passWd,String validCode,String openId,String unionId,String loginType,
                                        int sex,String city,String province,String country,String headerImg,HttpModuleHandleListener listener){
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();
        try {
            // Every text field except mobile, validCode, openId and loginType is URL-encoded. An
            // exception while building stops further parameters from being added, and the request
            // still goes out with those added so far.
            ps.add(new BasicNameValuePair("method", "thirdPartyRegisterLogin"));
            ps.add(new BasicNameValuePair("name", URLEncoder.encode(nickName,"utf-8")));
            ps.add(new BasicNameValuePair("mobile", mobile));
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passWd,"utf-8")));
            ps.add(new BasicNameValuePair("validCode", validCode));
            ps.add(new BasicNameValuePair("openId", openId));
            ps.add(new BasicNameValuePair("unionId", URLEncoder.encode(unionId,"utf-8")));
            ps.add(new BasicNameValuePair("loginType", loginType));
            ps.add(new BasicNameValuePair("sex", "" + sex));
            ps.add(new BasicNameValuePair("city", URLEncoder.encode(city, "utf-8")));
            ps.add(new BasicNameValuePair("province", URLEncoder.encode(province, "utf-8")));
            ps.add(new BasicNameValuePair("country", URLEncoder.encode(country, "utf-8")));
            ps.add(new BasicNameValuePair("headImgUrl", URLEncoder.encode(headerImg,"utf-8")));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);

                    int code = jo.getInt("code");
                    if (code == 200) {
                        //  注册成功之后自动登录，登录成功刷新信息
                        String openId = jo.getString("openId");
                        String loginType = jo.getString("loginType");
                        String name = jo.getString("name");
                        String headImg = jo.getString("headImgUrl");
                        String userId = jo.getString("userId");

                        openId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(openId));
                        userId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(userId));
                        loginType = EncryptUtil.decrypt(EncryptUtil.decodeBase64(loginType));

                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG = jo.getBoolean("isVip"));
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = jo.getInt("expireDays")));

                        if (!TextUtils.isEmpty(openId)) {
                            // The caller's User is updated in place and saved. With a null user
                            // nothing is stored but the result is still "ok". Unlike
                            // thirdPartyLogin, no cloud pull is started here.
                            if(user!=null){
                                user.setOpenId(openId);
                                user.setNickname(name);
                                user.setUserId(Long.valueOf(userId));
                                user.setHeadImgUrl(headImg);
                                user.setLoginType(loginType);

                                saveUser(user);
                            }
                            return "ok";
                        }
                    } else if (code == 504) {
                        // Like mobileChangeBind, a 504 code is surfaced as the literal "504".
                        return "504";

                    }
                    return jo.getString("msg");
                } catch (Exception e) {

                    return "登录失败";
                }
            }
        });
    }

    /**
     * 换绑第三方账号
     * @param openId
     * @param loginType
     * @param unionId
     * @param bindLoginType
     * @param listener
     */
    public void thirdPartyChangeBind(String openId,String loginType,String unionId,String bindLoginType,HttpModuleHandleListener listener){
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();
        try{
            ps.add(new BasicNameValuePair("method", "thirdPartyChangeBind"));
            ps.add(new BasicNameValuePair("openId",openId));
            ps.add(new BasicNameValuePair("loginType", loginType));
            ps.add(new BasicNameValuePair("unionId", unionId));
            ps.add(new BasicNameValuePair("bindLoginType", bindLoginType));
        }catch (Exception e){
        }


        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    // The result is "ok" on code 200, the server msg otherwise, and a fixed text
                    // if parsing fails.
                    int code = jo.getInt("code");
                    if (code == 200) {
                        return "ok";
                    }
                    return jo.getString("msg");
                } catch (Exception e) {
                    return "绑定失败";
                }
            }
        });
    }

    /**
     * Password login through the mobileLogin method. On code 200 the encrypted fields are decoded
     * and VIP state is stored. tataToUser then saves the user and starts the cloud pull.
     */
    public void loginToTataNew(final String user, final String passWd, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("method", "mobileLogin"));
            ps.add(new BasicNameValuePair("mobile", user));
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passWd, "utf-8")));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=EngUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String openId = jsonObject.getString("openId");
                        String loginType = jsonObject.getString("loginType");
                        String name = jsonObject.getString("name");
                        String headImg = jsonObject.getString("headImgUrl");
                        String userId = jsonObject.getString("userId");

                        openId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(openId));
                        String decryptedUserId = EncryptUtil.decrypt(EncryptUtil.decodeBase64(userId));
                        loginType = EncryptUtil.decrypt(EncryptUtil.decodeBase64(loginType));


                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG = jsonObject.getBoolean("isVip"));
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = jsonObject.getInt("expireDays")));

                        if (!TextUtils.isEmpty(openId)) {
                            tataToUser(openId, name, headImg,loginType,userId, Long.valueOf(decryptedUserId));
                            return "ok";
                        }
                    }
                    return jsonObject.getString("msg");
                } catch (Exception e) {
                    return "登录失败";
                }
            }
        });
    }

    /**
     * Password login through a separate handler whose reply is plain text. openId is used as sent,
     * and Long.parseLong reads userId directly, so a non-numeric id yields "登录失败". The
     * four-argument tataToUser fixes loginType to "tata".
     */
    public void loginToTata(final String user, final String passWd, HttpModuleHandleListener listener) {
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        List<NameValuePair> ps = new ArrayList<>();

        try {
            ps.add(new BasicNameValuePair("mobile", user));
            ps.add(new BasicNameValuePair("passwd", URLEncoder.encode(passWd, "utf-8")));
        } catch (Exception ex) {

        }

        handle("https://service.example/quguoapi/api.s?h=LoginTataUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // msg is required even on success, since it is read before code.
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String openId = jsonObject.getString("openId");
                        String name = jsonObject.getString("name");
                        String headImg = jsonObject.getString("headImgUrl");
                        long userId = Long.parseLong(jsonObject.getString("userId"));

                        if (!TextUtils.isEmpty(openId)) {
                            tataToUser(openId, name, headImg, userId);
                            return "ok";
                        }
                    }
                    return msg;
                } catch (Exception e) {
                    return "登录失败";
                }
            }
        });
    }

    /**
     * 更新用户数据
     * @param uName
     * @param photoUrl
     * @param listener
     */
    public void updateUser(String uName,String photoUrl,HttpModuleHandleListener listener){
        // Offline, or with no stored user, it returns before any validation or toast.
        if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance())) return;

        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) return;

        if (photoUrl == null || !photoUrl.toLowerCase().startsWith("http")) {
            photoUrl = user.getHeadImgUrl();
        }

        final String fPhotoUrl = photoUrl;

        // An empty name shows a toast and sends nothing. The earlier avatar fallback has no
        // lasting effect in that case.
        if (TextUtils.isEmpty(uName)) {
            ToastUtils.show("用户名称不能为空");
            return;
        }

        List<NameValuePair> ps = new ArrayList<>();
        try {
            ps.add(new BasicNameValuePair("uName", URLEncoder.encode(uName, "utf-8")));
            ps.add(new BasicNameValuePair("uPhotoUrl", URLEncoder.encode(photoUrl, "utf-8")));
        } catch (UnsupportedEncodingException e) {

        }
        handle("https://service.example/quguoapi/api.s?h=ModifyUserHandler", ps, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.getInt("code") == 200) {

                        // Re-reads the stored user rather than reusing the one above. Only the
                        // name and avatar change on whatever is stored when the reply arrives.
                        User lUser = getUserDataMan().getUser();
                        if (lUser != null) {
                            lUser.setHeadImgUrl(fPhotoUrl);
                            lUser.setNickname(uName);
                            getUserDataMan().saveUser(lUser);
                        }

                        return "操作成功";
                    } else
                        return jsonObject.getString("msg");
                } catch (Exception e) {

                }
                // Reached only when parsing throws; a non-200 reply returns the server msg
                // instead.
                return "创建失败";
            }
        });
    }

    /**
     * Fixed loginType "tata" with empty city and province. The other overload uses "unknown" for
     * those and takes loginType from the caller. Both save the user first, since flushUserInfo
     * reads it back, and then start the cloud pull.
     */
    public void tataToUser(String openId,String nickName,String headImgUrl, Long userId){
        User user = new User();
        user.setOpenId(openId);
        user.setNickname(nickName);
        user.setSex(0);
        user.setCity("");
        user.setProvince("");
        user.setCountry("unknown");
        user.setHeadImgUrl(headImgUrl);
        user.setUnionid("unknown");
        user.setLoginType("tata");
        // product is taken from UserConfig, not from the caller, unlike the third-party profile
        // converters.
        user.setProduct(UserConfig.product);
        user.setUserId(userId);

        savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
        UserDataMan.getUserDataMan().updateToken();
        flushUserInfo();
        pullCloudDataAfterLogin();
    }
    /**
     * userIdStr is stored exactly as passed; the login replies pass their encoded userId text
     * here, next to the decrypted numeric userId.
     */
    public void tataToUser(String openId,String nickName,String headImgUrl,String loginType,String userIdStr, long userId){
        User user = new User();
        user.setOpenId(openId);
        user.setNickname(nickName);
        user.setUserIdStr(userIdStr);
        user.setUserId(userId);
        user.setSex(0);
        user.setCity("unknown");
        user.setProvince("unknown");
        user.setCountry("unknown");
        user.setHeadImgUrl(headImgUrl);
        user.setUnionid("unknown");
        user.setLoginType(loginType);
        user.setProduct(UserConfig.product);

        savePref(USER_LOGIN_KEY, ETMan.getMananger().getGson().toJson(user));
        getUserDataMan().updateToken();
        flushUserInfo();
        pullCloudDataAfterLogin();
    }

    public void queryVip(String openId,String logintype,HttpModuleHandleListener listener){
        // openId and loginType are appended to the URL as given, without encoding. An empty map is
        // passed as the parameters.
        handle("https://service.example/quguoapi/api.s?h=QueryVipUser&openId="+openId+"&loginType="+logintype, new HashMap(), listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JsonParser par = new JsonParser();
                    JsonObject object = par.parse(jsonString).getAsJsonObject();
                    int code = object.get("code").getAsInt();
                    if(code == 200){
                        boolean isVip = object.get("isVip").getAsBoolean();
                        int expireDay = object.get("expireDays").getAsInt();
                        // expireTime is optional, and -1 marks it absent.
                        long expireTime = object.has("expireTime") ? object.get("expireTime").getAsLong() : -1L;
                        UserConfig.VIP_FLAG = isVip;
                        SuperDataMan.savePref("VIP_FLAG", isVip);
                        // The stored day count is one more than the server's, while the result map
                        // keeps the server value. For example, expireDays 29 stores 30 in
                        // UserConfig and prefs but returns 29.
                        UserConfig.VIP_EXPIRE_DAY = expireDay + 1;
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY));
                        android.util.Log.d("VIP_QUERY", "VIP status updated: FLAG=" + UserConfig.VIP_FLAG + ", EXPIRE_DAY=" + UserConfig.VIP_EXPIRE_DAY);
                        HashMap res = new HashMap();
                        res.put("isVip",isVip);
                        res.put("expireDays",expireDay);
                        res.put("expireTime", expireTime);
                        return res;
                    } else {
                        // A non-200 code resets VIP only in memory; the VIP prefs keep their
                        // earlier values.
                        UserConfig.VIP_FLAG = false;
                        UserConfig.VIP_EXPIRE_DAY = 0;
                        HashMap res = new HashMap();
                        res.put("isVip",false);
                        res.put("expireDays",0);
                        res.put("expireTime", -1);
                        return res;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Reached only after a parse exception, so the result is null instead of a map.
                return null;
            }
        });
    }

    /**
     * Updates VIP state exactly as queryVip does, including the +1 on days. The result is always
     * the empty string, so the caller gets no status back from this request.
     */
    public void queryVipUser(String openId,String logintype,HttpModuleHandleListener listener){
        handle("https://service.example/quguoapi/api.s?h=QueryVipUser&openId="+openId+"&loginType="+logintype,
                new HashMap(), listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String jsonString) {
                try{
                    JsonParser par = new JsonParser();
                    JsonObject object = par.parse(jsonString).getAsJsonObject();
                    int code = object.get("code").getAsInt();
                    if(code == 200){
                        SuperDataMan.savePref("VIP_FLAG", UserConfig.VIP_FLAG =  object.get("isVip").getAsBoolean());
                        SuperDataMan.savePref("VIP_EXPIRE_DAY", Integer.valueOf(UserConfig.VIP_EXPIRE_DAY = object.get("expireDays").getAsInt() + 1));
                    } else {
                        UserConfig.VIP_FLAG = false;
                        UserConfig.VIP_EXPIRE_DAY = 0;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
              return "";
            }
        });
    }

    /**
     * 根据性别的名称获取性别的数值
     * @param gender
     * @return
     */
    private int getSexFromString(String gender){
        // Exact match on the two text values; any other text, such as "m", gives -1.
        if(gender.equals("男")){
            return 1;
        }else if(gender.equals("女")){
            return 0;
        }else{
            return -1;
        }
    }
}
