// Stand-in for EasyPermissions' rationale dialog on support fragments (support-library 1.x, not served), shown by h.c_2.
package pub.devrel.easypermissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import pub.devrel.easypermissions.h.e;

public class g extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    public static g a(String rationaleMsg, String positiveButton, String negativeButton, int theme, int requestCode, String[] perms) {
        g dialog = new g();
        dialog.setArguments(f.args(rationaleMsg, positiveButton, negativeButton, theme, requestCode, perms));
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
        // The host is the fragment that asked, else the activity.
        Fragment parent = getParentFragment();
        if (parent != null) f.answer(which, getArguments(), e.a(parent), parent);
        else f.answer(which, getArguments(), e.a(getActivity()), getActivity());
    }
}
