/*
 * Retrofit declarations for account calls, each returning an RxJava Single that sends the request
 * once subscribed and emits the parsed body or an error. Most methods POST a form-encoded body to
 * a full URL supplied by the caller through @Url, while uploadPhoto sends a multipart request to a
 * fixed URL. Several calls carry a reCAPTCHA token in the g-recaptcha-response field. Retrofit
 * leaves out any @Field whose value is null, so optional fields can be passed as null.
 */
package ent.feature.account.api;

import ent.core.api.MessageResponse;
import ent.core.api.ObjectResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Single;

public interface AccountApi {
    /**
     * Signs in with a third-party identity: sns goes under f_log, the identity type and id under
     * sns_type and sns_id, and the email under username. It yields a LoginData holding name and
     * sid.
     */
    @FormUrlEncoded
    @POST
    Single<ObjectResponse<LoginData>> login3rdParty(@Url String url,
                                                    @Field("f_log") String sns,
                                                    @Field("sns_type") String idType,
                                                    @Field("sns_id") String id,
                                                    @Field("first_name") String firstName,
                                                    @Field("last_name") String lastName,
                                                    @Field("profile_photo") String photo,
                                                    @Field("username") String email,
                                                    @Field("device_id") String deviceId,
                                                    @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * The email is sent under the username field, unlike register and forgotPassword, which use
     * email. The result is wrapped in ObjectResponse carrying LoginData.
     */
    @FormUrlEncoded
    @POST
    Single<ObjectResponse<LoginData>> login(@Url String url,
                                            @Field("username") String email,
                                            @Field("password") String password,
                                            @Field("device_id") String deviceId,
                                            @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * The action field selects the operation at the endpoint; here the email goes under email,
     * whereas login3rdParty sends it as username.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> linkAccount(@Url String url,
                                        @Field("action") String action,
                                        @Field("sid") String sid,
                                        @Field("sns_type") String snsType,
                                        @Field("sns_id") String snsId,
                                        @Field("first_name") String firstName,
                                        @Field("last_name") String lastName,
                                        @Field("profile_photo") String profilePhoto,
                                        @Field("email") String email
    );

    /**
     * Needs only the action, sid and identity type, with no profile details or captcha token.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> unlinkAccount(@Url String url,
                                          @Field("action") String action,
                                          @Field("sid") String sid,
                                          @Field("sns_type") String snsType
    );

    /**
     * Both password and confirm_password are sent, so the server receives the confirmation as
     * entered.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> register(@Url String url,
                                     @Field("email") String email,
                                     @Field("nickname") String nickname,
                                     @Field("password") String password,
                                     @Field("confirm_password") String confirmPassword,
                                     @Field("birthdate") String birthdate,
                                     @Field("gender") String gender,
                                     @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * The only call here that sends just an email, with no sid or captcha token.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> resendVerificationLink(@Url String url,
                                                   @Field("email") String email
    );

    /**
     * Sends the email together with a captcha token.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> forgotPassword(@Url String url,
                                           @Field("email") String email,
                                           @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * The body is parsed straight into ProfileData, without the ObjectResponse or MessageResponse
     * wrapper used elsewhere.
     */
    @FormUrlEncoded
    @POST
    Single<ProfileData> getProfile(@Url String url,
                                   @Field("sid") String sid
    );

    /**
     * Field names differ from other calls: the picture goes as profile_picture, not profile_photo,
     * and the country as country_code.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> updateProfile(@Url String url,
                                          @Field("sid") String sid,
                                          @Field("first_name") String firstName,
                                          @Field("last_name") String lastName,
                                          @Field("profile_picture") String profilePicture,
                                          @Field("nickname") String nickname,
                                          @Field("birthdate") String birthdate,
                                          @Field("gender") String gender,
                                          @Field("country_code") String country,
                                          @Field("region") String region,
                                          @Field("city") String city,
                                          @Field("address") String address,
                                          @Field("postal_code") String postalCode,
                                          @Field("mobile_number") String phone,
                                          @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * The int reason is sent as its decimal text, and others is sent alongside it.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> deleteAccount(@Url String url,
                                          @Field("sid") String sid,
                                          @Field("reason") int reason,
                                          @Field("others") String others,
                                          @Field("password") String password,
                                          @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * Sends the current password together with the new password and its confirmation.
     */
    @FormUrlEncoded
    @POST
    Single<MessageResponse> updatePassword(@Url String url,
                                           @Field("sid") String sid,
                                           @Field("current_password") String currentPassword,
                                           @Field("password") String password,
                                           @Field("confirm_password") String confirmPassword,
                                           @Field("g-recaptcha-response") String recaptchaResponse
    );

    /**
     * The fixed absolute URL replaces any base URL; partMap adds named text parts, file is the
     * binary part, and the reply gives the stored filename.
     */
    @Multipart
    @POST("https://services.example/community_promos/api/sso/upload_photo")
    Single<UploadResponse> uploadPhoto(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file
    );
}
