package net.jalvovia.client;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result callback of {@link HttpClient#enqueue}: the OkHttp callback answered in this client's terms, for
 * the request it was made with.
 */
public abstract class Callback implements okhttp3.Callback {
    private HttpRequest request;

    public Callback() {
    }

    public Callback(HttpRequest request) {
        this.request = request;
    }

    public void onStart(HttpRequest re) {
    }

    public abstract void onFailure(HttpRequest re, IOException e);

    public abstract void onResponse(HttpRequest re, HttpResponse response) throws IOException;

    @Override
    public final void onFailure(Call call, IOException e) {
        onFailure(request, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        onResponse(request, new HttpResponse(response));
    }
}
