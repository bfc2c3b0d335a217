/*
 * Builds and sends the app's HTTP calls to the mall backend, and loads remote pictures into Volley
 * NetworkImageViews. Each request method copies its arguments into a string map under the server's
 * field names. It wraps that map in a GsonRequest with the class the reply should be parsed into,
 * and gives the request, tagged with the caller's flag, to the HttpUtils instance for the context.
 * Results go back through the ResponseCallback, which is passed as both of the last two
 * GsonRequest arguments. Methods are grouped by area in abstract nested classes: user, product,
 * order, store, lottery and home page. No fields are kept, so calls share no state here, and all
 * requests but one are POSTs.
 */
package com.zentazo.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.AboutUs;
import com.zentazo.bean.LoginResult;
import com.zentazo.bean.ReponseReferrer;
import com.zentazo.bean.ResponseAddressList;
import com.zentazo.bean.ResponseAliPayInfo;
import com.zentazo.bean.ResponseAward;
import com.zentazo.bean.ResponseAwardComment;
import com.zentazo.bean.ResponseAwardList;
import com.zentazo.bean.ResponseBalance;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseCarousel;
import com.zentazo.bean.ResponseCart;
import com.zentazo.bean.ResponseCartBuy;
import com.zentazo.bean.ResponseCartNum;
import com.zentazo.bean.ResponseCategory;
import com.zentazo.bean.ResponseComment;
import com.zentazo.bean.ResponseCompanyCategory;
import com.zentazo.bean.ResponseFourImage;
import com.zentazo.bean.ResponseFreight;
import com.zentazo.bean.ResponseGoodDetail;
import com.zentazo.bean.ResponseGoodsList;
import com.zentazo.bean.ResponseHomeNews;
import com.zentazo.bean.ResponseOfflineStoreList;
import com.zentazo.bean.ResponseOrder;
import com.zentazo.bean.ResponseOrderDetail;
import com.zentazo.bean.ResponseOrderDetails;
import com.zentazo.bean.ResponseOrderId;
import com.zentazo.bean.ResponseOrderNum;
import com.zentazo.bean.ResponseProductCategory;
import com.zentazo.bean.ResponseRealCertInfo;
import com.zentazo.bean.ResponseRec;
import com.zentazo.bean.ResponseRedPakage;
import com.zentazo.bean.ResponseRegionList;
import com.zentazo.bean.ResponseRemaingCount;
import com.zentazo.bean.ResponseSpec;
import com.zentazo.bean.ResponseStore;
import com.zentazo.bean.ResponseTellHistory;
import com.zentazo.bean.ResponseUser;
import com.zentazo.bean.ResponseVision;
import com.zentazo.bean.ResponseWxPayInfo;
import com.zentazo.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理工具类
 */
public class HttpLoad {
    /**
     * 加载图片
     *
     * @param context      上下文
     * @param url          图片地址
     * @param defaultImage 默认图片
     * @param imageView    图片
     */
    public static void getImage(Context context, String url, int defaultImage, NetworkImageView imageView) {
        // Both the default and the error image ids go through getDefaultImage. A caller passing -1
        // therefore gets the head-portrait placeholder while the picture loads and again if
        // loading fails. Any other resource id is used exactly as given.
        imageView.setDefaultImageResId(getDefaultImage(defaultImage));
        imageView.setErrorImageResId(getDefaultImage(defaultImage));
        // The URL is handed to the image loader from the HttpUtils instance for this context
        // before the empty check below runs, so the view is already bound to that URL when the
        // branch is taken.
        imageView.setImageUrl(url, HttpUtils.getInstance(context).getImageLoader());
        // TextUtils.isEmpty is true for both a null url and a zero-length one. In that case the
        // placeholder resource is put straight onto the view. Otherwise the same URL and loader
        // are given to the view once more.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(getDefaultImage(defaultImage));
        } else {
            imageView.setImageUrl(url, HttpUtils.getInstance(context).getImageLoader());
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 图片
     */
    public static void getImage(Context context, String url, NetworkImageView imageView) {
        // Only a url that is non-empty and does not begin with the text http reaches the next
        // line. A null or empty url skips it, as does any url already starting with http or https.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "" + url;
        }

        // This overload sets no default or error resource. The view shows whatever placeholders
        // were configured on it before this call.
        imageView.setImageUrl(url, HttpUtils.getInstance(context).getImageLoader());
        imageView.setImageUrl(url, HttpUtils.getInstance(context).getImageLoader());
    }

    /**
     * Maps the sentinel -1 to the default head-portrait mipmap and returns every other id
     * unchanged. For example, getDefaultImage(-1) gives R.mipmap.icon_head_portrait_default, while
     * getDefaultImage(0) gives 0 and getDefaultImage(42) gives 42.
     */
    public static int getDefaultImage(int id) {
        if (id == -1) {
            return R.mipmap.icon_head_portrait_default;
        } else {
            return id;
        }
    }


    /* ********************************* 用户模块 *********************************/
    public static abstract class UserModule {

