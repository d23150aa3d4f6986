/*
 * Builds the dialog that asks for the draw-overlays permission: it inflates the dialog's binding
 * into the base builder, colours the message text with a two-colour gradient taken from resources,
 * and gives the title text a PermissionDialogClickListener that holds this builder.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.wallpaper.permission.PermissionDialogClickListener;
import app.clock.live.wallpaper.core.text.SpannableTextHelper;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseDialog;
import com.nordavio.clock.live.wallpaper4dclock.databinding.DialogRequestDrawOverlaysPermissionBinding;

public final class DrawOverlaysPermissionDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final DialogRequestDrawOverlaysPermissionBinding binding;

        public Builder(FragmentActivity activity) {
            super(activity);
            // The throwaway FrameLayout serves only as the inflation parent so the root gets its
            // layout params; with attach set to false the view is not added to it.
            this.binding = DialogRequestDrawOverlaysPermissionBinding.inflate(
                    LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(this.binding.rootView);

            int primaryColor = getContext().getColor(R.color.gradient_start);
            int secondaryColor = getContext().getColor(R.color.gradient_end);

            String messageText = getContext().getString(R.string.draw_overlays_message);
            // The gradient runs from gradient_start to gradient_end across the
            // draw_overlays_message string.
            CharSequence spannableString = SpannableTextHelper.createGradientText(
                    messageText, new int[] { primaryColor, secondaryColor }, null, 0);
            this.binding.messageText.setText(spannableString);
            this.binding.titleText.setOnClickListener(new PermissionDialogClickListener(this));
        }

        /**
         * Only delegates to the base builder.
         */
        @Override
        public BaseDialog create() {
            return super.create();
        }
    }
}
