/*
 * Declares the app's remote calls as a Retrofit service interface. Each method maps to one POST
 * path, sends a caller-built okhttp3 RequestBody as the request body, and returns an RxJava 1
 * Observable that carries the response as a String. Retrofit generates the implementation from
 * these annotations, so only the path string in each @POST decides which endpoint a method
 * reaches; method names play no part in routing. No state is held here, and both building the body
 * and parsing the returned text are left to callers.
 */
package app.service.api;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 社保接口
 */
public interface SocialSecurityApi {

    /**
     * Under Retrofit's RxJava adapter each call here is lazy: the HTTP request goes out only when
     * the returned Observable is subscribed, and each new subscription sends it again, so
     * subscribing twice posts twice.
     */
    @POST("ssCard_checkSurvivalCertification.dev")
    Observable<String> checkSurvivalCertification(@Body RequestBody body);

    @POST("ssCard_ApplyQualification.dev")
    Observable<String> applyQualification(@Body RequestBody body);

    /**
     * The body is sent as the caller built it, including its media type; nothing in this interface
     * encodes, signs or wraps it.
     */
    @POST("ssCard_queryForGradeAndAmount.dev")
    Observable<String> queryForGradeAndAmount(@Body RequestBody body);

    /**
     * 个人账户余额查询
     */
    @POST("ssCard_countBalance.dev")
    Observable<String> countBalance(@Body RequestBody body);

    /**
     * 养老调整历史信息查询
     */
    @POST("ssCard_retiredTreatmentChangeInfo.dev")
    Observable<String> queryRetiredTreatmentChangeInfo(@Body RequestBody body);

    /**
     * 养老待遇发放信息查询
     */
    @POST("ssCard_retiredTreatmentProvideInfo.dev")
    Observable<String> queryRetiredTreatmentProvideInfo(@Body RequestBody body);

    /**
     * 个人就业参保信息服务
     */
    @POST("ssCard_unemploymentTreatment.dev")
    Observable<String> unemploymentTreatment(@Body RequestBody body);

    @POST("ssCard_birthTreatment.dev")
    Observable<String> birthTreatment(@Body RequestBody body);

    @POST("ssCard_workInjuryTreatment.dev")
    Observable<String> workInjuryTreatment(@Body RequestBody body);

    /**
     * The path spells the operation differently from the method name. Retrofit sends the literal
     * string, so the path must match the server's spelling exactly, and renaming the Java method
     * changes nothing on the wire.
     */
    @POST("ssCard_qeryWorkInjuryMedicine.dev")
    Observable<String> queryWorkInjuryMedicine(@Body RequestBody body);

    /**
     * 医疗账户余额查询
     */
    @POST("ssCard_medicalInsuranceAccountQuery.dev")
    Observable<String> queryMedicalInsuranceAccount(@Body RequestBody body);

    /**
     * As above, the path is sent exactly as written, including the letter order in JiGaun, which
     * differs from the method name; only the annotation string matters for routing.
     */
    @POST("ssCard_queryJiGaunOrWorkYearPayInfo.dev")
    Observable<String> queryJiGuanOrWorkYearPayInfo(@Body RequestBody body);

    @POST("ssCard_queryBirthPayInfo.dev")
    Observable<String> queryBirthPayInfo(@Body RequestBody body);

    @POST("ssCard_queryUnemploymentPayInfo.dev")
    Observable<String> queryUnemploymentPayInfo(@Body RequestBody body);

    /**
     * The lower-case letters in this path are sent as written; changing the case here changes the
     * request URL.
     */
    @POST("ssCard_queryworkInjuryPayinfo.dev")
    Observable<String> queryWorkInjuryPayInfo(@Body RequestBody body);

    @POST("ssCard_incomeDetailsOfIndividualAccountOfMedicalInsuranceRecentTwoYears.dev")
    Observable<String> queryMedicalInsuranceIncomeDetails(@Body RequestBody body);

    @POST("ssCard_personalDueDeclareNew.dev")
    Observable<String> declarePersonalDue(@Body RequestBody body);    //个人欠费

