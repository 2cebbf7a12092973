package io.cordova.parkingApp;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * Starts Cordova with res/xml/config.xml and loads its launch page, www/index.html.
 */
public class MainActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
