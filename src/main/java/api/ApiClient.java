package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The app's HTTP API: every call is a form POST of its fields to a path relative to the base URL.
 * The notifications, transactions and settings calls answer a JSON array, the others an object.
 */
public interface ApiClient {

    @FormUrlEncoded
    @POST
    Call<JsonObject> request(@Url String path, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<JsonObject> postRequest(@Url String path, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<JsonArray> fetchRequest(@Url String path, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<JsonObject> sendRequest(@Url String path, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<JsonArray> sendQuery(@Url String path, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Call<JsonObject> post(@Url String path, @FieldMap Map<String, String> fields);
}
