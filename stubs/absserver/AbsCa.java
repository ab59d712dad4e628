/*
 * Stand-in for the app's backend server (ABS): its test certificate authority. Made in memory at
 * start: an RSA CA, the server's TLS certificate (SANs 127.0.0.1, localhost and the ABS host
 * names), the app-wide client certificate in a PKCS12, and certificates issued from PKCS#10
 * requests. BouncyCastle builds the certificates; the JDK's default JCA provider does the crypto.
 */
package absserver;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

final class AbsCa {

    static final String[] SERVER_DNS = {"localhost",
            "abs.talk.example", "abs01.talk.example", "talk.example",
            "abs.talk-dev.example", "abs01.talk-dev.example", "talk-dev.example",
            "abs.talk-eu.example", "abs01.talk-eu.example", "talk-eu.example"};
    static final long DAY = 24L * 3600 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final JcaX509ExtensionUtils ext;
    private final KeyPair caKeys;
    private final X500Name caName = new X500Name("CN=ABS Test CA,O=Talk Example");
    final X509Certificate caCert;
    final KeyPair serverKeys;
    final X509Certificate serverCert;
    final byte[] clientPkcs12;
    final String clientPassword;

    AbsCa() throws Exception {
        ext = new JcaX509ExtensionUtils();
        caKeys = rsa();
        X509v3CertificateBuilder b = builder(caName, SubjectPublicKeyInfo.getInstance(caKeys.getPublic().getEncoded()), 3650);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        b.addExtension(Extension.subjectKeyIdentifier, false, ext.createSubjectKeyIdentifier(caKeys.getPublic()));
        caCert = sign(b);

        serverKeys = rsa();
        List<GeneralName> names = new ArrayList<>();
        names.add(new GeneralName(GeneralName.iPAddress, AbsServer.HOST));
        for (String dns : SERVER_DNS) names.add(new GeneralName(GeneralName.dNSName, dns));
        serverCert = issue(new X500Name("CN=abs.talk.example,O=Talk Example"),
                SubjectPublicKeyInfo.getInstance(serverKeys.getPublic().getEncoded()), KeyPurposeId.id_kp_serverAuth,
                new GeneralNames(names.toArray(new GeneralName[0])));

        KeyPair clientKeys = rsa();
        X509Certificate clientCert = issue(new X500Name("CN=CryptTalk client,O=Talk Example"),
                SubjectPublicKeyInfo.getInstance(clientKeys.getPublic().getEncoded()), KeyPurposeId.id_kp_clientAuth, null);
        clientPassword = AbsState.randomText(random, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789", 16);
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        p12.load(null, null);
        p12.setKeyEntry("client", clientKeys.getPrivate(), clientPassword.toCharArray(),
                new Certificate[]{clientCert, caCert});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p12.store(out, clientPassword.toCharArray());
        clientPkcs12 = out.toByteArray();
    }

    /** A key store holding the server's key and chain, for the TLS key manager. */
    KeyStore serverKeyStore(char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("server", serverKeys.getPrivate(), password, new Certificate[]{serverCert, caCert});
        return ks;
    }

    /**
     * Issues a certificate for a DER PKCS#10 request whose signature checks out; the certificate
     * carries the request's subject and public key. Throws on a request that is not valid.
     */
    X509Certificate issueFromRequest(byte[] der) throws Exception {
        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(der);
        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()))) {
            throw new IllegalArgumentException("request signature does not verify");
        }
        return issue(csr.getSubject(), csr.getSubjectPublicKeyInfo(), KeyPurposeId.id_kp_clientAuth, null);
    }

    String caPem() throws Exception {
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(caCert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }

    private X509Certificate issue(X500Name subject, SubjectPublicKeyInfo key, KeyPurposeId purpose, GeneralNames san)
            throws Exception {
        X509v3CertificateBuilder b = builder(subject, key, 730);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
        b.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(purpose));
        b.addExtension(Extension.authorityKeyIdentifier, false, ext.createAuthorityKeyIdentifier(caCert));
        if (san != null) b.addExtension(Extension.subjectAlternativeName, false, san);
        return sign(b);
    }

    private X509v3CertificateBuilder builder(X500Name subject, SubjectPublicKeyInfo key, int days) {
        long now = System.currentTimeMillis();
        return new X509v3CertificateBuilder(caName, new BigInteger(64, random).add(BigInteger.ONE),
                new Date(now - DAY), new Date(now + days * DAY), subject, key);
    }

    private X509Certificate sign(X509v3CertificateBuilder b) throws Exception {
        PrivateKey key = caKeys.getPrivate();
        return new JcaX509CertificateConverter().getCertificate(
                b.build(new JcaContentSignerBuilder("SHA256withRSA").build(key)));
    }

    private KeyPair rsa() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048, random);
        return g.generateKeyPair();
    }
}
