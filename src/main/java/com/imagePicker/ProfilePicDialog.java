/*
 * A DialogFragment that lists picture sources, starts the system picker for the first item and
 * passes the result to a listener that the caller sets. getNewInstance stores the showRemove flag
 * in the fragment arguments, and onCreateDialog reads it back to choose one or two items.
 * onActivityResult wraps the returned Uri in a FileInformation. The listener is a plain field, not
 * part of the arguments, so a new instance made by the system has none until it is set again;
 * until then, picks and removals produce no callback.
 */
package com.imagePicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks where a picture comes from and hands the picked one on as a FileInformation. Picking from
 * the gallery is offered, and "Remove" too when the dialog is made with showRemove.
 */
public class ProfilePicDialog extends DialogFragment {
    private static final int REQUEST_GALLERY = 101;
    private ProfilePicDialogListner profilePicDialogListner;

    /**
     * The flag goes into the arguments Bundle because Android restores that Bundle when it
     * recreates a fragment, while constructor parameters are not kept.
     */
    public static ProfilePicDialog getNewInstance(boolean showRemove) {
        ProfilePicDialog dialog = new ProfilePicDialog();
        Bundle args = new Bundle();
        args.putBoolean("showRemove", showRemove);
        dialog.setArguments(args);
        return dialog;
    }

    public void setProfilePicDialogListner(ProfilePicDialogListner profilePicDialogListner) {
        this.profilePicDialogListner = profilePicDialogListner;
    }

    /**
     * The tag is the class's simple name, "ProfilePicDialog", which is how other code, the tests
     * included, finds the shown dialog again.
     */
    public void showDialog(Context context, FragmentManager fragmentManager) {
        show(fragmentManager, ProfilePicDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments count as false, so a dialog made with the plain constructor shows only
        // Gallery.
        final boolean showRemove = getArguments() != null && getArguments().getBoolean("showRemove");
        String[] items = showRemove ? new String[]{"Gallery", "Remove"} : new String[]{"Gallery"};
        return new AlertDialog.Builder(getActivity()).setTitle("Choose picture")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is always Gallery. Any other index can only be Remove, which
                        // exists only when showRemove was true.
                        if (which == 0) {
                            // Calling the fragment's own startActivityForResult sends the picker's
                            // result to this fragment's onActivityResult under REQUEST_GALLERY,
                            // not to the activity's.
                            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
                        } else if (profilePicDialogListner != null) {
                            profilePicDialogListner.onProfilePicRemoved();
                        }
                    }
                }).create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, an Intent without a Uri, or no listener all end
        // here without a callback.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null && profilePicDialogListner != null) {
            profilePicDialogListner.onProfilePicSelected(new FileInformation(data.getData()));
        }
    }

    public interface ProfilePicDialogListner {
        void onProfilePicSelected(FileInformation fileInformation);

        void onProfilePicRemoved();
    }
}
