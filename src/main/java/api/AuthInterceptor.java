package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp interceptor of kind 2: sends the stored API token with every request.
 */
public final class AuthInterceptor implements Interceptor {
    public final int kind;
    public final String token;

    public AuthInterceptor(int kind, String token) {
        this.kind = kind;
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
        return chain.proceed(request);
    }
}
