/*
 * The server's endpoints as the screens call them. Each takes its parameters as form fields named
 * after the server's own names, and answers through the Callback with the screen's value object.
 */
package com.bralabex.apiservice;

import com.bralabex.vo.AreaCodeResposeVo;
import com.bralabex.vo.ChinaCityResultVo;
import com.bralabex.vo.CityResultVo;
import com.bralabex.vo.InfoResposeVo;
import com.bralabex.vo.RegistVerVo;
import com.bralabex.vo.ResponseCountryKey;
import com.bralabex.vo.ResponseHotCity;
import com.bralabex.vo.ResposeThreeLogin;
import com.bralabex.vo.VersionResposeVo;
import com.valvatec.mod.vo.ResposeGuideInfoVo;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Implemented by RestAdapter.create in ApiService, and each path is appended to the endpoint URL
 * read at request time. Every method returns at once. The parsed answer, or the error, arrives
 * later in the Callback's success or failure method, which Retrofit on Android runs on the main
 * thread.
 */
public interface HttpService {

    // start

    @FormUrlEncoded
    @POST("/login")
    void login(@Field("areaCode") String areaCode, @Field("phoneNumber") String phoneNumber,
               @Field("userType") String userType, @Field("passWordMD5") String passWordMD5,
               Callback<RegistVerVo> callback);

    @FormUrlEncoded
    @POST("/checkthirdpartyregister")
    void checkthirdpartyregister(@Field("openID") String openID, @Field("unionID") String unionID,
                                 @Field("thirdLoginType") String thirdLoginType, Callback<ResposeThreeLogin> callback);

    @GET("/getAreaCodeInfo")
    void getAreaCodeInfo(Callback<AreaCodeResposeVo> callback);

    /**
     * Its single field is userID, and the answer is parsed into InfoResposeVo.
     */
    @FormUrlEncoded
    @POST("/getinfo")
    void getinfo(@Field("userID") String userID, Callback<InfoResposeVo> callback);

    @GET("/getregionkey")
    void getregionkey(Callback<ResponseCountryKey> callback);

    /**
     * Takes a regionID form field. The answer here is parsed into CityResultVo, while
     * getchinacitylist below uses ChinaCityResultVo.
     */
    @FormUrlEncoded
    @POST("/getcitylist")
    void getcitylist(@Field("regionID") String regionID, Callback<CityResultVo> callback);

    @FormUrlEncoded
    @POST("/getchinacitylist")
    void getchinacitylist(@Field("regionID") String regionID, Callback<ChinaCityResultVo> callback);

    /**
     * Posts clientType and parses the answer into VersionResposeVo.
     */
    @FormUrlEncoded
    @POST("/getAndroidClientVersionInfo")
    void getAndroidClientVersionInfo(@Field("clientType") String clientType, Callback<VersionResposeVo> callback);

    /**
     * Sends two user identifiers, userID and guiderID, as separate form fields.
     */
    @FormUrlEncoded
    @POST("/getGuiderDetail")
    void getGuiderDetail(@Field("userID") String userID, @Field("guiderID") String guiderID,
                         Callback<ResposeGuideInfoVo> callback);

    @GET("/getAllHotRegionList")
    void getAllHotRegionList(Callback<ResponseHotCity> callback);

    // sign-in

    @FormUrlEncoded
    @POST("/verify")
    void verify(@Field("areaCode") String areaCode, @Field("phoneNumber") String phoneNumber,
                Callback<com.bralabex.vo.RegistVerVo> callback);

    /**
     * Sends the same field names as registlogin below and parses into the same RegistVerVo. The
     * two calls differ only in their path.
     */
    @FormUrlEncoded
    @POST("/loginbyvercode")
    void loginbyvercode(@Field("areaCode") String areaCode, @Field("phoneNumber") String phoneNumber,
                        @Field("userType") String userType, @Field("verifyCodeMD5") String verifyCodeMD5,
                        Callback<com.bralabex.vo.RegistVerVo> callback);

    @FormUrlEncoded
    @POST("/registlogin")
    void registlogin(@Field("areaCode") String areaCode, @Field("phoneNumber") String phoneNumber,
                     @Field("userType") String userType, @Field("verifyCodeMD5") String verifyCodeMD5,
                     Callback<com.bralabex.vo.RegistVerVo> callback);