        /**
         * 注册用户（固定测试参数）
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void register1(Context context, String flag, ResponseCallback<ResponseBase> callback) {
            // Every field below is a fixed literal, and none of the method's arguments besides
            // context, flag and callback is read. Each call therefore submits the same
            // registration data.
            Map<String, String> params = new HashMap<>();
            params.put("tel", "13800000000");
            params.put("password", "111111");
            params.put("captcha", "111");
            params.put("nickname", "cesjh");
            // userType is sent only by this variant; register builds no such key and uses mobile
            // instead of tel for the phone number.
            params.put("userType", "1");
            // Posts to a different host and path from the one register uses, and asks for the
            // reply to be parsed into ResponseBase.
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://demo.example/test/api/user/reg",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            // The flag travels with the request to HttpUtils. The same callback object was given
            // for both of the last two GsonRequest arguments, as in every method of this class.
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 注册用户
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param tel          手机号
         * @param password     密码
         * @param captcha      验证码
         * @param nickname     昵称
         * @param callback     回调监听
         */
        public static void register(Context context, String flag, String tel, String password, String captcha, String nickname,
                                    ResponseCallback<ResponseBase> callback) {
            // The phone number goes out under the key mobile, not tel as the argument is named.
            // The four values are copied as given; HashMap accepts null values, so a null argument
            // is stored rather than rejected here.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", tel);
            params.put("password", password);
            params.put("captcha", captcha);
            params.put("nickname", nickname);
            // Posted to the mall user register path; whatever the server answers is parsed into
            // ResponseBase and delivered to callback.
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/register",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 登录
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param tel          手机号
         * @param password     密码
         * @param callback     回调监听
         */
        public static void login(Context context, String flag, String tel, String password,
                                 ResponseCallback<LoginResult> callback) {
            // Unlike most calls in this module no token is sent; only mobile and password go into
            // the map.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", tel);
            params.put("password", password);
            // The reply is parsed into LoginResult rather than one of the Response classes used by
            // the other user calls.
            GsonRequest<LoginResult> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/login",
                    LoginResult.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取验证码
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param tel          手机号
         * @param type         类型
         * @param callback     回调监听
         */
        public static void getMessageCode(Context context, String flag, String tel, String type, ResponseCallback<ResponseBase> callback) {
            // The caller's type argument is sent under the key event; no other method in this
            // class uses that key.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", tel);
            params.put("event", type);
            // Posted to the SMS send path with a ResponseBase reply; the code the server sends can
            // then be passed to register, forgetPsw or setTransactionpwd, which all send it under
            // captcha.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/sms/send",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }


        /**
         * 忘记密码
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param tel          手机号
         * @param password     密码
         * @param verifyCode   验证码
         * @param callback     回调监听
         */
        public static void forgetPsw(Context context, String flag, String tel, String password, String verifyCode,
                                     ResponseCallback<ResponseBase> callback) {
            // The verification code goes under captcha, the same key register uses, and the new
            // password under password.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", tel);
            params.put("password", password);
            params.put("captcha", verifyCode);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/resetpwd",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }


        /**
         * 获取用户账户信息
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param tel          手机号
         * @param callback     回调监听
         */
        public static void getUserInfo(Context context, String flag, String token, String tel, ResponseCallback<ResponseUser> callback) {
            // The user is identified by token alone; the reply is parsed into ResponseUser.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseUser> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/info",
                    ResponseUser.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 用户地址列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           查询id
         * @param callback     回调监听
         */
        public static void getAddressList(Context context, String flag, String token, String id, ResponseCallback<ResponseAddressList> callback) {
            // Both token and id are sent; id is stored under the key id as given, and the list
            // comes back as ResponseAddressList.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("id", id);
            GsonRequest<ResponseAddressList> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/address/lists",
                    ResponseAddressList.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 添加地址
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param linkMan      联系人名字
         * @param mobile       手机号
         * @param province     所在区域 省id
         * @param city         所在区域 市id
         * @param region       所在区域 区id
         * @param detail       详细地址
         * @param callback     回调监听
         */
        public static void addAddress(Context context, String flag, String token, String linkMan, String mobile,
                                      String province, String city, String region, String detail,
                                      ResponseCallback<ResponseBase> callback) {
            // Argument names differ from the keys sent: linkMan goes out as name and mobile as
            // phone. province, city and region are passed as the ids the caller holds, under keys
            // of the same names, and detail carries the free-text address.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("name", linkMan);
            params.put("phone", mobile);
            params.put("province", province);
            params.put("city", city);
            params.put("region", region);
            params.put("detail", detail);
            // Posted to the address add path; nothing in the reply beyond ResponseBase is parsed,
            // so the new address id is not returned through this call.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/address/add",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 编辑地址
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           地址ID
         * @param linkMan      联系人名字
         * @param mobile       手机号
         * @param province     所在区域 省id
         * @param city         所在区域  市id
         * @param region       所在区域 区id
         * @param detail       详细地址
         * @param callback     回调监听
         */
        public static void etitAddress(Context context, String flag, String token, String id, String linkMan, String mobile,
                                       String province, String city, String region, String detail,
                                       ResponseCallback<ResponseBase> callback) {
            // Sends the same fields as addAddress plus addressId, which names the address to
            // change. Apart from that one key the two maps have the same shape.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("addressId", id);
            params.put("name", linkMan);
            params.put("phone", mobile);
            params.put("province", province);
            params.put("city", city);
            params.put("region", region);
            params.put("detail", detail);
            // Posted to the address edit path, whereas addAddress posts to add; choosing the wrong
            // method would create a new address instead of changing one.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/address/edit",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 地区列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param id           地区id
         * @param level        地区等级
         * @param callback     回调监听
         */
        public static void getAreaList(Context context, String flag, String id, String level, ResponseCallback<ResponseRegionList> callback) {
            // id is sent as areaPid, the parent of the regions to list, with level beside it. No
            // token is sent for this lookup.
            Map<String, String> params = new HashMap<>();
            params.put("areaPid", id);
            params.put("level", level);
            GsonRequest<ResponseRegionList> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/common/area",
                    ResponseRegionList.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 删除地址
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           地址Id
         * @param callback     回调监听
         */
        public static void delAddress(Context context, String flag, String token, String id,
                                      ResponseCallback<ResponseBase> callback) {
            // The address id goes out under addressId, the same key etitAddress and
            // setDefaultAddress use.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("addressId", id);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/address/del",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 设置默认地址
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           地址Id
         * @param callback     回调监听
         */
        public static void setDefaultAddress(Context context, String flag, String token, String id,
                                             ResponseCallback<ResponseBase> callback) {
            // Builds the same two fields as delAddress; only the endpoint differs, so swapping the
            // two methods would delete an address instead of making it the default.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("addressId", id);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/address/setDefault",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 商家入驻
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param businessType 商家类型
         * @param category     商家类目
         * @param businessName 商家名称
         * @param name         姓名
         * @param cardNo       身份证号
         * @param mobile       手机号
         * @param cardPositive 身份证正面照片url
         * @param cardOpposite 身份证反面照片url
         * @param cardHold     手持身份证照片url
         * @param license      营业执照url
         * @param image        图片url
         * @param agreement    协议url
         * @param assignment   转让文件url
         * @param other        其他
         * @param lat          纬度
         * @param lng          经度
         * @param address      地址
         * @param callback     回调监听
         */
        public static void businessJoin(Context context, String flag, String token, String businessType, String category, String businessName,
                                        String name, String cardNo, String mobile, String cardPositive, String cardOpposite, String cardHold,
                                        String license, String image, String agreement, String assignment, String other,
                                        String lat, String lng, String address,
                                        ResponseCallback<ResponseBase> callback) {
            // Eighteen fields are sent, and several are renamed on the way out: businessType
            // becomes type, businessName becomes title, cardNo becomes idcard, cardPositive
            // becomes cardFront and cardOpposite becomes cardBack.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("type", businessType);
            params.put("category", category);
            params.put("title", businessName);
            params.put("name", name);
            params.put("idcard", cardNo);
            params.put("mobile", mobile);
            // The three card pictures, the license, image, agreement and assignment are all sent
            // as URL strings, so the files themselves are not part of this request.
            params.put("cardFront", cardPositive);
            params.put("cardBack", cardOpposite);
            params.put("cardHold", cardHold);
            params.put("license", license);
            params.put("image", image);
            params.put("agreement", agreement);
            params.put("assignment", assignment);
            params.put("other", other);
            // lat and lng are passed through as strings; nothing here parses them or checks their
            // range.
            params.put("lat", lat);
            params.put("lng", lng);
            params.put("address", address);
            // Posted to the user signin path, and the reply is read only as ResponseBase.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/signin",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 更改头像
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param imgUrl       图片路径
         * @param callback     回调监听
         */
        public static void modifyUserAvatar(Context context, String flag, String token, String imgUrl,
                                            ResponseCallback<ResponseBase> callback) {
            // No file bytes are sent; only the string imgUrl goes out under avatar, alongside the
            // token.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("avatar", imgUrl);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/avatar",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取明细列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param url          请求地址
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getBalanceList(Context context, String flag, String token, String url, String pageNum, String pageSize,
                                          ResponseCallback<ResponseBalance> callback) {
            // The URL is supplied by the caller rather than fixed here; whichever endpoint it
            // names receives the same token and paging fields, and the reply is parsed into
            // ResponseBalance.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            // for and to are always sent as the text 0, whatever the caller passes for the other
            // fields.
            params.put("for", "0");
            params.put("to", "0");
            GsonRequest<ResponseBalance> request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    ResponseBalance.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 提现
         *
         * @param context         上下文
         * @param flag            网络请求标识
         * @param token           用户token
         * @param amountOfMoney   提现金额
         * @param account         提现账户
         * @param transactionNo   提现方式
         * @param transactionPassword 交易密码
         * @param callback        回调监听
         */
        public static void tixian(Context context, String flag, String token, String amountOfMoney, String account,
                                  String transactionNo, String transactionPassword,
                                  ResponseCallback<ResponseBase> callback) {
            // Renames on the way out: amountOfMoney becomes money, transactionNo becomes
            // accountType and transactionPassword becomes transactionpwd in lower case. The amount
            // stays a string with no numeric check here.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("money", amountOfMoney);
            params.put("account", account);
            params.put("accountType", transactionNo);
            params.put("transactionpwd", transactionPassword);
            // Posted to the user withdraw path; only success or failure through ResponseBase comes
            // back.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/withdraw",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 佣金兑余额(转余额)
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param url          请求地址
         * @param callback     回调监听
         */
        public static void switchToCash(Context context, String flag, String token, String url, ResponseCallback<ResponseBase> callback) {
            // Only token is sent, to whatever URL the caller provides; the reply is a plain
            // ResponseBase.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 设置提现密码
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param transactionPassword 交易密码
         * @param code                验证码
         * @param callback            回调监听
         */
        public static void setTransactionpwd(Context context, String flag, String token, String transactionPassword, String code,
                                             ResponseCallback<ResponseBase> callback) {
            // The password goes out as transactionPassword in camel case, unlike tixian, which
            // sends transactionpwd; code is sent as captcha.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("transactionPassword", transactionPassword);
            params.put("captcha", code);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/settransactionpwd",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 话费充值，支付宝支付默认
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param tel                 手机号码
         * @param payType             支付方式
         * @param pervalue            充值金额
         * @param callback            回调监听
         */
        public static void voucherRecharge(Context context, String flag, String token, String tel, String payType, String pervalue,
                                           ResponseCallback<ResponseAliPayInfo> callback) {
            // Sends the same four fields to the same endpoint as voucherRechargeWxPay. The two
            // differ only in the class the reply is parsed into, ResponseAliPayInfo here, so the
            // caller picks the method whose reply class matches the payType it sends.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("mobile", tel);
            params.put("payType", payType);
            params.put("pervalue", pervalue);
            // The phone number goes out as mobile and the amount as pervalue, both as given
            // strings.
            GsonRequest<ResponseAliPayInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/mashup/tel",
                    ResponseAliPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 话费充值 微信支付
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param tel                 手机号码
         * @param payType             支付方式
         * @param pervalue            充值金额
         * @param callback            回调监听
         */
        public static void voucherRechargeWxPay(Context context, String flag, String token, String tel, String payType, String pervalue,
                                                ResponseCallback<ResponseWxPayInfo> callback) {
            // Identical map and endpoint to voucherRecharge; only the parse target,
            // ResponseWxPayInfo, differs.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("mobile", tel);
            params.put("payType", payType);
            params.put("pervalue", pervalue);
            GsonRequest<ResponseWxPayInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/mashup/tel",
                    ResponseWxPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 油卡充值
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param productPrice        充值金额
         * @param payType             支付方式
         * @param cardNum             充值卡号
         * @param rechargeUserId      充值账户
         * @param phoneNum            手机号码
         * @param cardUserName        账户名称
         * @param rechargeType        油卡类型
         * @param callback            回调监听
         */
        public static void oilChargeRecharge(Context context, String flag, String token, String productPrice, String payType, String cardNum, String rechargeUserId,
                                             String phoneNum, String cardUserName, String rechargeType,
                                             ResponseCallback<ResponseAliPayInfo> callback) {
            // The argument named productPrice is sent under proid. rechargeUserId goes as
            // game_userid, phoneNum as gasCardTel, cardUserName as gasCardName and rechargeType as
            // chargeType.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("proid", productPrice);
            params.put("payType", payType);
            params.put("cardnum", cardNum);
            params.put("game_userid", rechargeUserId);
            params.put("gasCardTel", phoneNum);
            params.put("gasCardName", cardUserName);
            params.put("chargeType", rechargeType);
            // Same endpoint as oilChargeRechargeWxPay; this variant parses the reply as
            // ResponseAliPayInfo.
            GsonRequest<ResponseAliPayInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/mashup/sinopec",
                    ResponseAliPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 微信油卡充值
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param productPrice        充值金额
         * @param payType             支付方式
         * @param cardNum             充值卡号
         * @param rechargeUserId      充值账户
         * @param phoneNum            手机号码
         * @param cardUserName        账户名称
         * @param rechargeType        油卡类型
         * @param callback            回调监听
         */
        public static void oilChargeRechargeWxPay(Context context, String flag, String token, String productPrice, String payType, String cardNum, String rechargeUserId,
                                                  String phoneNum, String cardUserName, String rechargeType,
                                                  ResponseCallback<ResponseWxPayInfo> callback) {
            // Builds the same eight-field map as oilChargeRecharge, key for key.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("proid", productPrice);
            params.put("payType", payType);
            params.put("cardnum", cardNum);
            params.put("game_userid", rechargeUserId);
            params.put("gasCardTel", phoneNum);
            params.put("gasCardName", cardUserName);
            params.put("chargeType", rechargeType);
            // Only the reply class differs from oilChargeRecharge: ResponseWxPayInfo.
            GsonRequest<ResponseWxPayInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/mashup/sinopec",
                    ResponseWxPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }


        /**
         * 话费记录
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param type                类型
         * @param pageNum             页码
         * @param pageSize            每页数量
         * @param callback            回调监听
         */
        public static void getVoucherRecord(Context context, String flag, String token, String type, String pageNum, String pageSize,
                                            ResponseCallback<ResponseBalance> callback) {
            // Paged: token, type, pageNum and pageSize are sent. The reply reuses ResponseBalance,
            // the class getBalanceList also parses into.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("type", type);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            GsonRequest<ResponseBalance> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/mashup/payLog",
                    ResponseBalance.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 话费历史记录
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param type                类型
         * @param callback            回调监听
         */
        public static void getVoucherHistory(Context context, String flag, String token, String type,
                                             ResponseCallback<ResponseTellHistory> callback) {
            // Sends the same token and type as getVoucherRecord but no paging fields, to a
            // different path, with ResponseTellHistory as the reply class.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("type", type);
            GsonRequest<ResponseTellHistory> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/mashup/payLog_5",
                    ResponseTellHistory.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 我的推荐 左右推荐人列表
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param type                左右推荐类型
         * @param pageNum             页码
         * @param pageSize            每页数量
         * @param callback            回调监听
         */
        public static void getMyReferrerList(Context context, String flag, String token, String type, String pageNum, String pageSize,
                                             ResponseCallback<ReponseReferrer> callback) {
            // type is passed through unchanged. Paging is by pageNum and pageSize, and the reply
            // parses into ReponseReferrer.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("type", type);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            GsonRequest<ReponseReferrer> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/referrer",
                    ReponseReferrer.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 实名认证
         *
         * @param context            上下文
         * @param flag               网络请求标识
         * @param token              用户token
         * @param idNo               身份证号码
         * @param realName           用户姓名
         * @param tel                手机号码
         * @param callback           回调监听
         */
        public static void certification(Context context, String flag, String token, String idNo, String realName, String tel,
                                         ResponseCallback<ResponseBase> callback) {
            // The id number is sent as idcard, the name as realname and the phone number as phone.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("idcard", idNo);
            params.put("realname", realName);
            params.put("phone", tel);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/certification",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         *
         * 实名认证2 新增参数
         *
         * @param context            上下文
         * @param flag               网络请求标识
         * @param token              用户token
         * @param idNo               身份证号码
         * @param realName           用户姓名
         * @param image              图片
         * @param callback           回调监听
         */
        public static void certificationNew(Context context, String flag, String token, String idNo, String realName, String image,
                                                 ResponseCallback<ResponseBase> callback) {
            // Shares idcard and realname with certification but sends image in place of phone, and
            // posts to the certification_new path.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("idcard", idNo);
            params.put("realname", realName);
            params.put("image", image);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/certification_new",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         *
         * 获取认证信息
         *
         * @param context            上下文
         * @param flag               网络请求标识
         * @param token              用户token
         * @param callback           回调监听
         */
        public static void getCertiInfo(Context context, String flag, String token,
                                              ResponseCallback<ResponseRealCertInfo> callback) {
            // Only token is sent; the stored certification details come back as
            // ResponseRealCertInfo.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseRealCertInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/user/certification_info",
                    ResponseRealCertInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }


        /**
         * 意见反馈
         *
         * @param context            上下文
         * @param flag               网络请求标识
         * @param token              用户token
         * @param content            反馈内容
         * @param callback           回调监听
         */
        public static void feedBack(Context context, String flag, String token, String content,
                                    ResponseCallback<ResponseBase> callback) {
            // content is sent as given; no length or empty check is made before posting.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("content", content);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/feedback/add",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 关于我们
         *
         * @param context            上下文
         * @param flag               网络请求标识
         * @param callback           回调监听
         */
        public static void aboutUs(Context context, String flag, ResponseCallback<AboutUs> callback) {
            // null is given where other calls give the parameter map; no token or other field is
            // built for this call.
            GsonRequest<AboutUs> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/about",
                    AboutUs.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取版本
         *
         * @param context            上下文
         * @param flag               网络请求标识
         * @param callback           回调监听
         */
        public static void getVision(Context context, String flag, ResponseCallback<ResponseVision> callback) {
            // Also built without a map; the reply parses into ResponseVision.
            GsonRequest<ResponseVision> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/version",
                    ResponseVision.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }
    }

    /* ********************************* 商品模块 *********************************/
    public static abstract class ProductModule {

        /**
         * 获取商品分类列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getProductCategories1(Context context, String flag, ResponseCallback<ResponseProductCategory> callback) {
            // Fetched with no map. getProductCategories2 adds a pid and posts to the showlist_2
            // path, and both parse into ResponseProductCategory.
            GsonRequest<ResponseProductCategory> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/category/showlist_1",
                    ResponseProductCategory.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取商品分类列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param id           父分类id
         * @param callback     回调监听
         */
        public static void getProductCategories2(Context context, String flag, String id, ResponseCallback<ResponseProductCategory> callback) {
            Map<String, String> params = new HashMap<>();
            // The parent category id goes out under pid.
            params.put("pid", id);
            GsonRequest<ResponseProductCategory> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/category/showlist_2",
                    ResponseProductCategory.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取商品详情
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param id           商品id
         * @param callback     回调监听
         */
        public static void getGoodDetail(Context context, String flag, String id, ResponseCallback<ResponseGoodDetail> callback) {
            Map<String, String> params = new HashMap<>();
            // No token is sent: goods details are requested with goodsId alone, so this call works
            // without a signed-in user.
            params.put("goodsId", id);
            GsonRequest<ResponseGoodDetail> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/detail",
                    ResponseGoodDetail.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 添加购物车
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           商品Id
         * @param count        商品数量
         * @param skuId        商品规格Id
         * @param callback     回调监听
         */
        public static void addCart(Context context, String flag, String token, String id, String count, String skuId,
                                   ResponseCallback<ResponseCartNum> callback) {
            Map<String, String> params = new HashMap<>();
            // id goes as goodsId, count as goodsNum and skuId as goodsSpecId. The reply is a
            // ResponseCartNum, the same class delCart parses into.
            params.put("token", token);
            params.put("goodsId", id);
            params.put("goodsNum", count);
            params.put("goodsSpecId", skuId);
            GsonRequest<ResponseCartNum> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/cart/add",
                    ResponseCartNum.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 删除购物车
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           商品Id
         * @param skuId        商品规格Id
         * @param callback     回调监听
         */
        public static void delCart(Context context, String flag, String token, String id, String skuId,
                                   ResponseCallback<ResponseCartNum> callback) {
            // Sends goodsId and goodsSpecId but no quantity, unlike addCart, which sends goodsNum
            // as well.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", id);
            params.put("goodsSpecId", skuId);
            GsonRequest<ResponseCartNum> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/cart/delete",
                    ResponseCartNum.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取购物车列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param callback     回调监听
         */
        public static void getCartList(Context context, String flag, String token, ResponseCallback<ResponseCart> callback) {
            // Only token is sent; the whole cart comes back as ResponseCart.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseCart> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/cart/getlists",
                    ResponseCart.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }


        /**
         * 购物车购买
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param ids          购物车id
         * @param callback     回调监听
         */
        public static void cartBuy(Context context, String flag, String token, String ids,
                                   ResponseCallback<ResponseCartBuy> callback) {
            Map<String, String> params = new HashMap<>();
            // ids is sent as a single string under cartIds, so joining several cart ids into one
            // value is left to the caller.
            params.put("token", token);
            params.put("cartIds", ids);
            GsonRequest<ResponseCartBuy> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/cart/buy",
                    ResponseCartBuy.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }


        /**
         * 商品列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getGoodsList(Context context, String flag, String pageNum, String pageSize, String categoryId, String sortType, String company,
                                        String goodsName, String goodsType, ResponseCallback<ResponseGoodsList> callback) {
            // Paging fields go first. The goods filters follow, and every one of them is put into
            // the map, nulls included.
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            // categoryId must not be null, since equals is called on it. The value 0 is rewritten
            // to an empty string before sending: categoryId 0 goes out as an empty value, while
            // categoryId 12 goes out as 12.
            if (categoryId.equals("0")) {
                categoryId = "";
                params.put("categoryId", categoryId);
            } else {
                params.put("categoryId", categoryId);
            }
            // sortType, company, goodsName and goodsType are sent exactly as the caller passes
            // them.
            params.put("sortType", sortType);
            params.put("company", company);
            params.put("goodsName", goodsName);
            params.put("goodsType", goodsType);
            GsonRequest<ResponseGoodsList> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/lists",
                    ResponseGoodsList.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 我的商品列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param callback     回调监听
         */
        public static void getMyGoodsList(Context context, String flag, String token, ResponseCallback<ResponseGoodsList> callback) {
            // Posts only the token to the store goods path, parsing the reply into the same
            // ResponseGoodsList as getGoodsList.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseGoodsList> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/goods",
                    ResponseGoodsList.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 测试获取商品列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getGoodTest(Context context, String flag, String pageNum, String pageSize, String categoryId, String sortType, String company,
                                       String keywords, ResponseCallback<ResponseRec> callback) {
            // Hits the same goods lists path as getGoodsList but parses the reply into
            // ResponseRec. categoryId is sent without the 0 rewrite, and neither goodsName nor
            // goodsType is sent.
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("categoryId", categoryId);
            params.put("sortType", sortType);
            params.put("company", company);
            GsonRequest<ResponseRec> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/lists",
                    ResponseRec.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 包邮专区商品列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getFreeShipGoodsList(Context context, String flag, String token, String pageNum, String pageSize,
                                                ResponseCallback<ResponseGoodsList> callback) {
            // Sends token plus paging to the baoyou path; the reply shares ResponseGoodsList with
            // the other goods lists.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            GsonRequest<ResponseGoodsList> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/baoyou",
                    ResponseGoodsList.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, request);
        }


        /**
         * 获取商品企业分类列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调
         */
        public static void getCompanyCatetoryList(Context context, String flag, ResponseCallback<ResponseCompanyCategory> callback) {
            // Built with no map; the reply parses into ResponseCompanyCategory.
            GsonRequest<ResponseCompanyCategory> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/categoryList",
                    ResponseCompanyCategory.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取商家列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调
         */
        public static void getOfflineStoreList(Context context, String flag, String storeType, String pageNum, String pageSize, String category,
                                               String lat, String lng, String keywords,
                                               ResponseCallback<ResponseOfflineStoreList> callback) {
            // Seven fields are sent, all as given, with no token; lat and lng stay strings, and
            // storeType is the caller's value unchanged.
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("category", category);
            params.put("lat", lat);
            params.put("lng", lng);
            params.put("keywords", keywords);
            params.put("storeType", storeType);
            GsonRequest<ResponseOfflineStoreList> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/offline",
                    ResponseOfflineStoreList.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 商家列表 - 支付宝支付
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调
         */
        public static void offlineAliPay(Context context, String flag, String token, String payType, String price, String company,
                                         ResponseCallback<ResponseAliPayInfo> callback) {
            // price goes out as amount and company under its own name. This uses the same endpoint
            // and map as offlineWxPay and differs only in the reply class.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("payType", payType);
            params.put("amount", price);
            params.put("company", company);
            GsonRequest<ResponseAliPayInfo> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/pay",
                    ResponseAliPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 商家列表 - 微信支付
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调
         */
        public static void offlineWxPay(Context context, String flag, String token, String payType, String price, String company,
                                        ResponseCallback<ResponseWxPayInfo> callback) {
            // Same map and path as offlineAliPay; the reply parses into ResponseWxPayInfo.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("payType", payType);
            params.put("amount", price);
            params.put("company", company);
            GsonRequest<ResponseWxPayInfo> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/pay",
                    ResponseWxPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }
    }

    /* ********************************* 订单模块 *********************************/
    public static abstract class OrderModule {

        /**
         * 创建订单
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           商品Id
         * @param count        商品数量
         * @param skuId        商品规格id
         * @param url          请求地址
         * @param callback     回调监听
         */
        public static void creatOrder(Context context, String flag, String token, String id, String count, String skuId, String url,
                                      ResponseCallback<ResponseOrderId> callback) {
            // Uses the same goodsId, goodsNum and goodsSpecId keys as addCart. The endpoint is the
            // caller's url, and the reply parses into ResponseOrderId.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", id);
            params.put("goodsNum", count);
            params.put("goodsSpecId", skuId);
            GsonRequest<ResponseOrderId> request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    ResponseOrderId.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 兑换购买
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param id           商品Id
         * @param count        商品数量
         * @param skuId        商品规格id
         * @param url          请求地址
         * @param callback     回调监听
         */
        public static void jifenExchange(Context context, String flag, String token, String id, String count, String skuId, String url,
                                         ResponseCallback<ResponseBase> callback) {
            // Builds exactly the map creatOrder builds and also posts to a caller-given url; it
            // differs only in expecting a plain ResponseBase.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", id);
            params.put("goodsNum", count);
            params.put("goodsSpecId", skuId);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 支付宝支付信息
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oid          订单Id
         * @param payType      支付类型
         * @param isUnionPay   是否是银联
         * @param callback     回调监听
         */
        public static void getAlipayInfo(Context context, String flag, String token, String oid, String payType, boolean isUnionPay, ResponseCallback<ResponseAliPayInfo> callback) {
            // The boolean picks the endpoint: true posts to order unionPay and false to order pay.
            // The fields sent are the same in both cases.
            String url;
            if (isUnionPay) {
                url = "https://mall.example/app/api/order/unionPay";
            } else {
                url = "https://mall.example/app/api/order/pay";
            }
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            // The order id is sent under userPayLog, not orderId as in cancelOrder and
            // getOrderDetail.
            params.put("userPayLog", oid);
            params.put("payType", payType);
            GsonRequest<ResponseAliPayInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    ResponseAliPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 微信支付信息
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oid          订单Id
         * @param payType      支付类型
         * @param isUnionPay   是否是银联
         * @param callback     回调监听
         */
        public static void getWxpayInfo(Context context, String flag, String token, String oid, String payType, boolean isUnionPay, ResponseCallback<ResponseWxPayInfo> callback) {
            // Same endpoint choice as getAlipayInfo: isUnionPay true selects unionPay, false
            // selects pay.
            String url;
            if (isUnionPay) {
                url = "https://mall.example/app/api/order/unionPay";
            } else {
                url = "https://mall.example/app/api/order/pay";
            }
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("userPayLog", oid);
            params.put("payType", payType);
            // Builds the same three-field map as getAlipayInfo; the reply parses into
            // ResponseWxPayInfo.
            GsonRequest<ResponseWxPayInfo> request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    ResponseWxPayInfo.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 余额支付
         *
         * @param context             上下文
         * @param flag                网络请求标识
         * @param token               用户token
         * @param id                  订单Id
         * @param payType             支付类型
         * @param isUnionPay          是否是银联
         * @param transactionPassword 交易密码
         * @param callback            回调监听
         */
        public static void balancePay(Context context, String flag, String token, String id, String payType, boolean isUnionPay, String transactionPassword,
                                      ResponseCallback<ResponseBase> callback) {
            // Adds transactionPassword to the userPayLog and payType fields the other pay calls
            // send.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("userPayLog", id);
            params.put("payType", payType);
            params.put("transactionPassword", transactionPassword);
            // Posts to the order unionPay path, the one getAlipayInfo and getWxpayInfo use when
            // their flag is true.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/unionPay",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取订单数量
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param callback     回调监听
         */
        public static void getOrderNum(Context context, String flag, String token, ResponseCallback<ResponseOrderNum> callback) {
            // Only token is sent; the counts come back as ResponseOrderNum.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseOrderNum> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/order_num",
                    ResponseOrderNum.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 我的订单列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oStatus      订单状态
         * @param callback     回调监听
         */
        public static void getMyOrderList(Context context, String flag, String token, String oStatus, ResponseCallback<ResponseOrder> callback) {
            // oStatus is sent under orderStatus. There are no paging fields, unlike
            // getMyBusinessOrderList.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderStatus", oStatus);
            GsonRequest<ResponseOrder> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/my",
                    ResponseOrder.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 我商家的订单列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oStatus      订单状态
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getMyBusinessOrderList(Context context, String flag, String token, String oStatus, String pageNum, String pageSize,
                                                  ResponseCallback<ResponseOrder> callback) {
            // Uses the same orderStatus key as getMyOrderList plus paging, but posts to the store
            // orders path; both parse into ResponseOrder.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderStatus", oStatus);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            GsonRequest<ResponseOrder> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/orders",
                    ResponseOrder.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 取消订单
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oId          订单Id
         * @param callback     回调监听
         */
        public static void cancelOrder(Context context, String flag, String token, String oId,
                                       ResponseCallback<ResponseBase> callback) {
            // Orders are named by orderId here, the key shared with finishOrder, getOrderDetail
            // and commentOrder.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderId", oId);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/cancel",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 完成订单
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oId          订单Id
         * @param callback     回调监听
         */
        public static void finishOrder(Context context, String flag, String token, String oId,
                                       ResponseCallback<ResponseBase> callback) {
            // Same map as cancelOrder; only the path differs, so swapping the two would cancel an
            // order instead of completing it.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderId", oId);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/finish",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取订单详情
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oId          订单Id
         * @param callback     回调监听
         */
        public static void getOrderDetail(Context context, String flag, String token, String oId,
                                          ResponseCallback<ResponseOrderDetail> callback) {
            // Fetches a single order by orderId and parses it into ResponseOrderDetail.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderId", oId);
            GsonRequest<ResponseOrderDetail> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/detail",
                    ResponseOrderDetail.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取多个订单详情
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oIds         订单Id
         * @param callback     回调监听
         */
        public static void getOrderDetails(Context context, String flag, String token, String oIds,
                                           ResponseCallback<ResponseOrderDetails> callback) {
            // Several orders travel in one string under orderIds; joining them is left to the
            // caller. The reply class is ResponseOrderDetails, distinct from the single-order
            // ResponseOrderDetail.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderIds", oIds);
            GsonRequest<ResponseOrderDetails> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/order/details",
                    ResponseOrderDetails.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 订单评论
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param oId          订单Id
         * @param content      内容
         * @param imgs         图片
         * @param score        评分
         * @param callback     回调监听
         */
        public static void commentOrder(Context context, String flag, String token, String oId, String content, String imgs, String score,
                                        ResponseCallback<ResponseBase> callback) {
            // imgs is sent as one string under images and score as a string under score; neither
            // is parsed or range-checked here.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("orderId", oId);
            params.put("content", content);
            params.put("images", imgs);
            params.put("score", score);
            // Posted to the goods do_pinglun path even though the request is keyed by orderId.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/do_pinglun",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取商品评价列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户token
         * @param pId          商品Id
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getCommentList(Context context, String flag, String token, String pId, String pageNum, String pageSize,
                                          ResponseCallback<ResponseComment> callback) {
            // Comments are listed per goodsId with paging; token is sent as well.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", pId);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            GsonRequest<ResponseComment> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/pingluns",
                    ResponseComment.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }
    }

    /* ********************************* 店铺模块 *********************************/
    public static abstract class StoreModule {

        /**
         * 发布商品信息
         */
        public static void publisGoods(Context context, String flag, String token, String goodsName, String category, String video, String imgs,
                                       String goodsType, String specType, String content, String salesInitial, String salesActual, String sort,
                                       String template, String goodsNo, String money, String linePrice, String stockNum, String sellNum, String weight,
                                       ResponseCallback<ResponseBase> callback) {
            // Eighteen fields are sent, and several are renamed: category becomes categoryId, sort
            // becomes goodsSort, template becomes deliveryId, money becomes goodsPrice, sellNum
            // becomes goodsSales and weight becomes goodsWeight.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsName", goodsName);
            params.put("categoryId", category);
            params.put("video", video);
            // imgs and video are sent as strings, so only references to media already stored
            // elsewhere go with the goods.
            params.put("images", imgs);
            params.put("goodsType", goodsType);
            params.put("specType", specType);
            params.put("content", content);
            params.put("salesInitial", salesInitial);
            params.put("salesActual", salesActual);
            params.put("goodsSort", sort);
            params.put("deliveryId", template);
            params.put("goodsNo", goodsNo);
            // Price, line price, stock, sales and weight are strings passed as given; nothing here
            // parses or checks them.
            params.put("goodsPrice", money);
            params.put("linePrice", linePrice);
            params.put("stockNum", stockNum);
            params.put("goodsSales", sellNum);
            params.put("goodsWeight", weight);
            // Posted to the store add path; the reply is read only as ResponseBase, so no new
            // goods id is returned through this call.
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/add",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取商家运费模板信息
         */
        public static void getFreightTemplate(Context context, String flag, String token, ResponseCallback<ResponseFreight> callback) {
            // Only token is sent; the freight templates come back as ResponseFreight, and a
            // template id from them is what publisGoods sends as deliveryId.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseFreight> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/litestoreFreights",
                    ResponseFreight.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取商家规格
         */
        public static void getGoodsSpecById(Context context, String flag, String token, String goodsId, ResponseCallback<ResponseSpec> callback) {
            // Sends the same token and goodsId as getGoodsSpecList but to the
            // litestoreGoodsSpecRel path; both parse into ResponseSpec.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", goodsId);
            GsonRequest<ResponseSpec> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/litestoreGoodsSpecRel",
                    ResponseSpec.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 添加规格
         */
        public static void addSpec(Context context, String flag, String token, String goodsId,
                                   String spcName, String spcValue,
                                   ResponseCallback<ResponseBase> callback) {
            // spcName and spcValue go out as specName and specValue, together with the goods they
            // belong to.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", goodsId);
            params.put("specName", spcName);
            params.put("specValue", spcValue);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/add_spec",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取商品规格
         */
        public static void getGoodsSpecList(Context context, String flag, String token, String goodsId,
                                            ResponseCallback<ResponseSpec> callback) {
            // Same two fields as getGoodsSpecById, posted to the goodsSpecs path.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", goodsId);
            GsonRequest<ResponseSpec> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/goodsSpecs",
                    ResponseSpec.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * Get the goods specs not yet added (GET request)
         */
        public static void getUnAddGoodsSpecById(Context context, String flag, String token, String goodsId,
                                                 ResponseCallback<ResponseSpec> callback) {
            // The only GET in this class: the fields are joined into the query string instead of
            // going in a map. With token abc and goodsId 7 the URL ends in
            // get?token=abc&goodsId=7; the values are concatenated as written.
            String param = "?token=" + token + "&goodsId=" + goodsId;
            // null is passed where the POST calls pass their map, since the fields already sit in
            // the URL.
            GsonRequest<ResponseSpec> gsonRequest = new GsonRequest<>(
                    Request.Method.GET,
                    "https://mall.example/app/api/store/get" + param,
                    ResponseSpec.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }


        /**
         * Add SpecCombina Goods
         */
        public static void addSpecCombinaGoods(Context context, String flag, String token, String goodsId, String goodsNo, String goodsPrice, String linePrice,
                                               String stockNum, String goodsSales, String weight, String skuId, String imageUrl, String desc,
                                               ResponseCallback<ResponseSpec> callback) {
            // Eleven fields are sent. skuId goes out as specSkuId, imageUrl as specImage, desc as
            // specSku and weight as goodsWeight.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", goodsId);
            params.put("goodsNo", goodsNo);
            params.put("goodsPrice", goodsPrice);
            params.put("linePrice", linePrice);
            params.put("stockNum", stockNum);
            params.put("goodsSales", goodsSales);
            params.put("goodsWeight", weight);
            params.put("specSkuId", skuId);
            params.put("specImage", imageUrl);
            params.put("specSku", desc);
            // The reply is parsed into ResponseSpec rather than ResponseBase, unlike addSpec.
            GsonRequest<ResponseSpec> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/addGoodsSpec",
                    ResponseSpec.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * Give out Red Pakages
         */
        public static void handOutRedPakages(Context context, String flag, String token, String goodsId, String redPackage, String bounty,
                                             ResponseCallback<ResponseBase> callback) {
            // redPackage goes out as redpack and bounty under its own name; both amounts stay
            // strings.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("goodsId", goodsId);
            params.put("bounty", bounty);
            params.put("redpack", redPackage);
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/store/hongbao",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * Take an red pakage
         */
        public static void takeRedPakages(Context context, String flag, String token, String redPackLogId,
                                          ResponseCallback<ResponseRedPakage> callback) {
            // The log id is sent as redpackLog. The request is posted to the goods take path and
            // the reply is parsed into ResponseRedPakage.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("redpackLog", redPackLogId);
            GsonRequest<ResponseRedPakage> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/take",
                    ResponseRedPakage.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * My Shop
         */
        public static void getMyCompanyInfo(Context context, String flag, ResponseCallback<ResponseStore> callback) {
            // Unlike the other calls, the token is read here through Utils.getUserToken(context)
            // instead of being passed in, so the caller needs to supply only a context.
            Map<String, String> params = new HashMap<>();
            params.put("token", Utils.getUserToken(context));
            GsonRequest<ResponseStore> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/myshop",
                    ResponseStore.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * Company Info
         */
        public static void getCompanyInfo(Context context, String flag, String companyId, ResponseCallback<ResponseStore> callback) {
            // No token is sent: the company is named by companyId, sent as id. The reply is the
            // same ResponseStore that getMyCompanyInfo parses into.
            Map<String, String> params = new HashMap<>();
            params.put("id", companyId);
            GsonRequest<ResponseStore> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/info",
                    ResponseStore.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }


        /**
         * Get Browse Reward
         */
        public static void getReward(Context context, String flag, String token, ResponseCallback<ResponseBase> callback) {
            // Only token is sent, to the goods browse path, with a plain ResponseBase reply.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/browse",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * Get Share Reward
         */
        public static void shareGoodsReward(Context context, String flag, String token, ResponseCallback<ResponseBase> callback) {
            // Same one-field map as getReward, sent to the goods share path instead.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            GsonRequest<ResponseBase> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/share",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback);
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }
    }

    /* ********************************* 抽奖模块 *********************************/
    public static abstract class Award {

        /**
         * 获取奖项
         */
        public static void getAwardIntro(Context context, String flag, ResponseCallback<ResponseAward> callback) {
            // Built with no map; the prize list comes back as ResponseAward.
            GsonRequest<ResponseAward> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/lotteryUser/award",
                    ResponseAward.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 中奖列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param phone        手机号
         * @param callback     回调监听
         */
        public static void getAwardList(Context context, String flag, String phone, ResponseCallback<ResponseAwardList> callback) {
            // This request is keyed by phone rather than token.
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            GsonRequest<ResponseAwardList> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/lotteryUser/lotteries",
                    ResponseAwardList.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 中奖列表评论
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param token        用户
         * @param content      评论内容
         * @param imgs         评论图片
         * @param callback     回调监听
         */
        public static void comment(Context context, String flag, String token, String content, String imgs,
                                   ResponseCallback<ResponseBase> callback) {
            // imgs goes out under img, in the singular, unlike commentOrder, which uses images.
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("content", content);
            params.put("img", imgs);
            GsonRequest<ResponseBase> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/lotteryUser/comment",
                    ResponseBase.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 中奖列表评论信息
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getCommentList(Context context, String flag, ResponseCallback<ResponseAwardComment> callback) {
            // Built with no map; the comments parse into ResponseAwardComment.
            GsonRequest<ResponseAwardComment> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/lotteryUser/lotteryComments",
                    ResponseAwardComment.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }

        /**
         * 获取抽奖剩余数量
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getRemaingCount(Context context, String flag, ResponseCallback<ResponseRemaingCount> callback) {
            // No token and no map are sent, so nothing in this request itself names a user.
            GsonRequest<ResponseRemaingCount> request = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/lotteryUser/count",
                    ResponseRemaingCount.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, request);
        }
    }

    /* ********************************* 主页模块 *********************************/
    public static abstract class HomePagerModule {
        /**
         * 获取轮播图片
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getCarouselTheme(Context context, String flag, ResponseCallback<ResponseCarousel> callback) {
            // Built with no map; the banner data parses into ResponseCarousel.
            GsonRequest<ResponseCarousel> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/banner",
                    ResponseCarousel.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取首页商品列表
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param pageNum      页码
         * @param pageSize     每页大小
         * @param callback     回调监听
         */
        public static void getHomeGoodsList(Context context, String flag, String pageNum, String pageSize, ResponseCallback<ResponseGoodsList> callback) {
            // Only paging is sent, to the goods index path, with no token or filters.
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            GsonRequest<ResponseGoodsList> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/goods/index",
                    ResponseGoodsList.class,
                    null,
                    params,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取首页商品类别
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getHomeCategory(Context context, String flag, ResponseCallback<ResponseCategory> callback) {
            // Built with no map; the navigation entries parse into ResponseCategory.
            GsonRequest<ResponseCategory> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/navigation",
                    ResponseCategory.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取首页发布信息
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getHomeNews(Context context, String flag, ResponseCallback<ResponseHomeNews> callback) {
            // Built with no map; the published items parse into ResponseHomeNews.
            GsonRequest<ResponseHomeNews> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/pubList",
                    ResponseHomeNews.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

        /**
         * 获取首页图片
         *
         * @param context      上下文
         * @param flag         网络请求标识
         * @param callback     回调监听
         */
        public static void getFourImage(Context context, String flag, ResponseCallback<ResponseFourImage> callback) {
            // Built with no map and posted to the company self path; the reply parses into
            // ResponseFourImage.
            GsonRequest<ResponseFourImage> gsonRequest = new GsonRequest<>(
                    Request.Method.POST,
                    "https://mall.example/app/api/company/self",
                    ResponseFourImage.class,
                    null,
                    null,
                    callback,
                    callback
            );
            HttpUtils.getInstance(context).request(flag, gsonRequest);
        }

    }
}
