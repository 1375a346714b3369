/*
 * Groups the views of one list item into an immutable holder built through a nested Builder.
 * Callers set whichever views they have on the Builder, chaining the setters, then call build; the
 * ItemViews constructor copies each field once through the Builder's static getters, so setters
 * called after build do not change instances already built.
 */
package com.pelmezo.ktv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import skin.support.widget.SkinCompatTextView;

public class ItemViews {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final SkinCompatTextView nameLabel;

    public final SkinCompatTextView durationLabel;

    public final ImageView icon;

    public final View divider;
    public final View footer;

    /**
     * Fields the Builder never set stay null here; nothing checks that any view was provided.
     */
    public ItemViews(Builder builder) {
        this.primaryText = Builder.getPrimaryText(builder);
        this.secondaryText = Builder.getSecondaryText(builder);
        this.icon = Builder.getIcon(builder);
        this.nameLabel = Builder.getNameLabel(builder);
        this.divider = Builder.getDivider(builder);
        this.footer = Builder.getFooter(builder);
        this.durationLabel = Builder.getDurationLabel(builder);
    }

    public TextView getPrimaryText() {
        return primaryText;
    }

    public ImageView getIcon() {
        return icon;
    }

    public View getDivider() {
        return divider;
    }

    public View getFooter() {
        return footer;
    }

    public TextView getSecondaryText() {
        return secondaryText;
    }

    public SkinCompatTextView getNameLabel() {
        return nameLabel;
    }

    public SkinCompatTextView getDurationLabel() {
        return durationLabel;
    }

    /**
     * Mutable staging object: its public fields can be set directly or through the setters, and
     * one Builder may produce several ItemViews, each a snapshot of the fields at the moment build
     * is called.
     */
    public static class Builder {
        public TextView primaryText;
        public TextView secondaryText;
        public SkinCompatTextView nameLabel;
        public SkinCompatTextView durationLabel;
        public ImageView icon;
        /**
         * footer and divider are declared together but set by separate setters.
         */
        public View footer, divider;
        public ItemViews build() {
            return new ItemViews(this);
        }


        /**
         * Each setter returns this so calls can be chained, as in new
         * Builder().setIcon(icon).setDivider(divider).build().
         */
        public Builder setSecondaryText(TextView secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public Builder setPrimaryText(TextView primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public Builder setIcon(ImageView icon) {
            this.icon = icon;
            return this;
        }

        public Builder setDivider(View divider) {
            this.divider = divider;
            return this;
        }

        public Builder setFooter(View footer) {
            this.footer = footer;
            return this;
        }

        public Builder setNameLabel(SkinCompatTextView nameLabel) {
            this.nameLabel = nameLabel;
            return this;
        }

        public Builder setDurationLabel(SkinCompatTextView durationLabel) {
            this.durationLabel = durationLabel;
            return this;
        }

        /**
         * The static getters take the Builder explicitly and read its fields; the ItemViews
         * constructor uses them to copy values.
         */
        public static TextView getPrimaryText(Builder builder) {
            return builder.primaryText;
        }

        public static TextView getSecondaryText(Builder builder) {
            return builder.secondaryText;
        }

        public static ImageView getIcon(Builder builder) {
            return builder.icon;
        }

        public static SkinCompatTextView getNameLabel(Builder builder) {
            return builder.nameLabel;
        }

        public static View getDivider(Builder builder) {
            return builder.divider;
        }

        public static View getFooter(Builder builder) {
            return builder.footer;
        }

        public static SkinCompatTextView getDurationLabel(Builder builder) {
            return builder.durationLabel;
        }
    }
}
