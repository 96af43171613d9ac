/*
 * Opens the platform's app chooser for an email intent addressed and titled from the dialog's two
 * text fields, then closes the dialog. A failure to start the chooser is printed and swallowed, so
 * the dialog is dismissed either way.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

public final class SendReportClickListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final EditText email;
    public final EditText subject;
    public final AlertDialog dialog;

    public SendReportClickListener(DialogHelper helper, EditText email, EditText subject, AlertDialog dialog) {
        this.helper = helper;
        this.email = email;
        this.subject = subject;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The message/rfc822 type limits the chooser to apps that send email. EXTRA_EMAIL takes an
        // array, here of the one address typed in.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{this.email.getText().toString()})
                .putExtra(Intent.EXTRA_SUBJECT, this.subject.getText().toString());
        try {
            this.helper.context.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try as well as after a caught failure, so the dialog never stays open.
        this.dialog.dismiss();
    }
}