    @POST("ssCard_medicalInsurancePaymentInformationQuery.dev")
    Observable<String> queryMedicalInsurancePaymentInfo(@Body RequestBody body);    //缴费信息查询

    @POST("ssCard_Activate.dev")
    Observable<String> activateCard(@Body RequestBody body);    //激活社保卡

    @POST("ssCard_loss.dev")
    Observable<String> reportCardLoss(@Body RequestBody body);//挂失

    @POST("ssCard_queryZeroBaoXiaoJinDu.dev")
    Observable<String> queryZeroBaoXiaoProgress(@Body RequestBody body);    //0报销获取历史记录进度

    @POST("ssCard_searchPersonalRight.dev")
    Observable<String> searchPersonalRight(@Body RequestBody body);    //个人权益

    /**
     * A bare relative segment with no .dev suffix; like every path here without a leading slash,
     * it is appended under the base URL's path.
     */
    @POST("sign")
    Observable<String> sign(@Body RequestBody body);


    /**
     * The appUser_ and ssCard_ prefixes are only part of the literal path strings; all of these
     * methods resolve against the same base URL.
     */
    @POST("appUser_seacherQRLogin.dev")
    Observable<String> searchQrLogin(@Body RequestBody body);

    @POST("appUser_AppUserPassword.dev")
    Observable<String> appUserPassword(@Body RequestBody body);

    @POST("front_policyDetail.dev")
    Observable<String> queryPolicyDetail(@Body RequestBody body);

    @POST("appUser_queryAppUserCardNo.dev")
    Observable<String> queryAppUserCardNo(@Body RequestBody body);

    @POST("app_queryBankNo.dev")
    Observable<String> queryBankNo(@Body RequestBody body);

    @POST("ssCard_queryArrearageInfo.dev")

    Observable<String> queryArrearageInfo(@Body RequestBody body);    //个人欠费历史查询

    @POST("ssCard_queryPensionPayinfo.dev")
    Observable<String> queryPensionPayInfo(@Body RequestBody body);    //查询养老保险缴费信息

    @POST("ssCard_medicalInsurancePersonalHospitalizationRecordInformation.dev")
    Observable<String> queryMedicalInsuranceHospitalizationRecord(@Body RequestBody body);    //查询住院就诊记录

    @POST("ssCard_queryCityBxJFMXHDInfo.dev")
    Observable<String> queryCityBxJfmxhdInfo(@Body RequestBody body);    //个人账户缴费明细和充值

    @POST("ssCard_queryCityBxZCMXInfo.dev")
    Observable<String> queryCityBxZcmxInfo(@Body RequestBody body);    //账户缴费明细

    @POST("ssCard_queryCityBxRYDYZHInfo.dev")
    Observable<String> queryCityBxRydyzhInfo(@Body RequestBody body);    //人员待遇记账信息查询

    @POST("ssCard_queryCityBxDaiYuInfo.dev")
    Observable<String> queryCityBxDaiYuInfo(@Body RequestBody body);

    @POST("ssCard_queryCityBxSRMXInfo.dev")
    Observable<String> queryCityBxSrmxInfo(@Body RequestBody body);    //账户收入明细

    @POST("ssCard_queryCityBxGRZHInfo.dev")
    Observable<String> queryCityBxPersonalAccountInfo(@Body RequestBody body);

    @POST("ssCard_queryJiGuanBxLiNianZhInfo.dev")
    Observable<String> queryJiGuanBxLiNianZhInfo(@Body RequestBody body);    //历年账户

    @POST("ssCard_queryJiGuanBXYanLaoFafangInfo.dev")
    Observable<String> queryJiGuanBxYanLaoFafangInfo(@Body RequestBody body);    //养老待遇

    @POST("ssCard_expenseDetailsQuery.dev")
    Observable<String> queryExpenseDetails(@Body RequestBody body);    //费用明细查询

    @POST("ssCard_getMedicalInsuranceType.dev")
    Observable<String> getMedicalInsuranceType(@Body RequestBody body);    //找险种

