package com.pelmezo.ktv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import skin.support.widget.SkinCompatTextView;

/**
 * Immutable holder for the views of one list item. Every field is fixed at construction, and any
 * view not set on the builder stays null.
 */
public class ItemViews {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final SkinCompatTextView nameLabel;

    public final SkinCompatTextView durationLabel;

    public final ImageView icon;

    public final View divider;
    public final View footer;

    /**
     * Reads each view from the builder once, so later changes to the builder do not reach this
     * instance.
     */
    public ItemViews(ItemViewsBuilder builder) {
        this.primaryText = ItemViewsBuilder.getPrimaryText(builder);
        this.secondaryText = ItemViewsBuilder.getSecondaryText(builder);
        this.icon = ItemViewsBuilder.getIcon(builder);
        this.nameLabel = ItemViewsBuilder.getNameLabel(builder);
        this.divider = ItemViewsBuilder.getDivider(builder);
        this.footer = ItemViewsBuilder.getFooter(builder);
        this.durationLabel = ItemViewsBuilder.getDurationLabel(builder);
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
     * Mutable builder. Setters return this for chaining and may be called in any order or skipped;
     * a skipped view is null in the result.
     */
    public static class ItemViewsBuilder {
        public TextView primaryText;
        public TextView secondaryText;
        public SkinCompatTextView nameLabel;
        public SkinCompatTextView durationLabel;
        public ImageView icon;
        public View footer, divider;
        /**
         * Each call creates a new ItemViews from the builder's current fields, so one builder can
         * produce several instances.
         */
        public ItemViews build() {
            return new ItemViews(this);
        }


        public ItemViewsBuilder setSecondaryText(TextView secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public ItemViewsBuilder setPrimaryText(TextView primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public ItemViewsBuilder setIcon(ImageView icon) {
            this.icon = icon;
            return this;
        }

        public ItemViewsBuilder setDivider(View divider) {
            this.divider = divider;
            return this;
        }

        public ItemViewsBuilder setFooter(View footer) {
            this.footer = footer;
            return this;
        }

        public ItemViewsBuilder setNameLabel(SkinCompatTextView nameLabel) {
            this.nameLabel = nameLabel;
            return this;
        }

        public ItemViewsBuilder setDurationLabel(SkinCompatTextView durationLabel) {
            this.durationLabel = durationLabel;
            return this;
        }

        /**
         * These static accessors return the builder's public fields as they are, without any null
         * check.
         */
        public static TextView getPrimaryText(ItemViewsBuilder builder) {
            return builder.primaryText;
        }

        public static TextView getSecondaryText(ItemViewsBuilder builder) {
            return builder.secondaryText;
        }

        public static ImageView getIcon(ItemViewsBuilder builder) {
            return builder.icon;
        }

        public static SkinCompatTextView getNameLabel(ItemViewsBuilder builder) {
            return builder.nameLabel;
        }

        public static View getDivider(ItemViewsBuilder builder) {
            return builder.divider;
        }

        public static View getFooter(ItemViewsBuilder builder) {
            return builder.footer;
        }

        public static SkinCompatTextView getDurationLabel(ItemViewsBuilder builder) {
            return builder.durationLabel;
        }
    }
}
