/*
 * Shows the privacy policy page, whose address comes from a string resource, inside a WebView
 * under a header bar sized from the screen dimensions. onCreate sizes the views and passes the
 * address to openWebView, which installs a client that keeps followed links inside the WebView and
 * shows a loading dialog until the page finishes. Leaving the screen sets a flag in onStop; the
 * next onResume then restarts the main activity in a cleared task and closes this one.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NYAGARAHANYGRH_Privacy_policy extends Activity {
    ImageView back;
    RelativeLayout top;
    TextView title;
    WebView web;
    /**
     * Set in onStop and read in onResume; true means the screen went out of view since the last
     * resume.
     */
    boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nyagarahanygrh_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        back = findViewById(R.id.back);
        top = findViewById(R.id.top);
        title = findViewById(R.id.title);
        Typeface font = Typeface.createFromAsset(NYAGARAHANYGRH_Privacy_policy.this.getAssets(), getString(R.string.font_name));
        title.setTypeface(font);
        web = findViewById(R.id.web);
        // Sizes are scaled from a 1080x1920 reference: on a 720x1280 screen the bar is 720 px wide
        // and 160*1280/1920 = 106 px tall, since integer division drops the fraction.
        RelativeLayout.LayoutParams top_params = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 160) / 1920);
        top.setLayoutParams(top_params);
        // The back button is square, with both sides taken from the width: 90*720/1080 = 60 px on
        // a 720 px wide screen.
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().widthPixels * 90) / 1080);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        back_params.setMargins((getResources().getDisplayMetrics().widthPixels * 20) / 1080, 0, 0, 0);
        back.setLayoutParams(back_params);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen arrow through the same path as the system back key.
                onBackPressed();
            }
        });
        web.setWebViewClient(new WebViewClient());
        web.getSettings().setJavaScriptEnabled(true);
        // The client set just above is replaced inside openWebView before the load starts.
        openWebView(getString(R.string.privacy));
    }

    private void openWebView(String url) {
        web.setWebViewClient(new WebViewClient() {
            // Created lazily and never set back to null, so at most one dialog is made for this
            // client and later page loads show none.
            ProgressDialog progressDialog;

            // Loading the URL here and returning true keeps each followed link inside this
            // WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onLoadResource(WebView view, String url) {
                // Shown on the first resource request of the load.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(NYAGARAHANYGRH_Privacy_policy.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                // If the page finishes before any resource was requested, the dialog field is
                // still null; the exception from this call is caught and printed rather than
                // ending the activity.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller whether or not the page loaded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the activity is no longer visible, for example when the app goes to
        // the background.
        check = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a stop, resuming does not show this page again: the flags start the main activity
        // as the root of a fresh task, discarding the current stack, and this activity finishes
        // before the flag is cleared.
        if (check) {
            Intent intent = new Intent(NYAGARAHANYGRH_Privacy_policy.this, NYAGARAHANYGRH_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            check = false;
        }
    }
}
