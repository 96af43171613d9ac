/*
 * Handles a tap on a list item described by a map of link data. When the map has both of two keys,
 * it launches the external app named in Constants2.secondKey if that app is installed, and shows a
 * message if it is not. Otherwise it opens the AllLists screen, passing values taken from the map.
 * Values go through host.formatValue, and a key that is absent becomes an empty string.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorbenex.vip.Activities.AllLists;

import java.util.HashMap;

public final class LinkClickListener implements View.OnClickListener {
    public final AllListsAdapter host;
    public final HashMap linkData;

    public LinkClickListener(AllListsAdapter host, HashMap linkData) {
        this.host = host;
        this.linkData = linkData;
    }

    @Override
    public final void onClick(View view) {
        // Both keys must be present; if either is absent, the tap goes to the AllLists branch.
        boolean hasContentUrl = this.linkData.containsKey(StringDecoder.decode(new byte[0], new byte[0])) && this.linkData.containsKey(StringDecoder.decode(new byte[0], new byte[0]));
        if (hasContentUrl) {
            try {
                if (JsonCheck.isAppInstalled(this.host.context, Constants2.secondKey)) {
                    // setPackage limits the intent to the same package that the install check
                    // looked for.
                    Intent action = new Intent(StringDecoder.decode(new byte[0], new byte[0])).setDataAndType(Uri.parse(StringDecoder.decode(new byte[0], new byte[0])), StringDecoder.decode(new byte[0], new byte[0])).putExtra(StringDecoder.decode(new byte[0], new byte[0]), this.linkData.containsKey(StringDecoder.decode(new byte[0], new byte[0])) ? this.host.formatValue(this.linkData.get(StringDecoder.decode(new byte[0], new byte[0]))) : "").setPackage(Constants2.secondKey).putExtra(StringDecoder.decode(new byte[0], new byte[0]), this.host.formatValue(this.linkData.get(StringDecoder.decode(new byte[0], new byte[0]))));
                    this.host.context.startActivity(action);
                    TransitionAnimations.applyTransition(this.host.context, StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    this.host.logger.showMessage(Constants2.thirdKey);
                }
            } catch (Exception e) {
                this.host.reporter.showMessage(e.getMessage());
            }
        } else {
            try {
                // The second extra is Constants2.firstKey followed by a map value, or firstKey
                // alone when that key is absent.
                this.host.context.startActivity(new Intent(this.host.context, AllLists.class).putExtra(StringDecoder.decode(new byte[0], new byte[0]), this.linkData.containsKey(StringDecoder.decode(new byte[0], new byte[0])) ? this.host.formatValue(this.linkData.get(StringDecoder.decode(new byte[0], new byte[0]))) : "").putExtra(StringDecoder.decode(new byte[0], new byte[0]), Constants2.firstKey + (this.linkData.containsKey(StringDecoder.decode(new byte[0], new byte[0])) ? this.host.formatValue(this.linkData.get(StringDecoder.decode(new byte[0], new byte[0]))) : "")).putExtra(StringDecoder.decode(new byte[0], new byte[0]), this.host.referrer).putExtra(StringDecoder.decode(new byte[0], new byte[0]), this.linkData.containsKey(StringDecoder.decode(new byte[0], new byte[0])) ? this.host.formatValue(this.linkData.get(StringDecoder.decode(new byte[0], new byte[0]))) : ""));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Runs after either branch, even when starting an activity failed, because both catch
        // blocks absorb the exception.
        TransitionAnimations.applyTransition(this.host.context, StringDecoder.decode(new byte[0], new byte[0]));
    }
}