    /**
     * Two overloads share this path. This one sends every entry of the map as a form field, so the
     * caller chooses the field names. Java picks the overload from the argument types, a Map
     * versus two Strings.
     */
    @FormUrlEncoded
    @POST("/resetpassword")
    void resetpassword(@retrofit.http.FieldMap java.util.Map<String, String> params,
                       Callback<com.bralabex.vo.RegistVerVo> callback);

    /**
     * Sends exactly the fields userId and passWordMD5. The caller passes passWordMD5 as a finished
     * string, and nothing here transforms it.
     */
    @FormUrlEncoded
    @POST("/resetpassword")
    void resetpassword(@Field("userId") String userId, @Field("passWordMD5") String passWordMD5,
                       Callback<com.bralabex.vo.RegistVerVo> callback);

    /**
     * Note that the field is spelled userId here, while most other calls use userID. The server
     * receives the name exactly as written.
     */
    @FormUrlEncoded
    @POST("/oldpwdcheckresetpwd")
    void oldpwdcheckresetpwd(@Field("userId") String userId, @Field("oldPassWordMD5") String oldPassWordMD5,
                             Callback<com.bralabex.vo.ResposePartVo> callback);

    @FormUrlEncoded
    @POST("/editusername")
    void editusername(@Field("userName") String userName, @Field("userID") String userID,
                      Callback<com.bralabex.vo.ResposePartVo> callback);

    /**
     * Fetches with GET and no parameters. checkPicCode then posts picUid and picCode.
     */
    @GET("/getPicCheckCodeInfo")
    void getPicCheckCodeInfo(Callback<com.bralabex.vo.ResposeVerfismImgVo> callback);

    @FormUrlEncoded
    @POST("/checkPicCode")
    void checkPicCode(@Field("picUid") String picUid, @Field("picCode") String picCode,
                      Callback<com.bralabex.vo.ResposePartVo> callback);

    @FormUrlEncoded
    @POST("/thirdpartylogin")
    void thirdpartylogin(@Field("openID") String openID, @Field("thirdLoginType") String thirdLoginType,
                         Callback<com.bralabex.vo.ResposeThreeLogin> callback);

    /**
     * Sends an arbitrary map of form fields. checkthirdpartybindphone and thirdpartybindphone take
     * the same shape and answer with ResposeThreeLogin.
     */
    @FormUrlEncoded
    @POST("/checkthirdpartybindphone")
    void checkthirdpartybindphone(@retrofit.http.FieldMap java.util.Map<String, String> params,
                                  Callback<com.bralabex.vo.ResposeThreeLogin> callback);

    @FormUrlEncoded
    @POST("/thirdpartybindphone")
    void thirdpartybindphone(@retrofit.http.FieldMap java.util.Map<String, String> params,
                             Callback<com.bralabex.vo.ResposeThreeLogin> callback);

    @FormUrlEncoded
    @POST("/getimtoken")
    void getimtoken(@Field("userID") String userID, Callback<com.bralabex.vo.ImResponseVo> callback);

    @retrofit.http.Multipart
    @POST("/updatePersonalImfForUserThreelogin")
    void updatePersonalImfForUserThreelogin(@retrofit.http.Part("avatar") retrofit.mime.TypedFile avatar,
                                            @retrofit.http.Part("avatarSmall") retrofit.mime.TypedFile avatarSmall,
                                            @retrofit.http.Part("userName") String userName,
                                            @retrofit.http.Part("userID") String userID,
                                            @retrofit.http.Part("sex") String sex,
                                            Callback<com.bralabex.vo.ResposePartVo> callback);

    // my pages

    @FormUrlEncoded
    @POST("/thirdpartybind")
    void thirdpartybind(@Field("thirdLoginID") String thirdLoginID, @Field("thirdLoginType") String thirdLoginType,
                        @Field("userID") String userID, Callback<com.bralabex.vo.ResposeThreeLogin> callback);

    @FormUrlEncoded
    @POST("/thirdpartyunbind")
    void thirdpartyunbind(@Field("thirdLoginID") String thirdLoginID, @Field("thirdLoginType") String thirdLoginType,
                          @Field("userID") String userID, Callback<com.bralabex.vo.ResposeThreeLogin> callback);

    /**
     * Posts userID and parses the answer into ResponseCoreImg.
     */
    @FormUrlEncoded
    @POST("/getqrcode")
    void getqrcode(@Field("userID") String userID, Callback<com.bralabex.vo.ResponseCoreImg> callback);

