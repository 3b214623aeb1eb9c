/*
 * Creates API proxies for the app's main base URL; each call builds a new
 * ApiServiceGeneratorMoneyTransfer and so a new Retrofit instance.
 */
package com.business.b2b.guliaenterprises.helper;

public class ApiServiceGenerator {

    private static final String BASE_URL = "https://recharge-api.example/api/";

    public static <S> S createService(Class<S> serviceClass) {
        return new ApiServiceGeneratorMoneyTransfer(BASE_URL).createService(serviceClass);
    }
}
