/*
 * Maps each enum constant to one remote social-security call and, through its constructor
 * argument, to the base URL that call is sent to. A caller picks a constant and calls one of three
 * builders. newEsscRequest takes any object and serializes it to JSON. newRequest(Object, ...)
 * covers the two calls routed to requestManager. newRequest(Map, ...) covers every other constant.
 * Each builder first rebuilds the Retrofit service for the constant's base URL, which the
 * meishan.host system property can redirect. It then stores the plaintext JSON of the parameters
 * in AppConstants.lastText, usually RSA-encrypts the body, and wraps the Rx observable in a
 * SubscribeRequest that works on the IO scheduler and emits on the Android main thread.
 */
package app.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.bean.AppZdcxBean;
import com.weltevex.meishan.bean.YlbxjfdcBean;
import com.weltevex.meishan.data.SfzBodyReturnData;
import com.weltevex.meishan.modal.CanBaoxzData;
import com.weltevex.meishan.modal.CzzgzzylzhcxData;
import com.weltevex.meishan.modal.GsbxjfxxData;
import com.weltevex.meishan.modal.ResSbkzflistsData;
import com.weltevex.meishan.modal.RespDdStudasData;
import com.weltevex.meishan.modal.ResponesCcbData;
import com.weltevex.meishan.modal.ResponesCjdyxxcxData;
import com.weltevex.meishan.modal.ResponesCjwtData;
import com.weltevex.meishan.modal.ResponesCxjmbgmxcxData;
import com.weltevex.meishan.modal.ResponesCxjmdyffxxcxData;
import com.weltevex.meishan.modal.ResponesCxjmgrzhData;
import com.weltevex.meishan.modal.ResponesCxjmjbylbxcxData;
import com.weltevex.meishan.modal.ResponesCxjmylbxjfmxcxData;
import com.weltevex.meishan.modal.ResponesCxlxbxjdData;
import com.weltevex.meishan.modal.ResponesCxnjjfmxcxData;
import com.weltevex.meishan.modal.ResponesDqdyrzcxData;
import com.weltevex.meishan.modal.ResponesEData;
import com.weltevex.meishan.modal.ResponesGetYzmData;
import com.weltevex.meishan.modal.ResponesGsdyxxcxData;
import com.weltevex.meishan.modal.ResponesGsylxxcxData;
import com.weltevex.meishan.modal.ResponesJFJLcxData;
import com.weltevex.meishan.modal.ResponesJF_OneData;
import com.weltevex.meishan.modal.ResponesJgblnzhmxcxData;
import com.weltevex.meishan.modal.ResponesJgbyljffmxcxData;
import com.weltevex.meishan.modal.ResponesLoginData;
import com.weltevex.meishan.modal.ResponesPayData;
import com.weltevex.meishan.modal.ResponesSbqfxxcxData;
import com.weltevex.meishan.modal.ResponesSlrzBody;
import com.weltevex.meishan.modal.ResponesSydyxxcxData;
import com.weltevex.meishan.modal.ResponesSyedyxxcxData;
import com.weltevex.meishan.modal.ResponesTestData;
import com.weltevex.meishan.modal.ResponesUpdataApkData;
import com.weltevex.meishan.modal.ResponesWdcxData;
import com.weltevex.meishan.modal.ResponesXinXIData;
import com.weltevex.meishan.modal.ResponesYbzhbgmxcxData;
import com.weltevex.meishan.modal.ResponesYhData;
import com.weltevex.meishan.modal.ResponesYlzhyueData;
import com.weltevex.meishan.modal.ResponseMyBusinessData;
import com.weltevex.meishan.modal.SetUserIsAuthData;
import com.weltevex.meishan.modal.ShbxContentResultData;
import com.weltevex.meishan.modal.ShbxResultData;
import com.weltevex.meishan.modal.SybxjfxxData;
import com.weltevex.meishan.modal.SyebxjfxxData;
import com.weltevex.meishan.modal.TuiXiudyffxxData;
import com.weltevex.meishan.modal.TuiXiudytzxxData;
import com.weltevex.meishan.modal.TuiXiuzgylbxzhcxData;
import com.weltevex.meishan.modal.YangLaojfxxData;
import com.weltevex.meishan.modal.YiLiaobxgrzhcxData;
import com.weltevex.meishan.modal.YlbxjscxData;
import com.weltevex.meishan.modal.ZcfgListResultData;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.api.SubscribeRequest;
import app.api.ApiCallback;
import app.brarara.model.EsscQueryData;
import app.brarara.model.EsscSignData;
import app.brarara.model.PatientInfo;
import com.weltevex.meishan.modal.HospitalData;
import app.brarara.model.ResponseData;
import app.brarara.model.ResultWrapper;
import app.service.api.SocialSecurityApi;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LogUtils;
import app.util.RsaUtils;

/**
 * Each constant is handled by exactly one builder. API_ESSC_CHECKDDZFZT, API_ESSC_QUERY,
 * API_ESSC_SIGN and API_ESSC_OPERATE are handled only by newEsscRequest. API_USER_PAY and
 * API_BANK_CARD_REAL_NAME_APPROVE are handled only by newRequest(Object, ...). All others are
 * handled only by newRequest(Map, ...). Calling a builder that lacks the constant skips its whole
 * switch and goes to its final return, so a new constant needs a case in the right builder and a
 * host code that getHost lists.
 */
public enum ApiEndpoint {

