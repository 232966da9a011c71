package com.lorvinix.http;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The app's DNS for OkHttp clients: the system resolver.
 */
public class HttpDns implements Dns {
    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        // Resolves through the platform resolver, the same as OkHttp's default.
        return Dns.SYSTEM.lookup(hostname);
    }
}
