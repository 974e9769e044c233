/*
 * Shows one saved image full-width with its name and share and delete buttons, all sized as
 * fractions of the display height. The name passed in with the image is both the label and the
 * file name under the Styler pictures folder, and both buttons build their file path from it.
 * Deleting returns to MyImages and closes the host activity.
 */
package com.lorrezo.namestyling_ar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

@SuppressLint("ValidFragment")
public class ImageFragment extends Fragment {

    /**
     * Shown as the label and appended to the Styler pictures folder path to locate the image file.
     */
    private String name;
    private Drawable image;

    /**
     * Text size for the buttons and name label; replaced by 38 on extra-large screens before any
     * view uses it.
     */
    int text_size = 18;

    /**
     * Leaves image and name null, so the view would have no background and the button paths would
     * end in "null".
     */
    public ImageFragment() {
    }

    public ImageFragment(Drawable image, String name) {
        this.image = image;
        this.name = name;
        // kept across configuration changes, which would otherwise recreate it without them
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // larger text on extra-large screens
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            text_size = 38;
        }
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Moada.otf");

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        View view = inflater.inflate(R.layout.details,
                container, false);

        ImageView imageView = view.findViewById(R.id.img);
        // The image spans the full display width and takes 40% of its height, e.g. a 1920 px tall
        // display gives 768 px.
        imageView.getLayoutParams().width = display.getWidth();
        imageView.getLayoutParams().height = (int) (display.getHeight() * 0.4);
        imageView.setBackgroundDrawable(image);

        Button btn_share = view.findViewById(R.id.btn_share);
        btn_share.setTextSize(text_size);
        btn_share.setTypeface(tf);
        // Each button and the name label get 7% of the display height, e.g. 1920 px gives 134 px.
        btn_share.getLayoutParams().height = (int) (display.getHeight() * 0.07);
        Button btn_delete = view.findViewById(R.id.btn_delete);
        btn_delete.setTextSize(text_size);
        btn_delete.setTypeface(tf);
        btn_delete.getLayoutParams().height = (int) (display.getHeight() * 0.07);

        TextView tv_name = view.findViewById(R.id.tv_details_name);
        tv_name.getLayoutParams().height = (int) (display.getHeight() * 0.07);
        tv_name.setTextSize(text_size);
        tv_name.setText(name);

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                File imageFileToShare = new File("/sdcard/Pictures/Styler/" + name);
                // The share targets a file URI built from the same folder path and name as the
                // delete action.
                Uri uri = Uri.fromFile(imageFileToShare);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File f = new File("/sdcard/Pictures/Styler/" + name);
                // A file that does not exist counts as deleted and navigation continues; the toast
                // only appears when an existing file fails to delete.
                if (f.exists() && !f.delete()) {
                    Toast.makeText(getActivity(), "Image not deleted!", Toast.LENGTH_LONG).show();
                    return;
                }

                // Opens MyImages before finishing the host activity, so the user lands on the
                // image list.
                startActivity(new Intent(getActivity(), MyImages.class));
                getActivity().finish();

            }
        });

        return view;
    }

}
