// Stand-in for ShareSDK's one-key share panel (a share service): show hands the title, text, link
// and image URL to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OnekeyShare {
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    /** The chooser signs in to no account, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        context.startActivity(Intent.createChooser(send, title));
    }
}
