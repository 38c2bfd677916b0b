// Stand-in for EasyPermissions' rationale dialog on support fragments (support-library 1.x, not served), shown by h.c_2.
package pub.devrel.easypermissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import java.util.Arrays;

import pub.devrel.easypermissions.h.e;

public class g extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    public static g a(String rationaleMsg, String positiveButton, String negativeButton, int theme, int requestCode, String[] perms) {
        Bundle args = new Bundle();
        args.putString("rationaleMsg", rationaleMsg);
        args.putString("positiveButton", positiveButton);
        args.putString("negativeButton", negativeButton);
        args.putInt("theme", theme);
        args.putInt("requestCode", requestCode);
        args.putStringArray("permissions", perms);
        g dialog = new g();
        dialog.setArguments(args);
        return dialog;
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = getArguments();
        int theme = args.getInt("theme");
        return new AlertDialog.Builder(getContext(), theme > 0 ? theme : 0)
                .setCancelable(false)
                .setMessage(args.getString("rationaleMsg"))
                .setPositiveButton(args.getString("positiveButton"), this)
                .setNegativeButton(args.getString("negativeButton"), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = getArguments().getInt("requestCode");
        String[] perms = getArguments().getStringArray("permissions");
        // The host is the fragment that asked, else the activity.
        Fragment parent = getParentFragment();
        Object host = parent != null ? parent : getActivity();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (parent != null) e.a(parent).a(requestCode, perms);
            else e.a(getActivity()).a(requestCode, perms);
        } else if (host instanceof EasyPermissions.PermissionCallbacks) {
            ((EasyPermissions.PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
        }
    }
}
