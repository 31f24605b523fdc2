/*
 * Creates the network objects that the factories in this package hand out, a fresh instance on
 * every call. provideOkHttpClient adds whatever interceptors it is given, such as the
 * Accept-header one and the cookie one, whose cookie store is private to the interceptor returned.
 */
package app.api;

import android.content.Context;

import api.BalancePresenter;
import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import network.Connectivity;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Network bindings: the OkHttp client the API gateway posts through (with its header and cookie
 * interceptors), Gson, the network state and the balance subscriber.
 */
public final class ApiModule {

    /** Every API reply is JSON. */
    public Interceptor provideHeaderInterceptor() {
        // header replaces any Accept value set earlier rather than adding a second one.
        return chain -> chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }

    /** Keeps the cookies the API sets for the life of the process and sends them back. */
    public Interceptor provideCookieInterceptor() {
        // Made per call, so two cookie interceptors never share cookies; the store lives only in
        // memory.
        List<Cookie> store = new ArrayList<>();
        CookieJar jar = new CookieJar() {
            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                for (Cookie cookie : cookies) {
                    // A new cookie drops any stored one with the same name and domain, so a second
                    // sid from one host replaces the first.
                    store.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()));
                    store.add(cookie);
                }
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> matching = new ArrayList<>();
                for (Cookie cookie : store) {
                    // Expired cookies stay in the store but are no longer sent.
                    if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                        matching.add(cookie);
                    }
                }
                return matching;
            }
        };
        return chain -> {
            HttpUrl url = chain.request().url();
            okhttp3.Request.Builder builder = chain.request().newBuilder();
            List<Cookie> cookies = jar.loadForRequest(url);
            if (!cookies.isEmpty()) {
                StringBuilder header = new StringBuilder();
                for (Cookie cookie : cookies) {
                    // Joined as name=value pairs separated by "; ", e.g. a=1 and b=2 give a=1;
                    // b=2, replacing any Cookie header already on the request.
                    header.append(header.length() == 0 ? "" : "; ").append(cookie.name()).append('=').append(cookie.value());
                }
                builder.header("Cookie", header.toString());
            }
            okhttp3.Response response = chain.proceed(builder.build());
            // Set-Cookie headers are parsed against the request URL, which settles each cookie's
            // default domain and path.
            List<Cookie> received = Cookie.parseAll(url, response.headers());
            if (!received.isEmpty()) {
                jar.saveFromResponse(url, received);
            }
            return response;
        };
    }

    public OkHttpClient provideOkHttpClient(Set<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as application interceptors in the set's iteration order.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    public Connectivity provideConnectivity(Context context) {
        return new Connectivity(context);
    }

    public Gson provideGson() {
        return new Gson();
    }

    public BalancePresenter provideBalanceSubscriber(ApiGateway apiGateway, AccountRepository accountRepository) {
        return new BalancePresenter(apiGateway, accountRepository);
    }
}