    /**
     * Posts five form fields: userID, name, content, contact and version.
     */
    @FormUrlEncoded
    @POST("/setFeedBack")
    void setFeedBack(@Field("userID") String userID, @Field("name") String name, @Field("content") String content,
                     @Field("contact") String contact, @Field("version") String version,
                     Callback<com.bralabex.vo.ResposePartVo> callback);

    /**
     * getContractSnap posts userID. getContract uses GET with no parameters, and both parse into
     * the same ResposeContract.
     */
    @FormUrlEncoded
    @POST("/getContractSnap")
    void getContractSnap(@Field("userID") String userID, Callback<com.valvatec.mod.vo.ResposeContract> callback);

    @GET("/getContract")
    void getContract(Callback<com.valvatec.mod.vo.ResposeContract> callback);

    @FormUrlEncoded
    @POST("/agreeContract")
    void agreeContract(@Field("userID") String userID, @Field("contractID") String contractID,
                       Callback<com.bralabex.vo.ResposePartVo> callback);

    @FormUrlEncoded
    @POST("/rejectContract")
    void rejectContract(@Field("userID") String userID, Callback<com.bralabex.vo.ResposePartVo> callback);

    // chat

    @FormUrlEncoded
    @POST("/getIMFriendList")
    void getIMFriendList(@Field("userID") String userID, Callback<com.valvatec.mod.vo.ResposeFriendList> callback);

    @FormUrlEncoded
    @POST("/addIMRelation")
    void addIMRelation(@Field("userID") String userID, @Field("friendID") String friendID,
                       Callback<com.bralabex.vo.ResposePartVo> callback);

    @FormUrlEncoded
    @POST("/updateIMRelationStatus")
    void updateIMRelationStatus(@Field("userID") String userID, @Field("friendID") String friendID,
                                @Field("status") String status, Callback<com.bralabex.vo.ResposePartVo> callback);

    // plan booking

    @FormUrlEncoded
    @POST("/getPlanDetail")
    void getPlanDetail(@Field("planID") String planID, @Field("guiderID") String guiderID,
                       Callback<com.bralabex.vo.PlanDetailResposeVo> callback);

    /**
     * pageIndex is sent as the string the caller gives, with no numbering rule applied here.
     */
    @FormUrlEncoded
    @POST("/getGuideInfoList")
    void getGuideInfoList(@Field("planID") String planID, @Field("pageIndex") String pageIndex,
                          Callback<com.bralabex.vo.getGuideInfoList> callback);

    @POST("/addOrder")
    void addOrder(@retrofit.http.Body com.bralabex.vo.RequestAddOrder requestAddOrder,
                  Callback<com.bralabex.vo.AddOrderResultResposeVo> callback);

    // service booking and orders

    @FormUrlEncoded
    @POST("/getServiceDetail")
    void getServiceDetail(@Field("serviceID") String serviceID, @Field("userID") String userID, @Field("type") String type,
                          Callback<com.bralabex.vo.ServiceDetailResponseVo> callback);

    // guide services and spots

    @FormUrlEncoded
    @POST("/createNewService")
    void createNewService(@Field("userID") String userID, @Field("type") String type,
                          Callback<com.bralabex.vo.ServiceCreatResponseVo> callback);

    @retrofit.http.Multipart
    @POST("/uploadService")
    void uploadService(@retrofit.http.Part("cover") retrofit.mime.TypedFile cover,
                       @retrofit.http.Part("pic0") retrofit.mime.TypedFile pic0,
                       @retrofit.http.Part("pic1") retrofit.mime.TypedFile pic1,
                       @retrofit.http.Part("pic2") retrofit.mime.TypedFile pic2,
                       @retrofit.http.Part("pic3") retrofit.mime.TypedFile pic3,
                       @retrofit.http.Part("pic4") retrofit.mime.TypedFile pic4,
                       @retrofit.http.Part("pic5") retrofit.mime.TypedFile pic5,
                       @retrofit.http.Part("pic6") retrofit.mime.TypedFile pic6,
                       @retrofit.http.Part("pic7") retrofit.mime.TypedFile pic7,
                       @retrofit.http.Part("pic8") retrofit.mime.TypedFile pic8,
                       @retrofit.http.Part("serviceID") String serviceID, @retrofit.http.Part("serviceName") String serviceName,
                       @retrofit.http.Part("userID") String userID, @retrofit.http.Part("flag") String flag,
                       @retrofit.http.Part("description") String description,
                       @retrofit.http.PartMap java.util.Map<String, String> fields,
                       Callback<com.bralabex.vo.ResposePartVo> callback);

