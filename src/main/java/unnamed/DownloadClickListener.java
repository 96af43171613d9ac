/*
 * On a click, opens the stored URL through the helper's context in whatever activity handles
 * ACTION_VIEW. Any failure, such as no activity for the URL, is printed and dropped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final String url;

    public DownloadClickListener(DialogHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.helper.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
