/*
 * One click listener serves several views of Main, choosing behavior by the action code fixed at
 * construction. Code 0 shows a popup menu of three fixed items handled by MenuClickListener. Code
 * 1 opens a URL read from the activity's prefs. Code 2 builds an Intent with a fixed action, type
 * and one prefs-backed extra and launches it through a chooser. Any other code closes the drawer
 * and shows the privacy dialog built from the simple_dialog layout.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lorbenex.vip.Activities.Main;
import com.lorbenex.vip.R;

public final class MainClickListener2 implements View.OnClickListener {

    public final int action;
    public final Main activity;

    public MainClickListener2(Main main, int action) {
        this.action = action;
        this.activity = main;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Main activity = this.activity;
                // The third argument is the popup's gravity; 17 equals Gravity.CENTER.
                PopupMenu popup = new PopupMenu(activity, view, 17);
                Menu menu = popup.getMenu();
                menu.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ));
                menu.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ));
                menu.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ));
                // A new MenuClickListener is made on each click, bound to the same activity.
                popup.setOnMenuItemClickListener(new MenuClickListener(activity));
                popup.show();
                return;

            case 1:
                Main activity2 = this.activity;
                activity2.openUrl(activity2.prefs.getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )));
                return;

            case 2:
                Main activity3 = this.activity;
                // Intent action, MIME type, extra key and prefs key are all fixed decoded values;
                // only the extra's content comes from prefs.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ));
                intent.setType(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ));
                intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ), activity3.prefs.getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )));
                activity3.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )));
                return;
            default:
                // The drawer is closed before the dialog is built, so the dialog does not open
                // over an open drawer.
                Main activity4 = this.activity;
                activity4.drawerLayout.close();
                DialogHelper dialogHelper = activity4.dialogHelper;
                String text = TextResources.privacyText;
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.context);
                // The dialog is created empty and gets its custom view through setView just before
                // show, so the builder itself sets no title, message or buttons.
                AlertDialog dialog = builder.create();
                View dialogView = ((LayoutInflater) dialogHelper.context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ))).inflate(R.layout.simple_dialog, null);
                TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
                TextView message = (TextView) dialogView.findViewById(R.id.dialog_message);
                Button button = (Button) dialogView.findViewById(R.id.dialog_button_ok);
                Button cancel = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
                JsonCheck.styleButton(button, 20, -16777216, 0);
                title.setText(R.string.kayan_privacy);
                message.setText(text);

                // Each window change sits in its own try block, so a failure in one still lets the
                // other run and the dialog show.
                try {
                    dialog.getWindow().setWindowAnimations(R.style.Theme_LORBENEX_DIALOG);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    dialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setView(dialogView);
                dialog.show();
                // Only the OK button gets a listener here; it is attached after show on the same
                // view that was passed to setView.
                button.setOnClickListener(new DismissListener(dialog, 3));
                return;
        }
    }

}