    @POST("ssCard_getInsuranceType.dev")
    Observable<String> getInsuranceType(@Body RequestBody body);    //找险种


    @POST("ssCard_searchInsuredVoucher.dev")
    Observable<String> searchInsuredVoucher(@Body RequestBody body);    //查询电子凭单

    @POST("appUser_AppUserIsAuth.dev")
    Observable<String> isAppUserAuth(@Body RequestBody body);

    /**
     * Uses the same path as queryProgress further down, so the two methods send identical requests
     * for the same body and differ only in their Java names.
     */
    @POST("ssCard_progress.dev")
    Observable<String> queryProgressRecord(@Body RequestBody body);


    @POST("ssCard_retiredCount.dev")
    Observable<String> countRetired(@Body RequestBody body);        //查询当前退休金

    @POST("ssCard_inserviceCount.dev")
    Observable<String> countInservice(@Body RequestBody body);

    /**
     * Shares its path with queryMedicineRecord directly below; either method reaches the same
     * endpoint.
     */
    @POST("ssCard_queryForMedicinerecord.dev")
    Observable<String> queryForMedicineRecord(@Body RequestBody body);        //依据年份和类型查找账户历史记录

    /**
     * Same endpoint as queryForMedicineRecord above; a change to one path string leaves the other
     * untouched, so the two can drift apart.
     */
    @POST("ssCard_queryForMedicinerecord.dev")
    Observable<String> queryMedicineRecord(@Body RequestBody body);

    /*!-------------------------欠费业务-------------------------*/
    @POST("ssCard_checkSurvivalQualification.dev")
    Observable<String> checkSurvivalQualification(@Body RequestBody body);        //欠费校验

    @POST("ssCard_personalDuePayNew.dev")
    Observable<String> payPersonalDue(@Body RequestBody body);

    @POST("appUser_getRecordingByCard.dev")
    Observable<String> getRecordingByCard(@Body RequestBody body);

    /**
     * 人脸对比
     */
    @POST("appUser_faceVerify.dev")
    Observable<String> faceVerify(@Body RequestBody body);


    /**
     * ca密码验证
     */
    @POST("appUser_caSignatureVerification.dev")
    Observable<String> verifyCaSignature(@Body RequestBody body);

    /**
     * 加密
     */
    @POST("appUser_encrypt.dev")
    Observable<String> encrypt(@Body RequestBody body);

    @POST("appUser_ICBCPayment.dev")
    Observable<String> payByIcbc(@Body RequestBody body);

    @POST("appUser_getPaymentInfoState.dev")
    Observable<String> getPaymentInfoState(@Body RequestBody body);

    /**
     * 校验验证码是否可用
     */
    @POST("appUser_validSMSCode.dev")
    Observable<String> validSmsCode(@Body RequestBody body);

    /**
     * 校验手机号是否符合规范和账号是否已经注册
     */
    @POST("appUser_validPhoneAndAccount.dev")
    Observable<String> validPhoneAndAccount(@Body RequestBody body);


    /**
     * 获取短信验证码
     */
    @POST("appUser_sendSMSCode.dev")
    Observable<String> sendSmsCode(@Body RequestBody body);


    /**
     * A non-2xx reply or a network failure does not arrive as a String value; the RxJava adapter
     * reports it to subscribers through onError instead.
     */
    @POST("app_queryVersion.dev")
    Observable<String> queryVersion(@Body RequestBody body);

    /**
     * 认证
     */
    @POST("appUser_idCardIdentification.dev")
    Observable<String> identifyIdCard(@Body RequestBody body);

    /**
     * 修改绑定
     */
    @POST("appUser_AppUserPhone.dev")
    Observable<String> appUserPhone(@Body RequestBody body);

    @POST("appUser_AppUserMap.dev")
    Observable<String> appUserMap(@Body RequestBody body);

    @POST("appUser_validPersonStatus.dev")
    Observable<String> validPersonStatus(@Body RequestBody body);


