/*
 * Picks the SNI host name the client asked for (or localhost) as the alias and serves a
 * certificate for it, built on first use, signed by the root and cached; only EC requests get an
 * alias.
 */
package server;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509ExtendedKeyManager;

import okhttp3.tls.HeldCertificate;

/**
 * Part of the stand-in server: gives each host name the client asks for (SNI) a certificate
 * signed by the stand-in root, made on first use.
 */
final class HostKeys extends X509ExtendedKeyManager {

    private final HeldCertificate root;
    private final Map<String, HeldCertificate> hosts = new ConcurrentHashMap<>();

    HostKeys(HeldCertificate root) {
        this.root = root;
    }

    private HeldCertificate held(String host) {
        return hosts.computeIfAbsent(host, name -> new HeldCertificate.Builder()
            .commonName(name)
            .addSubjectAlternativeName(name)
            .signedBy(root)
            .build());
    }

    @Override
    public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
        if (!"EC".equals(keyType)) {
            return null;
        }
        String host = "localhost";
        SSLSession session = engine.getHandshakeSession();
        if (session instanceof ExtendedSSLSession) {
            for (SNIServerName name : ((ExtendedSSLSession) session).getRequestedServerNames()) {
                if (name instanceof SNIHostName) {
                    host = ((SNIHostName) name).getAsciiName();
                }
            }
        }
        return host;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        return new X509Certificate[] {held(alias).certificate(), root.certificate()};
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return held(alias).keyPair().getPrivate();
    }

    /**
     * Socket-based and client alias lookups give null, so only the SSLEngine handshake can obtain
     * a certificate.
     */
    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return null;
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        return null;
    }
}
