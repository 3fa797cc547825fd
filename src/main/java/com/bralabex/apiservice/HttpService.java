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

    @FormUrlEncoded
    @POST("/getinfo")
    void getinfo(@Field("userID") String userID, Callback<InfoResposeVo> callback);

    @GET("/getregionkey")
    void getregionkey(Callback<ResponseCountryKey> callback);

    @FormUrlEncoded
    @POST("/getcitylist")
    void getcitylist(@Field("regionID") String regionID, Callback<CityResultVo> callback);

    @FormUrlEncoded
    @POST("/getchinacitylist")
    void getchinacitylist(@Field("regionID") String regionID, Callback<ChinaCityResultVo> callback);

    @FormUrlEncoded
    @POST("/getAndroidClientVersionInfo")
    void getAndroidClientVersionInfo(@Field("clientType") String clientType, Callback<VersionResposeVo> callback);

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

    @FormUrlEncoded
    @POST("/resetpassword")
    void resetpassword(@retrofit.http.FieldMap java.util.Map<String, String> params,
                       Callback<com.bralabex.vo.RegistVerVo> callback);

    @FormUrlEncoded
    @POST("/resetpassword")
    void resetpassword(@Field("userId") String userId, @Field("passWordMD5") String passWordMD5,
                       Callback<com.bralabex.vo.RegistVerVo> callback);

    @FormUrlEncoded
    @POST("/oldpwdcheckresetpwd")
    void oldpwdcheckresetpwd(@Field("userId") String userId, @Field("oldPassWordMD5") String oldPassWordMD5,
                             Callback<com.bralabex.vo.ResposePartVo> callback);

    @FormUrlEncoded
    @POST("/editusername")
    void editusername(@Field("userName") String userName, @Field("userID") String userID,
                      Callback<com.bralabex.vo.ResposePartVo> callback);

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

    @FormUrlEncoded
    @POST("/getqrcode")
    void getqrcode(@Field("userID") String userID, Callback<com.bralabex.vo.ResponseCoreImg> callback);

    @FormUrlEncoded
    @POST("/setFeedBack")
    void setFeedBack(@Field("userID") String userID, @Field("name") String name, @Field("content") String content,
                     @Field("contact") String contact, @Field("version") String version,
                     Callback<com.bralabex.vo.ResposePartVo> callback);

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

    // plan booking

    // service booking and orders

    // guide services and spots

    // tickets and calendars

}
