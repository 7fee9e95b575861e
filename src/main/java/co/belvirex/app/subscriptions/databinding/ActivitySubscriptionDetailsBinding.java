/*
 * Gives typed, non-null references to every view the subscription-details screen needs, so callers
 * never look them up by id themselves. Both inflate overloads inflate the layout and pass its root
 * to bind, and bind can also be called on a root that is already inflated. bind looks up each
 * child id under the root and calls the private constructor only when all 27 are found. The
 * constructor just stores them in final fields, and getRoot hands back the root that bind
 * received.
 */
package co.belvirex.app.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.subscriptions.R;
import co.belvirex.app.utils.customviews.ThemedBoundedButton;

/**
 * All fields are final and set once by the private constructor, so a binding never changes after
 * bind returns it and needs no setup calls before use.
 */
public final class ActivitySubscriptionDetailsBinding implements ViewBinding {
    /**
     * This is the exact view passed to bind, cast to ConstraintLayout at construction, so bind's
     * root must be a ConstraintLayout or the cast fails after every lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is non-null because bind leaves before construction on the first null
     * lookup. A view under the same id but of a different class fails with ClassCastException at
     * its lookup instead.
     */
    @NonNull
    public final LinearLayout billingLayout;

    @NonNull
    public final ImageView editAddress;

    @NonNull
    public final ImageView editFrequency;

    @NonNull
    public final TextView frequency;

    @NonNull
    public final CardView frequencyCard;

    @NonNull
    public final TextView frequencyLabel;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView imageCard;

    @NonNull
    public final ConstraintLayout imageContainer;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView nextBillingLabel;

    @NonNull
    public final LinearLayout nextBillingLayout;

    /**
     * This is looked up under the root like every other child and is kept apart from rootView,
     * which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final ImageView quantityArrow;

    @NonNull
    public final TextView quantityLabel;

    @NonNull
    public final LinearLayout quantityLayout;

    /**
     * reactivateButton and saveButton are the only fields of the project's own ThemedBoundedButton
     * type, so the layout must use that class under both ids.
     */
    @NonNull
    public final ThemedBoundedButton reactivateButton;

    @NonNull
    public final ThemedBoundedButton saveButton;

    @NonNull
    public final TextView shippingAddressLabel;

    @NonNull
    public final CardView shippingAddressLayout;

    @NonNull
    public final TextView shippingLabel;

    @NonNull
    public final TextView skippedOrderLabel;