    /**
     * Posts userID and parses into ResposeFacilitiesListVo.
     */
    @FormUrlEncoded
    @POST("/getFacilitiesList")
    void getFacilitiesList(@Field("userID") String userID, Callback<com.valvatec.mod.vo.ResposeFacilitiesListVo> callback);

    @FormUrlEncoded
    @POST("/getSpotsDetailForVisitorPOI")
    void getSpotsDetailForVisitorPOI(@Field("spotsID") String spotsID, @Field("userID") String userID,
                                     Callback<com.valvatec.mod.vo.ResposePoiDetailVo> callback);

    @FormUrlEncoded
    @POST("/getClassifyLabels")
    void getClassifyLabels(@Field("spotsTypeID") String spotsTypeID, Callback<com.valvatec.mod.vo.ResposeTagsListVo> callback);

    @FormUrlEncoded
    @POST("/deleteSpots")
    void deleteSpots(@Field("spotsID") String spotsID, Callback<com.bralabex.vo.ResposePartVo> callback);

    @retrofit.http.Multipart
    @POST("/addSpots")
    void addSpots(@retrofit.http.Part("cover") retrofit.mime.TypedFile cover,
                  @retrofit.http.Part("pic0") retrofit.mime.TypedFile pic0,
                       @retrofit.http.Part("pic1") retrofit.mime.TypedFile pic1,
                       @retrofit.http.Part("pic2") retrofit.mime.TypedFile pic2,
                       @retrofit.http.Part("pic3") retrofit.mime.TypedFile pic3,
                       @retrofit.http.Part("pic4") retrofit.mime.TypedFile pic4,
                       @retrofit.http.Part("pic5") retrofit.mime.TypedFile pic5,
                       @retrofit.http.Part("pic6") retrofit.mime.TypedFile pic6,
                       @retrofit.http.Part("pic7") retrofit.mime.TypedFile pic7,
                       @retrofit.http.Part("pic8") retrofit.mime.TypedFile pic8,
                  @retrofit.http.PartMap java.util.Map<String, String> fields,
                  Callback<com.valvatec.mod.vo.ResposePoiDetailVo> callback);

    @FormUrlEncoded
    @POST("/updateSpotsStatus")
    void updateSpotsStatus(@Field("spotsID") String spotsID, @Field("status") String status,
                           Callback<com.bralabex.vo.ResposePartVo> callback);

    // tickets and calendars

    @FormUrlEncoded
    @POST("/getTicketDetail")
    void getTicketDetail(@Field("ticketID") String ticketID, Callback<com.raldarel.bean.ResposeTicketDetailVo> callback);

    @POST("/editTicketDetail")
    void editTicketDetail(@retrofit.http.Body com.raldarel.bean.RequestTicketDetail body,
                          Callback<com.raldarel.bean.ResultTicketEditVo> callback);

    @POST("/updateTicketStatus")
    void updateTicketStatus(@retrofit.http.Body com.raldarel.bean.TicketStatues body,
                            Callback<com.bralabex.vo.ResposePartVo> callback);

    @POST("/deleteTicketDetail")
    void deleteTicketDetail(@retrofit.http.Body com.raldarel.bean.TicketDetail body,
                            Callback<com.bralabex.vo.ResposePartVo> callback);

    @FormUrlEncoded
    @POST("/getAllAirPort")
    void getAllAirPort(@Field("page") int page, Callback<com.bralabex.vo.AirPortResposeVo> callback);

    @FormUrlEncoded
    @POST("/searchAirPort")
    void searchAirPort(@Field("keyword") String keyword, Callback<com.bralabex.vo.AirPortResposeVo> callback);

    /**
     * cityID and page are ints sent as decimal strings, and category and guideID are sent as
     * given. All four go in one form body.
     */
    @FormUrlEncoded
    @POST("/getSpotsByCityID")
    void getSpotsByCityID(@Field("cityID") int cityID, @Field("category") String category, @Field("page") int page,
                          @Field("guideID") String guideID, Callback<com.bralabex.vo.SpotInfoBeanResponseVo> callback);

}
