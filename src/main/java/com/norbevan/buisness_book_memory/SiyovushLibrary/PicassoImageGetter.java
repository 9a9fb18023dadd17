/*
 * Html.fromHtml calls getDrawable for each img tag and gets a placeholder that is also Picasso's
 * Target. The placeholder has zero size and draws nothing until onBitmapLoaded wraps the bitmap
 * and takes its bounds. Re-setting the TextView's text then makes the layout measure the image.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Gives Html.fromHtml an empty drawable for each image at once and loads the image with Picasso;
 * when it arrives, the drawable is filled and sized and the TextView shows its text again.
 */
public class PicassoImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public PicassoImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The span of the text holds this drawable, so Picasso's weak reference to it stays valid.
        BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();
        Picasso.with(textView.getContext()).load(source).into(drawable);
        return drawable;
    }

    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Built with the TextView's resources, so the intrinsic size follows the screen
            // density.
            drawable = new BitmapDrawable(textView.getResources(), bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setBounds(drawable.getBounds());
            // Setting the same text again makes the TextView lay it out anew with the
            // placeholder's new bounds.
            textView.setText(textView.getText());
        }

        /**
         * On a failed load the placeholder stays empty with zero size.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
