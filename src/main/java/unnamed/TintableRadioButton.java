/*
 * RadioButton that adds tinting of its button, background and compound drawables, plus emoji
 * support, by delegating to four helpers. The constructor prepares the context and checks the
 * theme. It then builds the three tint helpers and loads each from the attributes, with
 * radioButtonStyle as the default style; the emoji helper is created on first use. Each drawable
 * or state override calls super first and then lets the matching helper reapply its tint. The
 * support getters and setters read or write the helpers' tint lists and modes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import io.evdezo.R;

/**
 * A {@link RadioButton} that supports button, background and compound drawable tinting
 * and emoji compatibility.
 */
public class TintableRadioButton extends RadioButton implements ButtonTintable {
	/**
	 * The tint helper fields are final but still null while the RadioButton super constructor
	 * runs, and that constructor may call overridden methods such as setButtonDrawable or
	 * setBackgroundDrawable; those overrides check for null to get through that phase.
	 */
	public final ButtonTintHelper compoundButtonHelper;
    public final BackgroundTintHelper backgroundTintHelper;
    public final TextViewHelper compoundDrawablesHelper;
    /**
     * Not final and without an initializer, so a helper created lazily during the super
     * constructor is kept afterwards instead of being reset.
     */
    public EmojiSupportHelper emojiTextViewHelper;

    public TintableRadioButton(Context context, AttributeSet attrs) {
        super(prepareContext(context), attrs, R.attr.radioButtonStyle);
		ThemeChecks.checkTheme(getContext(), this);
        compoundButtonHelper = new ButtonTintHelper(this, 1);
        compoundButtonHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);

        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);

        compoundDrawablesHelper = new TextViewHelper(this);
        compoundDrawablesHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);

        // Uses the getter because the super constructor may already have created the emoji helper
        // through setAllCaps or setFilters.
        getEmojiTextViewHelper().loadFromAttributes(attrs, R.attr.radioButtonStyle);
    }

    // Runs before the super constructor, on the context passed in.
    private static Context prepareContext(Context context) {
        TintContext.prepare(context);
        return context;
    }

    /**
     * Return the emoji text view helper which is used to delegate public APIs to support emoji.
     */
    private EmojiSupportHelper getEmojiTextViewHelper() {
        if (emojiTextViewHelper == null) {
            emojiTextViewHelper = new EmojiSupportHelper(this);
        }
        return emojiTextViewHelper;
    }

    /**
     * skipNextApply alternates: a call that finds it clear sets it and applies the tint, and a
     * call that finds it set clears it and applies nothing. If applying the tint sets the drawable
     * again through this method, that nested call is the one skipped, which stops endless
     * recursion.
     */
    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        if (compoundButtonHelper != null) {
            if (compoundButtonHelper.skipNextApply) {
                compoundButtonHelper.skipNextApply = false;
            } else {
                compoundButtonHelper.skipNextApply = true;
                compoundButtonHelper.applyButtonTint();
            }
        }
    }

	@Override
	public void setButtonDrawable(int resId) {
		// Routes through the Drawable overload so a button set from a resource is tinted too.
		setButtonDrawable(ResourceLoader.getDrawable(getContext(), resId));
	}

	/**
	 * Tint lists depend on drawable state, so both helpers reapply after every state change.
	 */
	@Override
	public final void drawableStateChanged() {
		super.drawableStateChanged();

		if (backgroundTintHelper != null) {
			backgroundTintHelper.applySupportBackgroundTint();
		}

		if (compoundDrawablesHelper != null) {
			compoundDrawablesHelper.applyCompoundDrawablesTints();
		}
	}

	@Override
	public int getCompoundPaddingLeft() {
		final int superValue = super.getCompoundPaddingLeft();
		return superValue;
	}

	/**
	 * The support getters return null while the helper is missing, that is, during super
	 * construction.
	 */
	public ColorStateList getSupportBackgroundTintList() {
		return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintList() : null;
	}

	public PorterDuff.Mode getSupportBackgroundTintMode() {
		return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintMode() : null;
	}

	public void setSupportBackgroundTintList(ColorStateList tint) {
		if (backgroundTintHelper != null) {
			backgroundTintHelper.setSupportBackgroundTintList(tint);
		}
	}

	public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
		if (backgroundTintHelper != null) {
			backgroundTintHelper.setSupportBackgroundTintMode(tintMode);
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		if (backgroundTintHelper != null) {
			backgroundTintHelper.onSetBackgroundDrawable();
		}
	}

	@Override
	public void setBackgroundResource(int resId) {
		super.setBackgroundResource(resId);
		if (backgroundTintHelper != null) {
			backgroundTintHelper.onSetBackgroundResource(resId);
		}
	}

	/**
	 * Stores the list, sets hasButtonTint and applies the tint at once; the tint-mode setter does
	 * the same with hasButtonTintMode.
	 */
	@Override
	public void setSupportButtonTintList(ColorStateList tint) {
		if (compoundButtonHelper != null) {
			compoundButtonHelper.buttonTintList = tint;
			compoundButtonHelper.hasButtonTint = true;
			compoundButtonHelper.applyButtonTint();
		}
	}

	@Override
	public ColorStateList getSupportButtonTintList() {
		return compoundButtonHelper != null ? compoundButtonHelper.buttonTintList : null;
	}

	@Override
	public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
		if (compoundButtonHelper != null) {
			compoundButtonHelper.buttonTintMode = tintMode;
			compoundButtonHelper.hasButtonTintMode = true;
			compoundButtonHelper.applyButtonTint();
		}
	}

	public PorterDuff.Mode getSupportButtonTintMode() {
		return compoundButtonHelper != null ? compoundButtonHelper.buttonTintMode : null;
	}

	@Override
	public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
									 Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
		if (compoundDrawablesHelper != null) {
			compoundDrawablesHelper.applyCompoundDrawablesTints();
		}
	}

	/**
	 * Unlike the other setters, the compound-drawable ones have no null check, so they need a
	 * fully constructed view.
	 */
	public void setSupportCompoundDrawablesTintList(ColorStateList tint) {
		compoundDrawablesHelper.setCompoundDrawableTintList(tint);
		compoundDrawablesHelper.applyCompoundDrawablesTints();
	}

	public ColorStateList getSupportCompoundDrawablesTintList() {
		return compoundDrawablesHelper.getCompoundDrawableTintList();
	}

	public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
		compoundDrawablesHelper.setCompoundDrawableTintMode(tintMode);
		compoundDrawablesHelper.applyCompoundDrawablesTints();
	}

	public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
		return compoundDrawablesHelper.getCompoundDrawableTintMode();
	}

	@Override
	public void setAllCaps(boolean allCaps) {
		super.setAllCaps(allCaps);
		getEmojiTextViewHelper().setAllCaps(allCaps);
	}

	@Override
	public void setFilters(InputFilter[] filters) {
		// The emoji helper may return a changed filter array, and that array is what the TextView
		// receives.
		super.setFilters(getEmojiTextViewHelper().getFilters(filters));
	}

	@Override
	public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end,
											 Drawable bottom) {
		super.setCompoundDrawablesRelative(start, top, end, bottom);
		if (compoundDrawablesHelper != null) {
			compoundDrawablesHelper.applyCompoundDrawablesTints();
		}
	}

	/**
	 * Set whether this view should use EmojiCompat for emoji support.
	 *
	 * @param enabled {@code true} if this widget should use EmojiCompat, {@code false} otherwise.
	 */
	public void setEmojiCompatEnabled(boolean enabled) {
		getEmojiTextViewHelper().setEnabled(enabled);
	}
}
