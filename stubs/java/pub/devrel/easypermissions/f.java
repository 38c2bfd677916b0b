// Stand-in for EasyPermissions' rationale dialog on framework fragments (support-library 1.x, not served), shown by h.a_2.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Arrays;

import pub.devrel.easypermissions.h.e;

public class f extends DialogFragment implements DialogInterface.OnClickListener {

    public static f a(String positiveButton, String negativeButton, String rationaleMsg, int theme, int requestCode, String[] perms) {
        f dialog = new f();
        dialog.setArguments(args(rationaleMsg, positiveButton, negativeButton, theme, requestCode, perms));
        return dialog;
    }

    /** The arguments of this dialog and of g: read back when it is built and clicked. */
    static Bundle args(String rationaleMsg, String positiveButton, String negativeButton, int theme, int requestCode, String[] perms) {
        Bundle args = new Bundle();
        args.putString("positiveButton", positiveButton);
        args.putString("negativeButton", negativeButton);
        args.putString("rationaleMsg", rationaleMsg);
        args.putInt("theme", theme);
        args.putInt("requestCode", requestCode);
        args.putStringArray("permissions", perms);
        return args;
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = getArguments();
        int theme = args.getInt("theme");
        return new AlertDialog.Builder(getActivity(), theme > 0 ? theme : 0)
                .setCancelable(false)
                .setMessage(args.getString("rationaleMsg"))
                .setPositiveButton(args.getString("positiveButton"), this)
                .setNegativeButton(args.getString("negativeButton"), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        answer(which, getArguments(), e.a(getActivity()), getActivity());
    }

    /** A button of this dialog or of g: the permissions asked again through the helper, or the host told they are denied. */
    static void answer(int which, Bundle args, e<?> helper, Object host) {
        int requestCode = args.getInt("requestCode");
        String[] perms = args.getStringArray("permissions");
        if (which == DialogInterface.BUTTON_POSITIVE) {
            helper.a(requestCode, perms);
        } else if (host instanceof EasyPermissions.PermissionCallbacks) {
            ((EasyPermissions.PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
        }
    }
}
