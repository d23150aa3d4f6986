/*
 * Builds AppCompat dialogs through a self-typed Builder that keeps the context and content view.
 * create makes the dialog and stores it in the inherited DialogHolder field; show creates it if
 * needed, displays it, then posts a WindowAnimationTask to the main handler with the Builder as
 * its holder. The Builder also serves as a ResourcesProvider, returning its context and the
 * resources that ResourcesHelper gives for it.
 */
package com.nordavio.clock.live.wallpaper4dclock.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.dialog.WindowAnimationTask;
import app.dialog.base.MainThreadHandlerHolder;
import app.dialog.base.ResourcesHelper;
import app.dialog.base.ResourcesProvider;

/**
 * Dialog built by a Builder that holds its content view.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * What a posted WindowAnimationTask reads when it runs.
     */
    public static class DialogHolder {
        public Dialog dialog;
        /**
         * Starts as the platform's standard dialog animation style.
         */
        public int windowAnimations = android.R.style.Animation_Dialog;
    }

    /**
     * The unchecked cast in setContentView holds only when T is the concrete subclass, as in class
     * X extends Builder<X>, so chained calls keep returning the subclass type.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> extends DialogHolder implements ResourcesProvider {
        public final Context context;
        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public T setContentView(View view) {
            this.contentView = view;
            return (T) this;
        }

        public BaseDialog create() {
            BaseDialog baseDialog = new BaseDialog(context);
            if (contentView != null) {
                baseDialog.setContentView(contentView);
            }
            this.dialog = baseDialog;
            return baseDialog;
        }

        public BaseDialog show() {
            // The dialog is created on the first show only; a later show reuses the stored dialog,
            // so a content view set after that first create is not applied.
            if (dialog == null) {
                create();
            }
            dialog.show();
            // Posting defers the task until the current main-thread message, including this show
            // call, has finished.
            MainThreadHandlerHolder.mainHandler.post(new WindowAnimationTask(this));
            return (BaseDialog) dialog;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Resources getResources() {
            return ResourcesHelper.getResources(this);
        }
    }
}
