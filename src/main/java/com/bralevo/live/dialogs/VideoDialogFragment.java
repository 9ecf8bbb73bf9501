/*
 * A dialog that plays one video: newInstance stores the URI in the fragment arguments, and
 * onCreateView builds a VideoView for it and starts playback at once.
 */
package com.bralevo.live.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

public class VideoDialogFragment extends DialogFragment {
    private static final String ARG_URI = "uri";

    public static VideoDialogFragment newInstance(Uri uri) {
        VideoDialogFragment dialog = new VideoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView videoView = new VideoView(inflater.getContext());
        // Reading the URI from the arguments lets a recreated fragment play the same video.
        videoView.setVideoURI(getArguments().getParcelable(ARG_URI));
        videoView.start();
        return videoView;
    }
}
