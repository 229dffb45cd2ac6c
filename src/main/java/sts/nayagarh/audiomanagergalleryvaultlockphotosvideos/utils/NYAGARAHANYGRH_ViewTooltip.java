/*
 * Builds a text bubble over the current activity: on() captures the activity and the anchor, the
 * chained setters store style and behaviour, and show() builds the bubble from them. show()
 * creates a TextView with a rounded GradientDrawable background, adds it to the
 * android.R.id.content frame, then moves it under the anchor once the anchor is laid out. A tap
 * removes it when clickToHide is set, and a timer removes it when autoHide is set; with neither,
 * it stays until its parent goes.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.utils;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text bubble laid over the screen under an anchor view, built with chained calls and shown
 * with show().
 */
public class NYAGARAHANYGRH_ViewTooltip {

    /**
     * A single value, so callers always get the bubble below the anchor.
     */
    public enum Position {
        BOTTOM
    }

    private final Activity activity;
    private final View anchor;
    private boolean autoHide;
    /**
     * Milliseconds from show() until the bubble is removed; only read when autoHide is true.
     */
    private long duration;
    /**
     * Corner radius in pixels, passed to GradientDrawable.setCornerRadius; left at 0, the corners
     * are square.
     */
    private int corner;
    private int color;
    private int textColor;
    /**
     * Stored only: show() places the bubble below the anchor whatever this holds.
     */
    private Position position = Position.BOTTOM;
    private String text = "";
    private boolean clickToHide;

    private NYAGARAHANYGRH_ViewTooltip(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    /**
     * Starts the chain; nothing is drawn until show() is called.
     */
    public static NYAGARAHANYGRH_ViewTooltip on(Activity activity, View anchor) {
        return new NYAGARAHANYGRH_ViewTooltip(activity, anchor);
    }

    public NYAGARAHANYGRH_ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public NYAGARAHANYGRH_ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public NYAGARAHANYGRH_ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public NYAGARAHANYGRH_ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public NYAGARAHANYGRH_ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public NYAGARAHANYGRH_ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public NYAGARAHANYGRH_ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    /**
     * Adds the bubble to the activity's content frame and moves it under the anchor once the
     * anchor has been laid out.
     */
    public TextView show() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView bubble = new TextView(activity);
        bubble.setText(text);
        bubble.setTextColor(textColor);
        // 12 dp of padding turned into pixels and cut to an int: at density 2.75 this is 33 px on
        // each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        bubble.setBackground(background);
        // Added with FrameLayout.LayoutParams so that the posted run() can cast them back and set
        // margins on them.
        content.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Posted to the anchor so its place and height are read after pending layout; read at
        // once, both can still be zero.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                int[] anchorAt = new int[2];
                int[] contentAt = new int[2];
                anchor.getLocationInWindow(anchorAt);
                content.getLocationInWindow(contentAt);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
                // Margins are offsets from the content frame's corner: an anchor at x=300 in the
                // window over content at x=0 gives leftMargin 300.
                params.leftMargin = anchorAt[0] - contentAt[0];
                // BOTTOM, the one position callers ask for: just under the anchor.
                params.topMargin = anchorAt[1] - contentAt[1] + anchor.getHeight();
                // Setting the params again asks for a new layout, so the new margins take effect.
                bubble.setLayoutParams(params);
            }
        });

        // The same removal runs for the tap and for the timer.
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                content.removeView(bubble);
            }
        };
        if (clickToHide) {
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide.run();
                }
            });
        }
        if (autoHide) {
            // The delay counts from show(), not from when the bubble is first drawn.
            bubble.postDelayed(hide, duration);
        }
        return bubble;
    }
}
