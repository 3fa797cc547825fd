/*
 * Holds the one Retrofit client of the app. initHttpService builds it once, at application start;
 * getHttpService hands it to the screens. The endpoint is read from Config.serverUrl on every
 * request, so a changed server address takes effect without rebuilding the client.
 */
package com.bralabex.apiservice;

import com.bralabex.bean.Config;

import retrofit.Endpoint;
import retrofit.RestAdapter;

public class ApiService {

    private static final ApiService instance = new ApiService();
    private static HttpService httpService;

    public static ApiService getInstance() {
        return instance;
    }

    public void initHttpService() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        return Config.serverUrl;
                    }

                    @Override
                    public String getName() {
                        return "server";
                    }
                })
                .build();
        httpService = restAdapter.create(HttpService.class);
    }

    public static HttpService getHttpService() {
        return httpService;
    }
}
