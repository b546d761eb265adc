package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zalrano.capitalboosts.UpiPaymentActivity;

import java.net.URISyntaxException;

/**
 * Shows http(s) pages in the payment screen's web view and hands any other link (upi:, intent:,
 * a wallet's own scheme) to the app that handles it.
 */
public final class PaymentWebViewClient extends WebViewClient {
    public final UpiPaymentActivity activity;

    public PaymentWebViewClient(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            activity.webView.loadUrl(url);
            return true;
        }
        try {
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            Toast.makeText(activity, "No app found to complete the payment", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
