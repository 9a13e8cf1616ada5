/*
 * Handles WebView SSL errors. It rebuilds the server certificate from the error and passes it to
 * the X509 trust managers of the platform's default TrustManagerFactory algorithm. If no step
 * throws, it proceeds with the load. If any step throws, it shows an alert whose text depends on
 * the error's primary type.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyWebViewClient extends WebViewClient {
    private static final String TAG = MyWebViewClient.class.getName();
    /**
     * Used as the AlertDialog context, so it needs to be an Activity context for the dialog to
     * attach to a window.
     */
    Context context;

    public MyWebViewClient(Context context) { super(); this.context = context; }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        try {
            X509Certificate x509Certificate = null;
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    X509TrustManager x509TrustManager = (X509TrustManager) trustManager;

                    // Retrieve the raw certificate bytes from the error.
                    Bundle bundle = SslCertificate.saveState(error.getCertificate());
                    // SslCertificate.saveState stores the encoded certificate under this key. A
                    // missing entry leaves x509Certificate null for the check below.
                    byte[] bytes = bundle.getByteArray("x509-certificate");
                    if (bytes != null) {
                        // Recreate the server's certificate chain information.
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                      x509Certificate = (X509Certificate) cf.generateCertificate(bis);
                    }

                    // checkServerTrusted throws a CertificateException when it rejects the
                    // one-element chain, and that sends control to the catch block.
                    x509TrustManager.checkServerTrusted(new X509Certificate[]{x509Certificate}, "ECDH_RSA");
                }
            }
            // Reached only if every X509 trust manager returned from its check without throwing.
            handler.proceed();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String mensagemErro;
            // The message is chosen from the primary error: for example, SSL_EXPIRED picks the
            // expiry text, and any type not listed gets the generic text. The question is then
            // appended.
            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED:
                    mensagemErro = "O certificado expirou.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    mensagemErro = "Hostname inválido para o certificado.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    mensagemErro = "O certificado é inválido.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    mensagemErro = "O certificado não é confiável.";
                    break;
                default:
                    mensagemErro = "SSL Certificate error.";
                    break;
            }
            mensagemErro += " Deseja continuar mesmo assim?";
            builder.setTitle("Erro");
            builder.setMessage(mensagemErro);
            // Both buttons call handler.cancel, so whichever one is pressed, the pending load is
            // cancelled.
            builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
