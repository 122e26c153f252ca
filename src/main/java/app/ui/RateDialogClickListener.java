/*
 * Drives a two-step rating dialog. A qualifying click on the first page swaps the star page for a
 * detail page. A click on the second page either opens the store listing or shows a message, and
 * then closes the dialog. Which page is showing is tracked in the static RateHelper.hasAsked flag,
 * and the chosen stars come from RateHelper.rating, which StarRatingListener sets to the clicked
 * star's position plus one. All views and texts are passed in once through the constructor, so the
 * handler only toggles visibility and labels.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.wordclockfree.mainApp;

/**
 * The main click listener of the rate dialog.
 */
public final class RateDialogClickListener implements View.OnClickListener {

    /**
     * Minimum number of stars needed to move on. A value of -1 means the first page never
     * advances, and any other value outside 1..5 is treated as 4.
     */
    public final int threshold;
    public final Activity activity;
    /**
     * Toast text shown when the rating is too low, or when the threshold is -1.
     */
    public final String message;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final View container;
    public final Button laterButton;
    public final TextView detailTitleView;
    public final ImageView detailIcon;
    /**
     * Texts placed on the detail title, the detail button and the rate button when the second page
     * is shown.
     */
    public final String detailMessage;
    public final AppCompatButton detailButton;
    public final String detailButtonText;
    public final Button rateButton;
    public final String rateButtonText;

    public RateDialogClickListener(int threshold, final Activity activity,
                                   final String message, final androidx.appcompat.app.AlertDialog dialog,
                                   final TextView titleView,
                                   final TextView messageView, final View container,
                                   final Button laterButton,
                                   final TextView detailTitleView, final ImageView detailIcon,
                                   final String detailMessage, final AppCompatButton detailButton,
                                   final String detailButtonText, final Button rateButton,
                                   final String rateButtonText) {
        this.threshold = threshold;
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
        this.titleView = titleView;
        this.messageView = messageView;
        this.container = container;
        this.laterButton = laterButton;
        this.detailTitleView = detailTitleView;
        this.detailIcon = detailIcon;
        this.detailMessage = detailMessage;
        this.detailButton = detailButton;
        this.detailButtonText = detailButtonText;
        this.rateButton = rateButton;
        this.rateButtonText = rateButtonText;
    }

    @Override
    public void onClick(View v) {

        // Fall back to 4 stars when the threshold is out of range
        int minStars = threshold;
        // Example: a threshold of 0 or 7 becomes 4, so a rating of 4 passes; a threshold of 3
        // stays 3, so a rating of 3 passes.
        if (minStars < 1 || minStars > 5) {
            minStars = 4;
        }

        // Was the user presented with second page?
        if (RateHelper.hasAsked) {
            // Reset "remind later" timer
            RateHelper.saveLastAskTime(activity, -1L);

            // Rating level met?
            if (RateHelper.rating >= minStars) {
                // Is it clear that the user want go forward to rate us?
                // Then do and save.
                mainApp.preferences.edit().putBoolean("rated", true).commit();

                // The rated flag is committed synchronously before leaving for the store, so it is
                // stored even if the store cannot be opened.
                final String appPackage = activity.getPackageName();
                // The market: scheme needs an installed store app to handle it. If none resolves
                // it, startActivity throws ActivityNotFoundException and a long toast is shown
                // instead.
                final String url = "market://details?id=" + appPackage;
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                try {
                    activity.startActivity(intent);
                } catch (final ActivityNotFoundException anf) {
                    Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                // Not enough
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            // On the second page the dialog closes whatever the rating was.
            dialog.dismiss();
        } else {
            // Checks the raw threshold, not minStars, so a threshold of -1 closes the dialog with
            // the message however many stars were chosen.
            if (threshold != -1) {
                if (RateHelper.rating >= minStars) {
                    // Show second page
                    RateHelper.hasAsked = true;
                    // Setting hasAsked above sends the next click to the second-page branch. The
                    // dialog stays open and only its views change.
                    titleView.setVisibility(View.GONE);
                    messageView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    laterButton.setVisibility(View.GONE);
                    detailTitleView.setVisibility(View.VISIBLE);
                    detailIcon.setVisibility(View.VISIBLE);
                    detailTitleView.setText(detailMessage);
                    detailButton.setText(detailButtonText);
                    rateButton.setText(rateButtonText);
                } else {
                    // Not enough
                    dialog.dismiss();
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                dialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
