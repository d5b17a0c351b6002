/*
 * Global singleton whose OkHttpClient field stays null until code assigns it.
 */
package network;

import okhttp3.OkHttpClient;

/** 全局持有 OkHttpClient */
public final class ClientHolder {
    public static final ClientHolder INSTANCE = new ClientHolder();

    public OkHttpClient client;
}
