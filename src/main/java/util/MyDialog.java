/*
 * Dialog fragment that shows one text passed through its arguments under the key Content.
 * newInstance stores the text, and the overridden onCreateDialog(Bundle) shows it as the message
 * of an AlertDialog. A second overload taking a LayoutInflater instead builds a styled dialog from
 * the mydialog layout.
 */
package util;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.jcm001.xfapp.R;

public class MyDialog extends DialogFragment {
    /**
     * Keeping the text in the arguments bundle lets it survive the fragment being re-created by
     * the framework.
     */
    public static MyDialog newInstance(String Content) {
        MyDialog frag = new MyDialog();
        Bundle args = new Bundle();
        args.putString("Content", Content);
        frag.setArguments(args);
        return frag;
    }

    public Dialog onCreateDialog(LayoutInflater inflater, Bundle savedInstanceState) {
        // Uses the DialogStyle theme and the inflater passed in by the caller rather than an
        // AlertDialog builder.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);

        View view = inflater.inflate(R.layout.mydialog, null, false);
        String Content = getArguments().getString("Content");
        // Null or empty text leaves the layout's own Content view text in place.
        if (Content != null && Content.length() > 0) {
            TextView textView = (TextView) view.findViewById(R.id.Content);
            textView.setText(Content);
        }

        dialog.setContentView(view);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String Content = getArguments().getString("Content");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(Content);
        return alertDialogBuilder.create();
    }
}
