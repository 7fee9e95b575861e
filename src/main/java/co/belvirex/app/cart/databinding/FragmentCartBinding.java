/*
 * Wraps an inflated cart layout and exposes its root ConstraintLayout plus 22 child views as
 * typed, non-null public fields. Instances come only from the static inflate methods or bind.
 * inflate builds the view tree from the fragment_cart layout and hands it to bind, which looks up
 * each child by id and passes them all to the private constructor. The binding holds no other
 * state, and its fields never change once set. A layout that lacks any required view fails inside
 * bind rather than later, when a field is used.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

/**
 * The class is final and its constructor private, so bind is the single place where the field list
 * and the layout ids must be kept in agreement.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout addItemsFromFavLayout;

  @NonNull
  public final TextView addItemsFromFavoritesTextView;

  @NonNull
  public final ConstraintLayout cartTopBlockLayout;

  @NonNull
  public final AppCompatButton checkoutButton;

  @NonNull
  public final FrameLayout checkoutLayout;

  @NonNull
  public final CardView discountCard;

  @NonNull
  public final TextView discountCode;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final ImageView favoritesImageView;

  @NonNull
  public final TextView favoritesNumberTextView;

  @NonNull
  public final CardView giftCard;

  @NonNull
  public final TextView giftCardCode;

  @NonNull
  public final ImageView giftWithPurchaseBanner;

  @NonNull
  public final TextView itemsCount;

  /**
   * Declared as an ImageView, not a ProgressBar. The lookup in bind assigns the found view to this
   * type, so the layout element with this id must be an ImageView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView loadingProgressBar;

  @NonNull
  public final TextView paymentDue;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final RelativeLayout shopPay;

  @NonNull
  public final TextView subtotal;

  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ConstraintLayout addItemsFromFavLayout,
      @NonNull TextView addItemsFromFavoritesTextView,
      @NonNull ConstraintLayout cartTopBlockLayout, @NonNull AppCompatButton checkoutButton,
      @NonNull FrameLayout checkoutLayout, @NonNull CardView discountCard,
      @NonNull TextView discountCode, @NonNull LinearLayout discountLayout,
      @NonNull ImageView favoritesImageView, @NonNull TextView favoritesNumberTextView,
      @NonNull CardView giftCard, @NonNull TextView giftCardCode,
      @NonNull ImageView giftWithPurchaseBanner, @NonNull TextView itemsCount,
      @NonNull ImageView loadingProgressBar, @NonNull TextView paymentDue,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightArrowImageView, @NonNull RelativeLayout shopPay,
      @NonNull TextView subtotal) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.addItemsFromFavLayout = addItemsFromFavLayout;
    this.addItemsFromFavoritesTextView = addItemsFromFavoritesTextView;
    this.cartTopBlockLayout = cartTopBlockLayout;
    this.checkoutButton = checkoutButton;
    this.checkoutLayout = checkoutLayout;
    this.discountCard = discountCard;
    this.discountCode = discountCode;
    this.discountLayout = discountLayout;
    this.favoritesImageView = favoritesImageView;
    this.favoritesNumberTextView = favoritesNumberTextView;
    this.giftCard = giftCard;
    this.giftCardCode = giftCardCode;
    this.giftWithPurchaseBanner = giftWithPurchaseBanner;
    this.itemsCount = itemsCount;
    this.loadingProgressBar = loadingProgressBar;
    this.paymentDue = paymentDue;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.rightArrowImageView = rightArrowImageView;
    this.shopPay = shopPay;
    this.subtotal = subtotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the view given to bind, which the three-argument inflate also adds to the
    // parent when asked.
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to turn into
    // LayoutParams and the root stays detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here,
    // and the inflated root, not the parent, is what comes back and goes to bind.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight to the error path below while id still holds the id of the
    // view that was not found. Lookups run in field order, so only the first missing view is
    // reported. For example, if actionsLayout is found but addItemsFromFavLayout is not, id is
    // R.id.addItemsFromFavLayout and none of the remaining twenty lookups run.
    missingId: {
      id = R.id.actionsLayout;
      // Searches the views below rootView for the id. The generic result is cast to the declared
      // local type, so a view of another class throws ClassCastException here instead of yielding
      // null.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavLayout;
      ConstraintLayout addItemsFromFavLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavLayout == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavoritesTextView;
      TextView addItemsFromFavoritesTextView = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavoritesTextView == null) {
        break missingId;
      }

      id = R.id.cartTopBlockLayout;
      ConstraintLayout cartTopBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTopBlockLayout == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      AppCompatButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      FrameLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.discountCard;
      CardView discountCard = ViewBindings.findChildViewById(rootView, id);
      if (discountCard == null) {
        break missingId;
      }

      id = R.id.discountCode;
      TextView discountCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCode == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.favoritesImageView;
      ImageView favoritesImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesImageView == null) {
        break missingId;
      }

      id = R.id.favoritesNumberTextView;
      TextView favoritesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesNumberTextView == null) {
        break missingId;
      }

      id = R.id.giftCard;
      CardView giftCard = ViewBindings.findChildViewById(rootView, id);
      if (giftCard == null) {
        break missingId;
      }

      id = R.id.giftCardCode;
      TextView giftCardCode = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCode == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseBanner;
      ImageView giftWithPurchaseBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseBanner == null) {
        break missingId;
      }

      id = R.id.itemsCount;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ImageView loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.paymentDue;
      TextView paymentDue = ViewBindings.findChildViewById(rootView, id);
      if (paymentDue == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.shopPay;
      RelativeLayout shopPay = ViewBindings.findChildViewById(rootView, id);
      if (shopPay == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast also requires the layout's root
      // itself to be a ConstraintLayout.
      return new FragmentCartBinding((ConstraintLayout) rootView, actionsLayout,
          addItemsFromFavLayout, addItemsFromFavoritesTextView, cartTopBlockLayout, checkoutButton,
          checkoutLayout, discountCard, discountCode, discountLayout, favoritesImageView,
          favoritesNumberTextView, giftCard, giftCardCode, giftWithPurchaseBanner, itemsCount,
          loadingProgressBar, paymentDue, progressIndicator, recyclerView, rightArrowImageView,
          shopPay, subtotal);
    }
    // getResourceName turns the numeric id into its full resource name, so when only subtotal is
    // absent the message ends in id/subtotal rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is never returned as null, so callers get either a fully populated binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
