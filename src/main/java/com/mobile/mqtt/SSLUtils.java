/*
 * Builds the TLS socket factory of a connection that authenticates both ways: the server is
 * trusted by the given CA certificate (PEM), and the client shows the key and certificate of the
 * given PKCS#12 store (Base64) opened with its password. An empty CA certificate leaves the
 * system's trust; an empty store sends no client certificate.
 */
package com.mobile.mqtt;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLUtils {

    public static SSLSocketFactory getSocketFactory(String caCert, String p12, String p12Pwd) throws Exception {
        KeyManagerFactory keyManagers = getKeyManagerFactory(p12, p12Pwd);
        TrustManagerFactory trustManagers = getTrustManagerFactory(caCert);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers == null ? null : keyManagers.getKeyManagers(),
                trustManagers == null ? null : trustManagers.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    /**
     * Trust of the CA certificate alone, or null for the system's trust.
     */
    public static TrustManagerFactory getTrustManagerFactory(String caCert) throws Exception {
        if (caCert == null || caCert.isEmpty()) {
            return null;
        }
        Certificate ca = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(caCert.getBytes(StandardCharsets.UTF_8)));
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        trustStore.setCertificateEntry("ca", ca);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        return factory;
    }

    /**
     * The client key of the PKCS#12 store, or null when there is none.
     */
    public static KeyManagerFactory getKeyManagerFactory(String p12, String p12Pwd) throws Exception {
        if (p12 == null || p12.isEmpty()) {
            return null;
        }
        char[] password = p12Pwd == null ? new char[0] : p12Pwd.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new ByteArrayInputStream(Base64.decode(p12, Base64.DEFAULT)), password);
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password);
        return factory;
    }
}
