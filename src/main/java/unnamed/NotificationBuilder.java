/*
 * Mutable builder that gathers a notification's settings until build turns them into a platform
 * Notification. The constructor seeds the underlying Notification with the current time. Setters
 * trim text and scale large icons. build passes the whole builder to a NotificationAssembler and
 * lets an attached style hook in before and after the platform build. setStyle keeps the style and
 * this builder pointing at each other.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import io.evdezo.R;

import java.util.ArrayList;

public final class NotificationBuilder
{
	public final Context context;
	public final Notification notification;
	public String channelId;
	public final boolean isDefault;
	public final ArrayList actions;
	public final ArrayList pendingActions;
	public final ArrayList publicActions;
	public final ArrayList extraActions;
	public boolean visible;
	public boolean flagged;
	public PendingIntent contentIntent;
	public CharSequence contentTitle;
	public CharSequence contentText;
	public IconCompat largeIcon;
	public int ledOnMs;
	public int ledOffMs;
	public CharSequence subText;
	public NotificationStyle style;
	public boolean showWhen;
	public boolean groupSummary;
	public boolean localOnly;
	public String category;
	public Bundle extras;
	public int priority;
	public int visibility;
	public int defaults;
	public int color;
	public int number;
	public int progress;
	public boolean onlyAlertOnce;

	public NotificationBuilder(Context context, String channelId)
	{
		ArrayList actions = new ArrayList<>();
		this.actions = actions;
		ArrayList publicActions = new ArrayList<>();
		this.publicActions = publicActions;
		ArrayList extraActions = new ArrayList<>();
		this.extraActions = extraActions;
		this.visible = true;
		this.flagged = false;
		this.defaults = 0;
		this.visibility = 0;
		this.ledOnMs = 0;
		this.ledOffMs = 0;
		Notification notification = new Notification();
		this.notification = notification;
		this.context = context;
		this.channelId = channelId;
		notification.when = System.currentTimeMillis();
		notification.audioStreamType = -1;
		this.priority = 0;
		this.pendingActions = new ArrayList();
		this.isDefault = true;
	}

	public static CharSequence limitCharSequence(CharSequence cs)
	{
		// Text longer than 5 * 1024 = 5120 characters is cut to its first 5120. A 6000-character
		// title keeps characters 0 to 5119, and null passes through unchanged.
		int MAX_CHARSEQUENCE_LENGTH = 5*1024;

		if (cs == null)
		{
			return cs;
		}
		return cs.length() > MAX_CHARSEQUENCE_LENGTH ? cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : cs;
	}

	/**
	 * With a style set, the order is: apply to the assembler, beforeBuild, the platform build,
	 * afterBuild, then addExtras. addExtras runs only when the built notification has an extras
	 * bundle.
	 */
	public final Notification build()
	{
		NotificationAssembler assembler = new NotificationAssembler(this);
		NotificationBuilder nb = assembler.builder;
		NotificationStyle style = nb.style;
		if (style != null)
		{
			style.apply(assembler);
		}
		if (style != null)
		{
			style.beforeBuild();
		}
		Notification notification = NotificationApi.build(assembler.platformBuilder);
		if (style != null)
		{
			style.afterBuild();
		}
		if (style != null)
		{
			nb.style.getClass();
		}
		if (style != null && (notification.extras != null))
		{
			style.addExtras(notification.extras);
		}
		return notification;
	}

	public final void setContentText(CharSequence cs)
	{
		this.contentText = limitCharSequence(cs);
	}

	public final void setContentTitle(CharSequence cs)
	{
		this.contentTitle = limitCharSequence(cs);
	}

	/**
	 * Sets or clears the mask bits without touching the others. Mask 0x10 on flags 0x02 gives 0x12
	 * when value is true, and clearing it again gives 0x02.
	 */
	public final void setFlag(int mask, boolean value)
	{
		if (value)
		{
			this.notification.flags = mask | this.notification.flags;
		}
		else
		{
			this.notification.flags = ~mask & this.notification.flags;
		}
	}

    public final void setLargeIcon(Bitmap bitmap)
	{
		IconCompat iconCompat;
		IconCompat bitmapIcon;
		if (bitmap == null)
		{
			iconCompat = null;
		}
		else
		{
			// Below API 27, a bitmap larger than the dimension limits is scaled by the smaller of
			// the two ratios, so its aspect ratio holds. With limits of 100 by 100, a 400 by 200
			// bitmap gets factor 0.25 and becomes 100 by 50; ceil rounds sizes up.
			if (Build.VERSION.SDK_INT < 27)
			{
				Context context = this.context;
				Resources resources = context.getResources();
				int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
				int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
				if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)
				{
					double min = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()), (double) maxHeight / Math.max(1, bitmap.getHeight()));
					bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * min), (int) Math.ceil(bitmap.getHeight() * min), true);
				}
			}
			PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
			bitmap.getClass();
			bitmapIcon = new IconCompat(1);
			bitmapIcon.mObj1 = bitmap;
			iconCompat = bitmapIcon;
		}
		this.largeIcon = iconCompat;
	}

	public final void setStyle(NotificationStyle style)
	{
		// When the style still points at another builder, it is repointed here and setStyle runs
		// again; that second call returns at once because this.style already equals style. Passing
		// null clears the style without touching the old style's builder link.
		if (this.style != style)
		{
			this.style = style;
			if (style != null)
			{
				if (style.builder != this)
				{
					style.builder = this;
					setStyle(style);
				}
			}
		}
	}
}
