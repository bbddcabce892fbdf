/*
 * Builds a marker view entirely in code: the ic_marker image centred in this ConstraintLayout,
 * with a bold 12 sp count label laid over its upper part. The constructor must run
 * setupBackgroundImage, then addGuideline, then setupCountText. The text's constraints read the
 * ids of backgroundImageView and guideline, which are still null before those steps. Callers reach
 * the label through the public countTextView field or its getter and setter.
 */
package es.renvofen.presentation.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import es.renvofen.R;

public final class CountMarkerView extends ConstraintLayout {

  /**
   * Companion has no members and only a private constructor, so this shared instance carries no
   * state.
   */
  @Deprecated public static final Companion companion = new Companion();
  private ImageView backgroundImageView;
  public TextView countTextView;
  /**
   * Written once by addGuideline and read by setupCountText for its bottom constraint.
   */
  private Guideline guideline;

  public CountMarkerView(Context context) {
    super(context);
    setupBackgroundImage();
    addGuideline();
    setupCountText();
  }

  private void addGuideline() {
    Guideline countGuideline = new Guideline(getContext());
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // A horizontal guideline at 0.56 sits at 56% of this layout's height from the top. In a 100 px
    // tall layout, for example, it lies at 56 px.
    params.guidePercent = 0.56f;
    params.orientation = LayoutParams.HORIZONTAL;
    countGuideline.setLayoutParams(params);
    // The ids 1, 2 and 3 must stay distinct, because ConstraintSet looks up children by id. Each
    // id is set before clone reads it.
    countGuideline.setId(3);
    guideline = countGuideline;
    addView(guideline);
  }

  private void setupCountText() {
    countTextView = new TextView(getContext());
    TextView textView = countTextView;
    textView.setLayoutParams(new ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    textView.setId(2);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    textView.setTextColor(
        ResourcesCompat.getColor(textView.getContext().getResources(), R.color.colorAccent, null)
    );
    int textSize = 12;
    // Scaled pixels, so 12 sp follows the user's font-size setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    addView(countTextView);
    ConstraintSet set = new ConstraintSet();
    // clone copies the constraints of the children already added, so the image's constraints from
    // setupBackgroundImage survive the applyTo below.
    set.clone(this);
    // Tying both left and right to the image centres the text on it horizontally.
    set.connect(countTextView.getId(), ConstraintSet.LEFT, backgroundImageView.getId(), ConstraintSet.LEFT, 0);
    set.connect(countTextView.getId(), ConstraintSet.RIGHT, backgroundImageView.getId(), ConstraintSet.RIGHT, 0);
    set.connect(countTextView.getId(), ConstraintSet.TOP, backgroundImageView.getId(), ConstraintSet.TOP, 0);

    // The text sits between the image top and the guideline. If the image spans a 100 px tall
    // layout, the text is centred on about 28 px.
    set.connect(countTextView.getId(), ConstraintSet.BOTTOM, guideline.getId(), ConstraintSet.TOP, 0);
    set.applyTo(this);
  }

  private void setupBackgroundImage() {
    backgroundImageView = new ImageView(getContext());
    ImageView imageView = backgroundImageView;
    imageView.setLayoutParams(new ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    imageView.setBackgroundResource(R.drawable.ic_marker);
    imageView.setId(1);
    addView(backgroundImageView);
    ConstraintSet set = new ConstraintSet();
    set.clone(this);
    // All four sides are tied to the parent, which centres the image in this layout.
    set.connect(backgroundImageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
    set.connect(backgroundImageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
    set.connect(backgroundImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
    set.connect(backgroundImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
    set.applyTo(this);
  }

  public final TextView getCountTextView() {
    return countTextView;
  }

  /**
   * Only the field changes. The new TextView is not added to this layout, and the old one stays
   * where it is.
   */
  public final void setCountTextView(TextView textView) {
    countTextView = textView;
  }

  private static final class Companion {
    private Companion() {
    }
  }
}
