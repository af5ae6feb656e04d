/*
 * Holds what an upload needs: one pooled HttpClient, one HttpContext and a cached thread pool, all
 * created once per instance and shared by every request run through it. The client's registry
 * sends http to HttpClient's plain socket factory and https to PlatformSslSocketFactory. That
 * factory opens a plain TCP connection first, then wraps it in TLS using the platform's default
 * socket factory and hostname verifier.
 */
package com.torritro.mobile.platform.ability.utils.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 上传用的 HTTP 客户端、上下文与后台线程池。
 * Android 自带旧版 org.apache.http.conn.ssl 类，HttpClient 自己的 https 工厂在此无法加载，
 * 所以 https 连接改用系统的 SSLSocketFactory 与主机名校验
 */
public class UploadClient {

    public final HttpClient httpClient = HttpClients.custom()
            .setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                    .register("https", new PlatformSslSocketFactory())
                    .build()))
            .build();
    public final HttpContext httpContext = new BasicHttpContext();
    /**
     * Threads are created on demand and reused when idle, so concurrent uploads each get their own
     * thread.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpEntity buildEntity(MultipartBuilder builder) {
        return builder.build();
    }

    static class PlatformSslSocketFactory implements LayeredConnectionSocketFactory {

        @Override
        public Socket createSocket(HttpContext context) throws IOException {
            // Returns an unconnected socket; connectSocket below does the actual connecting.
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            Socket plain = PlainConnectionSocketFactory.getSocketFactory()
                    .connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context);
            // The TLS layer is given the request's host name, not the resolved address, so the
            // certificate is checked against the name the request used.
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // With autoClose set to true, closing the TLS socket also closes the plain socket
            // under it. HttpClient also calls this method directly to add TLS over an existing
            // connection, such as a proxy tunnel.
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            // The handshake is forced here so the session handed to the verifier is complete
            // before it is checked.
            ssl.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
                // On a mismatch the socket is closed before the throw, so no connection is left
                // open.
                ssl.close();
                throw new SSLPeerUnverifiedException("Certificate does not match host " + target);
            }
            return ssl;
        }
    }
}
