package app.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.wordclockfree.R;

public final class StarRatingListener implements View.OnClickListener {

    public final ImageButton[] stars;
    public final AppCompatButton ratingButton;
    public final String suffix;

    public StarRatingListener(ImageButton[] stars,
                              AppCompatButton ratingButton, String suffix) {
        this.stars = stars;
        this.ratingButton = ratingButton;
        this.suffix = suffix;
    }

    @Override
    public void onClick(View v) {
        // Stays -1 if the clicked view matches no star.
        int index = -1;

        // Find index of selected star
        for (int i = 0; i < stars.length; i++) {
            if (stars[i].getId() == v.getId()) {

                index = i;
                break;
            }
        }

        // Update star images
        if (index != -1) {
            // Example: tapping the third star gives index 2, so stars 0..2 turn active and the
            // rest inactive.
            for (int i = 0; i <= index; i++) {
                stars[i].setImageResource(R.drawable.ic_star_active);
            }
            for (int i = index + 1; i < stars.length; i++) {
                stars[i].setImageResource(R.drawable.ic_star_deactive);
            }
        }

        // With no match, the button is still enabled and shows "0/5", and rating becomes 0.
        ratingButton.setEnabled(true);

        // Show the rating and keep it in a static field
        ratingButton.setText((index + 1) + "/5\n" + suffix);
        RateHelper.rating = (index + 1);
    }
}