    /**
     * Uses host code 0 like most constants, yet it is built by newEsscRequest. The other three
     * cases there use codes 8 and 9. This is also the only case in that builder that RSA-encrypts
     * its body.
     */
    API_ESSC_CHECKDDZFZT(0),
    //基本社会保障卡
    API_SBK_ZKJDCX(0),
    API_SBK_XINXICX(0),
    /**
     * API_JF_GRSYGXPP, API_SURE_PAY_FEES and API_SURE_PAY all expect ResponesJF_OneData in
     * newRequest(Map, ...), each through its own service method. A change to that reply class
     * therefore affects all three calls at once.
     */
    API_JF_GRSYGXPP(0),
    API_SURE_PAY_FEES(0),
    API_SURE_PAY(0),
    //政策法规
    API_SBK_ZCFG(0),
    /**
     * API_SBK_ZCFG, API_ZCFG_SHBX and API_ZCFG_CONTENT share host code 0 but parse to three
     * different result classes: ZcfgListResultData, ShbxResultData and ShbxContentResultData.
     */
    API_ZCFG_SHBX(0),
    API_ZCFG_CONTENT(0),
    API_SBK_YLZHYE(0),
    API_SB_CZZGJBYLBXGRQYCX(0),
    API_SB_CZZGYLBXJFXXCX(0),
    API_SB_MINE_JFJL(0),
    /**
     * API_USER_GET_YZM parses its reply into ResponesGetYzmData. API_USER_YZ_YZM keeps its reply
     * as a plain String, which works because createService registers only the scalars converter.
     */
    API_USER_GET_YZM(0),
    API_USER_YZ_YZM(0),
    /**
     * API_USER_LOGIN, API_USER_REGIST, API_USER_SEARCH_USER and API_USER_UPDATA_USER_DATA all name
     * ResponesLoginData as their reply class. Editing that class touches all four calls.
     */
    API_USER_LOGIN(0),
    API_USER_REGIST(0),
    API_USER_UPDATA_USER_DATA(0),
    API_USER_REGIST_SMRZ(0),
    API_USER_SEARCH_USER(0),
    API_USER_REGIST_SMRZ_FACE(0),
    API_USER_REGIST_SMRZ_SFZXX(0),
    /**
     * Host code 3 gives this constant and the next one a base URL separate from code 0. Both are
     * built only by newRequest(Object, ...), which sends them through the same requestManager
     * service method.
     */
    API_USER_PAY(3),
    //银行卡实名认证
    API_BANK_CARD_REAL_NAME_APPROVE(3),

    //生存认证
    API_USER_SCRZ(0),
    API_USER_CHECK_SCRZ(0),
    API_USER_CA_YQ(0),
    API_USER_YANGLAOJFXXCX(0),
    API_USER_TXDYFFXXCX(0),
    API_USER_TXDYTZXXCX(0),
    API_USER_CZZGZZYLZHCX(0),
    /**
     * The _SR and _ZC pair call different service methods but share ResponesYbzhbgmxcxData as
     * their reply class.
     */
    API_USER_YBZHMXCX_SR(0),
    API_USER_YBZHMXCX_ZC(0),
    API_USER_CX_PHONE_ACCOUNT(0),
    API_USER_CX_YBAXX(0),
    API_YB_JFXXCX(0),
    API_YB_ZHCX(0),
    /**
     * API_CBXZCX and API_YBXZCX both parse into CanBaoxzData, each through its own service method.
     */
    API_CBXZCX(0),
    API_YBXZCX(0),
    API_TXYLZHCX(0),
    API_YLBXJFXXCX(0),
    API_YLBAXXCX(0),
    API_YLBXJFDCCX(0),

    /**
     * The four API_RESET_ constants all go through newRequest(Map, ...). Only API_RESET_ISAUTH
     * parses into a model class, SetUserIsAuthData; the phone, address and password calls keep a
     * raw String reply.
     */
    API_RESET_PHONE(0),
    API_RESET_ISAUTH(0),
    API_RESET_ADDRESS(0),
    API_RESET_USER_PWD(0),
    //工伤保险
    API_CX_GSJFXX(0),
    //工伤待遇信息查询
    API_CX_GSDYXX(0),
    //工伤用药信息查询
    API_CX_GSYLXX(0),
    //生育缴费信息查询
    API_CX_SYJFXX(0),
    //失业保险缴费信息查询
    API_CX_SYEJFXX(0),
    //生育待遇信息查询
    API_CX_SYBXDYXX(0),
    //失业保险待遇信息查询
    API_CX_SYEBXDYXX(0),
    //当前身份生存认证记录查询
    API_CX_SCRZJL(0),
    /**
     * Yields a raw String reply from queryAppUserCardNo rather than a model class.
     */
    API_CX_SFZHSFCF(0),
    //app更新
    API_UPDATA_APK(0),
    //城乡居民医疗保险缴费记录查询
    API_CX_CXJMYLBXJFMX(0),
    //城镇居民-个人账户
    API_CX_CJBGRZH(0),
    //城镇居民医疗保险报销-收入
    API_CX_CJCXBGMXCX_SR(0),
    //城镇居民医疗保险报销-支出
    API_CX_CJCXBGMXCX_ZC(0),
    /**
     * Parsed as ResponesCjdyxxcxData through queryCityBxDaiYuInfo, with the same encrypted
     * text/x-markdown body as its neighbours.
     */
    API_CX_CJDYXXCX(0),
    //城镇居民-人员待遇支付情况查询
    API_CX_CJDYFFCX(0),
    //年度缴费明细信息查询
    API_CX_NJJFMX(0),
    /**
     * API_CX_JGBLNZHMX and API_CX_JGBYLJFFMX each go to their own service method and reply class.
     * Like API_CX_NJJFMX just above, both send an encrypted text/x-markdown body on host code 0.
     */
    API_CX_JGBLNZHMX(0),
    API_CX_JGBYLJFFMX(0),
    //社保欠费信息查询
    API_CX_SBQFXX(0),
    //失卡挂失
    API_SBK_LSGS(0),
    //零星报销进度查询
    API_CX_LXBXJD(0),
    //用户卡绑定银行卡列表
    API_CX_YHLISY(0),
    //用户消息列表
    API_USER_CJWT(0),
    //保存申领社保卡信息
    API_SBK_ZXSLSJSC(0),
    //查询是否可申领社保卡
    API_SBK_ZXSLSJZGCX(0),
    /**
     * The only constant whose reply class is AppZdcxBean.
     */
    API_APP_ZDCX(0),
    //银行列表
    API_SBK_JGLIST(0),
    //激活卡
    API_SBK_ZXJH(0),
    //商户提交社保卡审核信息查询
    API_MY_BUSNIESS_LIST(0),
    //商户提交社保卡审核信息查询	商户中心详情界面
    API_MY_BUSNIESS_DETAILS(0),
    //修改卡信息
    API_MY_BUSNIESS_MODIFY_INFOMATION(0),


