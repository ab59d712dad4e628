/*
 * Shows a picked file before it is sent to a set of contacts, either as a picture or as its file
 * name. newInstance packs the uri, contacts and optional list id into the arguments. onCreate
 * injects dependencies, unpacks them, resolves the display name and chooses image or file mode
 * from the remote "AllowedFileTypes" parameter. onCreateView fills the layout, hides bottom
 * navigation and disables Send when the extension is not allowed. Send disables both buttons,
 * posts a progress event and starts FilePreviewStartRunnable on a new thread, while the static
 * getters expose the fragment's state to other classes.
 */
package com.ralvetro.crypttalk.fragments.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.contract.AttachmentManager;
import app.contract.MessageManager;
import app.contract.VisibilityToggle;
import app.dialogs.AppUtils;
import app.enrollment.BroadcastMessageRepository;
import app.enrollment.ChatMessagesPresenter;
import app.enrollment.FileInfoResolver;
import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.logging.LogManager;
import app.message.listeners.FilePreviewStartRunnable;
import app.model.SipContact;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FilePreviewFragment extends Fragment {
    /**
     * Set from the host activity in onAttach and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    public OnFragmentInteractionListener listener;

    @BindView(R.id.content_image)
    public ImageView contentImage;
    @BindView(R.id.content_file)
    public ConstraintLayout contentFile;
    @BindView(R.id.tv_file_name)
    public TextView contentFileName;
    @BindView(R.id.btn_cancel)
    public Button cancelButton;
    @BindView(R.id.btn_send)
    public Button sendButton;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so each bind has
     * exactly one unbind.
     */
    public Unbinder unbinder;

    /**
     * IMAGE shows the decoded picture; FILE shows only the file name.
     */
    private enum ViewMode {IMAGE, FILE}

    @Inject
    public AttachmentManager sessionManager;
    @Inject
    public MessageManager preferencesManager;
    @Inject
    public ChatMessagesPresenter contactRepository;
    @Inject
    public BroadcastMessageRepository settingsStore;
    @Inject
    public RemoteParametersManager remoteParameters;
    @Inject
    public FileInfoResolver fileNameResolver;

    public Uri uri;
    public String fileName;
    public List<SipContact> contacts;
    /**
     * Stays null when the arguments carry no list id.
     */
    public BigInteger listId;
    /**
     * Set only in onCreate when arguments exist; it starts as FILE and switches to IMAGE on a name
     * match.
     */
    public ViewMode viewMode;

    public FilePreviewFragment() {
    }

    public static Uri getUri(FilePreviewFragment fragment) {
        return fragment.uri;
    }

    public static String getFileName(FilePreviewFragment fragment) {
        return fragment.fileName;
    }

    public static List<SipContact> getContacts(FilePreviewFragment fragment) {
        return fragment.contacts;
    }

    public static BigInteger getListId(FilePreviewFragment fragment) {
        return fragment.listId;
    }

    public static OnFragmentInteractionListener getListener(FilePreviewFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive visibility callbacks, since onCancelTap calls the
        // listener without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CryptTalkApplication app = (CryptTalkApplication) getActivity().getApplication();
        // Injection must come before the argument block, which already uses fileNameResolver and
        // remoteParameters.
        app.getAppComponent().inject(this);

        if (getArguments() != null) {
            uri = Uri.parse(getArguments().getString("com.ralvetro.crypttalk.FilePreviewFragment.uri"));
            contacts = new ArrayList<>(getArguments().<SipContact>getParcelableArrayList("com.ralvetro.crypttalk.FilePreviewFragment.contacts"));
            viewMode = ViewMode.FILE;
            fileName = fileNameResolver.getDisplayName(uri);

            // The list id travels as a decimal string, as newInstance writes it with toString.
            if (getArguments().getString("com.ralvetro.crypttalk.FilePreviewFragment.listId") != null) {
                listId = new BigInteger(getArguments().getString("com.ralvetro.crypttalk.FilePreviewFragment.listId"));
            }

            // Every semicolon-separated entry whose lowercased second part contains "image"
            // contributes its lowercased first part as an image marker.
            String[] keyTypes = AppUtils.splitSemicolon(remoteParameters.getParameterValue("AllowedFileTypes"));
            List<String> imageFileTypes = new ArrayList<>();
            for (String fileType : Arrays.asList(keyTypes)) {
                if (AppUtils.getSecondPartLower(fileType).contains("image")) {
                    imageFileTypes.add(AppUtils.getFirstPartLower(fileType));
                }
            }
            for (String fileType : imageFileTypes) {
                // Substring match, not suffix match: a marker ".png" matches "Photo.PNG" after
                // lowercasing, but also "a.png.txt".
                if (fileName.toLowerCase().contains(fileType)) {
                    viewMode = ViewMode.IMAGE;
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_preview, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Assumes the host is an AppCompatActivity with a support action bar set.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (viewMode == ViewMode.IMAGE) {
            ab.setTitle(getString(R.string.filetransfer_preview_send_image));
            contentImage.setVisibility(View.VISIBLE);
            contentFile.setVisibility(View.GONE);

            // Any failure or a null bitmap falls back to setImageURI, so an image preview is shown
            // even without rotation.
            try {
                Bitmap bmp = loadRotatedBitmap(uri);
                if (bmp != null) {
                    contentImage.setImageBitmap(bmp);
                } else {
                    contentImage.setImageURI(uri);
                }
            } catch (Exception ex) {
                LogManager.appLogger.error(ex.getMessage());
                contentImage.setImageURI(uri);
            }
        } else {
            ab.setTitle(getString(R.string.filetransfer_preview_send_file));
            contentImage.setVisibility(View.GONE);
            contentFile.setVisibility(View.VISIBLE);
            contentFileName.setText(fileName);
        }
        // set toolbar
        ab.setDisplayHomeAsUpEnabled(false);
        setHasOptionsMenu(false);

        // Bottom navigation is hidden only if the host layout has one.
        AHBottomNavigation bottomNavigation = getActivity().findViewById(R.id.bottom_navigation);
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(View.GONE);
        }

        // The extension is taken from the last dot, dot included, and lowercased, so "report.PDF"
        // yields ".pdf", and list keys only match in that form; no dot (-1) or a leading dot (0)
        // counts as unsupported.
        List<String> allowedFileExtensions = Arrays.asList(AppUtils.getKeysLower(remoteParameters.getParameterValue("AllowedFileTypes")));
        int extSeparator = fileName.lastIndexOf('.');
        if (extSeparator <= 0 || !allowedFileExtensions.contains(fileName.substring(extSeparator).toLowerCase())) {
            EventBus.getDefault().post(new AlertEvent(Alerts.Alert_FileNotSupported));
            // disable only send button
            sendButton.setEnabled(false);
            sendButton.setAlpha(.5f);
        }

        return view;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelTap(View v) {
        // Clears pending attachments, hides the host's view through the listener, then returns to
        // the previous screen.
        sessionManager.clearAttachments();
        listener.setVisible(false);
        // back to previous
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_send)
    public void onSendTap(View v) {
        // disable touchable controls
        sendButton.setEnabled(false);
        cancelButton.setEnabled(false);
        // spin
        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.FILE_UPLOAD));
        // send
        new Thread(new FilePreviewStartRunnable(this)).start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not held after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Adds nothing to VisibilityToggle; it marks the host activity that the fragment expects.
     */
    public interface OnFragmentInteractionListener extends VisibilityToggle {
    }

    /**
     * Stores the uri as a string, copies the contacts into a new list and adds the list id only
     * when it is non-null, matching what onCreate reads.
     */
    public static FilePreviewFragment newInstance(Uri uri, List<SipContact> contacts, BigInteger listId) {
        FilePreviewFragment fragment = new FilePreviewFragment();
        Bundle args = new Bundle();
        args.putString("com.ralvetro.crypttalk.FilePreviewFragment.uri", uri.toString());
        args.putParcelableArrayList("com.ralvetro.crypttalk.FilePreviewFragment.contacts", new ArrayList<>(contacts));
        if (listId != null) {
            args.putString("com.ralvetro.crypttalk.FilePreviewFragment.listId", listId.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decodes the bitmap from the uri field but reads EXIF orientation from the uri argument, and
     * returns null if decoding gives null.
     */
    public final Bitmap loadRotatedBitmap(Uri uri) throws Exception {
        int angle = 0;
        Bitmap result = null;

        Bitmap bmp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), this.uri);

        if (bmp != null) {
            int orientation;
            // ExifInterface(InputStream) exists from API 24; before that only a file path can be read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Before API 24 the orientation is read from the uri's path.
                ExifInterface ei = new ExifInterface(uri.getPath());
                orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            } else {
                try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                    ExifInterface ei = new ExifInterface(in);
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                }
            }

            // Only the 90, 180 and 270 tags rotate; flips, UNDEFINED and other values keep angle 0
            // and return the bitmap as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }

            if (angle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);

                Bitmap source = bmp;
                // Rotates the whole bitmap with filtering; at 90 or 270 the sides swap, so
                // 4000x3000 becomes 3000x4000.
                result = Bitmap.createBitmap(source, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            } else {
                result = bmp;
            }
        }

        return result;
    }

}
