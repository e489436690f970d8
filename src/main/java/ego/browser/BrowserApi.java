package ego.browser;

import ego.browser.Model.Rest.NativeAdResponse;
import ego.browser.Model.Rest.WeatherResponse;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.POST;

public interface BrowserApi {

    @POST("/adApi/adReq")
    NativeAdResponse requestNativeAd();

    @GET("/weatApi/getCurTemp/{c}")
    WeatherResponse getCurrentWeather();

    @GET("/files/hosts.dat")
    Response downloadHosts();

    @GET("/files/font.ttf")
    Response downloadFont();

}