    /**
     * Expects a ResponesEData reply and uses the same encrypted text/x-markdown body as the other
     * host code 0 calls.
     */
    API_MY_GONGSHANG_E(0),
    /**
     * Parsed as ResponesCcbData. Its service method is named encrypt, but the body it receives has
     * already been encrypted by RsaUtils, exactly like every other encrypted case.
     */
    API_CCB_URL(0),


    //电子社保卡==================================
    API_ESSC_QUERY(8),
    /**
     * When the enum initializes, this constant's constructor calls getHost(9), so its mStrURL is
     * the case 9 URL. createService then passes that value through hostFor before Retrofit sees
     * it, so the meishan.host override also reaches this call.
     */
    API_ESSC_SIGN(9),
    API_ESSC_OPERATE(8),
    /**
     * API_QUERY_IS_AUTHORIZED_LOGIN and API_AUTHORIZED_LOGIN stay on host code 0, send the
     * encrypted text/x-markdown body, and both parse into ResponseData.
     */
    API_QUERY_IS_AUTHORIZED_LOGIN(0),
    API_AUTHORIZED_LOGIN(0),
    /**
     * Code 10 covers this card lookup, the four patient calls and the hospital list. Among them
     * only API_GET_ESSC_CARD_INFO RSA-encrypts its body, and all six declare the application/json
     * media type.
     */
    API_GET_ESSC_CARD_INFO(10),
    /**
     * Code 11 is used by this constant alone. It sends plain, unencrypted JSON and parses the
     * reply into ResultWrapper.
     */
    API_GET_ESSC_CARD_DETAIL_INFO(11),
    API_QUERY_PATIENT_INFO(10),
    API_ADD_PATIENT(10),
    /**
     * Both this constant and the next one send plain JSON with application/json on host code 10
     * and expect ResultWrapper, the same class as API_ADD_PATIENT.
     */
    API__BUND_ESSE_PATIENT(10),
    API__UNBUND_ESSE_PATIENT(10),
    API_QUERY_HOSPITAL_LIST(10),
    /**
     * Parsed as ResSbkzflistsData via getRecordingByCard in newRequest(Map, ...). The semicolon
     * after it ends the constant list.
     */
    API_CARD_PAY_LISTS(0);

    /**
     * Base URL picked once per constant by the constructor from getHost. The field is public and
     * not final, so any code may reassign it, and the next createService call then builds the
     * service against the new value.
     */
    public String mStrURL;

    // Maps a host type code to its base URL
    public static String getHost(int type) {
        // A code with no case, such as 1 or 2, falls through to the empty string at the end.
        // hostFor leaves an empty string unchanged, and Retrofit's baseUrl then throws
        // IllegalArgumentException inside createService, so every constant must use a code listed
        // here.
        switch (type) {
            // Every URL returned here ends in a slash. Retrofit requires this of a base URL that
            // has a path, and codes 7, 8 and 9 carry one.
            case 3:
                return "https://portal.example:9006/";
            case 0:
                return "https://portal.example:9003/";
            case 7:
                return "http://192.168.3.72:8008/check/";
            // Codes 8 and 9 share scheme, host and port and differ only in their first path
            // segment. hostFor keeps that segment when it swaps the host, so the two stay distinct
            // even under the meishan.host override.
            case 8:
                return "https://portal.example:9011/user/";
            case 9:
                return "https://portal.example:9011/token/";
            case 10:
                return "https://192.168.1.105:8787/";
            case 11:
                return "https://portal.example:9012/";
            default:
                break;
        }
        return "";
    }

    /**
     * Runs once for each constant when the enum class is first initialized. mStrURL keeps the
     * result for the life of the process unless something reassigns it; for example,
     * API_CARD_PAY_LISTS(0) stores the code 0 URL.
     */
    ApiEndpoint(int type) {
        mStrURL = getHost(type);
    }

    /**
     * The system property meishan.host (for example http://127.0.0.1:8080/) points every host at
     * this machine; without it the given URLs stay.
     */
    public static String hostFor(String url) {
        // The property is read on every call rather than cached, so setting or clearing it at
        // runtime takes effect at the next createService. A null or empty value leaves the URL as
        // given.
        String local = System.getProperty("meishan.host");
        // The pattern matches the scheme, the authority and the first slash, so only the host part
        // is replaced and the path after it survives. A base URL ending in /user/ becomes the
        // property value followed by user/. The trailing slash Retrofit needs is therefore kept
        // only if the property itself ends in a slash. An empty input does not match and comes
        // back unchanged.
        return TextUtils.isEmpty(local) ? url : url.replaceFirst("^https?://[^/]+/", local);
    }
    /**
     * Retrofit proxy for SocialSecurityApi. It is null until the first createService call and is
     * replaced on every later one. Each builder reads it directly after calling createService, and
     * because an enum constant is a single shared instance, every user of that constant sees the
     * latest proxy.
     */
    public SocialSecurityApi service;