    @NonNull
    public final LinearLayout subscriptionPausedLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that bind is the only way to build an instance. Many parameters share a type, for
     * example twelve TextViews, so swapping two of them in the call from bind would still compile
     * but wire the wrong views to the fields.
     */
    private ActivitySubscriptionDetailsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout billingLayout,
        @NonNull ImageView editAddress,
        @NonNull ImageView editFrequency,
        @NonNull TextView frequency,
        @NonNull CardView frequencyCard,
        @NonNull TextView frequencyLabel,
        @NonNull ImageView image,
        @NonNull CardView imageCard,
        @NonNull ConstraintLayout imageContainer,
        @NonNull RelativeLayout infoLayout,
        @NonNull TextView nameLabel,
        @NonNull TextView nextBillingLabel,
        @NonNull LinearLayout nextBillingLayout,
        @NonNull ConstraintLayout parentLayout,
        @NonNull TextView priceLabel,
        @NonNull ProgressBar progressIndicator,
        @NonNull ImageView quantityArrow,
        @NonNull TextView quantityLabel,
        @NonNull LinearLayout quantityLayout,
        @NonNull ThemedBoundedButton reactivateButton,
        @NonNull ThemedBoundedButton saveButton,
        @NonNull TextView shippingAddressLabel,
        @NonNull CardView shippingAddressLayout,
        @NonNull TextView shippingLabel,
        @NonNull TextView skippedOrderLabel,
        @NonNull LinearLayout subscriptionPausedLayout,
        @NonNull Toolbar toolbar
    ) {
        // No checks are made here; the non-null guarantee comes from bind, which checks every
        // value first.
        this.rootView = rootView;
        this.billingLayout = billingLayout;
        this.editAddress = editAddress;
        this.editFrequency = editFrequency;
        this.frequency = frequency;
        this.frequencyCard = frequencyCard;
        this.frequencyLabel = frequencyLabel;
        this.image = image;
        this.imageCard = imageCard;
        this.imageContainer = imageContainer;
        this.infoLayout = infoLayout;
        this.nameLabel = nameLabel;
        this.nextBillingLabel = nextBillingLabel;
        this.nextBillingLayout = nextBillingLayout;
        this.parentLayout = parentLayout;
        this.priceLabel = priceLabel;
        this.progressIndicator = progressIndicator;
        this.quantityArrow = quantityArrow;
        this.quantityLabel = quantityLabel;
        this.quantityLayout = quantityLayout;
        this.reactivateButton = reactivateButton;
        this.saveButton = saveButton;
        this.shippingAddressLabel = shippingAddressLabel;
        this.shippingAddressLayout = shippingAddressLayout;
        this.shippingLabel = shippingLabel;
        this.skippedOrderLabel = skippedOrderLabel;
        this.subscriptionPausedLayout = subscriptionPausedLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root object that bind was given, not a copy and not a newly looked-up view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the layout file are not
     * applied, and the caller must attach the returned root itself, for example with
     * setContentView(getRoot()).
     */
    @NonNull
    public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters suited to it. Passing false
        // keeps the returned view as the layout root rather than the parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.activity_subscription_details, parent, false);
        // Attaching here rather than through the inflater's own flag adds the root as the parent's
        // last child while still keeping a reference to the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws. It never returns null and never yields a binding with
     * only some views filled, so callers need no null checks on its fields.
     */
    @NonNull
    public static ActivitySubscriptionDetailsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing leaves the block
        // and its id is reported below.
        int id;
        // Leaving the block with break skips the return and falls through to the error path with
        // id still holding the last id that was tried.
        missingId: {
            // Lookups run in field order, so when several views are absent only the first is
            // reported. For example, if both editAddress and toolbar are absent, the message names
            // editAddress.
            id = R.id.billingLayout;
            @Nullable
            LinearLayout billingLayout = ViewBindings.findChildViewById(rootView, id);
            if (billingLayout == null) {
                break missingId;
            }

            id = R.id.editAddress;
            @Nullable
            ImageView editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.editFrequency;
            @Nullable
            ImageView editFrequency = ViewBindings.findChildViewById(rootView, id);
            if (editFrequency == null) {
                break missingId;
            }

            id = R.id.frequency;
            @Nullable
            TextView frequency = ViewBindings.findChildViewById(rootView, id);
            if (frequency == null) {
                break missingId;
            }

            id = R.id.frequencyCard;
            @Nullable
            CardView frequencyCard = ViewBindings.findChildViewById(rootView, id);
            if (frequencyCard == null) {
                break missingId;
            }

            id = R.id.frequencyLabel;
            @Nullable
            TextView frequencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (frequencyLabel == null) {
                break missingId;
            }

            id = R.id.image;
            @Nullable
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageCard;
            @Nullable
            CardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.imageContainer;
            @Nullable
            ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            @Nullable
            RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.nameLabel;
            @Nullable
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.nextBillingLabel;
            @Nullable
            TextView nextBillingLabel = ViewBindings.findChildViewById(rootView, id);
            if (nextBillingLabel == null) {
                break missingId;
            }

            id = R.id.nextBillingLayout;
            @Nullable
            LinearLayout nextBillingLayout = ViewBindings.findChildViewById(rootView, id);
            if (nextBillingLayout == null) {
                break missingId;
            }

            id = R.id.parentLayout;
            @Nullable
            ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.priceLabel;
            @Nullable
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            @Nullable
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.quantityArrow;
            @Nullable
            ImageView quantityArrow = ViewBindings.findChildViewById(rootView, id);
            if (quantityArrow == null) {
                break missingId;
            }

            id = R.id.quantityLabel;
            @Nullable
            TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
            if (quantityLabel == null) {
                break missingId;
            }

            id = R.id.quantityLayout;
            @Nullable
            LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
            if (quantityLayout == null) {
                break missingId;
            }

            id = R.id.reactivateButton;
            @Nullable
            ThemedBoundedButton reactivateButton = ViewBindings.findChildViewById(rootView, id);
            if (reactivateButton == null) {
                break missingId;
            }

            id = R.id.saveButton;
            @Nullable
            ThemedBoundedButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.shippingAddressLabel;
            @Nullable
            TextView shippingAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (shippingAddressLabel == null) {
                break missingId;
            }

            id = R.id.shippingAddressLayout;
            @Nullable
            CardView shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (shippingAddressLayout == null) {
                break missingId;
            }

            id = R.id.shippingLabel;
            @Nullable
            TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
            if (shippingLabel == null) {
                break missingId;
            }

            id = R.id.skippedOrderLabel;
            @Nullable
            TextView skippedOrderLabel = ViewBindings.findChildViewById(rootView, id);
            if (skippedOrderLabel == null) {
                break missingId;
            }

            id = R.id.subscriptionPausedLayout;
            @Nullable
            LinearLayout subscriptionPausedLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPausedLayout == null) {
                break missingId;
            }

            // This is the last check; passing it means all 27 locals are non-null and construction
            // can go ahead.
            id = R.id.toolbar;
            @Nullable
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast here rather than at the start, so a missing child is reported ahead
            // of a wrongly typed root. The argument order must match the constructor's parameter
            // order exactly.
            return new ActivitySubscriptionDetailsBinding((ConstraintLayout) rootView, billingLayout,
                editAddress, editFrequency, frequency, frequencyCard, frequencyLabel, image,
                imageCard, imageContainer, infoLayout, nameLabel, nextBillingLabel,
                nextBillingLayout, parentLayout, priceLabel, progressIndicator, quantityArrow,
                quantityLabel, quantityLayout, reactivateButton, saveButton, shippingAddressLabel,
                shippingAddressLayout, shippingLabel, skippedOrderLabel, subscriptionPausedLayout,
                toolbar);
        }
        // Converts the numeric id into its resource name, in the form package:type/entry, so the
        // message names the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so a layout that lacks any
        // required view fails at bind time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