    @POST("appUser_addAppUser.dev")
    Observable<String> addAppUser(@Body RequestBody body);

    @POST("appUser_searchAppUser.dev")
    Observable<String> searchAppUser(@Body RequestBody body);

    @POST("appUser_updateAppUser.dev")
    Observable<String> updateAppUser(@Body RequestBody body);

    @POST("appUser_saveApplySscardInfo.dev")
    Observable<String> saveApplySscardInfo(@Body RequestBody body);

    @POST("appUser_findDictByLabel.dev")
    Observable<String> findDictByLabel(@Body RequestBody body);

    @POST("appUser_queryAppZkAuditinginfo.dev")
    Observable<String> queryAppZkAuditingInfo(@Body RequestBody body);

    @POST("appUser_updateAppCardMakingEmailInfo.dev")
    Observable<String> updateCardMakingEmailInfo(@Body RequestBody body);

    @POST("front_searchCertifiedLog.dev")
    Observable<String> searchCertifiedLog(@Body RequestBody body);

    /**
     * Another bare segment without the .dev suffix, resolved under the base URL like the other
     * relative paths.
     */
    @POST("save")
    Observable<String> save(@Body RequestBody body);

    /**
     * This path contains a slash but does not begin with one, so it is still appended below the
     * base URL's path instead of replacing it.
     */
    @POST("AppServer/requestManager")
    Observable<String> requestManager(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL and
     * drop any path segments the base URL carries. The same applies to every /sick and /essc
     * method that follows, so these can land outside the prefix that the .dev endpoints use.
     */
    @POST("/sick/binding")
    Observable<String> bindSick(@Body RequestBody body);

    @POST("/sick/unbundle")
    Observable<String> unbundleSick(@Body RequestBody body);


    /**
     * Resolved from the host root because of the leading slash, like the /sick paths around it.
     */
    @POST("/essc/getEsscNo")
    Observable<String> getEsscNo(@Body RequestBody body);

    @POST("/sick/getSickInfo")
    Observable<String> getSickInfo(@Body RequestBody body);

    @POST("/sick/addSickInfo")
    Observable<String> addSickInfo(@Body RequestBody body);

    @POST("/sick/getHospitalList")
    Observable<String> getHospitalList(@Body RequestBody body);

    @POST("/essc/getInsuredInfo")
    Observable<String> getInsuredInfo(@Body RequestBody body);


    /**
     * A bare relative path without a suffix, so unlike the slash-prefixed paths just above, it
     * stays under the base URL's path.
     */
    @POST("select_sfz_channelno")
    Observable<String> selectSfzChannelNo(@Body RequestBody body);

    @POST("front_MsssPayRecord.dev")
    Observable<String> queryMsssPayRecord(@Body RequestBody body);

    @POST("front_policyList.dev")
    Observable<String> queryPolicyList(@Body RequestBody body);

    /**
     * Posts to ssCard_progress.dev, the same endpoint as queryProgressRecord; callers can use
     * either method and get the same request.
     */
    @POST("ssCard_progress.dev")
    Observable<String> queryProgress(@Body RequestBody body);    //进度查询

    @POST("front_policyType.dev")
    Observable<String> queryPolicyType(@Body RequestBody body);

    @POST("appUser_queryMapList.dev")
    Observable<String> queryMapList(@Body RequestBody body);

    @POST("app_queryNotice.dev")
    Observable<String> queryNotice(@Body RequestBody body);


    /**
     * Like every method here, it returns the reply only as raw text, so the caller must parse it
     * before reading any login result.
     */
    @POST("appUser_loginAppUser.dev")
    Observable<String> loginAppUser(@Body RequestBody body);  //统一登入

    @POST("appUser_thirdPartyLogin.dev")
    Observable<String> thirdPartyLogin(@Body RequestBody body);


    /**
     * Like the rest of this interface, this returns a cold Observable; nothing is sent until a
     * subscriber attaches.
     */
    @POST("ssCard_personalBankInfoMatchNew.dev")
    Observable<String> matchPersonalBankInfo(@Body RequestBody body);
}