    /**
     * Builds a fresh Retrofit instance on each call so the proxy always targets this constant's
     * current mStrURL as rewritten by hostFor. Nothing is cached, so a new OkHttpClient is also
     * built each time.
     */
    public final void createService() {
        // The builder comes from the application class. Calling build() on it below gives a new
        // OkHttpClient with whatever interceptors and timeouts that builder holds.
        OkHttpClient.Builder httpClient = MeiShanApplication.getHttpClientBuilder();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(hostFor(mStrURL))
                .build();

        service = retrofit.create(SocialSecurityApi.class);


    }

    /**
     * Handles only the four constants in its switch. For any other constant it still rebuilds the
     * service and records lastText, then skips to the final return without sending. params is
     * serialized with AppUtils.toJsonString, and whether that JSON is encrypted depends on the
     * case.
     */
    @NonNull
    public SubscribeRequest newEsscRequest(final Object params, Context context, ApiCallback callback) {
        // lastText is set before any case is chosen. It therefore holds the plaintext JSON of the
        // latest call even when no case matches.
        AppConstants.lastText =  AppUtils.toJsonString(params);
        // Must run before the switch, because every case reads the service field that
        // createService sets.
        createService();
        switch (this) {
            // The only case here that RSA-encrypts the serialized params with
            // RsaUtils.encryptPublic before sending. The three cases below send their JSON as is.
            case API_ESSC_CHECKDDZFZT:
                // subscribeOn and unsubscribeOn put the network work and its teardown on the IO
                // scheduler. observeOn moves emissions to the Android main thread, so results
                // reach subscribers there.
                return new SubscribeRequest(service.getPaymentInfoState(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.toJsonString(params))))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), RespDdStudasData.class, context, callback, API_ESSC_CHECKDDZFZT, true);
            // Sends unencrypted JSON as application/json to the code 8 base URL and expects
            // EsscQueryData, the same reply class as API_ESSC_OPERATE.
            case API_ESSC_QUERY:
                return new SubscribeRequest(service.selectSfzChannelNo(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),AppUtils.toJsonString(params)))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), EsscQueryData.class, context, callback, API_ESSC_QUERY, true);
            // Code 9 sends this call to its own base URL. The body is plain JSON and the reply
            // class is EsscSignData.
            case API_ESSC_SIGN:
                return new SubscribeRequest(service.sign(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        AppUtils.toJsonString(params)))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), EsscSignData.class, context, callback, API_ESSC_SIGN, true);
            // Calls service.save on the code 8 base URL it shares with API_ESSC_QUERY, with the
            // same reply class and the same plain JSON body.
            case API_ESSC_OPERATE:
                return new SubscribeRequest(service.save(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        AppUtils.toJsonString(params)))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), EsscQueryData.class, context, callback, API_ESSC_OPERATE, true);
            // Every constant other than the four cases above ends up here.
            default:
                break;
        }

        return null;
    }

    /**
     * Overload for a parameter object rather than a map. It handles only API_USER_PAY and
     * API_BANK_CARD_REAL_NAME_APPROVE, both on host code 3. Unlike the Map overload, it adds no
     * token to the parameters.
     */
    @NonNull
    public SubscribeRequest newRequest(final Object params, Context context,
                                       ApiCallback callback) {
        // Debug logging marks the start of the request. The encrypted text logged below comes from
        // its own encryptPublic call, separate from the call whose result is actually sent.
        LogUtils.logDebug("TAG", "***************** START ****************");
        LogUtils.logDebug("TAG", "RequestParams:加密后" + "\n" + RsaUtils.encryptPublic(AppUtils.toJsonString(params)));
        LogUtils.logDebug("TAG", "RequestParams:加密前" + AppUtils.toJsonString(params));

        // As in the other builders, lastText receives the plaintext JSON before dispatch.
        AppConstants.lastText =  AppUtils.toJsonString(params);
        // Rebuilds the service first, since both cases below read it.
        createService();
        switch (this) {

            // Both cases send the encrypted JSON to the same requestManager method with the
            // text/x-markdown media type and expect ResponesPayData. Only the endpoint constant
            // handed to SubscribeRequest tells the two requests apart.
            case API_USER_PAY:
                return new SubscribeRequest(service.requestManager(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.toJsonString(params)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesPayData.class, context,
                        callback, API_USER_PAY, true);
            case API_BANK_CARD_REAL_NAME_APPROVE:
                return new SubscribeRequest(service.requestManager(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.toJsonString(params)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesPayData.class, context,
                        callback, API_BANK_CARD_REAL_NAME_APPROVE, true);
            // Any constant other than these two reaches the final return without sending.
            default:
                break;
        }

        return null;
    }

    /**
     * Builder for every constant not covered by the other two. It may add a token entry to the
     * caller's map and serializes the map with AppUtils.mapToJson. Most cases encrypt that JSON
     * and send it as text/x-markdown. The patient, hospital and card-detail cases send plain JSON
     * as application/json instead.
     */
    @NonNull
    public SubscribeRequest newRequest(final Map<String, String> map, Context context, ApiCallback callback) {
        // The service is rebuilt even when the map turns out to be empty and nothing is sent.
        createService();

        // An empty map skips token insertion, lastText and the whole switch, so a call with no
        // entries never reaches the server. The map must not be null, because isEmpty is called on
        // it.
        if (!map.isEmpty()) {
            //增加token
            if (!TextUtils.isEmpty(AppUtils.getToken(context))) {
                // put writes into the caller's own map and replaces any token entry already there.
                // A map reused for a later call already carries this token.
                map.put("token", AppUtils.getToken(context));
            }
            // Taken after the token is added, so lastText matches exactly the JSON that the cases
            // below encrypt or send.
            AppConstants.lastText = AppUtils.mapToJson(map);
            switch (this) {

                // Every case below follows one pattern: serialize the map, usually encrypt it,
                // wrap it in a RequestBody, call the service method for the constant, schedule on
                // IO with results on the main thread, and pass the reply class next to the
                // constant into SubscribeRequest.
                case API_CARD_PAY_LISTS:
                    return new SubscribeRequest(service.getRecordingByCard(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResSbkzflistsData.class, context,
                            callback, API_CARD_PAY_LISTS, true);
                // The reply class is ResponesCcbData.
                case API_CCB_URL:
                    return new SubscribeRequest(service.encrypt(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCcbData.class, context,
                            callback, API_CCB_URL, true);
                // API_USER_LOGIN, API_USER_REGIST, API_USER_SEARCH_USER and
                // API_USER_UPDATA_USER_DATA below call loginAppUser, addAppUser, searchAppUser and
                // updateAppUser, and all four parse into ResponesLoginData.
                case API_USER_LOGIN:
                    return new SubscribeRequest(service.loginAppUser(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesLoginData.class, context,
                            callback, API_USER_LOGIN, true);
                // Sends through sendSmsCode. API_USER_CX_PHONE_ACCOUNT further down also uses
                // ResponesGetYzmData as its reply class.
                case API_USER_GET_YZM:
                    return new SubscribeRequest(service.sendSmsCode(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesGetYzmData.class, context,
                            callback, API_USER_GET_YZM, true);
                case API_USER_REGIST:
                    return new SubscribeRequest(service.addAppUser(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesLoginData.class, context,
                            callback, API_USER_REGIST, true);
                case API_USER_SEARCH_USER:
                    return new SubscribeRequest(service.searchAppUser(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesLoginData.class, context,
                            callback, API_USER_SEARCH_USER, true);
                // validSmsCode's reply is kept as a raw String, so any status check falls to the
                // callback rather than to a model class.
                case API_USER_YZ_YZM:
                    return new SubscribeRequest(service.validSmsCode(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_USER_YZ_YZM, true);
                case API_USER_UPDATA_USER_DATA:
                    return new SubscribeRequest(service.updateAppUser(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesLoginData.class, context,
                            callback, API_USER_UPDATA_USER_DATA, true);
                case API_USER_CX_PHONE_ACCOUNT:
                    return new SubscribeRequest(service.validPhoneAndAccount(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesGetYzmData.class, context,
                            callback, API_USER_CX_PHONE_ACCOUNT, true);
                // verifyCaSignature's reply is also kept as a raw String.
                case API_USER_CA_YQ:
                    return new SubscribeRequest(service.verifyCaSignature(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_USER_CA_YQ, true);

                // API_SBK_ZKJDCX, API_SB_CZZGJBYLBXGRQYCX and API_SB_CZZGYLBXJFXXCX all name
                // ResponesTestData as their reply class, through three different service methods.
                case API_SBK_ZKJDCX:
                    return new SubscribeRequest(service.queryProgress(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesTestData.class, context,
                            callback, API_SBK_ZKJDCX, true);
                case API_SBK_XINXICX:
                    return new SubscribeRequest(service.queryProgressRecord(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesXinXIData.class, context,
                            callback, API_SBK_XINXICX, true);
                // This case and the next two share ResponesJF_OneData. They call
                // matchPersonalBankInfo, declarePersonalDue and payPersonalDue respectively, each
                // with the same encrypted text/x-markdown body.
                case API_JF_GRSYGXPP:
                    return new SubscribeRequest(service.matchPersonalBankInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesJF_OneData.class, context,
                            callback, API_JF_GRSYGXPP, true);
                case API_SURE_PAY_FEES:
                    return new SubscribeRequest(service.declarePersonalDue(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesJF_OneData.class, context,
                            callback, API_SURE_PAY_FEES, true);
                case API_SURE_PAY:
                    return new SubscribeRequest(service.payPersonalDue(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesJF_OneData.class, context,
                            callback, API_SURE_PAY, true);
                // Each of the three policy cases calls its own query method on host code 0 and
                // names its own result class.
                case API_SBK_ZCFG:
                    return new SubscribeRequest(service.queryPolicyType(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ZcfgListResultData.class, context,
                            callback, API_SBK_ZCFG, true);
                case API_ZCFG_SHBX:
                    return new SubscribeRequest(service.queryPolicyList(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ShbxResultData.class, context,
                            callback, API_ZCFG_SHBX, true);
                case API_ZCFG_CONTENT:
                    return new SubscribeRequest(service.queryPolicyDetail(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ShbxContentResultData.class, context,
                            callback, API_ZCFG_CONTENT, true);
                case API_SBK_YLZHYE:
                    return new SubscribeRequest(service.countBalance(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesYlzhyueData.class, context,
                            callback, API_SBK_YLZHYE, true);
                case API_SB_CZZGJBYLBXGRQYCX:
                    return new SubscribeRequest(service.searchInsuredVoucher(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesTestData.class, context,
                            callback, API_SB_CZZGJBYLBXGRQYCX, true);
                case API_SB_CZZGYLBXJFXXCX:
                    return new SubscribeRequest(service.searchPersonalRight(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesTestData.class, context,
                            callback, API_SB_CZZGYLBXJFXXCX, true);
                // queryMsssPayRecord's reply is parsed as ResponesJFJLcxData.
                case API_SB_MINE_JFJL:
                    return new SubscribeRequest(service.queryMsssPayRecord(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesJFJLcxData.class, context,
                            callback, API_SB_MINE_JFJL, true);

                // API_USER_REGIST_SMRZ, API_USER_REGIST_SMRZ_FACE and API_USER_REGIST_SMRZ_SFZXX
                // go to identifyIdCard, faceVerify and validPersonStatus. Only the first keeps a
                // raw String; the face call parses ResponesSlrzBody and the last parses
                // SfzBodyReturnData.
                case API_USER_REGIST_SMRZ:
                    return new SubscribeRequest(service.identifyIdCard(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_USER_REGIST_SMRZ, true);
                case API_USER_REGIST_SMRZ_FACE:
                    return new SubscribeRequest(service.faceVerify(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesSlrzBody.class, context,
                            callback, API_USER_REGIST_SMRZ_FACE, true);
                case API_USER_REGIST_SMRZ_SFZXX:
                    return new SubscribeRequest(service.validPersonStatus(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), SfzBodyReturnData.class, context,
                            callback, API_USER_REGIST_SMRZ_SFZXX, true);
                // checkSurvivalCertification here and checkSurvivalQualification in the next case
                // both keep their replies as Strings.
                case API_USER_SCRZ:
                    return new SubscribeRequest(service.checkSurvivalCertification(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_USER_SCRZ, true);
                case API_USER_CHECK_SCRZ:
                    return new SubscribeRequest(service.checkSurvivalQualification(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_USER_CHECK_SCRZ, true);
                case API_USER_YANGLAOJFXXCX:
                    return new SubscribeRequest(service.queryPensionPayInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), YangLaojfxxData.class, context,
                            callback, API_USER_YANGLAOJFXXCX, true);
                case API_USER_TXDYFFXXCX:
                    return new SubscribeRequest(service.queryRetiredTreatmentProvideInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), TuiXiudyffxxData.class, context,
                            callback, API_USER_TXDYFFXXCX, true);
                case API_USER_TXDYTZXXCX:
                    return new SubscribeRequest(service.queryRetiredTreatmentChangeInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), TuiXiudytzxxData.class, context,
                            callback, API_USER_TXDYTZXXCX, true);
                case API_USER_CZZGZZYLZHCX:
                    return new SubscribeRequest(service.countInservice(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), CzzgzzylzhcxData.class, context,
                            callback, API_USER_CZZGZZYLZHCX, true);
                // The income-details and expense-details cases call different service methods but
                // share ResponesYbzhbgmxcxData as their reply class.
                case API_USER_YBZHMXCX_SR:
                    return new SubscribeRequest(service.queryMedicalInsuranceIncomeDetails(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesYbzhbgmxcxData.class, context,
                            callback, API_USER_YBZHMXCX_SR, true);
                case API_USER_YBZHMXCX_ZC:
                    return new SubscribeRequest(service.queryExpenseDetails(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesYbzhbgmxcxData.class, context,
                            callback, API_USER_YBZHMXCX_ZC, true);
                // API_USER_CX_YBAXX calls queryMedicineRecord with a String reply. API_YLBAXXCX
                // further down calls queryForMedicineRecord and asks for a fastjson JSONObject.
                case API_USER_CX_YBAXX:
                    return new SubscribeRequest(service.queryMedicineRecord(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_USER_CX_YBAXX, true);
                case API_YB_ZHCX:
                    return new SubscribeRequest(service.queryMedicalInsuranceAccount(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), YiLiaobxgrzhcxData.class, context,
                            callback, API_YB_ZHCX, true);
                // API_CBXZCX and API_YBXZCX call getInsuranceType and getMedicalInsuranceType, and
                // both name CanBaoxzData as their reply class.
                case API_CBXZCX:
                    return new SubscribeRequest(service.getInsuranceType(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), CanBaoxzData.class, context,
                            callback, API_CBXZCX, true);
                case API_YBXZCX:
                    return new SubscribeRequest(service.getMedicalInsuranceType(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), CanBaoxzData.class, context,
                            callback, API_YBXZCX, true);
                case API_TXYLZHCX:
                    return new SubscribeRequest(service.countRetired(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), TuiXiuzgylbxzhcxData.class, context,
                            callback, API_TXYLZHCX, true);
                case API_YB_JFXXCX:
                    return new SubscribeRequest(service.queryMedicalInsurancePaymentInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxjmjbylbxcxData.class, context,
                            callback, API_YB_JFXXCX, true);
                // Calls queryMedicalInsuranceHospitalizationRecord and names YlbxjscxData as the
                // reply class.
                case API_YLBXJFXXCX:
                    return new SubscribeRequest(service.queryMedicalInsuranceHospitalizationRecord(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), YlbxjscxData.class, context,
                            callback, API_YLBXJFXXCX, true);
                // The only case whose reply class is fastjson's JSONObject rather than a model
                // class or String.
                case API_YLBAXXCX:
                    return new SubscribeRequest(service.queryForMedicineRecord(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), JSONObject.class, context,
                            callback, API_YLBAXXCX, true);
                // The reply class YlbxjfdcBean comes from the bean package, not the modal package
                // used by most cases here.
                case API_YLBXJFDCCX:
                    return new SubscribeRequest(service.queryForGradeAndAmount(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), YlbxjfdcBean.class, context,
                            callback, API_YLBXJFDCCX, true);

                // In the four reset cases, the phone, address and password replies are raw
                // Strings. The API_RESET_ISAUTH reply is SetUserIsAuthData.
                case API_RESET_PHONE:
                    return new SubscribeRequest(service.appUserPhone(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_RESET_PHONE, true);
                case API_RESET_ISAUTH:
                    return new SubscribeRequest(service.isAppUserAuth(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), SetUserIsAuthData.class, context,
                            callback, API_RESET_ISAUTH, true);
                case API_RESET_ADDRESS:
                    return new SubscribeRequest(service.appUserMap(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_RESET_ADDRESS, true);
                case API_RESET_USER_PWD:
                    return new SubscribeRequest(service.appUserPassword(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_RESET_USER_PWD, true);
                // The cases from here through API_CX_SYEBXDYXX each pair a distinct service method
                // with a distinct reply class, all using the encrypted text/x-markdown body.
                case API_CX_GSJFXX:
                    return new SubscribeRequest(service.queryWorkInjuryPayInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), GsbxjfxxData.class, context,
                            callback, API_CX_GSJFXX, true);
                case API_CX_GSDYXX:
                    return new SubscribeRequest(service.workInjuryTreatment(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesGsdyxxcxData.class, context,
                            callback, API_CX_GSDYXX, true);
                case API_CX_GSYLXX:
                    return new SubscribeRequest(service.queryWorkInjuryMedicine(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesGsylxxcxData.class, context,
                            callback, API_CX_GSYLXX, true);
                case API_CX_SYJFXX:
                    return new SubscribeRequest(service.queryBirthPayInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), SybxjfxxData.class, context,
                            callback, API_CX_SYJFXX, true);
                case API_CX_SYEJFXX:
                    return new SubscribeRequest(service.queryUnemploymentPayInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), SyebxjfxxData.class, context,
                            callback, API_CX_SYEJFXX, true);
                case API_CX_SYBXDYXX:
                    return new SubscribeRequest(service.birthTreatment(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesSydyxxcxData.class, context,
                            callback, API_CX_SYBXDYXX, true);
                case API_CX_SYEBXDYXX:
                    return new SubscribeRequest(service.unemploymentTreatment(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesSyedyxxcxData.class, context,
                            callback, API_CX_SYEBXDYXX, true);
                // searchCertifiedLog's reply is parsed as ResponesDqdyrzcxData.
                case API_CX_SCRZJL:
                    return new SubscribeRequest(service.searchCertifiedLog(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesDqdyrzcxData.class, context,
                            callback, API_CX_SCRZJL, true);
                case API_CX_SFZHSFCF:
                    return new SubscribeRequest(service.queryAppUserCardNo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_CX_SFZHSFCF, true);
                // The version lookup uses the same encrypted text/x-markdown path as the other
                // host code 0 calls and gets the token added above when one exists.
                case API_UPDATA_APK:
                    //APK版本升级接口
                    return new SubscribeRequest(service.queryVersion(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesUpdataApkData.class, context,
                            callback, API_UPDATA_APK, true);
                // The cases from here to API_CX_CJDYFFCX each call a queryCityBx service method.
                // The two _SR and _ZC detail cases share ResponesCxjmbgmxcxData.
                case API_CX_CXJMYLBXJFMX:
                    return new SubscribeRequest(service.queryCityBxJfmxhdInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxjmylbxjfmxcxData.class, context,
                            callback, API_CX_CXJMYLBXJFMX, true);
                case API_CX_CJBGRZH:
                    return new SubscribeRequest(service.queryCityBxPersonalAccountInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxjmgrzhData.class, context,
                            callback, API_CX_CJBGRZH, true);
                case API_CX_CJCXBGMXCX_SR:
                    return new SubscribeRequest(service.queryCityBxSrmxInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxjmbgmxcxData.class, context,
                            callback, API_CX_CJCXBGMXCX_SR, true);
                case API_CX_CJCXBGMXCX_ZC:
                    return new SubscribeRequest(service.queryCityBxZcmxInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxjmbgmxcxData.class, context,
                            callback, API_CX_CJCXBGMXCX_ZC, true);
                case API_CX_CJDYXXCX:
                    return new SubscribeRequest(service.queryCityBxDaiYuInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCjdyxxcxData.class, context,
                            callback, API_CX_CJDYXXCX, true);
                case API_CX_CJDYFFCX:
                    return new SubscribeRequest(service.queryCityBxRydyzhInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxjmdyffxxcxData.class, context,
                            callback, API_CX_CJDYFFCX, true);
                // API_CX_NJJFMX and the two API_CX_JGB cases call queryJiGuan service methods,
                // each with its own reply class.
                case API_CX_NJJFMX:
                    return new SubscribeRequest(service.queryJiGuanOrWorkYearPayInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxnjjfmxcxData.class, context,
                            callback, API_CX_NJJFMX, true);
                case API_CX_JGBLNZHMX:
                    return new SubscribeRequest(service.queryJiGuanBxLiNianZhInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesJgblnzhmxcxData.class, context,
                            callback, API_CX_JGBLNZHMX, true);
                case API_CX_JGBYLJFFMX:
                    return new SubscribeRequest(service.queryJiGuanBxYanLaoFafangInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesJgbyljffmxcxData.class, context,
                            callback, API_CX_JGBYLJFFMX, true);
                case API_CX_SBQFXX:
                    return new SubscribeRequest(service.queryArrearageInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesSbqfxxcxData.class, context,
                            callback, API_CX_SBQFXX, true);
                // reportCardLoss's reply is kept as a raw String.
                case API_SBK_LSGS:
                    return new SubscribeRequest(service.reportCardLoss(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_SBK_LSGS, true);
                case API_CX_LXBXJD:
                    return new SubscribeRequest(service.queryZeroBaoXiaoProgress(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCxlxbxjdData.class, context,
                            callback, API_CX_LXBXJD, true);
                case API_CX_YHLISY:
                    return new SubscribeRequest(service.queryBankNo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesYhData.class, context,
                            callback, API_CX_YHLISY, true);
                // queryNotice's reply is parsed as ResponesCjwtData.
                case API_USER_CJWT:
                    return new SubscribeRequest(service.queryNotice(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesCjwtData.class, context,
                            callback, API_USER_CJWT, true);
                // API_SBK_ZXSLSJSC and API_SBK_ZXSLSJZGCX call saveApplySscardInfo and
                // applyQualification, and both keep String replies.
                case API_SBK_ZXSLSJSC:
                    return new SubscribeRequest(service.saveApplySscardInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_SBK_ZXSLSJSC, true);
                case API_SBK_ZXSLSJZGCX:
                    return new SubscribeRequest(service.applyQualification(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_SBK_ZXSLSJZGCX, true);
                case API_APP_ZDCX:
                    return new SubscribeRequest(service.findDictByLabel(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), AppZdcxBean.class, context,
                            callback, API_APP_ZDCX, true);
                // queryMapList's reply is parsed as ResponesWdcxData.
                case API_SBK_JGLIST:
                    return new SubscribeRequest(service.queryMapList(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesWdcxData.class, context,
                            callback, API_SBK_JGLIST, true);
                case API_SBK_ZXJH:
                    return new SubscribeRequest(service.activateCard(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_SBK_ZXJH, true);

                // API_MY_BUSNIESS_LIST and API_MY_BUSNIESS_DETAILS build identical requests with
                // queryAppZkAuditingInfo and ResponseMyBusinessData. They differ only in the
                // entries the caller puts in the map and the constant given to SubscribeRequest.
                case API_MY_BUSNIESS_LIST:
                    return new SubscribeRequest(service.queryAppZkAuditingInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponseMyBusinessData.class, context,
                            callback, API_MY_BUSNIESS_LIST, true);
                case API_MY_BUSNIESS_DETAILS:
                    return new SubscribeRequest(service.queryAppZkAuditingInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponseMyBusinessData.class, context,
                            callback,API_MY_BUSNIESS_DETAILS, true);
                // updateCardMakingEmailInfo's reply is kept as a raw String.
                case API_MY_BUSNIESS_MODIFY_INFOMATION:
                    return new SubscribeRequest(service.updateCardMakingEmailInfo(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback,API_MY_BUSNIESS_MODIFY_INFOMATION, true);



                // The reply class is ResponesEData.
                case API_MY_GONGSHANG_E:
                    return new SubscribeRequest(service.payByIcbc(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponesEData.class, context,
                            callback, API_MY_GONGSHANG_E, true);
                //电子社保卡==================================
                case API_QUERY_IS_AUTHORIZED_LOGIN:
                    // searchQrLogin here and thirdPartyLogin in the next case still send the
                    // encrypted text/x-markdown body, unlike the code 10 and 11 cases that follow.
                    return new SubscribeRequest(service.searchQrLogin(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponseData.class, context,
                            callback, API_QUERY_IS_AUTHORIZED_LOGIN, true);
                case API_AUTHORIZED_LOGIN:
                    return new SubscribeRequest(service.thirdPartyLogin(RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResponseData.class, context,
                            callback, API_AUTHORIZED_LOGIN, true);
                // From here on, most cases send the plain mapToJson output as application/json
                // with no encryption. The token added above is still inside that JSON.
                case API_QUERY_PATIENT_INFO:
                    return new SubscribeRequest(service.getSickInfo(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AppUtils.mapToJson(map))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), PatientInfo.class, context,
                            callback, API_QUERY_PATIENT_INFO, true);
                // HospitalData is imported from a different package than PatientInfo and
                // ResultWrapper.
                case API_QUERY_HOSPITAL_LIST:
                    return new SubscribeRequest(service.getHospitalList(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AppUtils.mapToJson(map))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), HospitalData.class, context,
                            callback, API_QUERY_HOSPITAL_LIST, true);
                // The add, bind and unbind cases all send plain JSON to the code 10 base URL and
                // expect ResultWrapper.
                case API_ADD_PATIENT:
                    return new SubscribeRequest(service.addSickInfo(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AppUtils.mapToJson(map))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResultWrapper.class, context,
                            callback, API_ADD_PATIENT, true);
                case API__BUND_ESSE_PATIENT:
                    return new SubscribeRequest(service.bindSick(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AppUtils.mapToJson(map))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResultWrapper.class, context,
                            callback, API__BUND_ESSE_PATIENT, true);
                case API__UNBUND_ESSE_PATIENT:
                    return new SubscribeRequest(service.unbundleSick(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AppUtils.mapToJson(map))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResultWrapper.class, context,
                            callback, API__UNBUND_ESSE_PATIENT, true);
                // The one code 10 case that encrypts its body. The encryptPublic output is sent
                // with the application/json media type, and the reply stays a String.
                case API_GET_ESSC_CARD_INFO:
                    return new SubscribeRequest(service.getEsscNo(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), RsaUtils.encryptPublic(AppUtils.mapToJson(map)))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), String.class, context,
                            callback, API_GET_ESSC_CARD_INFO, true);
                // Uses the code 11 base URL and sends plain JSON with a ResultWrapper reply, like
                // the patient calls.
                case API_GET_ESSC_CARD_DETAIL_INFO:
                    return new SubscribeRequest(service.getInsuredInfo(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), AppUtils.mapToJson(map))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), ResultWrapper.class, context,
                            callback, API_GET_ESSC_CARD_DETAIL_INFO, true);
                // Constants served by newEsscRequest or newRequest(Object, ...) land here.
                default:
                    break;
            }
        }
        return null;
    }

}
