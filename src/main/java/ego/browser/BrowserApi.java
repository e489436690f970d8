/*
 * Declares the backend calls that ApiClient turns into a Retrofit client. The calls post native ad
 * requests and fetch the current weather for a city placed in the URL path. They also download the
 * hosts and font files as raw responses. Every method is synchronous and blocks its calling
 * thread.
 */
package ego.browser;

import ego.browser.Model.Rest.NativeAdReq;
import ego.browser.Model.Rest.NativeAdResponse;
import ego.browser.Model.Rest.WeatherResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BrowserApi {

    @POST("/adApi/adReq")
    NativeAdResponse requestNativeAd(@Body NativeAdReq request);

    @GET("/weatApi/getCurTemp/{c}")
    WeatherResponse getCurrentWeather(@Path("c") String city);

    @GET("/files/hosts.dat")
    Response downloadHosts();

    @GET("/files/font.ttf")
    Response downloadFont();

}
